/*
 * Callback run by CameraListenerStub for each camera-move transaction, without arguments.
 */
package maps;

public interface OnCameraMoveListener {
	void onCameraMove();
}
