/*
 * Supplies a LocationDao by asking the held AppModule to derive it from an AppDatabase fetched
 * through a provider. Every get() call fetches the database again and repeats the module call,
 * with no caching at this level.
 */
package com.jalvotro.wearfashion.app.di;

import com.jalvotro.wearfashion.app.repository.db.AppDatabase;
import com.jalvotro.wearfashion.app.repository.db.dao.LocationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationDaoFactory implements Factory<LocationDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideLocationDaoFactory(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocationDao get() {
    // Whether the same database comes back each time depends on the provider passed in, since this
    // factory keeps no instance of its own.
    return provideLocationDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideLocationDaoFactory create(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideLocationDaoFactory(module, databaseProvider);
  }

  public static LocationDao provideLocationDao(AppModule instance, AppDatabase database) {
    // A null from the module method throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationDao(database));
  }
}
