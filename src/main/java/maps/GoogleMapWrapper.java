/*
 * Exposes operations on a remote map delegate as plain method calls. Each call marshals its
 * arguments into a Parcel obtained from the delegate, sends a numbered transaction and, where
 * needed, unpacks the reply. Binders found in replies become local objects or proxies, and then
 * marker, projection or settings wrappers. The listener setters wrap the listener in a
 * CameraListenerStub so the service can call back. Each RemoteException is rethrown unchecked as
 * RuntimeRemoteException.
 */
package maps;

import app.bridge.ServiceDispatcher;
import app.transport.TypedWrapper;

import checks.Checks;
import ipc.BinderProxy;
import mapdelegates.GoogleMapDelegate;
import mapdelegates.ProjectionDelegate;
import mapdelegates.UiSettingsDelegate;
import markers.MapMarker;
import markers.MapMarkerOptions;
import markers.MarkerVariant;
import model.MarkerDelegate;
import model.MarkerDelegateProxy;
import model.ParcelCodec;
import wrappers.WrappedObject;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.HashMap;

/**
* Wraps the remote IGoogleMapDelegate binder.
*/
public final class GoogleMapWrapper
{
	/**
	 * Proxy used for every transaction below. It is set once in the constructor and never
	 * replaced.
	 */
	public final GoogleMapDelegate delegate;
	/**
	 * Filled lazily by getUiSettings and then reused, so only the first call reaches the service.
	 */
	public UiSettings uiSettings;
	/**
	* @param delegate proxy of the remote IGoogleMapDelegate
	*/
	public GoogleMapWrapper(final GoogleMapDelegate delegate)
	{
		new HashMap<>();
		new HashMap<>();
		Checks.notNull(delegate);
		this.delegate = delegate;
	}

