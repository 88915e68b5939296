/*
 * Yields a PhotoRepository built on a ServiceApi that get() obtains from the stored provider at
 * call time and passes to newInstance.
 */
package com.jalvotro.wearfashion.app.repository;

import com.jalvotro.wearfashion.app.repository.api.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoRepository_Factory implements Factory<PhotoRepository> {
  private final Provider<ServiceApi> serviceApiProvider;

  public PhotoRepository_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public PhotoRepository get() {
    // A fresh PhotoRepository each time, since this factory keeps no instance.
    return newInstance(serviceApiProvider.get());
  }

  public static PhotoRepository_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new PhotoRepository_Factory(serviceApiProvider);
  }

  public static PhotoRepository newInstance(ServiceApi serviceApi) {
    return new PhotoRepository(serviceApi);
  }
}
