/*
 * Makes the row's two favorite controls clickable again once the attached dialog is dismissed,
 * whatever the reason.
 */
package brinoria.matrimony_lib.adapter

import android.content.DialogInterface

internal class FavNoteDismissListener(private val holder: Mat_Extra_Adapter.MovieHolder) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
