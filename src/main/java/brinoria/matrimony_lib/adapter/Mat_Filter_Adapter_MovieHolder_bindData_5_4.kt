/*
 * Handles the server reply to a favorite request for one row of the filter list. On "success" it
 * shows the filled heart, flags the shared profile entry as favorite and asks whether to add a
 * note. Choosing yes opens a note dialog whose text goes to Mat_Utils.fav_interest. An "already
 * fav" reply then copies the note into the filter list and into every matched-profile entry with
 * the same id, refreshing both adapters. All state is reached through shared static lists, indexed
 * by the row position captured at construction.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.google.android.material.textfield.TextInputEditText

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Fragments.Mat_Filter_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

import android.widget.TextView
import android.widget.Toast

/**
 * The position must still point at the same profile in both Mat_Match_List_New.get_filter_profiles
 * and Mat_Filter_Adapter.match_list when replies arrive.
 */
class Mat_Filter_Adapter_MovieHolder_bindData_5_4(private val holder: Mat_Filter_Adapter.MovieHolder, private val position: Int) : CustomCallback {

    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {

        // Only the first element of the reply is read, so an empty list throws here.
        if (value[0].status == "success") {

            holder.favirates.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            holder.txt_favorite.setText(R.string.favorite_send)
            // Updates the shared model so that a rebind of this row keeps the favorite look.
            Mat_Match_List_New.get_filter_profiles[position].isfavorite = "1"
            val builder = AlertDialog.Builder(Mat_Filter_Adapter.context)
            builder.setTitle(R.string.app_name_tamil)
            builder.setMessage(R.string.add_fav_note)
            // The positive button carries the no label and only closes the alert; the note dialog
            // hangs off the negative button, which is labelled yes.
            builder.setPositiveButton(Mat_Filter_Adapter.context.resources.getString(R.string.no), object : DialogInterface.OnClickListener {
                override fun onClick(dialog123: DialogInterface?, which: Int) {
                }

            })
            builder.setNegativeButton(Mat_Filter_Adapter.context.resources.getString(R.string.yes), object : DialogInterface.OnClickListener {
                override fun onClick(dialog123: DialogInterface?, which: Int) {
                    val dialog = Dialog(Mat_Filter_Adapter.context)
                    dialog.setContentView(R.layout.mat_fav_notes)
                    // Taps outside do not close the note dialog; it closes only through the no
                    // button or an accepted save.
                    dialog.setCanceledOnTouchOutside(false)
                    val yes = dialog.findViewById<TextView>(R.id.buttonContinue)
                    val no = dialog.findViewById<TextView>(R.id.buttonedit_one)
                    val edt_about = dialog.findViewById<TextInputEditText>(R.id.edt_about)
                    edt_about.setHint(R.string.write_note)
                    no.setOnClickListener { dialog.dismiss() }

                    yes.setOnClickListener {
                        // Trimming removes spaces and control characters, so a note of only
                        // blanks, such as three spaces, gets the enter-note toast; a note that
                        // passes is sent untrimmed.
                        if (edt_about.text.toString().trim { it <= ' ' }.length > 0) {
                            if (Mat_Utils.isNetworkAvailable(Mat_Filter_Adapter.context)) {
                                Mat_Utils.fav_interest(Mat_Filter_Adapter.context, "favorite", "fid", Mat_Filter_Adapter.match_list[position].id!!, edt_about.text.toString(), object : CustomCallback {
                                    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {

                                        // For the note request this status is the success case,
                                        // since the profile was already marked favorite above.
                                        if (value[0].status == "already fav") {
                                            Mat_Match_List_New.get_filter_profiles[position].favNotes = edt_about.text.toString()
                                            Mat_Filter_profile.adapter.notifyDataChanged()
                                            var aa = 0
                                            // Every matched entry with the same non-null id gets
                                            // the flag and the note, and that adapter is refreshed
                                            // once per hit.
                                            while (aa < Mat_Matched_profile.get_match_profiles.size) {
                                                if (Mat_Matched_profile.get_match_profiles[aa].id != null) {
                                                    if (Mat_Matched_profile.get_match_profiles[aa].id == Mat_Match_List_New.get_filter_profiles[position].id) {
                                                        Mat_Matched_profile.get_match_profiles[aa].isfavorite = "1"
                                                        Mat_Matched_profile.get_match_profiles[aa].favNotes = edt_about.text.toString()
                                                        Mat_Matched_profile.adapter.notifyDataChanged()
                                                    }
                                                }
                                                aa++
                                            }
                                            dialog.dismiss()
                                        } else {
                                            Toasty.normal(Mat_Filter_Adapter.context, R.string.some_think).show()
                                        }
                                    }

                                })
                            } else {
                                Toasty.normal(Mat_Filter_Adapter.context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toasty.normal(Mat_Filter_Adapter.context, R.string.enter_note, Toast.LENGTH_SHORT).show()
                        }
                    }
                    dialog.show()
                }
            })
            val alert = builder.create()
            alert.show()

        } else {
            Toasty.normal(Mat_Filter_Adapter.context, R.string.some_think).show()
        }
        // Clicks on both favorite views are restored on either branch, before any dialog is
        // answered.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
