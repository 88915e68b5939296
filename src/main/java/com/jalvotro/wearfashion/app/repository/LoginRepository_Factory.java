/*
 * Creates a LoginRepository around a ServiceApi. create only wraps the provider, and get()
 * resolves it and hands construction to newInstance.
 */
package com.jalvotro.wearfashion.app.repository;

import com.jalvotro.wearfashion.app.repository.api.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<ServiceApi> serviceApiProvider;

  public LoginRepository_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public LoginRepository get() {
    // Each call constructs a new LoginRepository; sharing one instance is left to whoever holds
    // this factory.
    return newInstance(serviceApiProvider.get());
  }

  public static LoginRepository_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new LoginRepository_Factory(serviceApiProvider);
  }

  public static LoginRepository newInstance(ServiceApi serviceApi) {
    return new LoginRepository(serviceApi);
  }
}
