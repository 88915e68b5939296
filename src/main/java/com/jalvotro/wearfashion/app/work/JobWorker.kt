/*
 * Queues one-off background jobs that carry an action name plus up to two parameters, then runs
 * each job by passing the resolved action to WorkActionHandler. A startAction overload fills a
 * Data bundle through submitWork and enqueues a OneTimeWorkRequest with no constraints. When
 * WorkManager runs the worker, doWork reads PARAM_ACTION back and resolves it to a WorkerAction. A
 * missing action or any handler exception becomes Result.failure.
 */
package com.jalvotro.wearfashion.app.work

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalvotro.wearfashion.app.kotlin.text.blankToNull
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Context and WorkerParameters come from the assisted factory when the worker is created, while
 * the handler is injected normally.
 */
class JobWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val workActionHandler: WorkActionHandler,
) : Worker(context, workerParams) {
    companion object {
        private const val TAG = "JobWorker"
        const val PARAM_ACTION = "PARAM_ACTION"
        const val PARAM_1 = "PARAM_1"
        const val PARAM_2 = "PARAM_2"

        private fun submitWork(
            context: Context,
            action: WorkerAction,
            actionDataBuilder: ActionDataBuilder
        ) {
            val dataBuilder = Data.Builder()
            // Caller parameters are written before PARAM_ACTION, so the action key wins if a
            // builder also wrote that key.
            actionDataBuilder.setActionParams(dataBuilder)
            val data = dataBuilder
                .putString(PARAM_ACTION, action.action)
                .build()
            // No network, charging or storage conditions are attached, so the job is eligible to
            // run as soon as WorkManager schedules it.
            val constraints = Constraints.NONE

            val workRequest = OneTimeWorkRequest.Builder(JobWorker::class.java)
                .setInputData(data)
                .setConstraints(constraints)
                .build()
            // Each call enqueues a separate request, and nothing deduplicates repeated calls for
            // the same action.
            WorkManager.getInstance(context).enqueue(workRequest)
        }

        fun startAction(context: Context, action: WorkerAction) {
            // The empty builder leaves only PARAM_ACTION in the input data.
            submitWork(context, action) { paramsBuilder ->

            }
        }

        fun startAction(context: Context, action: WorkerAction, param1: String) {
            submitWork(context, action) { paramsBuilder ->
                paramsBuilder.putString(PARAM_1, param1)
            }
        }

        fun startAction(
            context: Context,
            action: WorkerAction,
            param1: String,
            param2: String
        ) {
            submitWork(context, action) { paramsBuilder ->
                paramsBuilder.putString(PARAM_1, param1)
                paramsBuilder.putString(PARAM_2, param2)
            }
        }

        fun startAction(
            context: Context,
            action: WorkerAction,
            param1: String,
            param2: Boolean
        ) {
            // PARAM_2 is stored as a boolean here, which is how the photo actions in
            // WorkActionHandler read it with getBoolean.
            submitWork(context, action) { paramsBuilder ->
                paramsBuilder.putString(PARAM_1, param1)
                paramsBuilder.putBoolean(PARAM_2, param2)
            }
        }

        fun startAction(context: Context, action: WorkerAction, vararg params: String) {
            // All values go into a single string array under PARAM_1.
            submitWork(context, action) { paramsBuilder ->
                paramsBuilder.putStringArray(PARAM_1, params)
            }
        }
    }

    private fun getAction(inputData: Data): WorkerAction? {
        val actionStr = inputData.getString(PARAM_ACTION).blankToNull()
        if (actionStr == null) {
            Log.e(TAG, "PARAM_ACTION为空")
            return null
        }

        Log.d(TAG, "PARAM_ACTION VALUE: $actionStr")

        // A name that matches no WorkerAction makes valueOf throw, and the exception is logged and
        // turned into null.
        return try {
            WorkerAction.valueOf(actionStr)
        } catch (e: Exception) {
            Log.e(TAG, "error", e)
            null
        }
    }

    override fun doWork(): Result {
        Log.d(TAG, "---------- doWork -----------")
        val action = getAction(inputData)
        if (action == null) {
            Log.e(TAG, "ACTION为空")
            return Result.failure()
        }

        // Returning failure rather than retry means WorkManager does not reschedule a job whose
        // handler threw.
        return try {
            workActionHandler.handle(action, inputData)
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "handle work exception", e)
            Result.failure()
        }
    }

    /**
     * Declared as a fun interface so each startAction overload can pass a lambda that writes its
     * own keys.
     */
    fun interface ActionDataBuilder {
        fun setActionParams(dataBuilder: Data.Builder)
    }
}
