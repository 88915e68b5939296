/*
 * Declares one method that performs Dagger member injection into a MainActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
