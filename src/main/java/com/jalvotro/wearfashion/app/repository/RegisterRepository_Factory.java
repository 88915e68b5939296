/*
 * Provides RegisterRepository instances. The stored ServiceApi provider is resolved on each get(),
 * and the result is handed to newInstance for construction.
 */
package com.jalvotro.wearfashion.app.repository;

import com.jalvotro.wearfashion.app.repository.api.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterRepository_Factory implements Factory<RegisterRepository> {
  private final Provider<ServiceApi> serviceApiProvider;

  public RegisterRepository_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public RegisterRepository get() {
    // Nothing is cached here, so each get() builds a new RegisterRepository.
    return newInstance(serviceApiProvider.get());
  }

  public static RegisterRepository_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new RegisterRepository_Factory(serviceApiProvider);
  }

  public static RegisterRepository newInstance(ServiceApi serviceApi) {
    return new RegisterRepository(serviceApi);
  }
}
