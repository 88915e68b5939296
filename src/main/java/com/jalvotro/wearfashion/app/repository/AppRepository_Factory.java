/*
 * Builds an AppRepository from five dependencies, each held as a provider: a Context, the AppDao,
 * LocationDao and UserDao, and a ServiceApi. The providers are resolved only when get() runs, so
 * creating the factory touches none of the database or network objects. newInstance calls the
 * constructor directly and returns a fresh repository on each call.
 */
package com.jalvotro.wearfashion.app.repository;

import android.content.Context;

import com.jalvotro.wearfashion.app.repository.api.ServiceApi;
import com.jalvotro.wearfashion.app.repository.db.dao.AppDao;
import com.jalvotro.wearfashion.app.repository.db.dao.LocationDao;
import com.jalvotro.wearfashion.app.repository.db.dao.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDao> appDaoProvider;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<ServiceApi> serviceApiProvider;

  public AppRepository_Factory(Provider<Context> contextProvider, Provider<AppDao> appDaoProvider,
      Provider<LocationDao> locationDaoProvider, Provider<UserDao> userDaoProvider,
      Provider<ServiceApi> serviceApiProvider) {
    this.contextProvider = contextProvider;
    this.appDaoProvider = appDaoProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public AppRepository get() {
    // Providers are resolved in the constructor's parameter order. Changing the AppRepository
    // constructor signature requires matching changes here, in create and in newInstance.
    return newInstance(contextProvider.get(), appDaoProvider.get(), locationDaoProvider.get(), userDaoProvider.get(), serviceApiProvider.get());
  }

  public static AppRepository_Factory create(Provider<Context> contextProvider,
      Provider<AppDao> appDaoProvider, Provider<LocationDao> locationDaoProvider,
      Provider<UserDao> userDaoProvider, Provider<ServiceApi> serviceApiProvider) {
    return new AppRepository_Factory(contextProvider, appDaoProvider, locationDaoProvider, userDaoProvider, serviceApiProvider);
  }

  public static AppRepository newInstance(Context context, AppDao appDao, LocationDao locationDao,
      UserDao userDao, ServiceApi serviceApi) {
    return new AppRepository(context, appDao, locationDao, userDao, serviceApi);
  }
}
