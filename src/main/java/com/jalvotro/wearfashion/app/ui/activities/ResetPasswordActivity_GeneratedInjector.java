/*
 * Declares one method that performs Dagger member injection into a ResetPasswordActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface ResetPasswordActivity_GeneratedInjector {
  void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity);
}
