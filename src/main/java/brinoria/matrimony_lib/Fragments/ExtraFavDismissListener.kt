/*
 * Dismiss listener bound to one Extra full view; it makes that fragment's fav and line_fav
 * clickable again.
 */
package brinoria.matrimony_lib.Fragments

import android.content.DialogInterface

internal class ExtraFavDismissListener(
    private val fragment: Mat_Extra_full_view_fragment,
) : DialogInterface.OnDismissListener {
    /**
     * Unlocks the favourite controls when the dialog closes, whichever way it was dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        fragment.fav.setClickable(true)
        fragment.line_fav.setClickable(true)
    }
}
