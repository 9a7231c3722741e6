/*
 * Receives camera callbacks from the maps service over Binder and forwards each one to one of
 * three listener types. The constructor overload fixes both the interface descriptor and the kind.
 * dispatchTransaction switches on that kind and casts the stored listener back to the matching
 * type.
 */
package maps;

import android.os.Parcel;

import ipc.BinderStub;
import model.ParcelCodec;

/**
* Binder stub forwarding camera move-started (kind 0), move (kind 1) and idle callbacks.
*/
public final class CameraListenerStub extends BinderStub
{
	/**
	 * Held as Object. The cast in dispatchTransaction is correct only because the same constructor
	 * sets kind together with it.
	 */
	public final Object listener;
	public final int kind;

	public CameraListenerStub(OnCameraMoveStartedListener listener)
	{
		super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", 3);
		this.kind = 0;
		this.listener = listener;
	}

	public CameraListenerStub(OnCameraMoveListener listener)
	{
		super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 3);
		this.kind = 1;
		this.listener = listener;
	}

	public CameraListenerStub(OnCameraIdleListener listener)
	{
		super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 3);
		this.kind = 2;
		this.listener = listener;
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply)
	{
		// Every kind handles only transaction code 1. Any other code returns false without
		// touching either parcel.
		switch (kind)
		{
			case 0:
				if (code == 1)
				{
					int reason = parcel.readInt();
					ParcelCodec.checkConsumed(parcel);
					((OnCameraMoveStartedListener)listener).onCameraMoveStarted(reason);
					reply.writeNoException();
					return true;
				}
				else return false;
			case 1:
				if (code == 1)
				{
					((OnCameraMoveListener)listener).onCameraMove();
					reply.writeNoException();
					return true;
				}
				else return false;
			default:
				if (code == 1)
				{
					((OnCameraIdleListener)listener).onCameraIdle();
					reply.writeNoException();
					return true;
				}
				else return false;
		}
	}
}
