/*
 * Declares one method that performs Dagger member injection into a ChangePasswordActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
