package com.jalvotro.wearfashion.app.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Puts JobWorker's factory into the map that HiltWorkerFactory reads. The key must equal the
 * worker's class name, which WorkManager passes when it creates the worker.
 */
@Module
public interface JobWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.jalvotro.wearfashion.app.work.JobWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(JobWorker_AssistedFactory factory);
}
