/*
 * Assembles the app's object graph by hand: a root component holds the shared network clients, the
 * HTTP client and a preferences lookup, and child components for activities, fragments, views,
 * services and view models reach back to it for those objects. Control flows downward through
 * builders: the root makes activity-retained and service builders, the activity-retained component
 * makes activity builders, the activity makes view-model, fragment and view builders, and the
 * fragment makes view-with-fragment builders. Each child keeps references to all of its ancestors
 * so it can pull shared objects without copying them. Objects are built through switching
 * providers that pick a constructor by integer id; the root's providers are wrapped so each object
 * is made once, while view models and repositories are made fresh on every request. Fragments and
 * a messaging service get their preferences field filled by injector helpers when the host calls
 * the matching inject method.
 */
package net.dorlarix.gvideo;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;


import okhttp3.OkHttpClient;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.dorlarix.gvideo.api.YoutubeService;
import net.dorlarix.gvideo.di.NetworkModule;
import net.dorlarix.gvideo.di.NetworkModule_GetAWSServiceFactory;
import net.dorlarix.gvideo.di.NetworkModule_GetHttpClientFactory;
import net.dorlarix.gvideo.di.NetworkModule_GetPlaceIDFactory;
import net.dorlarix.gvideo.di.NetworkModule_GetPreferencesFactory;
import net.dorlarix.gvideo.di.NetworkModule_GetYoutubeRepositoryFactory;
import net.dorlarix.gvideo.di.NetworkModule_GetYoutubeServiceFactory;
import net.dorlarix.gvideo.list.VideosListFragment;
import net.dorlarix.gvideo.login.LoginFragment;
import net.dorlarix.gvideo.login.SignInViewModel;
import net.dorlarix.gvideo.login.SignInViewModel_HiltModules;
import net.dorlarix.gvideo.login.SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.dorlarix.gvideo.login.SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.dorlarix.gvideo.login.VerifyOTPFragment;
import net.dorlarix.gvideo.login.VerifyOTPViewModel;
import net.dorlarix.gvideo.login.VerifyOTPViewModel_HiltModules;
import net.dorlarix.gvideo.login.VerifyOTPViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.dorlarix.gvideo.login.VerifyOTPViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.dorlarix.gvideo.login.repository.SignInRepositoryImpl;
import net.dorlarix.gvideo.map.VideoViewerFragment;
import net.dorlarix.gvideo.map.repository.MapRepositoryImpl;
import net.dorlarix.gvideo.map.repository.YtRepositoryImpl;
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel;
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel_HiltModules;
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.dorlarix.gvideo.map.viewmodel.MapViewModel;
import net.dorlarix.gvideo.map.viewmodel.MapViewModel_HiltModules;
import net.dorlarix.gvideo.map.viewmodel.MapViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.dorlarix.gvideo.map.viewmodel.MapViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.dorlarix.gvideo.map.viewmodel.YtViewModel;
import net.dorlarix.gvideo.map.viewmodel.YtViewModel_HiltModules;
import net.dorlarix.gvideo.map.viewmodel.YtViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.dorlarix.gvideo.map.viewmodel.YtViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.dorlarix.gvideo.network.AWSService;
import net.dorlarix.gvideo.network.MapService;
import net.dorlarix.gvideo.notification.NotificationsList;
import net.dorlarix.gvideo.notification.NotificationsList_MembersInjector;
import net.dorlarix.gvideo.notification.repository.NotificationRepositoryImpl;
import net.dorlarix.gvideo.notification.viewmodel.NotificationViewModel;
import net.dorlarix.gvideo.notification.viewmodel.NotificationViewModel_HiltModules;
import net.dorlarix.gvideo.notification.viewmodel.NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.dorlarix.gvideo.notification.viewmodel.NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.dorlarix.gvideo.repository.VideoPreferencesRepository;
import net.dorlarix.gvideo.repository.YoutubeRepository;
import net.dorlarix.gvideo.rewards.RewardsFragment;
import net.dorlarix.gvideo.rewards.RewardsFragment_MembersInjector;
import net.dorlarix.gvideo.rewards.RewardsViewModel;
import net.dorlarix.gvideo.rewards.RewardsViewModel_HiltModules;
import net.dorlarix.gvideo.rewards.RewardsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.dorlarix.gvideo.rewards.RewardsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.dorlarix.gvideo.rewards.repository.RewardsRepositoryImpl;
import net.dorlarix.gvideo.settings.SettingsFragment;
import net.dorlarix.gvideo.settings.SettingsFragment_MembersInjector;
import net.dorlarix.gvideo.settings.SettingsViewModel;
import net.dorlarix.gvideo.settings.SettingsViewModel_HiltModules;
import net.dorlarix.gvideo.settings.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.dorlarix.gvideo.settings.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.dorlarix.gvideo.settings.repository.SettingsRepositoryImpl;
import net.dorlarix.gvideo.subscription.MyFirebaseMessage;
import net.dorlarix.gvideo.subscription.MyFirebaseMessage_MembersInjector;
import net.dorlarix.gvideo.subscription.repository.SubscriptionRepositoryImpl;
import net.dorlarix.gvideo.subscription.viewmodel.SubscriptionViewModel;
import net.dorlarix.gvideo.subscription.viewmodel.SubscriptionViewModel_HiltModules;
import net.dorlarix.gvideo.subscription.viewmodel.SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.dorlarix.gvideo.subscription.viewmodel.SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.dorlarix.gvideo.upload.PreviewFragment;
import net.dorlarix.gvideo.upload.PreviewFragment_MembersInjector;
import net.dorlarix.gvideo.upload.UploadScreenFragment;
import net.dorlarix.gvideo.upload.UploadScreenFragment_MembersInjector;
import net.dorlarix.gvideo.upload.repository.UploadRepositoryImpl;
import net.dorlarix.gvideo.upload.viewmodel.UploadViewModel;
import net.dorlarix.gvideo.upload.viewmodel.UploadViewModel_HiltModules;
import net.dorlarix.gvideo.upload.viewmodel.UploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.dorlarix.gvideo.upload.viewmodel.UploadViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.dorlarix.gvideo.viewmodel.VideoPreferencesViewModel;
import net.dorlarix.gvideo.viewmodel.VideoPreferencesViewModel_HiltModules;
import net.dorlarix.gvideo.viewmodel.VideoPreferencesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.dorlarix.gvideo.viewmodel.VideoPreferencesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.dorlarix.gvideo.viewmodel.YoutubeViewModel;
import net.dorlarix.gvideo.viewmodel.YoutubeViewModel_HiltModules;
import net.dorlarix.gvideo.viewmodel.YoutubeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.dorlarix.gvideo.viewmodel.YoutubeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

