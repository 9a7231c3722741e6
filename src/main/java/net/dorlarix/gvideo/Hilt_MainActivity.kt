package net.dorlarix.gvideo

import android.content.Context
import android.os.Bundle
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

abstract class Hilt_MainActivity : AppCompatActivity, la.b_2 {

    @Volatile
    private var componentManager: ja.b_2? = null
    private val componentManagerLock = Any()
    private var injected = false
    private var savedStateHandleHolder: ja.k_2? = null

    constructor(layoutId: Int) : super(layoutId)

    constructor() : super()

    init {
        _initHiltInternal()
    }

    private fun _initHiltInternal() {
        // Context-available listeners run inside ComponentActivity.onCreate before subclass code,
        // so injected fields are ready when MainActivity.onCreate uses them.
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                this@Hilt_MainActivity.inject()
            }

        })
    }

    private fun initSavedStateHandleHolder() {
        // Skipped unless the application implements la.b_2.
        if (application is la.b_2) {
            val retainedComponentManager = activityComponentManager().Q
            val viewModelStoreOwner = retainedComponentManager.H
            val factory = Y0.d_2(retainedComponentManager.L, 2)
            val viewModelProvider = Y2.h_2(
                viewModelStoreOwner.viewModelStore,
                factory,
                viewModelStoreOwner.defaultViewModelCreationExtras
            )
            val modelClass = ja.d_2::class
            // The key follows ViewModelProvider's default key format, so the same instance is
            // found again from this store.
            val canonicalName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val holder = (viewModelProvider.g(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
            ) as ja.d_2).b
            savedStateHandleHolder = holder
            // Extras are set only when empty.
            if (holder.a == null) {
                holder.a = defaultViewModelCreationExtras
            }
        }
    }

    override fun componentManager(): la.b_2 =
        activityComponentManager()

    /**
     * Open so a subclass can supply its own manager; activityComponentManager calls it at most
     * once.
     */
    open fun createComponentManager(): ja.b_2 =
        ja.b_2(this)

    final override fun generatedComponent(): Any =
        activityComponentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val defaultFactory = super.defaultViewModelProviderFactory
            val hiltInternalFactoryFactory =
                (a6.e_2.i(this, ia.a_2::class.java) as ia.a_2).hiltInternalFactoryFactory
            return ia.f_2(hiltInternalFactoryFactory.a, defaultFactory, hiltInternalFactoryFactory.b)
        }

    open fun inject() {
        // The flag makes injection run only once, even if the listener fires again.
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
            // Drops the stored extras so the holder does not keep them past this activity
            // instance.
            savedStateHandleHolder!!.a = null
        }
    }

    fun activityComponentManager(): ja.b_2 {
        // Double-checked locking: @Volatile lets the unlocked read see a fully built manager, and
        // the lock ensures only one is created.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager as ja.b_2
    }
}
