/*
 * Exposes MyViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String. create()
 * returns one shared instance kept in a holder class, which the JVM initializes only on first use,
 * and provide() passes the key through checkNotNullFromProvides, so a null from the module method
 * throws instead of being returned.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
