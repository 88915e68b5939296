/*
 * Builds PhotoViewModel instances for Dagger. get() asks the stored provider for a PhotoRepository
 * and hands it to newInstance, which constructs a new view model on every call; create() only
 * wraps the provider.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel;

import com.jalvotro.wearfashion.app.repository.PhotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhotoViewModel_Factory implements Factory<PhotoViewModel> {
  private final Provider<PhotoRepository> photoRepositoryProvider;

  public PhotoViewModel_Factory(Provider<PhotoRepository> photoRepositoryProvider) {
    this.photoRepositoryProvider = photoRepositoryProvider;
  }

  @Override
  public PhotoViewModel get() {
    // The repository is fetched again on each call, so which object arrives depends on how the
    // provider is bound.
    return newInstance(photoRepositoryProvider.get());
  }

  public static PhotoViewModel_Factory create(
      Provider<PhotoRepository> photoRepositoryProvider) {
    return new PhotoViewModel_Factory(photoRepositoryProvider);
  }

  public static PhotoViewModel newInstance(PhotoRepository photoRepository) {
    return new PhotoViewModel(photoRepository);
  }
}
