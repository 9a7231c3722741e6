/*
 * One screen made of a single centered TextView built in code, with no layout file. If the extra
 * is missing, getStringExtra returns null and the text is empty.
 */
package net.dorlarix.gvideo

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the subscription message that MapFragment passes as "subscription_message".
 */
class MessageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = TextView(this)
        message.gravity = Gravity.CENTER
        // These values are raw pixels, not dp, so the padding looks smaller on denser screens.
        message.setPadding(48, 48, 48, 48)
        message.text = intent.getStringExtra("subscription_message")
        setContentView(message)
    }
}
