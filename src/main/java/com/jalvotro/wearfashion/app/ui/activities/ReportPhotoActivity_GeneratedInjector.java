/*
 * Declares one method that performs Dagger member injection into a ReportPhotoActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface ReportPhotoActivity_GeneratedInjector {
  void injectReportPhotoActivity(ReportPhotoActivity reportPhotoActivity);
}
