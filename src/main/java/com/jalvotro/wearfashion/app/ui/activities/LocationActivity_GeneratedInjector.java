/*
 * Declares one method that performs Dagger member injection into a LocationActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface LocationActivity_GeneratedInjector {
  void injectLocationActivity(LocationActivity locationActivity);
}
