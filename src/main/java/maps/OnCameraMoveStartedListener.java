/*
 * Callback run by CameraListenerStub with the reason int read from the parcel.
 */
package maps;

public interface OnCameraMoveStartedListener {
	void onCameraMoveStarted(int reason);
}
