package net.dorlarix.gvideo.upload;

import X3.T0_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ja.j;
import ja.n_2;

import net.dorlarix.gvideo.BaseMapsFragment;

public abstract class Hilt_PreviewFragment extends BaseMapsFragment implements la.b_2 {
  private ContextWrapper componentContext;

  private final Object componentManagerLock = new Object();

  private volatile j componentManager;

  private boolean injected = false;

  /**
   * When set, {@link #getContext()} keeps returning the wrapped context even after
   * the parent context has become null.
   */
  private boolean disableGetContextFix;

  /**
   * This runs only once per fragment instance. The wrapper built from the parent context at that
   * moment is kept, even if the parent context changes later.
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
   * The injected flag limits injection to once, although both onAttach overloads call this method.
   */
  public void inject() {
    if (!injected) {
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
    return inflater.cloneInContext(new n_2(inflater, this));
  }

  /**
   * This is double-checked locking. Because componentManager is volatile, a thread that skips the
   * lock still sees a fully built manager.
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
    // Reattaching is accepted only when no wrapper exists yet, or when j.b of the existing wrapper
    // returns this same activity. A different activity fails the check.
    boolean permitContextChange = contextWrapper == null || j.b(contextWrapper) == activity;
    T0_2.c(permitContextChange, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
