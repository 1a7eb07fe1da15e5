/*
 * Re-enables both favourite views of a filter list row when a dialog closes, so they accept taps
 * again.
 */
package brinoria.matrimony_lib.adapter

import android.content.DialogInterface

class DismissRefreshListener(private val holder: Mat_Filter_Adapter.MovieHolder) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }

}
