/*
 * Builds SettingViewModel instances for Dagger. get() asks the stored provider for an
 * AccountRepository and passes it to newInstance, which constructs a new view model on every call;
 * create() only wraps the provider, and newInstance can be called directly with a repository
 * already at hand.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel;

import com.jalvotro.wearfashion.app.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public SettingViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public SettingViewModel get() {
    // The repository is fetched again on each call, so which object arrives depends on how the
    // provider is bound.
    return newInstance(accountRepositoryProvider.get());
  }

  public static SettingViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new SettingViewModel_Factory(accountRepositoryProvider);
  }

  public static SettingViewModel newInstance(AccountRepository accountRepository) {
    return new SettingViewModel(accountRepository);
  }
}
