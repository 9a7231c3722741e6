// Stand-in for the Google Maps SDK (it needs the Play services app, which no machine has): only the
// members the app calls.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;

/** Shows a plain placeholder map: a coloured ground, the circles as discs, the markers as dots. */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext());
        view.map = map;
        map.attach(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map.attach(null);
    }

    /** The map is handed on from the main looper, as the SDK does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    static final class MapView extends View {
        GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float downX;
        private float downY;
        private boolean dragged;

        MapView(Context context) {
            super(context);
            setContentDescription("Map");
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE ? Color.rgb(46, 61, 48) : Color.rgb(232, 240, 222));
            Projection projection = map.getProjection();
            double metresPerPixel = 40075016.0 / (256 * Math.pow(2, map.getCameraPosition().zoom)
                    * getResources().getDisplayMetrics().density);
            // Only the fill is drawn and stroke width and colour go unused, where Google's map
            // outlines each circle.
            for (Circle circle : map.getCircles()) {
                Point centre = projection.toScreenLocation(circle.getCenter());
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(centre.x, centre.y, (float) (circle.getRadius() / metresPerPixel), paint);
            }
            paint.setColor(Color.rgb(198, 40, 40));
            // Every marker is the same red dot and its icon and title go unused, where Google's
            // map draws each icon.
            for (Marker marker : map.getMarkers()) {
                Point point = projection.toScreenLocation(marker.getPosition());
                canvas.drawCircle(point.x, point.y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only one-finger drags and taps are handled: no pinch or double-tap zoom, rotation or
            // tilt, which Google's map supports.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    dragged = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (Math.hypot(event.getX() - downX, event.getY() - downY) > 8) {
                        map.drag(event.getX() - downX, event.getY() - downY);
                        downX = event.getX();
                        downY = event.getY();
                        dragged = true;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragged) map.tap(event.getX(), event.getY());
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
