/*
 * Declares one method that performs Dagger member injection into a QRCodeScanActivity.
 */
package com.jalvotro.wearfashion.app.ui.activities;

public interface QRCodeScanActivity_GeneratedInjector {
  void injectQRCodeScanActivity(QRCodeScanActivity qRCodeScanActivity);
}
