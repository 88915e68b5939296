/*
 * Declares one method that performs Dagger member injection into a FavoritesActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface FavoritesActivity_GeneratedInjector {
  void injectFavoritesActivity(FavoritesActivity favoritesActivity);
}
