/*
 * Registers AccountViewModel with Hilt's ViewModel support through two Dagger modules. BindsModule
 * puts the injected instance into the ViewModel map under the class's fully qualified name, and
 * KeyModule adds that same name to the key set.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountViewModel_HiltModules {
  private AccountViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalvotro.wearfashion.app.ui.viewmodel.AccountViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AccountViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This literal must stay identical to the StringKey on BindsModule.binds so that the key set
      // and the map name the same entry.
      return "com.jalvotro.wearfashion.app.ui.viewmodel.AccountViewModel";
    }
  }
}
