// Stand-in for the Google Maps SDK (it needs the Play services app, which no machine has): only the
// members the app calls.
package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the markers, circles, camera and map type it is given and calls its listeners; the view of
 * SupportMapFragment draws them and turns a drag into a camera move and a tap into a marker click.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnCameraIdleListener idleListener;

    /** The view that draws this map; until it exists the map keeps its state unseen. */
    void attach(View view) {
        this.view = view;
    }

    private void redraw() {
        if (view != null) view.invalidate();
    }

    /**
     * A null position is kept here; Google's map rejects it with IllegalArgumentException.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        redraw();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        redraw();
        return circle;
    }

    public void clear() {
        markers.clear();
        circles.clear();
        redraw();
    }

    public List<Marker> getMarkers() { return markers; }
    public List<Circle> getCircles() { return circles; }

    public void moveCamera(CameraUpdate update) {
        move(update.position, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once and tags the move REASON_API_ANIMATION, while Google's map animates over
        // time and tags app-made moves REASON_DEVELOPER_ANIMATION.
        move(update.position, OnCameraMoveStartedListener.REASON_API_ANIMATION);
    }

    /**
     * Started, move and idle fire once each inside this call, where Google's map sends moves frame
     * by frame and idle only when motion ends.
     */
    void move(CameraPosition position, int reason) {
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
        camera = position;
        redraw();
        if (moveListener != null) moveListener.onCameraMove();
        if (idleListener != null) idleListener.onCameraIdle();
    }

    /** A drag on the map's view: the camera follows it unless scroll gestures are off. */
    void drag(float dx, float dy) {
        if (!uiSettings.scrollGesturesEnabled) return;
        android.graphics.Point centre = new android.graphics.Point(
                (int) (view.getWidth() / 2f - dx), (int) (view.getHeight() / 2f - dy));
        move(new CameraPosition(getProjection().fromScreenLocation(centre), camera.zoom, 0f, 0f),
                OnCameraMoveStartedListener.REASON_GESTURE);
    }

    /**
     * A tap on the map's view: the topmost marker within 24dp of it is clicked. Unless the listener
     * consumes the click, the camera then centres on that marker, as Google's map does.
     */
    void tap(float x, float y) {
        float reach = 24 * view.getResources().getDisplayMetrics().density;
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            android.graphics.Point point = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(point.x - x, point.y - y) <= reach) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    move(new CameraPosition(marker.getPosition(), camera.zoom, 0f, 0f),
                            OnCameraMoveStartedListener.REASON_API_ANIMATION);
                }
                return;
            }
        }
    }

    public CameraPosition getCameraPosition() { return camera; }

    public Projection getProjection() {
        if (view == null) return new Projection(camera, 0, 0, 1f);
        return new Projection(camera, view.getWidth(), view.getHeight(),
                view.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public int getMapType() { return mapType; }

    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    /**
     * Only stored; Google's map draws a location dot and throws SecurityException without a
     * location permission.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { moveStartedListener = listener; }
    public void setOnCameraMoveListener(OnCameraMoveListener listener) { moveListener = listener; }
    public void setOnCameraIdleListener(OnCameraIdleListener listener) { idleListener = listener; }
}
