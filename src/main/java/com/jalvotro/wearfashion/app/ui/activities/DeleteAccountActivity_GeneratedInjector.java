/*
 * Declares one method that performs Dagger member injection into a DeleteAccountActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface DeleteAccountActivity_GeneratedInjector {
  void injectDeleteAccountActivity(DeleteAccountActivity deleteAccountActivity);
}
