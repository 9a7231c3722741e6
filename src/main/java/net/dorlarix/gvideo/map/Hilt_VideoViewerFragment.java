/*
 * Base fragment that connects VideoViewerFragment to a Hilt component: it wraps the fragment's
 * context, creates a FragmentComponentManager lazily and injects the fragment when it is first
 * attached. Each onAttach overload calls initializeComponentContext before inject, so the wrapper
 * exists before field injection reads the component. getContext, the layout inflater and the
 * default ViewModel factory all go through the wrapper or Hilt factories, so views and view models
 * see the same bindings.
 */
package net.dorlarix.gvideo.map;




import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;



public abstract class Hilt_VideoViewerFragment extends Fragment implements
    dagger.hilt.internal.GeneratedComponentManagerHolder {
  // ContextWrapper instance for component context.
  private ContextWrapper componentContext;

  // When true, getContext() returns the component context even if the superclass context is null.
  private boolean disableGetContextFix;

  // Boolean field for injection checking, to make sure the fragment is only injected once.
  private boolean injected = false;

  // dagger.hilt.android.internal.managers.FragmentComponentManager instance.
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  // Lock for the componentManager instance.
  private final Object componentManagerLock = new Object();

  public Hilt_VideoViewerFragment() {
    super();
  }

  public Hilt_VideoViewerFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The wrapper is built only once and reused on later attaches, which is why onAttach(Activity)
   * checks that the activity has not changed; the fix flag is read from the same context at the
   * same moment.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
    return lazyComponentManager();
  }

  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * Returns the generated component that holds the bindings of this fragment.
   */
  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment with the fix enabled returns null, as a plain Fragment does, rather than
    // handing out the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public void inject() {
    // The flag limits field injection to one run even when attach callbacks repeat.
    if (!injected) {
      injected = true;
      ((VideoViewerFragment_GeneratedInjector) generatedComponent()).injectVideoViewerFragment((VideoViewerFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails fast if the fragment is attached to a different activity after its wrapper was built,
    // because the cached wrapper would still point at the old activity.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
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
    // Cloning the inflater with a Hilt context wrapper lets views inflated for this fragment reach
    // the fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager lazyComponentManager() {
    // Double-checked locking
    dagger.hilt.android.internal.managers.FragmentComponentManager result = componentManager;
    // Double-checked locking on the volatile field: the lock is taken only while no manager
    // exists, so one FragmentComponentManager is stored and shared.
    if (result == null) {
      synchronized (componentManagerLock) {
        // Re-read under the lock in case another thread has created it meanwhile
        result = componentManager;
        if (result == null) {
          componentManager = result = createComponentManager();
        }
      }
    }
    return result;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
