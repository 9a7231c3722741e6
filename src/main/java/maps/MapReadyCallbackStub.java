/*
 * Receives either marker clicks or the map-ready notice from the maps service over Binder,
 * depending on which constructor built it. For a marker click, the received binder becomes a
 * MapMarker handed to a MapFragment, and the fragment's boolean answer is sent back. For
 * map-ready, the binder becomes a GoogleMapWrapper passed to the listener.
 */
package maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import net.dorlarix.gvideo.MapFragment;

import ipc.BinderStub;
import mapdelegates.GoogleMapDelegate;
import markers.MapMarker;
import model.MarkerDelegate;
import model.MarkerDelegateProxy;
import model.ParcelCodec;

/**
* Binder stub that forwards marker clicks to a MapFragment (kind 0) or map-ready callbacks to an OnMapReadyListener.
*/
public final class MapReadyCallbackStub extends BinderStub
{
	/**
	 * Declared as OnMapReadyListener, so the MapFragment given to the marker-click constructor
	 * must also implement it. Kind 0 casts it back to MapFragment.
	 */
	public final OnMapReadyListener target;
	public final int kind;

	public MapReadyCallbackStub(MapFragment target)
	{
		super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 3);
		kind = 0;
		this.target = target;
	}

	public MapReadyCallbackStub(OnMapReadyListener target)
	{
		super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 3);
		kind = 1;
		this.target = target;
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
					IBinder binder = parcel.readStrongBinder();
					MarkerDelegate markerDelegate;
					if (binder == null)
					{
						markerDelegate = null;
					}
					else
					{
						IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
						markerDelegate = local instanceof MarkerDelegate ? (MarkerDelegate) local
							: new MarkerDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3);
					}
					ParcelCodec.checkConsumed(parcel);
					// When the parcel held no binder, the MapMarker constructor receives a null
					// delegate.
					boolean handled = ((MapFragment)target).onMarkerClick(new MapMarker(markerDelegate));
					reply.writeNoException();
					// The handled flag is written after the no-exception header, as 1 for true and
					// 0 for false.
					reply.writeInt(handled ? 1 : 0);
					return true;
				}
				else return false;
			}
			default:
			{
				if (code == 1)
				{
					IBinder binder = parcel.readStrongBinder();
					GoogleMapDelegate mapDelegate;
					if (binder == null)
					{
						mapDelegate = null;
					}
					else
					{
						IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
						mapDelegate = local instanceof GoogleMapDelegate ? (GoogleMapDelegate) local
							: new GoogleMapDelegate(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3);
					}
					ParcelCodec.checkConsumed(parcel);
					// Each map-ready call builds a new GoogleMapWrapper, so its cached UiSettings
					// is not shared with earlier wrappers.
					target.onMapReady(new GoogleMapWrapper(mapDelegate));

					reply.writeNoException();
					return true;
				}
				else return false;
			}
		}
	}
}
