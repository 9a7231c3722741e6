/*
 * Base for MainActivity that wires in dependency injection. The constructor registers a
 * context-available listener, so inject runs once during super.onCreate, before MainActivity's own
 * onCreate code uses injected fields. inject reaches the activity component through a lazily
 * created, double-checked ActivityComponentManager. After super.onCreate it takes the
 * SavedStateHandleHolder from that manager, seeds it with default creation extras when invalid,
 * and clears it in onDestroy. The view-model factory is wrapped so Hilt can supply view models.
 */
package net.dorlarix.gvideo

import android.content.Context
import android.os.Bundle
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class Hilt_MainActivity : AppCompatActivity, GeneratedComponentManagerHolder {

    /**
     * Volatile so the unlocked first null check in activityComponentManager sees a fully published
     * manager.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Guards against injecting twice if the listener fires again.
     */
    private var injected = false
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    constructor(layoutId: Int) : super(layoutId)

    constructor() : super()

    init {
        _initHiltInternal()
    }

    private fun _initHiltInternal() {
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                this@Hilt_MainActivity.inject()
            }

        })
    }

    private fun initSavedStateHandleHolder() {
        // Skipped unless the application holds a generated component.
        if (application is GeneratedComponentManager<*>) {
            val holder = activityComponentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid) {
                // An invalid holder is given the activity's default creation extras; a valid one
                // is left as it is.
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun componentManager(): GeneratedComponentManager<*> =
        activityComponentManager()

    /**
     * Open so a subclass can supply another manager; it is called at most once per activity, under
     * the lock.
     */
    open fun createComponentManager(): ActivityComponentManager =
        ActivityComponentManager(this)

    final override fun generatedComponent(): Any =
        activityComponentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val defaultFactory = super.defaultViewModelProviderFactory
            return DefaultViewModelFactories.getActivityFactory(this, defaultFactory)
        }

    open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(
                this as MainActivity
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSavedStateHandleHolder()
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (savedStateHandleHolder != null){
            savedStateHandleHolder!!.clear()
        }
    }

    fun activityComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        // The cast only makes the nullable field non-null; after the locked check it is always
        // set.
        return componentManager as ActivityComponentManager
    }
}
