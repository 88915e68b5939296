/*
 * Declares one method that performs Dagger member injection into a CaptchaActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface CaptchaActivity_GeneratedInjector {
  void injectCaptchaActivity(CaptchaActivity captchaActivity);
}
