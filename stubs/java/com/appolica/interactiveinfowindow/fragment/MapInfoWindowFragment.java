// Stand-in for the appolica interactive info window library (not served): only the members the app
// calls.
package com.appolica.interactiveinfowindow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import com.appolica.interactiveinfowindow.InfoWindowManager;
import com.appolica.interactiveinfowindow.R;
import com.google.android.gms.maps.SupportMapFragment;

/** A SupportMapFragment with a container for info windows laid over it. */
public class MapInfoWindowFragment extends Fragment {
    private InfoWindowManager infoWindowManager;

    /** The map is added at once, so it is found by its container id before any view exists. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoWindowManager = new InfoWindowManager(getChildFragmentManager());
        if (getChildFragmentManager().findFragmentById(R.id.map) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.map, new SupportMapFragment()).commitNow();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        FrameLayout mapContainer = new FrameLayout(inflater.getContext());
        mapContainer.setId(R.id.map);
        FrameLayout windows = new FrameLayout(inflater.getContext());
        windows.setId(R.id.windows);
        root.addView(mapContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(windows, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        infoWindowManager.setContainer(windows);
        return root;
    }


    public InfoWindowManager getInfoWindowManager() {
        return infoWindowManager;
    }
}
