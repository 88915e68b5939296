package com.jalvotro.wearfashion.app.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates a JobWorker from the context and parameters that WorkManager passes; Dagger adds the
 * WorkActionHandler.
 */
@AssistedFactory
public interface JobWorker_AssistedFactory extends WorkerAssistedFactory<JobWorker> {
}
