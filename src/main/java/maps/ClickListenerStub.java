/*
 * Receives click and camera-cancel callbacks from the maps service over Binder for one of four
 * interfaces, chosen by the variant passed to the constructor. The same number picks the
 * descriptor and, stored as kind, the branch in dispatchTransaction. Kind 3, the map click,
 * reaches the default branch. Map clicks are forwarded to a MapClickHandler, which is called with
 * its own stored primary and secondary values.
 */
package maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import checks.Checks;
import handlers.MapClickHandler;
import ipc.BinderStub;
import model.ParcelCodec;
import model.PolygonDelegate;
import model.PolylineDelegate;

/**
* Binder stub for polyline (kind 1), camera-move-canceled (kind 2), map click (kind 3)
* and polygon (any other kind) callbacks.
*/
public final class ClickListenerStub extends BinderStub
{
	public final MapClickHandler listener;
	public final int kind;

	/**
	 * Variants 1 to 3 select their own descriptors. Every other value, 0 included, gets the
	 * polygon descriptor.
	 */
	public ClickListenerStub(MapClickHandler listener, int variant)
	{
		super
		(
			variant == 1 ? "com.google.android.gms.maps.internal.IOnPolylineClickListener" :
			variant == 2 ? "com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener" :
			variant == 3 ? "com.google.android.gms.maps.internal.IOnMapClickListener" :
			"com.google.android.gms.maps.internal.IOnPolygonClickListener",
			3
		);
		kind = variant;
		this.listener = listener;
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply)
	{
		switch (kind)
		{
			case 0:
			{
				if (code == 1)
				{
					// If the binder lives in this process, queryLocalInterface returns its local
					// object. Otherwise a proxy is built around the remote binder.
					IBinder binder = parcel.readStrongBinder();
					PolygonDelegate polygon;
					if (binder != null)
					{
						IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
						polygon = local instanceof PolygonDelegate ? (PolygonDelegate) local
							: new PolygonDelegate(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", 3);
					}
					else
					{
						polygon = null;
					}
					ParcelCodec.checkConsumed(parcel);
					Checks.notNull(polygon);
					// Dispatching a polygon click always fails.
					throw new NullPointerException();
				}
				else return false;
			}
			case 1:
			{
				if (code == 1)
				{
					IBinder binder = parcel.readStrongBinder();
					PolylineDelegate polyline;
					if (binder != null)
					{
						IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
						polyline = local instanceof PolylineDelegate ? (PolylineDelegate) local
							: new PolylineDelegate(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 3);
					}
					else
					{
						polyline = null;
					}
					ParcelCodec.checkConsumed(parcel);
					Checks.notNull(polyline);
					// Dispatching a polyline click always fails.
					throw new NullPointerException();
				}
				else return false;
			}
			case 2:
			{
				// Camera-move-canceled carries no arguments and calls no listener. The transaction
				// is only acknowledged.
				if (code == 1)
				{
					reply.writeNoException();
					return true;
				}
				else return false;
			}
			default:
			{
				if (code == 1)
				{
					// The clicked position is read but not used.
					ParcelCodec.readTyped(parcel, LatLng.CREATOR);
					ParcelCodec.checkConsumed(parcel);
					MapClickHandler handler = listener;
					// The no-exception reply is written whether or not canHandle returns true, so
					// a declined click still reports success to the service.
					if (handler.canHandle())
					{
						handler.handle(handler.primary, handler.secondary);
					}
					reply.writeNoException();
					return true;
				}
				else return false;
			}
		}
	}
}
