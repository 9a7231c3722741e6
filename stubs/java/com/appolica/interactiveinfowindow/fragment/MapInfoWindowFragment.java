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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        FrameLayout mapContainer = new FrameLayout(inflater.getContext());
        mapContainer.setId(R.id.map);
        FrameLayout windows = new FrameLayout(inflater.getContext());
        windows.setId(View.generateViewId());
        root.addView(mapContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(windows, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        infoWindowManager = new InfoWindowManager(getChildFragmentManager(), windows);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(R.id.map) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.map, new SupportMapFragment()).commitNow();
        }
    }

    public InfoWindowManager getInfoWindowManager() {
        return infoWindowManager;
    }
}
