/*
 * Serves clicks from many views through one listener class. The constructor's integer picks a
 * branch, and receiver must have the type that branch casts it to. Some branches edit text fields
 * directly. Two rebuild the player's track parameters and dismiss the controls popup. One branches
 * on a settings row's adapter position. The rest forward the click to the receiver or to a static
 * handler on its class.
 */
package app.ui

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.callback.PlayerImpl
import app.playback.PlayerBase
import com.amplifyframework.devmenu.DevMenuFileIssueFragment
import com.amplifyframework.devmenu.DevMenuLogsFragment
import com.google.android.material.datepicker.o_2
import controls.ButtonAnimator
import controls.ControlsMenuEntry
import controls.PlayerControls
import controls.SettingsViewHolder
import dialog.AppDialog
import net.dorlarix.gvideo.DeviceLocationFragment
import net.dorlarix.gvideo.R
import net.dorlarix.gvideo.YoutubeVideo
import net.dorlarix.gvideo.login.TermsAndConditionsFragment
import net.dorlarix.gvideo.login.VerifyOTPFragment
import net.dorlarix.gvideo.map.ImageViewerFragment
import net.dorlarix.gvideo.map.VideoViewerFragment
import net.dorlarix.gvideo.notification.NotificationsList
import net.dorlarix.gvideo.settings.SettingsFragment
import support.ErrorFactoryImpl
import tracks.TrackParameters
import tracks.TrackParametersBuilder
import widget.ClosablePanel

/** One click listener shared by several views; [static] selects what a click does. */
class ClickHandler(
    private val receiver: Any,
    private val static: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (static) {
            0 -> {
                val delegate = receiver as ClearTextDelegate
                delegate.editText?.let {
                    // When the delegate has no field, the click neither clears nor calls
                    // refreshState.
                    it.text?.clear()
                    delegate.refreshState()
                }
            }

            1 -> (receiver as ToggleIconDelegate).toggle()

            2 -> {
                val delegate = receiver as PasswordToggleDelegate
                delegate.textField?.let {
                    // The caret position is saved before the transformation swap and restored
                    // afterwards. A PasswordTransformationMethod is removed, and any other method,
                    // including none, is replaced by the shared instance. A negative position
                    // means there is no selection, so it is not restored.
                    val start = it.selectionEnd
                    it.transformationMethod = when (it.transformationMethod) {
                        is PasswordTransformationMethod -> null
                        else -> PasswordTransformationMethod.getInstance()
                    }
                    if (start >= 0) {
                        it.setSelection(start)
                    }
                    delegate.refreshState()
                }
            }

            3 -> DevMenuFileIssueFragment.g(receiver as DevMenuFileIssueFragment, view)

            4 -> DevMenuLogsFragment.f(receiver as DevMenuLogsFragment, view)

            5 -> {
                (receiver as o_2).g()
            }

            6 -> {
                val controls = receiver as PlayerControls
                controls.setExpanded(!controls.expanded)
            }

            7 -> {
                val controls = (receiver as ControlsMenuEntry).controls
                val player = controls.player
                // Acts only when a player exists and isRendererEnabled(29) is true. Otherwise the
                // click does nothing and the popup stays open.
                if (player != null && (player as PlayerBase).isRendererEnabled(29)) {
                    val currentParameters = (controls.player as PlayerImpl).trackParameters()
                    val target = controls.player
                    val paramsBuilder = TrackParametersBuilder(currentParameters)
                    // The current parameters are copied, type 1 overrides are cleared and
                    // updateTrackType(1) is applied. The result is then set on the same player.
                    paramsBuilder.clearOverridesOfType(1)
                    paramsBuilder.updateTrackType(1)
                    val renderPreset = TrackParameters(paramsBuilder)
                    (target as PlayerImpl).setTrackParameters(renderPreset)
                    // Row 1 of the settings list then shows the none label.
                    controls.settingsAdapter.subtexts[1] = controls.resources.getString(R.string.none_label)
                    controls.popup.dismiss()
                }
            }

            8 -> {
                val holder = receiver as SettingsViewHolder
                // Position 0 opens the first submenu and 1 the second. Any other position,
                // including RecyclerView's NO_POSITION (-1), dismisses the popup.
                val position = holder.bindingAdapterPosition
                val controls = holder.controls
                val anchor = controls.anchorView
                when (position) {
                    0 -> controls.showSubmenu(controls.firstSubmenuAdapter, anchor)
                    1 -> controls.showSubmenu(controls.secondSubmenuAdapter, anchor)
                    else -> controls.popup.dismiss()
                }
            }

            9 -> {
                val controls = (receiver as ControlsMenuEntry).controls
                val player = controls.player
                if (player != null && (player as PlayerBase).isRendererEnabled(29)) {
                    val currentParameters = (controls.player as PlayerImpl).trackParameters()
                    val target = controls.player
                    val paramsBuilder = TrackParametersBuilder(currentParameters)
                    // Same guard and flow as branch 7, but for type 3. The builder also sets
                    // textFlags to -3, empties the preferred languages and turns off
                    // preferTextLanguage.
                    paramsBuilder.clearOverridesOfType(3)
                    paramsBuilder.textFlags = -3
                    paramsBuilder.setPreferredLanguages(arrayOf())
                    paramsBuilder.preferTextLanguage = false
                    val renderPreset = TrackParameters(paramsBuilder)
                    (target as PlayerImpl).setTrackParameters(renderPreset)
                    controls.popup.dismiss()
                }
            }

            10 -> {
                val animator = receiver as ButtonAnimator
                // prepare always runs first. A view with neither id gets no animation.
                animator.prepare()
                if (view.id == R.id.i_decrement) {
                    animator.decrementAnimation.start()
                } else if (view.id == R.id.i_increment) {
                    animator.incrementAnimation.start()
                }
            }

            // Codes 11 to 17 pass the receiver and view to a static handler on the receiver's
            // class.
            11 -> DeviceLocationFragment.onTurnOnGpsClicked(receiver as DeviceLocationFragment, view)

            12 -> YoutubeVideo.onCloseClick(receiver as YoutubeVideo, view)

            13 -> TermsAndConditionsFragment.dismissLogin(receiver as TermsAndConditionsFragment, view)

            14 -> VerifyOTPFragment.onBackButtonClick(receiver as VerifyOTPFragment, view)

            15 -> ImageViewerFragment.onBackClicked(receiver as ImageViewerFragment, view)

            16 -> VideoViewerFragment.onBackClicked(receiver as VideoViewerFragment, view)

            17 -> NotificationsList.handleBackClick(receiver as NotificationsList, view)

            // The receiver here is an AppDialog, while the handler lives on SettingsFragment.
            18 -> SettingsFragment.onDeleteCancelled(receiver as AppDialog, view)

            // Code 19 cancels the receiver. Any code above 19 or below 0 closes it as a
            // ClosablePanel.
            19 -> (receiver as ErrorFactoryImpl).cancel()

            else -> (receiver as ClosablePanel).close()
        }
    }
}
