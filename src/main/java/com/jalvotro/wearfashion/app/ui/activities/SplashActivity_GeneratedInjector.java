/*
 * Declares one method that performs Dagger member injection into a SplashActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
