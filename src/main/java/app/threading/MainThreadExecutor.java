/*
 * Process-wide singleton that runs tasks on the main thread. getInstance creates it once, and
 * postToMainThread builds the main-looper handler on first use and then posts to it.
 */
package app.threading;

import com.google.android.gms.internal.measurement.C1_2;

import executors.ThreadFactoryWithPriority;

public final class MainThreadExecutor extends C1_2 {
    public static volatile MainThreadExecutor instance;
    public static final ThreadFactoryWithPriority threadFactory = new ThreadFactoryWithPriority(1);
    public final HandlerProvider handlerProvider = new HandlerProvider();

    /**
     * Double-checked locking on handlerProvider.lock stops concurrent first calls from building
     * two handlers.
     */
    public final void postToMainThread(Runnable runnable) {
        HandlerProvider handlerProvider = this.handlerProvider;
        if (handlerProvider.mainHandler == null) {
            synchronized (handlerProvider.lock) {
                if (handlerProvider.mainHandler == null) {
                    handlerProvider.mainHandler = HandlerProvider.createHandler(android.os.Looper.getMainLooper());
                }
            }
        }
        handlerProvider.mainHandler.post(runnable);
    }

    /**
     * Uses the same double-checked pattern, locking on the class object. Because instance is
     * volatile, other threads never see a half-built object.
     */
    public static MainThreadExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadExecutor.class) {
            if (instance == null) {
                instance = new MainThreadExecutor();
            }
        }
        return instance;
    }
}
