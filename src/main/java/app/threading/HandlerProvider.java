/*
 * Supplies handlers and a background thread pool. createHandler builds a handler for the given
 * looper, asynchronous where the platform allows it. The mainHandler and lock fields let a caller
 * create one main-thread handler lazily.
 */
package app.threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.C1_2;

import compat.HandlerApi28;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tasks.BackgroundThreadFactory;

public final class HandlerProvider extends C1_2 {
    /**
     * Written under lock by MainThreadExecutor; it is volatile so that the unlocked first check
     * there sees a fully published handler.
     */
    public volatile Handler mainHandler;
    public final Object lock = new Object();
    /**
     * Four threads made by a BackgroundThreadFactory, created as soon as the provider is
     * constructed.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new BackgroundThreadFactory(3));

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT < 28) {
            // Below API 28 the (Looper, Callback, boolean) constructor is hidden, so it is reached by reflection.
            try {
                Class[] clsArr = {Looper.class, Handler.Callback.class, Boolean.TYPE};
                return (Handler) Handler.class.getDeclaredConstructor(clsArr).newInstance(looper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
                // If the reflective call fails, a plain Handler(looper) is returned instead.
                return new Handler(looper);
            } catch (InvocationTargetException unused2) {
                return new Handler(looper);
            }
        }
        return HandlerApi28.createAsync(looper);
    }
}
