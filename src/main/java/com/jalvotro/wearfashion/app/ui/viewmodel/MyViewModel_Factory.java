/*
 * Builds MyViewModel instances for Dagger from two repository providers held in final fields.
 * get() pulls one MyRepository and one AccountRepository and passes them to newInstance, which
 * constructs a new view model on every call. create() only wraps the two providers, and
 * newInstance can be called directly with repositories already at hand.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel;

import com.jalvotro.wearfashion.app.repository.AccountRepository;
import com.jalvotro.wearfashion.app.repository.MyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyViewModel_Factory implements Factory<MyViewModel> {
  private final Provider<MyRepository> myInfoRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public MyViewModel_Factory(Provider<MyRepository> myInfoRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.myInfoRepositoryProvider = myInfoRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public MyViewModel get() {
    // Argument order matters: the MyRepository from myInfoRepositoryProvider goes first and the
    // AccountRepository second, matching the MyViewModel constructor call in newInstance. Both
    // providers are queried again on every get().
    return newInstance(myInfoRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static MyViewModel_Factory create(
      Provider<MyRepository> myInfoRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new MyViewModel_Factory(myInfoRepositoryProvider, accountRepositoryProvider);
  }

  public static MyViewModel newInstance(MyRepository myInfoRepository,
      AccountRepository accountRepository) {
    return new MyViewModel(myInfoRepository, accountRepository);
  }
}
