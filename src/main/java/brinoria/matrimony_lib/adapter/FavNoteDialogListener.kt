/*
 * Opens a note dialog from a dialog button click and sends the typed note to the server. onClick
 * builds the dialog from mat_fav_notes, wires its two buttons and shows it. The continue button
 * calls saveNote, which checks the input and the network before calling Mat_Utils.fav_interest
 * with FavNoteSaveCallback. The dialog stays open until that callback dismisses it or the other
 * button is tapped.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import android.content.DialogInterface
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText

import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R

import toasty.Toasty

class FavNoteDialogListener(private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val confirm = Dialog(Mat_Filter_Adapter.context)
        confirm.setContentView(R.layout.mat_fav_notes)
        // Touches outside the dialog do not cancel it.
        confirm.setCanceledOnTouchOutside(false)
        val btnyes = confirm.findViewById<TextView>(R.id.buttonContinue)
        val btnno = confirm.findViewById<TextView>(R.id.buttonedit_one)
        val gen = confirm.findViewById<TextInputEditText>(R.id.edt_about)
        gen.setHint(R.string.write_note)

        btnno.setOnClickListener { confirm.dismiss() }
        btnyes.setOnClickListener { saveNote(gen, position, confirm) }
        confirm.show()
    }

    private fun saveNote(gen: TextInputEditText, position: Int, confirm: Dialog) {
        // Trim drops every char at or below ' ', so a note of only spaces, such as "  ", counts as
        // empty and shows the enter_note toast.
        if (gen.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            if (Mat_Utils.isNetworkAvailable(Mat_Filter_Adapter.context)) {
                // Position must be valid in match_list and its id non-null, or !! throws.
                Mat_Utils.fav_interest(Mat_Filter_Adapter.context, "favorite", "fid", Mat_Filter_Adapter.match_list[position].id!!, gen.text.toString(), FavNoteSaveCallback(position, gen, confirm))
            } else
                Toasty.normal(Mat_Filter_Adapter.context, R.string.internet_toast, 0).show()

        } else {
            Toasty.normal(Mat_Filter_Adapter.context, R.string.enter_note, 0).show()
        }
    }

}
