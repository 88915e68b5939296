/*
 * Declares one method that performs Dagger member injection into a RegisterPhoneNumberFragment.
 */
package com.jalvotro.wearfashion.app.ui.fragments;

public interface RegisterPhoneNumberFragment_GeneratedInjector {
  void injectRegisterPhoneNumberFragment(RegisterPhoneNumberFragment registerPhoneNumberFragment);
}
