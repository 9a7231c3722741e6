/*
 * Drives an OTP sign-in screen by running repository flows on the IO dispatcher inside
 * viewModelScope and publishing outcomes into one shared state flow. logIn writes every emission
 * straight into it, while verifyOTP only inspects its results and chains into getUserId, whose
 * emissions then become the state.
 */
package net.dorlarix.gvideo.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.login.model.response.SignInResult
import net.dorlarix.gvideo.login.repository.ISignInRepository
import net.dorlarix.gvideo.utils.NetworkResult

internal class VerifyOTPViewModel(
    private val signInRepository: ISignInRepository
) : ViewModel() {

    /**
     * Starts as Loading, so observers see a loading state before any call has run.
     */
    private val _uiVerifyOTPState: MutableStateFlow<NetworkResult<SignInResult>> =
        MutableStateFlow(NetworkResult.Loading())
    val uiVerifyOTPState: StateFlow<NetworkResult<SignInResult>> = _uiVerifyOTPState

    private fun getUserId() {
        viewModelScope.launch {
            // catch follows flowOn, so an exception thrown upstream is written as an Error holding
            // the exception's string rather than cancelling the coroutine.
            signInRepository.getUserId().flowOn(Dispatchers.IO).catch {
                _uiVerifyOTPState.value = NetworkResult.Error(it.toString(), "")
            }.collect {
                _uiVerifyOTPState.value = it
            }
        }
    }
    fun logIn(userName: String) {
        viewModelScope.launch {
            signInRepository.logIn(userName).flowOn(Dispatchers.IO).catch {
                _uiVerifyOTPState.value = NetworkResult.Error(it.toString(), "")
            }.collect {
                _uiVerifyOTPState.value = it
            }
        }
    }
        /**
         * Emissions here are never stored as they are; any emission whose data lacks
         * isSignInSuccess true is written as an Error carrying that emission's message.
         */
        fun verifyOTP(userName: String, otp: String) {
            viewModelScope.launch {
                signInRepository.verifyOTP(userName, otp).flowOn(Dispatchers.IO).catch {
                    _uiVerifyOTPState.value = NetworkResult.Error(it.toString(), "")
                }.collect {
                    // A successful sign-in continues with fetching the user id
                    if (it.data?.isSignInSuccess == true)
                        getUserId()
                    else
                        _uiVerifyOTPState.value = NetworkResult.Error(it.message, "")
                }
            }
        }
    }
