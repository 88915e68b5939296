/*
 * A Dagger factory for UserDao. get pulls an AppDatabase from its provider, passes it to
 * AppModule.provideUserDao and rejects a null result.
 */
package com.jalvotro.wearfashion.app.di;

import com.jalvotro.wearfashion.app.repository.db.AppDatabase;
import com.jalvotro.wearfashion.app.repository.db.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the UserDao through AppModule, taking the AppDatabase from its provider on every get.
 */
public final class AppModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideUserDaoFactory(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserDao get() {
    // The factory holds no instance, so whether repeated gets share one database depends on the
    // scope behind databaseProvider.
    return provideUserDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideUserDaoFactory create(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideUserDaoFactory(module, databaseProvider);
  }

  public static UserDao provideUserDao(AppModule instance, AppDatabase database) {
    // The static form serves callers that already hold the module and a database; a null from the
    // module throws.
    return Preconditions.checkNotNullFromProvides(instance.provideUserDao(database));
  }
}
