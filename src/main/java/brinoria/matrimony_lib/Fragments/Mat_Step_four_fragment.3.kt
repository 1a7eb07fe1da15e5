package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import java.io.File
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.imagepicker.ImagePicker

class Mat_Step_four_fragment : Fragment(), View.OnClickListener {

    companion object {
        private var message: String? = null
        private var edit = ""
        private var img_path_photo = ArrayList<String>()
        private var img_path_jathagam = ArrayList<String>()
        private var img_path_proof = ArrayList<String>()
    }

    /**
     * This is rebuilt on every show_vakkuruthi call, so the field only ever holds the most recent
     * dialog.
     */
    private var vakkuruthi: Dialog? = null
    /**
     * The flags i1 to i3 (photos) and k1, k2 (ID proof) count as set when they hold any value
     * other than "no".
     */
    private var i1 = "no"
    private var i2 = "no"
    private var i3 = "no"
    private var k1 = "no"
    private var k2 = "no"

    private fun upload_server_check(view: View?) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Throws if view is null. The keyboard is hidden before any dialog below opens over it.
        imm.hideSoftInputFromWindow(view!!.windowToken, 0)

        // Gender tag "1" and every other value take separate rule sets. Only the other branch can
        // show the pledge dialog or call submit_data_server directly; here, with no photo
        // requirement, everything goes through kyc_verify.
        if (Mat_Step_one_fragment.gender.tag.toString() == "1") {
            if (Mat_Match_List_New.get_fragments.get(0).confirmPhoto != null && Mat_Match_List_New.get_fragments.get(0).confirmPhoto == "1") {
                if (close_1.visibility == View.VISIBLE || close_2.visibility == View.VISIBLE || close_3.visibility == View.VISIBLE) {
                    kyc_verify()
                } else {
                    // No photo slot is shown, so a photo counts as present only if one of i1, i2
                    // or i3 differs from "no". If all three are "no", the user is told to upload
                    // one and nothing is sent.
                    if (i1 == "no" && i2 == "no" && i3 == "no") {
                        upload_photo_proof()
                    } else {
                        kyc_verify()
                    }
                }
            } else {
                kyc_verify()
            }
        } else {
            if (Mat_Match_List_New.get_fragments.get(0).confirmPhotoFemale != null && Mat_Match_List_New.get_fragments.get(0).confirmPhotoFemale == "1") {
                if (close_1.visibility == View.VISIBLE || close_2.visibility == View.VISIBLE || close_3.visibility == View.VISIBLE) {
                    kyc_verify()
                } else {
                    if (i1 == "no" && i2 == "no" && i3 == "no") {
                        upload_photo_proof()
                    } else {
                        kyc_verify()
                    }
                }
            } else {
                // Photos are optional here. A shown photo slot still goes through the ID-proof
                // check in kyc_verify, while having no photo at all leads to the pledge dialog
                // before sending.
                if (close_1.visibility == View.VISIBLE || close_2.visibility == View.VISIBLE || close_3.visibility == View.VISIBLE) {
                    kyc_verify()
                } else {
                    if (Mat_Match_List_New.get_fragments.get(0).kyc_mandatory != null && Mat_Match_List_New.get_fragments.get(0).kyc_mandatory == "1") {
                        if (close_proof_front.visibility == View.VISIBLE || close_proof_back.visibility == View.VISIBLE) {
                            // The ID proof is satisfied here, so the photo flags alone decide
                            // between the pledge dialog and a direct submit.
                            if (i1 == "no" && i2 == "no" && i3 == "no") {
                                show_vakkuruthi()
                            } else {
                                submit_data_server(requireContext())
                            }
                        } else {
                            // An ID proof counts as present if a proof slot is shown or k1 or k2
                            // differs from "no". Without either, submission stops at the ID
                            // prompt.
                            if (k1 == "no" && k2 == "no") {
                                upload_id_proof()
                            } else if (i1 == "no" && i2 == "no" && i3 == "no") {
                                show_vakkuruthi()
                            } else {
                                submit_data_server(requireContext())
                            }
                        }
                    } else {
                        if (i1 == "no" && i2 == "no" && i3 == "no") {
                            show_vakkuruthi()
                        } else {
                            submit_data_server(requireContext())
                        }
                    }
                }
            }
        }
    }

    /**
     * The ID proof is required only when kyc_mandatory is exactly "1"; a null or any other value
     * sends straight away.
     */
    private fun kyc_verify() {
        if (Mat_Match_List_New.get_fragments.get(0).kyc_mandatory != null && Mat_Match_List_New.get_fragments.get(0).kyc_mandatory == "1") {
            if (close_proof_front.visibility == View.VISIBLE || close_proof_back.visibility == View.VISIBLE) {
                send_server()
            } else {
                if (k1 == "no" && k2 == "no") {
                    upload_id_proof()
                } else {
                    send_server()
                }
            }
        } else {
            send_server()
        }
    }

    private fun show_vakkuruthi() {
        vakkuruthi = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        vakkuruthi!!.setContentView(R.layout.mat_vakuruthui)

        val message = vakkuruthi!!.findViewById<TextView>(R.id.message)
        val buttonContinue = vakkuruthi!!.findViewById<TextView>(R.id.buttonContinue)
        val btn_editone = vakkuruthi!!.findViewById<TextView>(R.id.buttonedit_one)
        // The edit button reopens the picker with request code 100, and only while the first photo
        // slot is empty.
        btn_editone.setOnClickListener {
            vakkuruthi!!.dismiss()
            if (close_1.visibility != View.VISIBLE) {
                image_pick(100)
            }
        }
        message.text = resources.getString(R.string.vakku_msg)

        // Continue sends without dismissing the dialog itself.
        buttonContinue.setOnClickListener {
            send_server()
        }

        if (vakkuruthi != null) {
            vakkuruthi!!.show()
        }

    }

    /**
     * Purely informational: OK only closes the alert, and the user must pick a photo and submit
     * again.
     */
    private fun upload_photo_proof() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        //set title for alert dialog
        builder.setTitle("Alert")
        //set message for alert dialog
        builder.setMessage(resources.getString(R.string.upload_photo))
        //performing positive action
        builder.setPositiveButton(R.string.ok) { dialogInterface, which ->

        }
        builder.create().show()
    }

    /**
     * Purely informational, like upload_photo_proof; nothing is sent after OK.
     */
    private fun upload_id_proof() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        //set title for alert dialog
        builder.setTitle("Alert")
        //set message for alert dialog
        builder.setMessage(resources.getString(R.string.upload_id))
        //performing positive action
        builder.setPositiveButton(R.string.ok) { dialogInterface, which ->

        }
        builder.create().show()
    }

    /**
     * value picks the slot: 1 to 4 are photos, 5 and 6 horoscope front and back, 7 and 8 ID proof
     * front and back. Any other value changes nothing after Yes.
     */
    private fun delete_img(value: Int, context: Context) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        //set title for alert dialog
        builder.setTitle(R.string.app_name_tamil)
        //set message for alert dialog
        builder.setMessage(R.string.delete_this_photo)
        //performing positive action
        builder.setPositiveButton(resources.getString(R.string.yes)) { dialogInterface, which ->
            if (edit == "yes") {
                // In edit mode an image without a local path is already on the server, so its tag is queued for removal
                when (value) {
                    1 -> {

                        img_1.setImageResource(R.drawable.mat_pick_img)
                        close_1.visibility = View.GONE
                        // A non-empty stored path is a local file not yet uploaded, so only that
                        // file and its preference are cleared and nothing is queued.
                        if (sp.getString(context, "img_path1") != "") {
                            sp.getString(context, "img_path1")?.let { File(it).delete() }
                            sp.putString(context, "img_path1", "")
                        } else {
                            // The removal lists live in the companion object, so queued tags
                            // outlive this fragment instance and are shared by all of them.
                            img_path_photo.add(close_1.tag.toString())
                        }
                    }

                    2 -> {

                        img_2.setImageResource(R.drawable.mat_pick_img)
                        close_2.visibility = View.GONE
                        if (sp.getString(context, "img_path2") != "") {
                            sp.getString(context, "img_path2")?.let { File(it).delete() }
                            sp.putString(context, "img_path2", "")
                        } else {
                            img_path_photo.add(close_2.tag.toString())
                        }
                    }

                    3 -> {

                        img_3.setImageResource(R.drawable.mat_pick_img)
                        close_3.visibility = View.GONE
                        if (sp.getString(context, "img_path3") != "") {
                            sp.getString(context, "img_path3")?.let { File(it).delete() }
                            sp.putString(context, "img_path3", "")
                        } else {
                            img_path_photo.add(close_3.tag.toString())
                        }
                    }

                    4 -> {
                        img_4.setImageResource(R.drawable.mat_pick_img)
                        close_4.visibility = View.GONE
                        if (sp.getString(context, "img_path4") != "") {
                            sp.getString(context, "img_path4")?.let { File(it).delete() }
                            sp.putString(context, "img_path4", "")
                        } else {
                            img_path_photo.add(close_4.tag.toString())
                        }
                    }

                    5 -> {
                        img_horo_front.setImageResource(R.drawable.mat_pick_img)
                        close_horo_front.visibility = View.GONE
                        if (sp.getString(context, "img_horo_front_path") != "") {
                            sp.getString(context, "img_horo_front_path")?.let { File(it).delete() }
                            sp.putString(context, "img_horo_front_path", "")
                        } else {
                            img_path_jathagam.add(close_horo_front.tag.toString())
                        }
                    }

                    6 -> {
                        img_horo_back.setImageResource(R.drawable.mat_pick_img)
                        close_horo_back.visibility = View.GONE
                        if (sp.getString(context, "img_horo_back_path") != "") {
                            sp.getString(context, "img_horo_back_path")?.let { File(it).delete() }
                            sp.putString(context, "img_horo_back_path", "")
                        } else {
                            img_path_jathagam.add(close_horo_back.tag.toString())
                        }
                    }

                    7 -> {
                        img_proof_front.setImageResource(R.drawable.mat_pick_img)
                        close_proof_front.visibility = View.GONE
                        if (sp.getString(context, "img_proof_front_path") != "") {
                            sp.getString(context, "img_proof_front_path")?.let { File(it).delete() }
                            sp.putString(context, "img_proof_front_path", "")
                        } else {
                            img_path_proof.add(close_proof_front.tag.toString())
                        }
                    }

                    8 -> {
                        img_proof_back.setImageResource(R.drawable.mat_pick_img)
                        close_proof_back.visibility = View.GONE
                        if (sp.getString(context, "img_proof_back_path") != "") {
                            sp.getString(context, "img_proof_back_path")?.let { File(it).delete() }
                            sp.putString(context, "img_proof_back_path", "")
                        } else {
                            img_path_proof.add(close_proof_back.tag.toString())
                        }
                    }
                }
            } else {
                // Outside edit mode every picked image is local, so the file is deleted and the
                // stored path cleared with no server tag queued.
                when (value) {
                    1 -> {

                        img_1.setImageResource(R.drawable.mat_pick_img)
                        close_1.visibility = View.GONE
                        sp.getString(context, "img_path1")?.let { File(it).delete() }
                        sp.putString(context, "img_path1", "")
                    }

                    2 -> {

                        img_2.setImageResource(R.drawable.mat_pick_img)
                        close_2.visibility = View.GONE
                        sp.getString(context, "img_path2")?.let { File(it).delete() }
                        sp.putString(context, "img_path2", "")
                    }

                    3 -> {

                        img_3.setImageResource(R.drawable.mat_pick_img)
                        close_3.visibility = View.GONE
                        // Unlike the other slots, a null stored path throws here instead of being
                        // skipped.
                        File(sp.getString(context, "img_path3")!!).delete()
                        sp.putString(context, "img_path3", "")
                    }

                    4 -> {
                        img_4.setImageResource(R.drawable.mat_pick_img)
                        close_4.visibility = View.GONE
                        File(sp.getString(context, "img_path4")!!).delete()
                        sp.putString(context, "img_path4", "")
                    }

                    5 -> {
                        img_horo_front.setImageResource(R.drawable.mat_pick_img)
                        close_horo_front.visibility = View.GONE
                        sp.getString(context, "img_horo_front_path")?.let { File(it).delete() }
                        sp.putString(context, "img_horo_front_path", "")
                    }

                    6 -> {
                        img_horo_back.setImageResource(R.drawable.mat_pick_img)
                        close_horo_back.visibility = View.GONE
                        sp.getString(context, "img_horo_back_path")?.let { File(it).delete() }
                        sp.putString(context, "img_horo_back_path", "")
                    }

                    7 -> {
                        img_proof_front.setImageResource(R.drawable.mat_pick_img)
                        close_proof_front.visibility = View.GONE
                        sp.getString(context, "img_proof_front_path")?.let { File(it).delete() }
                        sp.putString(context, "img_proof_front_path", "")
                    }

                    8 -> {
                        img_proof_back.setImageResource(R.drawable.mat_pick_img)
                        close_proof_back.visibility = View.GONE
                        sp.getString(context, "img_proof_back_path")?.let { File(it).delete() }
                        sp.putString(context, "img_proof_back_path", "")
                    }
                }
            }
        }
        // performing negative action
        builder.setNegativeButton(resources.getString(R.string.no)) { dialogInterface, which ->

        }
        builder.create().show()
    }

    private var req_code = 0
    private fun image_pick(req_code: Int) {
        // ActivityResultLauncher.launch takes no request code, so the requested slot is kept in
        // this field for whoever handles the result.
        this.req_code = req_code
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_choose_image)
        // Only taps outside are ignored; the back key still cancels the dialog, since it stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false)
        val line_camera = dialog.findViewById<LinearLayout>(R.id.line_camera)
        val line_gallery = dialog.findViewById<LinearLayout>(R.id.line_gallery)

        // The picker is launched before the chooser is dismissed; the dismiss runs either way
        // because launch returns at once.
        line_camera.setOnClickListener({
            cameraIntent()
            dialog.dismiss()
        })
        line_gallery.setOnClickListener({
            galleryIntent()
            dialog.dismiss()
        })
        dialog.show()
    }

    /**
     * Must be assigned before image_pick is used, or launch throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLauncher: ActivityResultLauncher<Intent>

    private fun galleryIntent() {
        // Crop and size share the 3:4 ratio: 612 / 3 = 204 and 816 / 4 = 204, so the capped result
        // is at most 612 x 816 pixels.
        mLauncher.launch(ImagePicker.with(requireActivity()).crop(3f, 4f).maxResultSize(612, 816).galleryOnly().createIntent())
    }

    private fun cameraIntent() {
        // Uses the same crop and size limits as the gallery, so camera and gallery images come
        // back with identical dimensions.
        mLauncher.launch(ImagePicker.with(requireActivity()).crop(3f, 4f).maxResultSize(612, 816).cameraOnly().createIntent())
    }

}
