package net.dorlarix.gvideo.login

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VerifyOTPFragment : Hilt_VerifyOTPFragment()
