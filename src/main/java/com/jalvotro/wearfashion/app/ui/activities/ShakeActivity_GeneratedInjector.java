/*
 * Declares one method that performs Dagger member injection into a ShakeActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface ShakeActivity_GeneratedInjector {
  void injectShakeActivity(ShakeActivity shakeActivity);
}
