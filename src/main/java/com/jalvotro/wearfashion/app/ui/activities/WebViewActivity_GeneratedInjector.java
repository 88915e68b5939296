/*
 * Declares one method that performs Dagger member injection into a WebViewActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
