package net.dorlarix.gvideo

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocationSearchFragment : Hilt_LocationSearchFragment()
