/*
 * Handles the reply to a favourite request from a Mat_Anto_Adapter card. On "success" it fills the
 * heart and sets isfavorite on the Mat_Anto_profile entry, then asks whether to add a note. If the
 * user says yes, the mat_fav_notes dialog collects the text and sends it through
 * Mat_Utils.fav_interest, and FavoriteNoteSaveCallback receives the field and dialog for the
 * reply. The holder and position are those captured when the request was made, and every dialog
 * uses the shared Mat_Anto_Adapter.context.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.material.textfield.TextInputEditText

import brinoria.matrimony_lib.Fragments.Mat_Anto_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * Handles the reply to adding a favorite, then offers to attach a note through a second dialog.
 */
class interfaceCommonDupFav(
    private val holder: Mat_Anto_Adapter.MovieHolder,
    private val position: Int
) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first entry of the reply is read; an empty list would throw here.
        if (value[0].status == "success") {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            holder.txt_favorite.setText(R.string.favorite_send)
            // Only the Mat_Anto_profile flag changes and no adapter is notified, so the card shows
            // its new state through the direct view updates above.
            Mat_Anto_profile.get_anto_profiles[position].isfavorite = "1"
            // AlertDialog needs a window-capable context, so Mat_Anto_Adapter.context must be a
            // live Activity when the reply arrives.
            val builder = AlertDialog.Builder(Mat_Anto_Adapter.context)
            builder.setTitle(R.string.app_name_tamil)
            builder.setMessage(R.string.add_fav_note)
            // The buttons are swapped: the positive button shows "no" and only closes, while the
            // negative button shows "yes" and opens the note dialog.
            builder.setPositiveButton(
                Mat_Anto_Adapter.context.resources.getString(R.string.no)
            ) { dialog1: DialogInterface?, which: Int -> }
            builder.setNegativeButton(
                Mat_Anto_Adapter.context.resources.getString(R.string.yes),
                DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                    val pros_dialog = Dialog(Mat_Anto_Adapter.context)
                    pros_dialog.setContentView(R.layout.mat_fav_notes)
                    // Touching outside does not close the note dialog, so a note is not lost by
                    // accident.
                    pros_dialog.setCanceledOnTouchOutside(false)
                    // buttonContinue sends the note, and buttonedit_one closes the dialog without
                    // sending.
                    val buttonContinue: TextView = pros_dialog.findViewById(R.id.buttonContinue)
                    val buttonCancel: TextView = pros_dialog.findViewById(R.id.buttonedit_one)
                    val gen: TextInputEditText = pros_dialog.findViewById(R.id.edt_about)
                    gen.setHint(R.string.write_note)
                    buttonCancel.setOnClickListener(View.OnClickListener { view: View? -> pros_dialog.dismiss() })
                    buttonContinue.setOnClickListener(View.OnClickListener { view: View? ->
                        if (gen.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                            if (Mat_Utils.isNetworkAvailable(Mat_Anto_Adapter.context)) {
                                // The id is read from Mat_Anto_Adapter.match_list, so it must hold
                                // the same profile at this position as Mat_Anto_profile; a null id
                                // throws at the !! call.
                                Mat_Utils.fav_interest(
                                    Mat_Anto_Adapter.context,
                                    "favorite",
                                    "fid",
                                    Mat_Anto_Adapter.match_list[position].id!!,
                                    gen.text.toString(),
                                    FavoriteNoteSaveCallback(position, gen, pros_dialog)
                                )
                            } else {
                                Toasty.normal(
                                    Mat_Anto_Adapter.context,
                                    R.string.internet_toast,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toasty.normal(Mat_Anto_Adapter.context, R.string.enter_note, Toast.LENGTH_SHORT)
                                .show()
                        }
                    })
                    // The note dialog opens on top of the prompt, which has already closed through
                    // its button.
                    pros_dialog.show()
                })
            val dd = builder.create()
            dd.show()
        } else {
            Toasty.normal(Mat_Anto_Adapter.context, R.string.some_think).show()
        }
        // Controls are re-enabled right away, without waiting for the note dialog to close.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
