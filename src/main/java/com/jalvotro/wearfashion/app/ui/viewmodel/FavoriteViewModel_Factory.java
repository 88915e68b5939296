/*
 * Builds FavoriteViewModel instances for Dagger. get() asks the stored provider for a
 * FavoriteRepository and passes it to newInstance, which constructs a new view model on every
 * call; create() only wraps the provider, and newInstance can be called directly with a repository
 * already at hand.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel;

import com.jalvotro.wearfashion.app.repository.FavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public FavoriteViewModel_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // The repository is fetched again on each call, so which object arrives depends on how the
    // provider is bound.
    return newInstance(favoriteRepositoryProvider.get());
  }

  public static FavoriteViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new FavoriteViewModel_Factory(favoriteRepositoryProvider);
  }

  public static FavoriteViewModel newInstance(FavoriteRepository favoriteRepository) {
    return new FavoriteViewModel(favoriteRepository);
  }
}
