/*
 * Callback run by CameraListenerStub when the service reports camera idle.
 */
package maps;

public interface OnCameraIdleListener {
	void onCameraIdle();
}
