/*
 * Attaches VerifyOTPFragment to its Hilt component. Attaching wraps the host context and then
 * injects the fragment once through a component reached from a lazily built manager guarded by a
 * lock. getContext, the layout inflater and the default ViewModel factory are routed through Hilt,
 * so views and view models created for this fragment reach its bindings.
 */
package net.dorlarix.gvideo.login;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_VerifyOTPFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Built on the first attach from the host context and kept for later attaches and getContext
   * calls.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked read in lazyComponentManager never sees a partly built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures the component injects this fragment once, however many times onAttach runs.
   */
  private boolean injected = false;

  public Hilt_VerifyOTPFragment() {
  }

  public dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
    return lazyComponentManager();
  }

  /**
   * Creates the component manager that holds the component.
   */
  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Taken together with the wrapper, so the flag cannot change once the wrapper exists.
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment yields null here, unless the flag is set; then the method falls through
    // and returns the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager lazyComponentManager() {
    // The first null test avoids the lock on later calls, and the second, inside the lock, stops a
    // racing thread from creating a second manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public Hilt_VerifyOTPFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException when a kept wrapper belongs to another activity, since the
    // component was built around the first one.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    // Placed after the wrapper setup because injection reads the component through this fragment's
    // context.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public void inject() {
    // Only the first call reaches the injector; the flag makes every later call a no-op.
    if (!injected) {
      injected = true;
      ((VerifyOTPFragment_GeneratedInjector) this.generatedComponent()).injectVerifyOTPFragment((VerifyOTPFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a Hilt-wrapped context so views inflated for this fragment can reach its
    // component.
    return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Hilt factory is tried for bound view models such as the OTP model, and the default
    // factory handles the rest.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
