package net.dorlarix.gvideo.upload;

import X3.T0_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ja.j;
import ja.n_2;

public abstract class Hilt_UploadScreenFragment extends Fragment implements la.b_2 {
  private ContextWrapper componentContext;

  private final Object componentManagerLock = new Object();

  private volatile j componentManager;

  private boolean injected = false;

  /**
   * When set, {@link #getContext()} keeps returning the wrapped context even after
   * the parent context has become null.
   */
  private boolean disableGetContextFix;

  public Hilt_UploadScreenFragment() {
  }

  /**
   * Passes the layout id to Fragment, which inflates that layout as the fragment's view.
   */
  public Hilt_UploadScreenFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * This runs only once per instance. The wrapper keeps the parent context from the first call,
   * even after that context changes.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      Context parentContext = super.getContext();

      componentContext = new n_2(parentContext, this);

      disableGetContextFix = a.a_2.m(super.getContext());
    }
  }

  public la.b_2 componentManager() {
    return getOrCreateComponentManager();
  }

  public j createComponentManager() {
    return new j(this);
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return F7.a_2.f(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The injected flag makes injection happen at most once, even though both onAttach overloads
   * reach this method.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((UploadScreenFragment_GeneratedInjector) generatedComponent()).injectUploadScreenFragment((UploadScreenFragment) this);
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
    return inflater.cloneInContext(new n_2(inflater, this));
  }

  /**
   * This is double-checked locking. The volatile field lets a thread that skips the lock still see
   * a fully built manager.
   */
  public final j getOrCreateComponentManager() {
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
    // Reattaching is allowed only when no wrapper exists yet, or when j.b of the current wrapper
    // returns this same activity. Any other activity fails the check.
    boolean permitContextChange = contextWrapper == null || j.b(contextWrapper) == activity;
    T0_2.c(permitContextChange, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