	/**
	* Adds a marker built from the given options; returns null when the service returns no marker.
	*/
	public final MapMarker addMarker(MapMarkerOptions markerOptions)
	{
		try
		{
			BinderProxy proxy = delegate;
			Parcel parcel = proxy.obtainData();
			ParcelCodec.writeTyped(parcel, markerOptions);
			Parcel reply = proxy.transactForReply(parcel, 11);
			IBinder binder = reply.readStrongBinder();
			MarkerDelegate markerDelegate;
			// A null binder in the reply means no marker was created, and the method then returns
			// null instead of a wrapper.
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
			reply.recycle();
			if (markerDelegate != null)
			{
				// Options with variant 1 yield a MarkerVariant. Any other variant yields a plain
				// MapMarker around the same delegate.
				return markerOptions.variant == 1 ? new MarkerVariant(markerDelegate) : new MapMarker(markerDelegate);
			}
			return null;
		}
		catch (RemoteException e)
		{
			// RuntimeRemoteException is unchecked, so callers are not forced to handle the Binder
			// failure.
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	* Clears the map.
	*/
	public final void clear()
	{
		try
		{
			BinderProxy proxy = delegate;
			proxy.transactVoid(proxy.obtainData(), 14);
		}
		catch (RemoteException e)
		{
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	* Returns the current camera position.
	*/
	public final CameraPosition getCameraPosition()
	{
		try
		{
			BinderProxy proxy = delegate;
			Parcel parcel = proxy.transactForReply(proxy.obtainData(), 1);
			// The position is read out before recycle, because a recycled Parcel returns to the
			// pool and may be reused.
			CameraPosition cameraPosition = (CameraPosition) ParcelCodec.readTyped(parcel, CameraPosition.CREATOR);
			parcel.recycle();
			return cameraPosition;
		}
		catch (RemoteException e)
		{
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	* Returns a wrapper around the remote projection delegate.
	*/
	public final TypedWrapper getProjection()
	{
		try
		{
			BinderProxy proxy = delegate;
			Parcel parcel = proxy.transactForReply(proxy.obtainData(), 26);
			IBinder binder = parcel.readStrongBinder();
			ProjectionDelegate projection;
			if (binder == null)
			{
				projection = null;
			}
			else
			{
				IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
				projection = local instanceof ProjectionDelegate ? (ProjectionDelegate) local
					: new ProjectionDelegate(binder, "com.google.android.gms.maps.internal.IProjectionDelegate", 3);
			}
			parcel.recycle();
			// The wrapper is built even when the reply held no binder, so a null projection
			// reaches the caller inside it.
			return new TypedWrapper(projection, 22);
		}
		catch (RemoteException e)
		{
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	* Gets the user interface settings for the map, fetching them once.
	*/
	public final UiSettings getUiSettings()
	{
		try
		{
			// If the service returns no binder, a UiSettings wrapping null is still cached and is
			// never fetched again.
			if (uiSettings == null)
			{
				BinderProxy proxy = delegate;
				Parcel parcel = proxy.transactForReply(proxy.obtainData(), 25);
				IBinder binder = parcel.readStrongBinder();
				UiSettingsDelegate settingsDelegate;
				if (binder == null)
				{
					settingsDelegate = null;
				}
				else
				{
					IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
					settingsDelegate = local instanceof UiSettingsDelegate ? (UiSettingsDelegate) local
						: new UiSettingsDelegate(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 3);
				}
				parcel.recycle();
				uiSettings = new UiSettings(settingsDelegate);
			}
			return uiSettings;
		}
		catch (RemoteException e)
		{
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	* Repositions the camera according to the wrapped update.
	* @param target the camera update to apply
	*/
	public final void moveCamera(ServiceDispatcher target)
	{
		try
		{
			BinderProxy proxy = delegate;
			Parcel parcel = proxy.obtainData();
			// The cast throws ClassCastException unless the dispatcher holds a WrappedObject. That
			// object is sent as a binder in transaction 4.
			ParcelCodec.writeBinder(parcel, (WrappedObject) target.target);
			proxy.transactVoid(parcel, 4);
		}
		catch (RemoteException e)
		{
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	* Sets the map type.
	*/
	public final void setMapType(/* @MapType */ int mapType)
	{
		try
		{
			BinderProxy proxy = delegate;
			Parcel parcel = proxy.obtainData();
			// The map type is written as given, with no range check on this side.
			parcel.writeInt(mapType);
			proxy.transactVoid(parcel, 16);
		}
		catch (RemoteException e)
		{
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	* Sends a false flag to transaction 22.
	*/
	public final void setTrafficEnabled()
	{
		try
		{
			BinderProxy proxy = delegate;
			Parcel parcel = proxy.obtainData();
			parcel.writeInt(0);
			proxy.transactVoid(parcel, 22);
		}
		catch (RemoteException e)
		{
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	* Attaches a listener to be invoked when the camera becomes idle.
	*/
	public final void setOnCameraIdleListener(OnCameraIdleListener listener)
	{
		BinderProxy proxy = delegate;
		try
		{
			// Overload resolution on the parameter's static type picks the idle constructor, so
			// the stub gets kind 2 and the idle descriptor.
			CameraListenerStub stub = new CameraListenerStub(listener);
			Parcel parcel = proxy.obtainData();
			ParcelCodec.writeBinder(parcel, stub);
			proxy.transactVoid(parcel, 99);
		}
		catch (RemoteException e)
		{
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	* Attaches a listener to be invoked when the camera moves.
	*/
	public final void setOnCameraMoveListener(OnCameraMoveListener listener)
	{
		BinderProxy proxy = delegate;
		try
		{
			// A new stub is created on every call, and nothing here keeps a reference to an
			// earlier one.
			CameraListenerStub stub = new CameraListenerStub(listener);
			Parcel parcel = proxy.obtainData();
			ParcelCodec.writeBinder(parcel, stub);
			proxy.transactVoid(parcel, 97);
		}
		catch (RemoteException e)
		{
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	* Attaches a listener to be invoked when the camera starts moving.
	*/
	public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener)
	{
		BinderProxy proxy = delegate;
		try
		{
			// The move-started overload gives kind 0. That kind's dispatch reads the reason int
			// before calling the listener.
			CameraListenerStub stub = new CameraListenerStub(listener);
			Parcel parcel = proxy.obtainData();
			ParcelCodec.writeBinder(parcel, stub);
			proxy.transactVoid(parcel, 96);
		}
		catch (RemoteException e)
		{
			throw new RuntimeRemoteException(e);
		}
	}
}
