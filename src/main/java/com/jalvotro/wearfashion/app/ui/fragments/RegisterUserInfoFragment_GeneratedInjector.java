/*
 * Declares one method that performs Dagger member injection into a RegisterUserInfoFragment.
 */
package com.jalvotro.wearfashion.app.ui.fragments;

public interface RegisterUserInfoFragment_GeneratedInjector {
  void injectRegisterUserInfoFragment(RegisterUserInfoFragment registerUserInfoFragment);
}
