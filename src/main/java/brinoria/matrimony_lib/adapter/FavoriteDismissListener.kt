/*
 * Makes a holder's favorites button and row clickable again whenever the dialog closes, however it
 * was closed.
 */
package brinoria.matrimony_lib.adapter

import android.content.DialogInterface

class FavoriteDismissListener(
    private val holder: Mat_Anto_Adapter.MovieHolder
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
