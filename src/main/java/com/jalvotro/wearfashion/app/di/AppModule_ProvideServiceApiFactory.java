/*
 * Supplies a ServiceApi by passing a Context from its provider to the held AppModule's
 * provideServiceApi. create and the constructor only store the two dependencies, and nothing is
 * built until get() runs.
 */
package com.jalvotro.wearfashion.app.di;

import android.content.Context;

import com.jalvotro.wearfashion.app.repository.api.ServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideServiceApiFactory implements Factory<ServiceApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideServiceApiFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServiceApi get() {
    return provideServiceApi(module, contextProvider.get());
  }

  public static AppModule_ProvideServiceApiFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideServiceApiFactory(module, contextProvider);
  }

  public static ServiceApi provideServiceApi(AppModule instance, Context context) {
    // Static, so a caller that already has a module and a Context can build the ServiceApi without
    // a factory; a null result throws.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceApi(context));
  }
}
