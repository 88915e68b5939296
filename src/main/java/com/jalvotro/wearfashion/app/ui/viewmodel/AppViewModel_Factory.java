/*
 * Builds AppViewModel instances for Dagger. get() asks the stored provider for an AppRepository
 * and hands it to newInstance, which constructs a new view model on every call; create() only
 * wraps the provider.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel;

import com.jalvotro.wearfashion.app.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<AppRepository> appRepositoryProvider;

  public AppViewModel_Factory(Provider<AppRepository> appRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public AppViewModel get() {
    // The repository is fetched again on each call, so which object arrives depends on how the
    // provider is bound.
    return newInstance(appRepositoryProvider.get());
  }

  public static AppViewModel_Factory create(Provider<AppRepository> appRepositoryProvider) {
    return new AppViewModel_Factory(appRepositoryProvider);
  }

  public static AppViewModel newInstance(AppRepository appRepository) {
    return new AppViewModel(appRepository);
  }
}
