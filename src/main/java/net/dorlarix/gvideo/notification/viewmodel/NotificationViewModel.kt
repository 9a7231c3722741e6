/*
 * Keeps the latest notification fetch result in a state flow for the UI to observe. Each
 * getNotifications call sets Loading, then collects the repository flow in viewModelScope and
 * stores each emitted result, or an Error if the flow throws.
 */
package net.dorlarix.gvideo.notification.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.notification.model.GetNotifyReqDTO
import net.dorlarix.gvideo.notification.model.GetNotifyResDTO
import net.dorlarix.gvideo.notification.repository.INotificationRepository
import net.dorlarix.gvideo.utils.NetworkResult

class NotificationViewModel(private val notificationRepository: INotificationRepository) :
    ViewModel() {
    /**
     * Starts as Loading, so observers see a loading state before any request is made.
     */
    private val _uiState = MutableStateFlow<NetworkResult<GetNotifyResDTO>>(NetworkResult.Loading())
    val uiState: StateFlow<NetworkResult<GetNotifyResDTO>> = _uiState

    fun getNotifications(getNotifyReqDto: GetNotifyReqDTO) {
        // Set before launching, so a stale success or error is replaced at once while the new
        // request is in flight.
        _uiState.value = NetworkResult.Loading()
        viewModelScope.launch {
            // catch handles only exceptions thrown upstream of it. It turns them into an Error
            // built from the exception's toString and an empty second argument.
            notificationRepository.getNotifications(getNotifyReqDto).flowOn(Dispatchers.IO)
                .catch { exception ->
                    _uiState.value = NetworkResult.Error(exception.toString(), "")
                }.collect {
                    // The repository emits once per collection, so this normally runs a single
                    // time per request.
                    _uiState.value = it
                }
        }
    }
}
