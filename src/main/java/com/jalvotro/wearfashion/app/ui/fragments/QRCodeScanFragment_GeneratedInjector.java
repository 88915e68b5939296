/*
 * Declares one method that performs Dagger member injection into a QRCodeScanFragment.
 */
package com.jalvotro.wearfashion.app.ui.fragments;

public interface QRCodeScanFragment_GeneratedInjector {
  void injectQRCodeScanFragment(QRCodeScanFragment qRCodeScanFragment);
}
