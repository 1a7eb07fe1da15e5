/*
 * Shows a note-entry dialog when an alert button is pressed, and sends the typed note for the
 * match at the given position through fav_interest. The note is sent only when it is non-blank and
 * the network is available. FavNoteSendCallback receives the result along with the text field,
 * adapter and dialog.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import android.content.DialogInterface
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.textfield.TextInputEditText

import brinoria.matrimony_lib.Mat_Utils.fav_interest
import brinoria.matrimony_lib.Mat_Utils.isNetworkAvailable
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.context
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.match_list

import toasty.Toasty

class FavNoteDialogListener(
    private val position: Int,
    private val adapter: Mat_Match_Adapter
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // A new custom dialog is built on the shared adapter context. Outside touches do not
        // cancel it, so only the close button or the callback can dismiss it.
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.mat_fav_notes)
        dialog.setCanceledOnTouchOutside(false)
        val buttonContinue: TextView = dialog.findViewById(R.id.buttonContinue)
        val buttonclose: TextView = dialog.findViewById(R.id.buttonedit_one)
        val text: TextInputEditText = dialog.findViewById(R.id.edt_about)
        text.setHint(R.string.write_note)
        buttonclose.setOnClickListener { dialog.dismiss() }
        buttonContinue.setOnClickListener {
            // Trimming drops spaces and control characters only for this check; the untrimmed text
            // is what gets sent.
            if (text.text.toString().trim { it <= ' ' }.length > 0) {
                if (isNetworkAvailable(context)) {
                    val n_id = match_list[position].id!!
                    fav_interest(
                        context,
                        "favorite",
                        "fid",
                        n_id,
                        text.text.toString(),
                        FavNoteSendCallback(position, text, adapter, dialog)
                    )
                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                Toasty.normal(context, R.string.enter_note, Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }


}
