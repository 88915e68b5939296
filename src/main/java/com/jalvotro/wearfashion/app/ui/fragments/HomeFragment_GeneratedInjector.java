/*
 * Declares one method that performs Dagger member injection into a HomeFragment.
 */
package com.jalvotro.wearfashion.app.ui.fragments;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
