/*
 * Declares one method that performs Dagger member injection into a HotspotFragment.
 */
package com.jalvotro.wearfashion.app.ui.fragments;

public interface HotspotFragment_GeneratedInjector {
  void injectHotspotFragment(HotspotFragment hotspotFragment);
}
