/*
 * Supplies an AppDao to the dependency graph. Each get() pulls an AppDatabase from its provider
 * and hands it, with the held AppModule, to the static provideAppDao. That method delegates to the
 * module and rejects a null result.
 */
package com.jalvotro.wearfashion.app.di;

import com.jalvotro.wearfashion.app.repository.db.AppDatabase;
import com.jalvotro.wearfashion.app.repository.db.dao.AppDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppDaoFactory implements Factory<AppDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideAppDaoFactory(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AppDao get() {
    return provideAppDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideAppDaoFactory create(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideAppDaoFactory(module, databaseProvider);
  }

  public static AppDao provideAppDao(AppModule instance, AppDatabase database) {
    // checkNotNullFromProvides throws instead of passing null on, so a module method that returns
    // null fails here rather than later in whatever consumes the DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDao(database));
  }
}
