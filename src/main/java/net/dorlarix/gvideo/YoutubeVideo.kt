/*
 * Plays a YouTube video inside a transparent, screen-sized dialog whose player card can be dragged
 * and switched to fullscreen. The caller must set the video id through setLocationInfo before the
 * player reports ready, because onReady loads whatever id is stored at that moment. onCreateDialog
 * builds the window, and onViewCreated wires the drag, the close button, the fullscreen view swap
 * and the player start. The back key and onCancel both use isFullscreen to choose between leaving
 * fullscreen and dismissing.
 */
package net.dorlarix.gvideo

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import net.dorlarix.gvideo.databinding.FragmentYoutubeVideoBinding

class YoutubeVideo : DialogFragment() {
    /**
     * Assigned only in onReady, so using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var youtubePlayer: YouTubePlayer
    lateinit var binding: FragmentYoutubeVideoBinding
    /**
     * Stays empty until setLocationInfo runs; onReady passes whatever is here to loadVideo.
     */
    private var videoId = ""
    private var isFullscreen = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentYoutubeVideoBinding.inflate(inflater, container, false).root

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentYoutubeVideoBinding.bind(view)

        // run returns the builder given back by fullscreen(1), and that builder is built in the
        // initialize call below.
        val playerParams = IFramePlayerOptions.Builder().run {
            controls(1)
            fullscreen(1)
        }

        binding.btnClosePlayer.setOnClickListener {
            dialog?.dismiss()
        }

        binding.videoDialog.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.tag = Pair(v.x, v.y)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Centres the card on the finger. event.x is relative to the view, so v.x +
                    // event.x is the touch in parent coordinates, minus half the width. For
                    // example, v.x 100, event.x 30 and width 200 give x = 30.
                    var x = v.x + event.x - v.width / 2
                    var y = v.y + event.y - v.height / 2

                    // A left edge past the container's right edge is pulled back one card width,
                    // and y is handled the same way. This is a single correction, not a clamp.
                    if (x > binding.wholeLayout.width) {
                        x -= v.width
                    }
                    if (y > binding.wholeLayout.height) {
                        y -= v.height
                    }
                    v.x = x
                    v.y = y
                }
            }
            // Returning true consumes every touch, so the card keeps getting the rest of the
            // gesture.
            true
        }

        binding.youtubePlayerView.enableAutomaticInitialization = false

        binding.youtubePlayerView.addFullscreenListener(object : FullscreenListener {
            // The library supplies its own fullscreen view, which is added to the container while
            // the card and inline player are hidden. onExitFullscreen reverses both steps and
            // clears the container.
            override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                isFullscreen = true

                binding.videoDialog.visibility = View.GONE
                binding.youtubePlayerView.visibility = View.GONE

                binding.fullScreenViewContainer.visibility = View.VISIBLE
                binding.fullScreenViewContainer.addView(fullscreenView)
            }

            override fun onExitFullscreen() {
                isFullscreen = false

                binding.videoDialog.visibility = View.VISIBLE
                binding.youtubePlayerView.visibility = View.VISIBLE

                binding.fullScreenViewContainer.visibility = View.GONE
                binding.fullScreenViewContainer.removeAllViews()
            }
        })

        binding.youtubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // Kept for the back key and onCancel, which call toggleFullscreen on it.
                this@YoutubeVideo.youtubePlayer = youTubePlayer
                youtubePlayer.loadVideo(videoId, 0f)
            }

        }, true, playerParams.build())

        lifecycle.addObserver(binding.youtubePlayerView)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A bare RelativeLayout gives the dialog content before the fragment's own view exists.
        val baseLayout = RelativeLayout(activity)
        baseLayout.layoutParams = ViewGroup.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val dialog = Dialog(activity!!)
        // Acts only on the back key's release, so one press is not handled twice. Returning true
        // consumes every key, including other keys and the back key's down event.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (isFullscreen) {
                    youtubePlayer.toggleFullscreen()
                } else {
                    dialog.dismiss()
                }
            }
            true
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(baseLayout)
        // Outside touches cannot close the dialog. The transparent background and MATCH_PARENT
        // layout let the window span the screen behind the card.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        return dialog
    }

    /**
     * Follows the same rule as the back key: leave fullscreen first, and dismiss only when not
     * fullscreen.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (isFullscreen) {
            youtubePlayer.toggleFullscreen()
        } else {
            dialog.dismiss()
        }
    }

    /**
     * Only stores the id, which takes effect when onReady runs. Calling this after the player is
     * ready does not change the video playing.
     */
    fun setLocationInfo(id: String) {
        this.videoId = id
    }

}
