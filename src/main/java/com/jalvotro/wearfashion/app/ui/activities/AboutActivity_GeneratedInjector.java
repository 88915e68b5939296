/*
 * Declares one method that performs Dagger member injection into an AboutActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
