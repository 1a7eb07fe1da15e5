/*
 * Makes the holder's favourite button and its row clickable again when the dialog it is attached
 * to is dismissed.
 */
package brinoria.matrimony_lib.adapter

import android.content.DialogInterface

internal class FavDismissListener(private val holder: Mat_Load_Adapter.MovieHolder) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        holder.favirates!!.setClickable(true)
        holder.line_favirotes!!.setClickable(true)
    }
}
