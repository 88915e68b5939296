/*
 * Declares one method that performs Dagger member injection into a MyLikesActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface MyLikesActivity_GeneratedInjector {
  void injectMyLikesActivity(MyLikesActivity myLikesActivity);
}
