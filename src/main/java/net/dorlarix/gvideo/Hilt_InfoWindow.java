/*
 * Joins InfoWindow, a plain androidx Fragment, to the fragment-level component. On attach it
 * builds one wrapper of the host context, then injects members once through a lazily created
 * FragmentComponentManager. That wrapper is what getContext returns, and inflaters are cloned
 * around a similar wrapper, so inflated views resolve through this fragment's component. The
 * default view-model factory is wrapped so it can also supply Hilt view models.
 */
package net.dorlarix.gvideo;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * A fragment inside the Hilt component.<br/>
 */
public abstract class Hilt_InfoWindow extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Only initializeComponentContext assigns this, and nothing resets it, so the first wrapper
   * stays for the fragment's life.
   */
  private ContextWrapper componentContext;

  /**
   * volatile is needed for the double-checked locking in lazyComponentManager: without it a thread
   * could see the field set before the manager's construction is visible.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * A dedicated lock, so code that synchronizes on the fragment itself cannot block manager
   * creation.
   */
  private final Object componentManagerLock = new Object();

  /**
   * When this is true, getContext keeps returning the cached wrapper after the host context has
   * become null.
   */
  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads call inject(); this flag keeps member injection to once per instance.
   */
  private boolean injected = false;

  public Hilt_InfoWindow() {
    super();
  }

  public Hilt_InfoWindow(@LayoutRes int contentLayoutId) {
    // Passes the layout id to Fragment, whose default onCreateView then inflates that layout.
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  /**
   * Called at most once per instance, from inside the lock in lazyComponentManager.
   */
  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * Creates the manager at most once even with concurrent callers; once set, the unlocked read
   * skips the lock.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  public dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
    return lazyComponentManager();
  }

  /**
   * Runs only once; later calls keep the first wrapper and flag, even if super.getContext() has
   * changed since. disableGetContextFix stays false until this first runs.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper pairs the host context with this fragment, so component lookups through it
      // reach this fragment's level.
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
    
  }

 @Override
 
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // This comes after super.onAttach, which makes super.getContext() non-null. Built earlier, the
    // wrapper would hold no host.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // The condition holds on the first attach, or on a reattach to the same activity that the
    // existing wrapper already points at.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null
          || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater see a context tied to this fragment, so they can
    // reach its component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  
  @Nullable
  public Context getContext() {
    // With no host context this returns null, not the cached wrapper. Because the flag starts
    // false, this is always the case before the first attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Reached when a host context exists or the fix is disabled. The wrapper is built here if no
    // attach has built it yet.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    @NonNull
    ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
    // The default factory stays as the delegate for view models that Hilt does not provide.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, factory);
  }

  /**
   * Safe to reach from both onAttach overloads; only the first call injects.
   */
  public void inject() {
    if (!injected) {
      // Set before the injector call, so an exception or a reentrant call never causes a second
      // injection attempt.
      injected = true;
      ((InfoWindow_GeneratedInjector) generatedComponent()).injectInfoWindow((InfoWindow) this);
    }
  }
}
