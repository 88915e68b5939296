/*
 * Declares one method that performs Dagger member injection into a ComplexFragment.
 */
package com.jalvotro.wearfashion.app.ui.fragments;

public interface ComplexFragment_GeneratedInjector {
  void injectComplexFragment(ComplexFragment complexFragment);
}