/**
 * Entry point for building the root component; the private constructor means the only way in is
 * the static builder() call.
 */
public final class DaggerGeoMediaApplication_HiltComponents_SingletonC {
  private DaggerGeoMediaApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh, empty builder each time, so two calls can configure two independent root
   * components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules for the root component; the application context module must be supplied,
   * while the network module is optional and defaults at build time.
   */
  public static final class Builder {
    /**
     * Stays null unless networkModule(...) is called; build() replaces null with a new
     * NetworkModule instance.
     */
    private NetworkModule networkModule;

    /**
     * Required: build() rejects the builder if this was never set, because the preferences lookup
     * needs the application from it.
     */
    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Passing null throws right here, so a null can never reach build() and silently trigger the
      // default module instead.
      this.networkModule = Objects.requireNonNull(networkModule);
      return this;
    }

    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
      return this;
    }

    /**
     * Checks the required context module first, then fills in the default network module, so a
     * missing context fails before any other object is created.
     */
    public GeoMediaApplication_HiltComponents.SingletonC build() {
      // Throws if applicationContextModule(...) was never called; there is no default for it.
      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Hands both modules to the root component, whose constructor immediately sets up its
      // providers; no network object is created yet because every provider is lazy.
      return new SingletonCImpl(applicationContextModule, networkModule);
    }
  }

  /**
   * Builds one activity-retained component per saved-state holder, linking it to the root
   * component captured at construction.
   */
  public static final class ActivityRetainedCBuilder implements GeoMediaApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * The only input this builder takes; build() refuses to run without it.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public GeoMediaApplication_HiltComponents.ActivityRetainedC build() {
      // Fails when savedStateHandleHolder(...) was skipped, so every retained component is created
      // with a holder.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds a service-scoped component for one Service instance; the service is required and only
   * the root component is inherited.
   */
  public static final class ServiceCBuilder implements GeoMediaApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Objects.requireNonNull(service);
      return this;
    }

    @Override
    public GeoMediaApplication_HiltComponents.ServiceC build() {
      // Throws if service(...) was never called, before any injection can run.
      dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Builds the component for a view that lives inside a fragment, carrying all four ancestor
   * components so the result can reach root, retained, activity and fragment objects.
   */
  public static final class ViewWithFragmentCBuilder implements GeoMediaApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * The single per-instance input; build() checks it before constructing the component.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public GeoMediaApplication_HiltComponents.ViewWithFragmentC build() {
      // Rejects a build with no view; the other four references come from the constructor and
      // cannot be missing here.
      dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Like the fragment-view builder but without a fragment parent, for views attached straight to
   * an activity.
   */
  public static final class ViewCBuilder implements GeoMediaApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public GeoMediaApplication_HiltComponents.ViewC build() {
      // Throws if view(...) was not called first.
      dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds the component that serves view models; both the saved-state handle and the view-model
   * lifecycle must be set before build().
   */
  public static final class ViewModelCBuilder implements GeoMediaApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set through savedStateHandle(...); a null argument throws there instead of being stored.
     */
    private SavedStateHandle savedStateHandle;

    private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Objects.requireNonNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
      return this;
    }

    @Override
    public GeoMediaApplication_HiltComponents.ViewModelC build() {
      // Checks the saved-state handle first and the lifecycle second, so when both are missing the
      // reported failure names the handle.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
      // Each build yields a new view-model component with its own set of providers; nothing is
      // shared between two builds except the ancestor components.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds one fragment component per fragment, keeping the activity and its ancestors for
   * lookups.
   */
  public static final class FragmentCBuilder implements GeoMediaApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public GeoMediaApplication_HiltComponents.FragmentC build() {
      // Refuses to build without a fragment.
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds one activity component under a given retained component; the activity instance is
   * required.
   */
  public static final class ActivityCBuilder implements GeoMediaApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Objects.requireNonNull(activity);
      return this;
    }

    @Override
    public GeoMediaApplication_HiltComponents.ActivityC build() {
      // Throws if activity(...) was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Holds ancestor references for a fragment-hosted view; it defines no objects of its own, so any
   * request goes to a parent.
   */
  public static final class ViewWithFragmentCImpl extends GeoMediaApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self reference kept in the same shape as the parent references, so code inside can pass the
     * component along by field.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Holds ancestor references for a view attached to an activity; like its fragment-hosted sibling
   * it adds no objects of its own.
   */
  public static final class ViewCImpl extends GeoMediaApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Serves the twelve view models listed in getHiltViewModelMap, each through its own switching
   * provider, and builds the repositories they need on demand from the root's shared services.
   */
  public static final class ViewModelCImpl extends GeoMediaApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each of these providers is a plain switching provider with no caching, so every get() builds
     * a new view model.
     */
    dagger.internal.Provider geoViewModelProvider;

    dagger.internal.Provider mapViewModelProvider;

    dagger.internal.Provider notificationViewModelProvider;

    dagger.internal.Provider rewardsViewModelProvider;

    dagger.internal.Provider settingsViewModelProvider;

    dagger.internal.Provider signInViewModelProvider;

    dagger.internal.Provider subscriptionViewModelProvider;

    dagger.internal.Provider uploadViewModelProvider;

    dagger.internal.Provider verifyOTPViewModelProvider;

    dagger.internal.Provider videoPreferencesViewModelProvider;

    dagger.internal.Provider youtubeViewModelProvider;

    dagger.internal.Provider ytViewModelProvider;

    /**
     * The parent fields are assigned before initialize runs because each new provider captures
     * these references.
     */
    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Makes a new repository on every call, but the service passed in comes from the root's cached
     * provider, so all repositories share one AWS service object.
     */
    public MapRepositoryImpl mapRepositoryImpl() {
      return new MapRepositoryImpl((AWSService) singletonCImpl.getAWSServiceProvider.get());
    }

    public NotificationRepositoryImpl notificationRepositoryImpl() {
      return new NotificationRepositoryImpl((AWSService) singletonCImpl.getAWSServiceProvider.get());
    }

    public RewardsRepositoryImpl rewardsRepositoryImpl() {
      return new RewardsRepositoryImpl((AWSService) singletonCImpl.getAWSServiceProvider.get());
    }

    public SettingsRepositoryImpl settingsRepositoryImpl() {
      return new SettingsRepositoryImpl((AWSService) singletonCImpl.getAWSServiceProvider.get());
    }

    /**
     * Used by both the sign-in and the OTP view models; each of them still gets its own repository
     * object, since this builds a new one per call, and the preferences come from a fresh lookup
     * on the root.
     */
    public SignInRepositoryImpl signInRepositoryImpl() {
      return new SignInRepositoryImpl((AWSService) singletonCImpl.getAWSServiceProvider.get(), singletonCImpl.sharedPreferences());
    }

    /**
     * Needs two root services: the AWS service and the map service, both cached at root level and
     * shared with every other caller.
     */
    public SubscriptionRepositoryImpl subscriptionRepositoryImpl() {
      return new SubscriptionRepositoryImpl((AWSService) singletonCImpl.getAWSServiceProvider.get(), (MapService) singletonCImpl.getPlaceIDProvider.get());
    }

    public UploadRepositoryImpl uploadRepositoryImpl() {
      return new UploadRepositoryImpl((AWSService) singletonCImpl.getAWSServiceProvider.get());
    }

    /**
     * Wraps the preferences returned by the root lookup; nothing here keeps the repository between
     * calls.
     */
    public VideoPreferencesRepository videoPreferencesRepository() {
      return new VideoPreferencesRepository(singletonCImpl.sharedPreferences());
    }

    /**
     * Builds a repository around the root's cached YouTube service; unlike YoutubeViewModel, which
     * reads the root's cached repository, the view model using this gets a fresh repository each
     * time.
     */
    public YtRepositoryImpl ytRepositoryImpl() {
      return new YtRepositoryImpl((YoutubeService) singletonCImpl.getYoutubeServiceProvider.get());
    }

    /**
     * The integer passed to each provider selects the matching case in SwitchingProvider.get();
     * renumbering here without changing the cases would construct the wrong view model.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      this.geoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.mapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.rewardsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.signInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.uploadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.verifyOTPViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.videoPreferencesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.youtubeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.ytViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
    }

    /**
     * Maps each view model's class-key name to its provider; the caller looks up a provider by
     * class and calls get() to create the view model.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      // view model providers keyed by their lazy class-key names
      // 12 is the number of entries added below, and the call above uses the same figure. Change
      // both together with the entry count.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(12);
      builder.put(GeoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, geoViewModelProvider);
      builder.put(MapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mapViewModelProvider);
      builder.put(NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, notificationViewModelProvider);
      builder.put(RewardsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, rewardsViewModelProvider);
      builder.put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, settingsViewModelProvider);
      builder.put(SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, signInViewModelProvider);
      builder.put(SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, subscriptionViewModelProvider);
      builder.put(UploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, uploadViewModelProvider);
      builder.put(VerifyOTPViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, verifyOTPViewModelProvider);
      builder.put(VideoPreferencesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, videoPreferencesViewModelProvider);
      builder.put(YoutubeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, youtubeViewModelProvider);
      builder.put(YtViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ytViewModelProvider);
      // Guava's buildOrThrow throws if two entries share a key, so registering the same view model
      // twice fails as soon as this map is requested.
      ImmutableMap map = builder.buildOrThrow();
      // Wraps the name-keyed map so lookups can be made with Class objects.
      return dagger.internal.LazyClassKeyMap.of(map);
    }

    /**
     * Returns an empty map, so no view model here takes extra arguments at creation time.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * One provider class serves all twelve view models by switching on its id, keeping the
     * component's references so it can reach repositories and preferences when get() runs.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; must be one of the cases handled in get().
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // net.dorlarix.gvideo.map.viewmodel.GeoViewModel
          return (T) new GeoViewModel();

          case 1: // net.dorlarix.gvideo.map.viewmodel.MapViewModel
          return (T) new MapViewModel(viewModelCImpl.mapRepositoryImpl(), singletonCImpl.sharedPreferences());

          case 2: // net.dorlarix.gvideo.notification.viewmodel.NotificationViewModel
          return (T) new NotificationViewModel(viewModelCImpl.notificationRepositoryImpl());

          case 3: // net.dorlarix.gvideo.rewards.RewardsViewModel
          return (T) new RewardsViewModel(singletonCImpl.sharedPreferences(), viewModelCImpl.rewardsRepositoryImpl());

          case 4: // net.dorlarix.gvideo.settings.SettingsViewModel
          return (T) new SettingsViewModel(singletonCImpl.sharedPreferences(), viewModelCImpl.settingsRepositoryImpl());

          case 5: // net.dorlarix.gvideo.login.SignInViewModel
          return (T) new SignInViewModel(viewModelCImpl.signInRepositoryImpl());

          case 6: // net.dorlarix.gvideo.subscription.viewmodel.SubscriptionViewModel
          return (T) new SubscriptionViewModel(viewModelCImpl.subscriptionRepositoryImpl(), singletonCImpl.sharedPreferences());

          case 7: // net.dorlarix.gvideo.upload.viewmodel.UploadViewModel
          return (T) new UploadViewModel(singletonCImpl.sharedPreferences(), viewModelCImpl.uploadRepositoryImpl());

          case 8: // net.dorlarix.gvideo.login.VerifyOTPViewModel
          return (T) new VerifyOTPViewModel(viewModelCImpl.signInRepositoryImpl());

          case 9: // net.dorlarix.gvideo.viewmodel.VideoPreferencesViewModel
          return (T) new VideoPreferencesViewModel(viewModelCImpl.videoPreferencesRepository());

          case 10: // net.dorlarix.gvideo.viewmodel.YoutubeViewModel
          // This is the one view model that reads a root-level cached repository, so every
          // YoutubeViewModel shares the same repository instance.
          return (T) new YoutubeViewModel((YoutubeRepository) singletonCImpl.getYoutubeRepositoryProvider.get());

          case 11: // net.dorlarix.gvideo.map.viewmodel.YtViewModel
          return (T) new YtViewModel(singletonCImpl.sharedPreferences(), viewModelCImpl.ytRepositoryImpl());

          // An id outside 0 to 11 means a provider was created with a number that has no case, and
          // it fails loudly instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component tied to a retained activity scope; it owns one lifecycle object and creates activity
   * builders for activities that share it.
   */
  public static final class ActivityRetainedCImpl extends GeoMediaApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped so the lifecycle object is created once per retained component and reused
     * afterwards.
     */
    dagger.internal.Provider provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches the first result of the wrapped provider, so repeated calls to
      // getActivityRetainedLifecycle return the same object.
      this.provideActivityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<dagger.hilt.android.ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each call makes a new builder; all activities built through it share this retained
      // component as parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached lifecycle object; the first call creates it.
      return (dagger.hilt.android.ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Switching provider with a single case for the lifecycle object.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // activity-retained lifecycle
          // A new lifecycle implementation is built here, but callers only ever see one per
          // component because of the DoubleCheck wrapper.
          return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();

          // Thrown for any id other than 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one service; it fills the messaging service's preferences field from the root
   * lookup.
   */
  public static final class ServiceCImpl extends GeoMediaApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectMyFirebaseMessage(MyFirebaseMessage message) {
      // Delegates to the private helper, which returns the instance but the result is not needed
      // here.
      injectMyFirebaseMessage2(message);
    }

    private MyFirebaseMessage injectMyFirebaseMessage2(MyFirebaseMessage instance) {
      // Sets the preferences field through the service's members injector, using a preferences
      // lookup made at the moment of injection.
      MyFirebaseMessage_MembersInjector.injectPreference(instance, singletonCImpl.sharedPreferences());
      return instance;
    }
  }

  /**
   * Root of the graph; holds the modules and the five cached providers for network objects, and
   * hands out retained and service builders.
   */
  public static final class SingletonCImpl extends GeoMediaApplication_HiltComponents.SingletonC {
    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    private final NetworkModule networkModule;

    /**
     * These five providers are wrapped in DoubleCheck during initialize, so each network object is
     * built once on first use and shared by all child components.
     */
    dagger.internal.Provider getHttpClientProvider;

    dagger.internal.Provider getAWSServiceProvider;

    dagger.internal.Provider getPlaceIDProvider;

    dagger.internal.Provider getYoutubeServiceProvider;

    dagger.internal.Provider getYoutubeRepositoryProvider;

    public SingletonCImpl(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam,
        NetworkModule networkModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.networkModule = networkModuleParam;
      // Runs after both module fields are set, since the providers read networkModule when they
      // first produce a value.
      initialize(applicationContextModuleParam, networkModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam,
        final NetworkModule networkModuleParam) {
      // Assignment order does not matter for correctness because providers only read each other's
      // fields inside get(); the ids (1, 0, 2, 4, 3) pick the cases and must stay matched to them.
      this.getHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 1));
      this.getAWSServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<AWSService>(singletonCImpl, 0));
      this.getPlaceIDProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<MapService>(singletonCImpl, 2));
      this.getYoutubeServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<YoutubeService>(singletonCImpl, 4));
      this.getYoutubeRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<YoutubeRepository>(singletonCImpl, 3));
    }

    @Override
    public void injectGeoMediaApplication(GeoMediaApplication geoMediaApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Contributes no values to this set.
      return ImmutableSet.of();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call creates a new retained builder bound to this root.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      // Each call creates a new service builder bound to this root.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Not wrapped in a provider, so each call redoes the application lookup and calls the module's
     * preferences method again; any reuse of the object depends on that module method.
     */
    public SharedPreferences sharedPreferences() {
      // Gets the Context from the context module and resolves the Application from it.
      Application application = dagger.hilt.android.internal.Contexts.getApplication(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      // Throws if the lookup produced null, so the module never receives a null application.
      dagger.internal.Preconditions.checkNotNullFromProvides(application);
      return NetworkModule_GetPreferencesFactory.getPreferences(networkModule, application);
    }

    /**
     * Switching provider for the root's network objects; it reads sibling providers through the
     * root so shared objects come from their caches.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // net.dorlarix.gvideo.network.AWSService
          // Pulls the HTTP client through its cached provider, so the AWS service, the map service
          // and the YouTube service all reuse one client.
          return (T) NetworkModule_GetAWSServiceFactory.getAWSService(singletonCImpl.networkModule, (OkHttpClient) singletonCImpl.getHttpClientProvider.get());

          case 1: // HTTP client
          // Built only once in practice, because the field that calls this is a DoubleCheck
          // wrapper.
          return (T) NetworkModule_GetHttpClientFactory.getHttpClient(singletonCImpl.networkModule);

          case 2: // net.dorlarix.gvideo.network.MapService
          return (T) NetworkModule_GetPlaceIDFactory.getPlaceID(singletonCImpl.networkModule, (OkHttpClient) singletonCImpl.getHttpClientProvider.get());

          case 3: // net.dorlarix.gvideo.repository.YoutubeRepository
          // Needs the cached YouTube service and a fresh preferences lookup; since this result is
          // cached too, the preferences object it holds is the one returned on its first creation.
          return (T) NetworkModule_GetYoutubeRepositoryFactory.getYoutubeRepository(singletonCImpl.networkModule, (YoutubeService) singletonCImpl.getYoutubeServiceProvider.get(), singletonCImpl.sharedPreferences());

          case 4: // net.dorlarix.gvideo.api.YoutubeService
          return (T) NetworkModule_GetYoutubeServiceFactory.getYoutubeService(singletonCImpl.networkModule, (OkHttpClient) singletonCImpl.getHttpClientProvider.get());

          // Thrown for any id outside 0 to 4.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level component; it supplies the view-model factory inputs and creates fragment, view
   * and view-model builders that all share this activity and its retained parent.
   */
  public static final class ActivityCImpl extends GeoMediaApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    /**
     * Each call builds the key map again and a new view-model builder, then passes both to the
     * Hilt factory.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Lists which view model classes this activity can serve, keyed by class-key name; the entries
     * mirror the twelve in ViewModelCImpl.getHiltViewModelMap, so adding a view model means adding
     * it to both maps.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // view model flags keyed by their lazy class-key names
      // 12 equals the number of entries below and the size used in
      // ViewModelCImpl.getHiltViewModelMap.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(12);
      // The value for each key comes from that view model's own key module rather than being set
      // here.
      builder.put(GeoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GeoViewModel_HiltModules.KeyModule.provide());
      builder.put(MapViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MapViewModel_HiltModules.KeyModule.provide());
      builder.put(NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationViewModel_HiltModules.KeyModule.provide());
      builder.put(RewardsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RewardsViewModel_HiltModules.KeyModule.provide());
      builder.put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide());
      builder.put(SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignInViewModel_HiltModules.KeyModule.provide());
      builder.put(SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SubscriptionViewModel_HiltModules.KeyModule.provide());
      builder.put(UploadViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UploadViewModel_HiltModules.KeyModule.provide());
      builder.put(VerifyOTPViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VerifyOTPViewModel_HiltModules.KeyModule.provide());
      builder.put(VideoPreferencesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoPreferencesViewModel_HiltModules.KeyModule.provide());
      builder.put(YoutubeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, YoutubeViewModel_HiltModules.KeyModule.provide());
      builder.put(YtViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, YtViewModel_HiltModules.KeyModule.provide());
      // Throws on a duplicate key, the same as the provider map.
      ImmutableMap map = builder.buildOrThrow();
      return dagger.internal.LazyClassKeyMap.of(map);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder per call; every view-model component it builds hangs off this activity's
      // retained component.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call yields a new fragment builder with this activity as parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      // Each call yields a new view builder with this activity as parent.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Fragment-level component; eight fragment types get their preferences field set on injection,
   * while seven others receive nothing from it.
   */
  public static final class FragmentCImpl extends GeoMediaApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Each inject method below forwards to a private helper that writes the preferences field and
     * returns the same instance.
     */
    @Override
    public void injectLocationPermissionFragment(LocationPermissionFragment fragment) {
      injectLocationPermissionFragment2(fragment);
    }

    @Override
    public void injectMapFragment(MapFragment fragment) {
      injectMapFragment2(fragment);
    }

    @Override
    public void injectNotificationsList(NotificationsList list) {
      injectNotificationsList2(list);
    }

    @Override
    public void injectPreviewFragment(PreviewFragment fragment) {
      injectPreviewFragment2(fragment);
    }

    @Override
    public void injectRewardsFragment(RewardsFragment fragment) {
      injectRewardsFragment2(fragment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
      injectSettingsFragment2(fragment);
    }

    @Override
    public void injectSplashScreenFragment(SplashScreenFragment fragment) {
      injectSplashScreenFragment2(fragment);
    }

    @Override
    public void injectUploadScreenFragment(UploadScreenFragment fragment) {
      injectUploadScreenFragment2(fragment);
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory inputs, so they see the same twelve view model keys
      // as their activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call makes a new builder for views inside this fragment.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * This and the six following inject methods have empty bodies, so those fragments and the info
     * window get no fields set by this component.
     */
    @Override
    public void injectDeviceLocationFragment(DeviceLocationFragment deviceLocationFragment) {
    }

    @Override
    public void injectInfoWindow(InfoWindow infoWindow) {
    }

    @Override
    public void injectLocationSearchFragment(LocationSearchFragment locationSearchFragment) {
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
    }

    @Override
    public void injectVerifyOTPFragment(VerifyOTPFragment verifyOTPFragment) {
    }

    @Override
    public void injectVideoViewerFragment(VideoViewerFragment videoViewerFragment) {
    }

    @Override
    public void injectVideosListFragment(VideosListFragment videosListFragment) {
    }

    /**
     * Each helper asks the root for preferences at injection time and hands them to the fragment's
     * members injector; the eight helpers differ only in the fragment type.
     */
    private RewardsFragment injectRewardsFragment2(RewardsFragment instance) {
      RewardsFragment_MembersInjector.injectPreference(instance, singletonCImpl.sharedPreferences());
      return instance;
    }

    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectPreference(instance, singletonCImpl.sharedPreferences());
      return instance;
    }

    private NotificationsList injectNotificationsList2(NotificationsList instance) {
      NotificationsList_MembersInjector.injectPreference(instance, singletonCImpl.sharedPreferences());
      return instance;
    }

    private UploadScreenFragment injectUploadScreenFragment2(UploadScreenFragment instance) {
      UploadScreenFragment_MembersInjector.injectPreference(instance, singletonCImpl.sharedPreferences());
      return instance;
    }

    private PreviewFragment injectPreviewFragment2(PreviewFragment instance) {
      PreviewFragment_MembersInjector.injectPreference(instance, singletonCImpl.sharedPreferences());
      return instance;
    }

    /**
     * Same pattern as the other helpers: the preferences field is written through the map
     * fragment's own members injector.
     */
    private MapFragment injectMapFragment2(MapFragment instance) {
      MapFragment_MembersInjector.injectPreference(instance, singletonCImpl.sharedPreferences());
      return instance;
    }

    private LocationPermissionFragment injectLocationPermissionFragment2(
        LocationPermissionFragment instance) {
      LocationPermissionFragment_MembersInjector.injectPreference(instance, singletonCImpl.sharedPreferences());
      return instance;
    }

    /**
     * Last of the eight helpers; the splash screen gets its preferences the same way as the rest.
     */
    private SplashScreenFragment injectSplashScreenFragment2(SplashScreenFragment instance) {
      SplashScreenFragment_MembersInjector.injectPreference(instance, singletonCImpl.sharedPreferences());
      return instance;
    }
  }
}
