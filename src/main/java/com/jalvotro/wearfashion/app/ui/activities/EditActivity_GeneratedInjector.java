/*
 * Declares one method that performs Dagger member injection into an EditActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface EditActivity_GeneratedInjector {
  void injectEditActivity(EditActivity editActivity);
}
