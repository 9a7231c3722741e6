/*
 * Runs sign-in and registration through the injected repository and publishes every outcome on one
 * state flow that starts as Loading. Both calls run in viewModelScope, with the repository flows
 * moved to the IO dispatcher. An exception thrown by a flow becomes an Error whose message is the
 * exception's toString. Observers read only uiState, the read-only view of _uiState.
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
import net.dorlarix.gvideo.login.model.request.AddUserReqDto
import net.dorlarix.gvideo.login.model.response.SignInResult
import net.dorlarix.gvideo.login.repository.ISignInRepository
import net.dorlarix.gvideo.utils.NetworkResult

class SignInViewModel(
    private val signInRepository: ISignInRepository
) : ViewModel() {

    private val _uiState: MutableStateFlow<NetworkResult<SignInResult>> =
        MutableStateFlow(NetworkResult.Loading())
    val uiState: StateFlow<NetworkResult<SignInResult>> = _uiState

    fun logIn(userName: String) {
        viewModelScope.launch {
            // flowOn moves only the upstream work; collect and the state writes stay on the
            // viewModelScope dispatcher. A thrown exception ends the flow after catch posts the
            // error.
            signInRepository.logIn(userName).flowOn(Dispatchers.IO).catch {
                _uiState.value = NetworkResult.Error(it.toString(), "")
            }.collect {
                _uiState.value = it
            }
        }
    }

    /**
     * Signs the number up, then adds the user to the backend; the backend's answer is published,
     * and a "200" there sends LoginFragment back to logIn.
     */
    fun register(mobile: String) {
        viewModelScope.launch {
            signInRepository.register(mobile).flowOn(Dispatchers.IO).catch {
                _uiState.value = NetworkResult.Error(it.toString(), "")
            }.collect { registered ->
                val userId = registered.data?.userId
                // addUser runs only for a success that carries a userId; a success without one is
                // reported as an Error with the register result's message and code.
                if (registered is NetworkResult.Success && userId != null) {
                    signInRepository.addUser(AddUserReqDto(phone = mobile, userId = userId)).catch {
                        _uiState.value = NetworkResult.Error(it.toString(), "")
                    }.collect {
                        _uiState.value = it
                    }
                } else {
                    _uiState.value = NetworkResult.Error(registered.message, registered.responseCode)
                }
            }
        }
    }
}
