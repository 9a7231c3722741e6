/*
 * Builds one balanced-power location request with a 120000 ms interval in onCreate, so subclasses
 * can read locationRequest only after super.onCreate has run.
 */
package net.dorlarix.gvideo

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority

abstract class BaseMapsFragment: Fragment() {
    /**
     * lateinit, so reading it before onCreate throws.
     */
    lateinit var locationRequest: LocationRequest

    private fun initLocalRequest(){
        // Priority 102 with a two-minute interval
        locationRequest = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 120000L).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLocalRequest()
    }

}
