// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;

/** Binds use cases to one back camera; they stay bound until unbound or the owner is destroyed. */
public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;
    private static Context context;
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ProcessCameraProvider.context = context.getApplicationContext();
        if (instance == null) instance = new ProcessCameraProvider();
        return Futures.immediateFuture(instance);
    }

    public static Context context() {
        return context;
    }

    /**
     * The selector is ignored and nothing is returned, whereas CameraX returns a Camera and throws
     * when no camera matches the selector.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            useCase.setBound(true);
            bound.add(useCase);
        }
        owner.getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                for (UseCase useCase : useCases) useCase.setBound(false);
                bound.removeAll(java.util.Arrays.asList(useCases));
            }
        });
    }

    public void unbindAll() {
        for (UseCase useCase : bound) useCase.setBound(false);
        bound.clear();
    }
}
