/*
 * Makes both favourite controls on a list row clickable again whenever the dialog it listens to is
 * dismissed.
 */
package brinoria.matrimony_lib.adapter

import android.content.DialogInterface

class ReenableOnDismissListener(
    private val holder: Mat_Load_Adapter.MovieHolder
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
