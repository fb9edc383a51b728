/*
 * Button-click handler that closes its dialog whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored, so every button gets the same behaviour.
        dialogInterface.dismiss();
    }
}
