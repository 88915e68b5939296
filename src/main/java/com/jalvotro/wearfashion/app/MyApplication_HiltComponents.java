/*
 * Declares the Dagger component tree Hilt uses for the app, as abstract classes whose
 * implementations Dagger generates. SingletonC is the root. Each builder module listed in a
 * component's modules attribute attaches one child: SingletonC holds ActivityRetainedC and
 * ServiceC, ActivityRetainedC holds ActivityC and ViewModelC, ActivityC holds FragmentC and ViewC,
 * and FragmentC holds ViewWithFragmentC. A child sees every binding of its ancestors but not the
 * reverse, so the component an injector or module is listed on decides which dependencies its
 * classes can receive. At runtime components are built top down through the builder interfaces
 * bound here.
 */
package com.jalvotro.wearfashion.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.jalvotro.wearfashion.app.di.AppModule;
import com.jalvotro.wearfashion.app.ui.activities.AboutActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.CaptchaActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.ChangePasswordActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.ChangePhoneNumberActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.DeleteAccountActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.EditActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.FavoritesActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.FeedbackActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.LocationActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.LoginActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.MainActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.MyInfoActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.MyLikesActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.QRCodeScanActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.RegisterActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.ReportPhotoActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.ResetPasswordActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.SearchActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.SettingsActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.ShakeActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.SplashActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.activities.WebViewActivity_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.fragments.ComplexFragment_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.fragments.FollowFragment_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.fragments.HomeFragment_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.fragments.HotspotFragment_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.fragments.MyFragment_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.fragments.QRCodeScanFragment_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.fragments.RankingFragment_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.fragments.RecommendedFragment_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.fragments.RegisterPhoneNumberFragment_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.fragments.RegisterUserInfoFragment_GeneratedInjector;
import com.jalvotro.wearfashion.app.ui.viewmodel.AccountViewModel_HiltModules;
import com.jalvotro.wearfashion.app.ui.viewmodel.AppViewModel_HiltModules;
import com.jalvotro.wearfashion.app.ui.viewmodel.FavoriteViewModel_HiltModules;
import com.jalvotro.wearfashion.app.ui.viewmodel.LoginViewModel_HiltModules;
import com.jalvotro.wearfashion.app.ui.viewmodel.MyViewModel_HiltModules;
import com.jalvotro.wearfashion.app.ui.viewmodel.PhotoViewModel_HiltModules;
import com.jalvotro.wearfashion.app.ui.viewmodel.RegisterViewModel_HiltModules;
import com.jalvotro.wearfashion.app.ui.viewmodel.SettingViewModel_HiltModules;
import com.jalvotro.wearfashion.app.work.JobWorker_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Groups the builder modules and component declarations; the modules attributes below refer to the
 * nested modules through this outer name.
 */
public final class MyApplication_HiltComponents {
  /**
   * Never called, since the class exists only to hold nested types that Dagger reads at compile
   * time.
   */
  private MyApplication_HiltComponents() {
  }

  /**
   * Naming ViewWithFragmentC as a subcomponent makes it a child of whichever component installs
   * this module, which is FragmentC.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes the generated ViewWithFragmentC builder as Hilt's generic builder type, which
     * FragmentC hands out through ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint;
     * without this binding that entry point has nothing to return.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, so each fragment component is built from its activity's component and
   * inherits activity-level bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Binds FragmentC's builder to FragmentComponentBuilder, the type ActivityC returns through
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, making ViewC a child of the activity component rather than of a
   * fragment component.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Serves ActivityC's ViewComponentManager.ViewComponentBuilderEntryPoint, in the same way as
     * the other builder bindings.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so view model components sit beside ActivityC and cannot see
   * activity or fragment bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Lets the Hilt view model factory ask for a ViewModelComponentBuilder without knowing
     * ViewModelC's generated type.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so retained-scoped objects are shared by an activity component
   * and every fragment component under it.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Returned through ActivityComponentManager.ActivityComponentBuilderEntryPoint, which
     * ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, making the retained component the first level below the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Reached through the retained component builder entry point that SingletonC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, so services receive singleton bindings but nothing from the activity
   * branch.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Returned through ServiceComponentManager.ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          JobWorker_HiltModule.class,
          MyApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          MyApplication_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Per-fragment component listing each fragment's generated injector, so those fragments get
   * their members injected from here with access to activity, retained and singleton bindings. It
   * also implements the fragment entry point for default view model factories and hands out the
   * ViewWithFragmentC builder.
   */
  @Subcomponent(
      modules = MyApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements ComplexFragment_GeneratedInjector, FollowFragment_GeneratedInjector, HomeFragment_GeneratedInjector, HotspotFragment_GeneratedInjector, MyFragment_GeneratedInjector, QRCodeScanFragment_GeneratedInjector, RankingFragment_GeneratedInjector, RecommendedFragment_GeneratedInjector, RegisterPhoneNumberFragment_GeneratedInjector, RegisterUserInfoFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Dagger implements this builder, and FragmentCBuilderModule exposes it as
     * FragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installs no modules of its own, so a view inside a fragment gets only the bindings inherited
   * from FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Exposed as ViewWithFragmentComponentBuilder through ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Also installs no modules; views attached directly to an activity inherit their bindings from
   * ActivityC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Exposed as ViewComponentBuilder through ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-view-model component holding each view model's BindsModule plus the Hilt view model
   * factory module. Because it is a child of ActivityRetainedC, a view model can depend on
   * retained and singleton bindings but not on activity or fragment ones. Each view model listed
   * here also has a matching KeyModule on ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.BindsModule.class,
          AppViewModel_HiltModules.BindsModule.class,
          FavoriteViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MyViewModel_HiltModules.BindsModule.class,
          PhotoViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Exposed as ViewModelComponentBuilder through ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component. It lists each activity's generated injector and carries the
   * activity-level default view model factory module. It attaches FragmentC and ViewC through
   * their builder modules, and its entry points let Hilt's activity, fragment and view model code
   * read factories and child builders from it.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          MyApplication_HiltComponents.FragmentCBuilderModule.class,
          MyApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements AboutActivity_GeneratedInjector, CaptchaActivity_GeneratedInjector, ChangePasswordActivity_GeneratedInjector, ChangePhoneNumberActivity_GeneratedInjector, DeleteAccountActivity_GeneratedInjector, EditActivity_GeneratedInjector, FavoritesActivity_GeneratedInjector, FeedbackActivity_GeneratedInjector, LocationActivity_GeneratedInjector, LoginActivity_GeneratedInjector, MainActivity_GeneratedInjector, MyInfoActivity_GeneratedInjector, MyLikesActivity_GeneratedInjector, QRCodeScanActivity_GeneratedInjector, RegisterActivity_GeneratedInjector, ReportPhotoActivity_GeneratedInjector, ResetPasswordActivity_GeneratedInjector, SearchActivity_GeneratedInjector, SettingsActivity_GeneratedInjector, ShakeActivity_GeneratedInjector, SplashActivity_GeneratedInjector, WebViewActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Exposed as ActivityComponentBuilder through ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.KeyModule.class,
          AppViewModel_HiltModules.KeyModule.class,
          FavoriteViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MyApplication_HiltComponents.ActivityCBuilderModule.class,
          MyApplication_HiltComponents.ViewModelCBuilderModule.class,
          MyViewModel_HiltModules.KeyModule.class,
          PhotoViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Exposed as ActivityRetainedComponentBuilder through ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installs no modules of its own, so a service component sees only the bindings of SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Exposed as ServiceComponentBuilder through ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
