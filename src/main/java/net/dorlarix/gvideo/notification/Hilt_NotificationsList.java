/*
 * Ties the NotificationsList fragment to a Hilt fragment component: attaching builds a
 * component-aware context wrapper, then injects the subclass's fields through the component. The
 * component manager is created lazily and shared by generatedComponent, componentManager and
 * inject. getContext, the layout inflater and the default ViewModel factory all go through Hilt,
 * so views and view models resolve the same component. Both onAttach overloads set up the context
 * before injecting.
 */
package net.dorlarix.gvideo.notification;




import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;



public abstract class Hilt_NotificationsList extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built once by initializeComponentContext and never cleared here, so after detach it still
     * wraps the first host's context.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked locking in fragmentComponentManager hands other threads
     * a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Read from the Hilt flag at the first context setup and false until then; while false,
     * getContext returns null whenever the fragment has no host context.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Lets inject run at most once per instance, although both onAttach overloads call it.
     */
    private boolean injected = false;

    public Hilt_NotificationsList() {
    }

    public Hilt_NotificationsList(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Does work only on the first call; later calls keep the existing wrapper even if the host
     * context has changed.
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
        // Passes on a first attach (no wrapper yet) or a reattach to the same activity; fails if
        // this instance is reattached to a different activity.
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
        // AndroidX's Fragment.onAttach(Context) forwards to onAttach(Activity) when the host is an
        // activity, so injection may already have happened; the injected flag then makes this call
        // a no-op.
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no host context and the fix not disabled, returns null rather than a stale wrapper;
        // before the first attach the flag is still false, so an unattached fragment also gets
        // null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // With the fix disabled, this returns the wrapper from the first attach even after detach.
        initializeComponentContext();
        return this.componentContext;
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager() {
        // The unlocked read skips the lock once the manager exists; the second check under the
        // lock stops two racing threads from each building one.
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
        // Clones the inflater into a component-aware context, so views inflated for this fragment
        // see the same Hilt component as getContext.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the call, so a reentrant inject does nothing; the cast of
            // this to NotificationsList fails for any other subclass.
            this.injected = true;
            ((NotificationsList_GeneratedInjector) generatedComponent()).injectNotificationsList((NotificationsList) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can build its bound view models, with other view
        // models falling back to the original factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
