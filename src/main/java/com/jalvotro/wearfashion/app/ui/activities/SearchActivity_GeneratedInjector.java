/*
 * Declares one method that performs Dagger member injection into a SearchActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
