/*
 * Handles the help dialogs' buttons: action 0 moves the home button back to its default spot, and
 * any other action opens the author link.
 */
package app.ui

import android.content.DialogInterface
import com.jalrodex.game.MainActivity

class HomeDialogClickListener(val activity: MainActivity, val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> { // Reset home button default position
                // Posting to the button's queue delays the reset until this click callback has
                // returned.
                activity.homeButton.post(UiUpdateRunnable(activity, 2))
                dialog.dismiss()
            }
            else -> { // Visit Douyin
                activity.openAuthorLink()
            }
        }
    }
}
