/*
 * Declares one method that performs Dagger member injection into a RankingFragment.
 */
package com.jalvotro.wearfashion.app.ui.fragments;

public interface RankingFragment_GeneratedInjector {
  void injectRankingFragment(RankingFragment rankingFragment);
}
