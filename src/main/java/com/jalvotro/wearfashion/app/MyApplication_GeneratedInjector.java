/*
 * Declares the single method through which the root component injects a MyApplication instance.
 */
package com.jalvotro.wearfashion.app;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
