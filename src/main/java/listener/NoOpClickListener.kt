/*
 * Handles a click by doing nothing, so the click is consumed here.
 */
package listener

import android.view.View

/** Takes clicks so they do not reach the views under a screen. */
class NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {}
}
