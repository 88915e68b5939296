/*
 * Declares one method that performs Dagger member injection into a ChangePhoneNumberActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface ChangePhoneNumberActivity_GeneratedInjector {
  void injectChangePhoneNumberActivity(ChangePhoneNumberActivity changePhoneNumberActivity);
}
