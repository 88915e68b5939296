/*
 * Declares one method that performs Dagger member injection into a FeedbackActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface FeedbackActivity_GeneratedInjector {
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
