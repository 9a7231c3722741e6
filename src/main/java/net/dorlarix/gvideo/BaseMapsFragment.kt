package net.dorlarix.gvideo

import R7.l_2
import android.os.Bundle
import android.os.WorkSource
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationRequest

abstract class BaseMapsFragment: Fragment() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var locationRequest: LocationRequest

    private fun initLocalRequest(){
        l_2.a(102)
        // Priority 102 with a two-minute interval
        locationRequest = LocationRequest(
            102, 120000L, 120000L, Math.max(0L, 120000L), Long.MAX_VALUE, Long.MAX_VALUE, 1, 0.0f,
            false, 120000L, 0, 0, false, WorkSource(null), null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLocalRequest()
    }

}
