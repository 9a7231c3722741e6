// Stand-in for the appolica interactive info window library (not served): only the members the app
// calls.
package com.appolica.interactiveinfowindow;

import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentManager;
import com.google.android.gms.maps.GoogleMap;

/**
 * Shows one InfoWindow at a time in a container over the map and keeps it at its marker while the
 * camera moves. It takes the map's camera listeners, so the app's move-started listener goes
 * through it.
 */
public class InfoWindowManager implements GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener {

    public interface WindowShowListener {
        void onWindowShowStarted(InfoWindow infoWindow);

        void onWindowShown(InfoWindow infoWindow);

        void onWindowHideStarted(InfoWindow infoWindow);

        void onWindowHidden(InfoWindow infoWindow);
    }

    private final FragmentManager fragmentManager;
    private FrameLayout container;
    private GoogleMap map;
    private InfoWindow current;
    private WindowShowListener windowShowListener;
    private GoogleMap.OnCameraMoveStartedListener onCameraMoveStartedListener;

    public InfoWindowManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The view the windows are shown in, once the map's fragment has one. */
    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    public int getContainerId() { return container == null ? View.NO_ID : container.getId(); }

    public void onMapReady(GoogleMap map) {
        this.map = map;
        map.setOnCameraMoveStartedListener(this);
        map.setOnCameraMoveListener(this);
    }

    public void setWindowShowListener(WindowShowListener listener) { windowShowListener = listener; }

    public void setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public InfoWindow getCurrentWindow() { return current; }

    /** Hides the window when it is the one shown, else shows it in place of the one shown. */
    public void toggle(InfoWindow infoWindow) {
        if (current != null && current.getWindowFragment() == infoWindow.getWindowFragment()) hide(current);
        else show(infoWindow);
    }

    /** The window's fragment is added as the app's transactions are, and shown once it has a view. */
    public void show(InfoWindow infoWindow) {
        if (current != null) hide(current);
        current = infoWindow;
        if (windowShowListener != null) windowShowListener.onWindowShowStarted(infoWindow);
        fragmentManager.beginTransaction().replace(container.getId(), infoWindow.getWindowFragment())
                .runOnCommit(() -> {
                    place();
                    if (windowShowListener != null) windowShowListener.onWindowShown(infoWindow);
                })
                .commit();
    }

    public void hide(InfoWindow infoWindow) {
        if (current != infoWindow) return;
        current = null;
        if (windowShowListener != null) windowShowListener.onWindowHideStarted(infoWindow);
        fragmentManager.beginTransaction().remove(infoWindow.getWindowFragment())
                .runOnCommit(() -> {
                    if (windowShowListener != null) windowShowListener.onWindowHidden(infoWindow);
                })
                .commit();
    }

    private void place() {
        View view = current == null ? null : current.getWindowFragment().getView();
        if (view == null || map == null) return;
        Point point = map.getProjection().toScreenLocation(current.getPosition());
        int width = view.getLayoutParams().width;
        view.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) : View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        view.setTranslationX(point.x - view.getMeasuredWidth() / 2f);
        // Kept inside the container, so a marker low on a small map does not push the window off its top.
        view.setTranslationY(Math.max(0, point.y - view.getMeasuredHeight() - current.getMarkerSpecification().offsetY));
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        if (onCameraMoveStartedListener != null) onCameraMoveStartedListener.onCameraMoveStarted(reason);
    }

    @Override
    public void onCameraMove() {
        place();
    }
}
