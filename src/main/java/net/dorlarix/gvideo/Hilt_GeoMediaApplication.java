/*
 * Gives the application its root component. A supplier builds SingletonC with this application in
 * its context module, ApplicationComponentManager holds the result, and generatedComponent reads
 * it through that manager.
 */
package net.dorlarix.gvideo;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Builds the singleton component on first use and injects the application in onCreate, before
 * GeoMediaApplication's own code runs.
 */
public abstract class Hilt_GeoMediaApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The context module hands this application to any binding that needs an application
      // Context.
      return DaggerGeoMediaApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_GeoMediaApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  /**
   * The injected guard means that calling this twice, from onCreate or elsewhere, injects only
   * once.
   */
  protected void hiltInternalInject() {
    if (!injected) {
      // Set before injecting, so an exception thrown during injection is not followed by a second
      // attempt on a later call.
      injected = true;
      ((GeoMediaApplication_GeneratedInjector) generatedComponent()).injectGeoMediaApplication((GeoMediaApplication) this);
    }
  }
}
