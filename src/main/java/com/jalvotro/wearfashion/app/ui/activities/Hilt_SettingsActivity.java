package com.jalvotro.wearfashion.app.ui.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalvotro.wearfashion.app.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of SettingsActivity.
 * Injects it through ActivityC and gives its view models the Hilt factory.
 */
public abstract class Hilt_SettingsActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  private ActivityComponentManager componentManager;

  /**
   * The manager is made on first use, since it reads the view-model store of an attached activity.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      componentManager = new ActivityComponentManager(this);
    }
    return componentManager.generatedComponent();
  }

  /**
   * Injects before super.onCreate, so fragments restored there find the activity injected.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((SettingsActivity_GeneratedInjector) generatedComponent()).injectSettingsActivity((SettingsActivity) this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
