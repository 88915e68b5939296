/*
 * Declares one method that performs Dagger member injection into a MyFragment.
 */
package com.jalvotro.wearfashion.app.ui.fragments;

public interface MyFragment_GeneratedInjector {
  void injectMyFragment(MyFragment myFragment);
}
