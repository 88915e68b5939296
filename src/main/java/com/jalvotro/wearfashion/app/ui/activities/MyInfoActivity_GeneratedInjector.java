/*
 * Declares one method that performs Dagger member injection into a MyInfoActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface MyInfoActivity_GeneratedInjector {
  void injectMyInfoActivity(MyInfoActivity myInfoActivity);
}
