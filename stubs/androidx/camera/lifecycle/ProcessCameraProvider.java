// Stand-in for androidx.camera (CameraX) ProcessCameraProvider: CameraX is served only by Google's
// repository, which this build can't reach, and this machine has no camera. The calls the app makes:
// it binds use cases to a camera for as long as a lifecycle owner lives (until it is destroyed or
// unbindAll), which is what lets an ImageCapture take a picture.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    /** Bound use cases by the owner they are bound to, with the observer that unbinds them. */
    private final Map<LifecycleOwner, List<UseCase>> boundUseCases = new LinkedHashMap<>();
    private final Map<LifecycleOwner, LifecycleEventObserver> observers = new LinkedHashMap<>();

    private ProcessCameraProvider() {
    }

    /** The provider of the process, ready at once (there is no camera service to connect to). */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * Binds useCases to the camera cameraSelector picks until lifecycleOwner is destroyed. An owner
     * already destroyed binds nothing.
     */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
                                UseCase... useCases) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        List<UseCase> bound = boundUseCases.get(lifecycleOwner);
        if (bound == null) {
            bound = new ArrayList<>();
            boundUseCases.put(lifecycleOwner, bound);
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    unbindOwner(source);
                }
            };
            observers.put(lifecycleOwner, observer);
            lifecycle.addObserver(observer);
        }
        for (UseCase useCase : useCases) {
            // a use case is bound to one owner at a time
            for (Map.Entry<LifecycleOwner, List<UseCase>> entry : boundUseCases.entrySet()) {
                if (entry.getKey() != lifecycleOwner) {
                    entry.getValue().remove(useCase);
                }
            }
            useCase.setBoundCamera(cameraSelector);
            if (!bound.contains(useCase)) {
                bound.add(useCase);
            }
        }
    }

    /** Unbinds every use case bound so far. */
    public void unbindAll() {
        for (LifecycleOwner owner : new ArrayList<>(boundUseCases.keySet())) {
            unbindOwner(owner);
        }
    }

    private void unbindOwner(LifecycleOwner owner) {
        List<UseCase> bound = boundUseCases.remove(owner);
        if (bound != null) {
            for (UseCase useCase : bound) {
                useCase.setBoundCamera(null);
            }
        }
        LifecycleEventObserver observer = observers.remove(owner);
        if (observer != null) {
            owner.getLifecycle().removeObserver(observer);
        }
    }
}
