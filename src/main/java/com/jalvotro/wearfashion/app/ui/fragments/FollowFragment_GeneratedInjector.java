/*
 * Declares one method that performs Dagger member injection into a FollowFragment.
 */
package com.jalvotro.wearfashion.app.ui.fragments;

public interface FollowFragment_GeneratedInjector {
  void injectFollowFragment(FollowFragment followFragment);
}
