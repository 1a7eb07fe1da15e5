package brinoria.matrimony_lib.adapter

import android.content.DialogInterface

/** Re-enables favourite clicks when the dialog is dismissed. */
internal class FavDismissListener(private val holder: Mat_Anto_Adapter.MovieHolder) : DialogInterface.OnDismissListener {
    /**
     * Closing the dialog in any way, including by the back key, gives back the favourite controls
     * locked while it was open.
     */
    override fun onDismiss(dialog: DialogInterface) {
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
