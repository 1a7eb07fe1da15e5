/*
 * Reacts to the reply to favouriting a loaded profile. On "success" the row's heart and label
 * switch to the sent state, the get_see_profiles entry is flagged, and a yes/no prompt offers to
 * add a note. Choosing to add one opens a note dialog whose save button checks the text and the
 * network before passing the note to Mat_Utils.fav_interest with a LoadFavNoteSaveCallback, which
 * finishes the save. The context and match list come from Mat_Load_Adapter's shared fields.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.material.textfield.TextInputEditText

import android.widget.TextView

import brinoria.matrimony_lib.Fragments.Mat_Load_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * Handles the reply to marking a profile as favorite, then offers to attach a note.
 */
class LoadFavoriteCallback(
    private val holder: Mat_Load_Adapter.MovieHolder,
    private val position: Int
) : CustomCallback {

    /**
     * value must hold at least one item; only value[0].status decides the branch.
     */
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            holder.txt_favorite.setText(R.string.favorite_send)
            // Only the loaded list is flagged here. The matched list gets its favourite flag
            // later, when LoadFavNoteSaveCallback stores a note.
            Mat_Load_profile.get_see_profiles[position].isfavorite = "1"

            val builder = AlertDialog.Builder(Mat_Load_Adapter.context)
            // The negative button carries "yes" and the positive one "no", so opening the note
            // dialog hangs off the negative button.
            builder.setTitle(R.string.app_name_tamil)
            builder.setMessage(R.string.add_fav_note)
            // The "no" button has an empty handler; the AlertDialog button still closes the prompt
            // on its own.
            builder.setPositiveButton(Mat_Load_Adapter.context.resources.getString(R.string.no)) { _, _ -> }
            builder.setNegativeButton(Mat_Load_Adapter.context.resources.getString(R.string.yes)) { _, _ ->
                val confirmDialog = Dialog(Mat_Load_Adapter.context)
                confirmDialog.setContentView(R.layout.mat_fav_notes)
                // Outside taps are ignored so a half-typed note is not dropped by accident.
                confirmDialog.setCanceledOnTouchOutside(false)

                val buttonsave: TextView = confirmDialog.findViewById(R.id.buttonContinue)
                val buttonCancel: TextView = confirmDialog.findViewById(R.id.buttonedit_one)
                val noteInput: TextInputEditText = confirmDialog.findViewById(R.id.edt_about)
                noteInput.setHint(R.string.write_note)

                // Cancel only dismisses the dialog: nothing is sent and the favourite stays set.
                buttonCancel.setOnClickListener { confirmDialog.dismiss() }

                buttonsave.setOnClickListener {
                    // Notes made only of whitespace or control characters (code point at most a
                    // space) are rejected before any network call.
                    if (noteInput.text.toString().trim { it <= ' ' }.length > 0) {
                        if (Mat_Utils.isNetworkAvailable(Mat_Load_Adapter.context)) {
                            // The id is read from match_list while the callback updates
                            // get_see_profiles at the same position, so both lists must share
                            // indexing; a null id throws.
                            Mat_Utils.fav_interest(
                                Mat_Load_Adapter.context, "favorite", "fid",
                                Mat_Load_Adapter.match_list[position].id!!,
                                noteInput.text.toString(),
                                LoadFavNoteSaveCallback(position, noteInput, confirmDialog)
                            )
                        } else {
                            // When offline, the dialog stays open with its text, so the save can
                            // be tried again.
                            Toasty.normal(Mat_Load_Adapter.context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // A blank note shows a prompt, and nothing is sent.
                        Toasty.normal(Mat_Load_Adapter.context, R.string.enter_note, Toast.LENGTH_SHORT).show()
                    }
                }

                confirmDialog.show()
            }
            // The prompt is shown only on the success path, so a failed favourite never offers a
            // note.
            builder.create().show()
        } else {
            Toasty.normal(Mat_Load_Adapter.context, R.string.some_think).show()
        }

        // Re-enabled right after the prompt is shown, without waiting for the note dialog.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
