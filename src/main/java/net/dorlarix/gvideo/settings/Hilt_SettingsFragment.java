/*
 * Base class that lets Hilt inject a SettingsFragment dialog: on attach it wraps the host context,
 * lazily builds a FragmentComponentManager and injects the fragment once through
 * SettingsFragment_GeneratedInjector. getContext and onGetLayoutInflater then hand out the wrapped
 * context so lookups and inflated views see the fragment's component, and the ViewModel factory is
 * routed through Hilt.
 */
package net.dorlarix.gvideo.settings;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SettingsFragment extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_SettingsFragment() {
  }

  public Hilt_SettingsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call wraps the host context; later calls keep that wrapper, and the fix flag is
   * read from the same context at that moment.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * The volatile field lets callers skip the lock once set, and the second null check under the
   * lock stops two racing threads from each creating a manager.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  public dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
    return componentManagerInternal();
  }

  @Override
  public Context getContext() {
    // With no host context this returns null, unless the fix flag was read as disabled, in which
    // case it falls through and returns the stored wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, 
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A first attach passes because the wrapper is still null; a later attach to a different
    // activity fails, since the stored wrapper and injected fields stay tied to the old one.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public void inject() {
    // Both onAttach overloads call inject and attach can repeat, so the flag limits injection to a
    // single pass.
    if (!injected) {
      injected = true;
      ((SettingsFragment_GeneratedInjector) generatedComponent()).injectSettingsFragment((SettingsFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper of itself so views this fragment inflates resolve
    // its component.
    return cloneInContext.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }
}
