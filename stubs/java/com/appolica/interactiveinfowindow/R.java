// Stand-in for the appolica interactive info window library (not served): only the members the app
// calls.
package com.appolica.interactiveinfowindow;

import android.view.View;

public final class R {
    private R() {
    }

    public static final class id {
        /** The SupportMapFragment inside MapInfoWindowFragment. */
        public static final int map = View.generateViewId();

        /** The container the windows are shown in, over the map. */
        public static final int windows = View.generateViewId();

        private id() {
        }
    }
}
