/*
 * Holds one fragment and hands it, along with each activity result or task exception, to the
 * matching static handler on the fragment class.
 */
package net.dorlarix.gvideo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.gms.tasks.OnFailureListener;

// Forwards activity results and task failures to DeviceLocationFragment.
public final class DeviceLocationCallback implements ActivityResultCallback<ActivityResult>, OnFailureListener {
    public final DeviceLocationFragment fragment;

    public DeviceLocationCallback(DeviceLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The handlers are static, so the fragment stored at construction is passed to them as the
        // first argument.
        DeviceLocationFragment.handleActivityResult(fragment, result);
    }

    @Override
    public void onFailure(Exception e) {
        DeviceLocationFragment.handleFailure(fragment, e);
    }
}
