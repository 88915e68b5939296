/*
 * Builds an AccountRepository from a ServiceApi. get() resolves the ServiceApi through its
 * provider and passes it to newInstance, which calls the constructor directly, so every get()
 * yields a new repository.
 */
package com.jalvotro.wearfashion.app.repository;

import com.jalvotro.wearfashion.app.repository.api.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final Provider<ServiceApi> serviceApiProvider;

  public AccountRepository_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public AccountRepository get() {
    return newInstance(serviceApiProvider.get());
  }

  public static AccountRepository_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new AccountRepository_Factory(serviceApiProvider);
  }

  /**
   * Usable without a provider when the ServiceApi is already at hand.
   */
  public static AccountRepository newInstance(ServiceApi serviceApi) {
    return new AccountRepository(serviceApi);
  }
}
