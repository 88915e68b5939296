/*
 * Declares one method that performs Dagger member injection into a RecommendedFragment.
 */
package com.jalvotro.wearfashion.app.ui.fragments;

public interface RecommendedFragment_GeneratedInjector {
  void injectRecommendedFragment(RecommendedFragment recommendedFragment);
}
