/*
 * Declares one method that performs Dagger member injection into a RegisterActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface RegisterActivity_GeneratedInjector {
  void injectRegisterActivity(RegisterActivity registerActivity);
}
