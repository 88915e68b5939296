/*
 * Declares one method that performs Dagger member injection into a LoginActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
