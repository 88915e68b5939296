/*
 * Declares one method that performs Dagger member injection into a SettingsActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
