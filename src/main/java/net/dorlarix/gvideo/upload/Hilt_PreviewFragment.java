/*
 * Prepares PreviewFragment for Hilt. Either onAttach overload wraps the parent context once and
 * then injects members through the component, at most once per instance. The component manager is
 * created lazily and shared, and generatedComponent() reads from it. getContext and the layout
 * inflater hand out contexts wrapped for this fragment. The Activity overload also checks that a
 * later attach uses the same activity as the first wrapper.
 */
package net.dorlarix.gvideo.upload;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import net.dorlarix.gvideo.BaseMapsFragment;

public abstract class Hilt_PreviewFragment extends BaseMapsFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private final Object componentManagerLock = new Object();

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Guards inject(), so a repeated onAttach or both overloads running does not inject twice.
   */
  private boolean injected = false;

  /**
   * When set, {@link #getContext()} keeps returning the wrapped context even after
   * the parent context has become null.
   */
  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    // Only the first call builds the wrapper. Later calls keep it even if the parent context has
    // changed.
    if (componentContext == null) {
      Context parentContext = super.getContext();

      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(parentContext, this);

      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
    return getOrCreateComponentManager();
  }

  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach or after detach, super.getContext() is null and this returns null. With the
    // flag set, it returns the existing wrapper instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes view models created for this fragment through Hilt's fragment factory, with the
    // default factory as the delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The cast on the next line assumes this object is a PreviewFragment and the component
      // implements PreviewFragment_GeneratedInjector.
      injected = true;
      ((PreviewFragment_GeneratedInjector) generatedComponent()).injectPreviewFragment((PreviewFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getOrCreateComponentManager() {
    // The volatile field plus the second null check under the lock make sure racing threads create
    // only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // The check passes on the first attach, when no wrapper exists yet, or when the wrapper's
    // activity is the one being attached. Otherwise checkState throws.
    boolean permitContextChange = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
    dagger.hilt.internal.Preconditions.checkState(permitContextChange, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
