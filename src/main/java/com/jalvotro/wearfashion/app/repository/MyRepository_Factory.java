/*
 * Assembles a MyRepository from a UserDao and a ServiceApi, both held as providers and resolved in
 * that order inside get(). The static newInstance takes already-resolved values, so the repository
 * can also be built without going through providers.
 */
package com.jalvotro.wearfashion.app.repository;

import com.jalvotro.wearfashion.app.repository.api.ServiceApi;
import com.jalvotro.wearfashion.app.repository.db.dao.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRepository_Factory implements Factory<MyRepository> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<ServiceApi> serviceApiProvider;

  public MyRepository_Factory(Provider<UserDao> userDaoProvider,
      Provider<ServiceApi> serviceApiProvider) {
    this.userDaoProvider = userDaoProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public MyRepository get() {
    return newInstance(userDaoProvider.get(), serviceApiProvider.get());
  }

  public static MyRepository_Factory create(Provider<UserDao> userDaoProvider,
      Provider<ServiceApi> serviceApiProvider) {
    return new MyRepository_Factory(userDaoProvider, serviceApiProvider);
  }

  public static MyRepository newInstance(UserDao userDao, ServiceApi serviceApi) {
    // Argument order must match MyRepository's constructor: UserDao first, then ServiceApi.
    return new MyRepository(userDao, serviceApi);
  }
}
