/*
 * Ties the RewardsFragment to a Hilt fragment component: on attach it wraps the host context with
 * component awareness and then injects the subclass's fields. A lazily created component manager
 * backs generatedComponent, componentManager and inject. getContext, the layout inflater and the
 * default ViewModel factory all go through Hilt, so views and view models share that component.
 * Both onAttach overloads wrap the context before injecting.
 */
package net.dorlarix.gvideo.rewards;



import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;




public abstract class Hilt_RewardsFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Set once by initializeComponentContext and never reset here, so it keeps wrapping the first
     * host's context after detach.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked locking in fragmentComponentManager publishes a fully
     * built manager to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * False until the first context setup reads the Hilt flag; while false, getContext yields null
     * when the fragment has no host context.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps inject to one run per instance, since both onAttach overloads call it.
     */
    private boolean injected = false;

    public Hilt_RewardsFragment() {
    }

    public Hilt_RewardsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Acts only on the first call; afterwards the existing wrapper is kept even if the host
     * context changes.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Succeeds on a first attach (no wrapper) or a reattach to the same activity, and fails
        // when this instance is reattached to a different activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    public dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
        return this.fragmentComponentManager();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // AndroidX's Fragment.onAttach(Context) forwards to onAttach(Activity) when hosted by an
        // activity, so injection may already be done; the injected flag turns this call into a
        // no-op.
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // No host context and the fix not disabled gives null instead of a stale wrapper; because
        // the flag starts false, an unattached fragment also gets null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // If the fix is disabled, the wrapper from the first attach is still returned after
        // detach.
        initializeComponentContext();
        return this.componentContext;
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager() {
        // The unlocked read avoids locking once the manager exists; rechecking under the lock
        // stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Re-creates the inflater over a component-aware context, so views inflated here resolve
        // the same Hilt component as getContext.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public void inject() {
        if (!this.injected) {
            // Setting the flag first makes a reentrant inject a no-op; the cast of this to
            // RewardsFragment fails for any other subclass.
            this.injected = true;
            ((RewardsFragment_GeneratedInjector) generatedComponent()).injectRewardsFragment((RewardsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt build its bound view models and hands all others to the original default
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
