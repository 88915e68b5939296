/*
 * Produces a FavoriteRepository whose only dependency is a ServiceApi. The stored provider is
 * resolved when get() is called, and the result is passed to newInstance.
 */
package com.jalvotro.wearfashion.app.repository;

import com.jalvotro.wearfashion.app.repository.api.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteRepository_Factory implements Factory<FavoriteRepository> {
  private final Provider<ServiceApi> serviceApiProvider;

  public FavoriteRepository_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public FavoriteRepository get() {
    // No instance is kept, so two get() calls give two distinct repositories unless the caller
    // caches one.
    return newInstance(serviceApiProvider.get());
  }

  public static FavoriteRepository_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new FavoriteRepository_Factory(serviceApiProvider);
  }

  public static FavoriteRepository newInstance(ServiceApi serviceApi) {
    return new FavoriteRepository(serviceApi);
  }
}
