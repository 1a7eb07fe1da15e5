/*
 * Fills the fourth registration step with image slots and confirms the user's basic details before
 * submitting. photo_download reads one profile list and fills three photo slots, two horoscope
 * slots and two ID proof slots, loading images with Picasso. For each filled slot it shows or
 * hides a close view according to the image's verified flag and keeps the image URL in that view's
 * tag. conform_dialog shows gender, birth date and caste from the local SQLite profile row, and
 * its Continue button calls submit_data_server, which joins the path lists into comma separated
 * strings and then calls upload(). The views, database, preferences and path lists are all
 * companion members shared by every instance, so they must be set before these methods run.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import brinoria.matrimony_lib.Activity.Mat_My_Profile
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_My_Profile
import brinoria.matrimony_lib.R
import toasty.Toasty

class Mat_Step_four_fragment : Fragment(), View.OnClickListener {
    private var load = 0
    /**
     * Dialog that the Edit button in conform_dialog dismisses if it is showing.
     */
    private var vakkuruthi: Dialog? = null

    /**
     * Verified state of the three photo slots, set by photo_download: "yes" for a verified image,
     * otherwise "no". They start as "no", so a slot with no data counts as unverified.
     */
    private var i1="no"
    private var i2="no"
    private var i3="no"

    /**
     * Verified state of the horoscope front (j1) and back (j2) slots, kept the same way as i1 to
     * i3.
     */
    private var j1="no"
    private var j2="no"

    /**
     * Verified state of the ID proof front (k1) and back (k2) slots, kept the same way as i1 to
     * i3.
     */
    private var k1="no"
    private var k2="no"

    /**
     * Reads only the first entry of the chosen list, so a non-null list must hold at least one
     * element. Its profile, jathakam and idproof lists must also be non-null, because each is
     * dereferenced with !!.
     */
    private fun photo_download() {
        // Makes the complete view visible before any slot is filled.
        complete.visibility=View.VISIBLE
        var cursor: Cursor? = null
        // Registration data is used for new profiles and reloads; otherwise the loaded profile
        val list: List<Mat_Get_My_Profile>? = if (edit != "no") {
            // The toString() comparison turns a null load_data into "null". So in edit mode, a
            // null or any non-"yes" value selects the list from Mat_My_Profile.
            if (load_data.toString() == "yes") {
                Mat_Registration_New.list
            } else {
                Mat_My_Profile.list
            }
        } else {
            Mat_Registration_New.list
        }
        // When the list is null, no slot changes and i1 to k2 keep their earlier values.
        if (list != null) {

                // Entry index 0, 1 and 2 map to img_1, img_2 and img_3. Entries past index 2 match
                // no branch and are ignored.
                for (i in list[0].profile!!.indices) {
                    // An entry whose imgstatus is not "yes" gets the pick-image drawable instead
                    // of a download.
                    if (i == 0 && list[0].profile!![i].imgstatus == "yes") {
                        Picasso.get().load(list[0].profile!![i].img).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                            .into(img_1, object : Callback {
                                override fun onSuccess() {}
                                override fun onError(e: Exception) {}
                            })

                        // verified goes through toString(), so a null value counts as not verified
                        // and leaves the close view visible.
                        if (list[0].profile!![i].verified.toString() == "yes"){
                            close_1.visibility=View.GONE
                            i1="yes"
                        } else {
                            close_1.visibility=View.VISIBLE
                            i1="no"
                        }

                        // The image URL is stored on the close view's tag for later use by code
                        // that holds that view.
                        close_1.tag=list[0].profile!![i].img
                    } else if (i == 0) {
                        img_1.setImageResource(R.drawable.mat_pick_img)
                    }

                    if (i == 1 && list[0].profile!![i].imgstatus == "yes") {
                        Picasso.get().load(list[0].profile!![i].img).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                            .into(img_2, object : Callback {
                                override fun onSuccess() {}
                                override fun onError(e: Exception) {}
                            })

                        if (list[0].profile!![i].verified.toString() == "yes"){
                            close_2.visibility=View.GONE
                            i2="yes"
                        } else {
                            close_2.visibility= View.VISIBLE
                            i2="no"
                        }
                        close_2.tag=list[0].profile!![i].img
                    } else if (i == 1) {
                        img_2.setImageResource(R.drawable.mat_pick_img)
                    }
                    if (i == 2 && list[0].profile!![i].imgstatus == "yes") {
                        Picasso.get().load(list[0].profile!![i].img).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                            .into(img_3, object : Callback {
                                override fun onSuccess() {}
                                override fun onError(e: Exception) {}
                            })

                        if (list[0].profile!![i].verified.toString() == "yes"){
                            close_3.visibility=View.GONE
                            i3="yes"
                        } else {
                            close_3.visibility=View.VISIBLE
                            i3="no"
                        }

                        close_3.tag=list[0].profile!![i].img
                    } else if (i == 2) {
                        img_3.setImageResource(R.drawable.mat_pick_img)
                    }
                }

            // Looks up the local profile row for the user_id stored in shared preferences.
            // mydatabase must already be open.
            cursor =
                mydatabase!!.rawQuery("select * from profile where userid=?",
                    arrayOf(sp.getString(requireContext(), "user_id").toString()))
            // With no row, the horoscope section is hidden. With a row whose religion_id is not
            // "1", this block leaves the section's visibility as it was.
            if (cursor.count != 0) {
                cursor.moveToFirst()
                // Horoscope images are shown only for religion id 1
                if (cursor.getString(cursor.getColumnIndexOrThrow("religion_id")) == "1") {
                    txt_horo_image.visibility = View.VISIBLE
                    line_horo_image.visibility = View.VISIBLE
                    // Jathakam index 0 fills the front slot and index 1 fills the back slot. Any
                    // other index is ignored.
                    for (i in list[0].jathakam!!.indices) {
                        if (list[0].jathakam!![i].imgstatus == "yes") {
                            if (i == 0 && list[0].jathakam!![i].imgstatus == "yes") {
                                Picasso.get().load(list[0].jathakam!![i].img)
                                    .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(img_horo_front,
                                        object : Callback {
                                            override fun onSuccess() {}
                                            override fun onError(e: Exception) {}
                                        })

                                if (list[0].jathakam!![i].verified.toString() == "yes"){
                                    close_horo_front.visibility=View.GONE
                                    j1="yes"
                                } else {
                                    close_horo_front.visibility=View.VISIBLE
                                    j1="no"
                                }

                                close_horo_front.tag=list[0].jathakam!![i].img
                            } else if (i == 0) {
                                img_horo_front.setImageResource(R.drawable.mat_pick_img)
                            }
                            if (i == 1 && list[0].jathakam!![i].imgstatus == "yes") {
                                Picasso.get().load(list[0].jathakam!![i].img)
                                    .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(img_horo_back,
                                        object : Callback {
                                            override fun onSuccess() {}
                                            override fun onError(e: Exception) {}
                                        })

                                if (list[0].jathakam!![i].verified.toString() == "yes"){
                                    close_horo_back.visibility=View.GONE
                                    j2="yes"
                                } else {
                                    close_horo_back.visibility=View.VISIBLE
                                    j2="no"
                                }

                                close_horo_back.tag=list[0].jathakam!![i].img
                            } else if (i == 1) {
                                img_horo_back.setImageResource(R.drawable.mat_pick_img)
                            }
                        } else {
                            // Horoscope entries without an image reset their slot to the
                            // pick-image drawable.
                            if (i == 0) img_horo_front.setImageResource(R.drawable.mat_pick_img)
                            if (i == 1) img_horo_back.setImageResource(R.drawable.mat_pick_img)
                        }
                    }
                }
            } else {
                txt_horo_image.visibility = View.GONE
                line_horo_image.visibility = View.GONE
            }
            // The cursor is closed before the ID proofs are handled, because those come only from
            // the list.
            cursor.close()
            // Index 0 fills the front proof slot and index 1 fills the back. An entry whose
            // imgstatus is not "yes" leaves its slot as it was.
            for (i in list[0].idproof!!.indices) {
                if (list[0].idproof!![i].imgstatus == "yes") {
                    if (list[0].idproof!![i].imgstatus == "yes") {
                        if (i == 0 && list[0].idproof!![i].imgstatus == "yes") {
                            Picasso.get().load(list[0].idproof!![i].img)
                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(img_proof_front,
                                    object : Callback {
                                        override fun onSuccess() {}
                                        override fun onError(e: Exception) {}
                                    })

                            if (list[0].idproof!![i].verified.toString() == "yes"){
                                close_proof_front.visibility=View.GONE
                                k1="yes"
                            } else {
                                close_proof_front.visibility=View.VISIBLE
                                k1="no"
                            }

                            close_proof_front.tag=list[0].idproof!![i].img
                        } else if (i == 0) {
                            img_proof_front.setImageResource(R.drawable.mat_pick_img)
                        }
                        if (i == 1 && list[0].idproof!![i].imgstatus == "yes") {
                            Picasso.get().load(list[0].idproof!![i].img)
                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(img_proof_back,
                                    object : Callback {
                                        override fun onSuccess() {}
                                        override fun onError(e: Exception) {}
                                    })
                            if (list[0].idproof!![i].verified.toString() == "yes"){
                                close_proof_back.visibility=View.GONE
                                k2="yes"
                            } else {
                                close_proof_back.visibility=View.VISIBLE
                                k2="no"
                            }

                            close_proof_back.tag=list[0].idproof!![i].img
                        } else if (i == 1) {
                            img_proof_back.setImageResource(R.drawable.mat_pick_img)
                        }
                    } else {
                        img_proof_front.setImageResource(R.drawable.mat_pick_img)
                        img_proof_back.setImageResource(R.drawable.mat_pick_img)
                    }
                }
            }
        }
    }

    /**
     * Builds a dialog that takes its text from the same profile row photo_download reads.
     */
    private fun conform_dialog(context: Context) {
        val dialog = Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_conformation)
        // Touching outside the dialog does not close it, so the user has to press Continue or
        // Edit.
        dialog.setCanceledOnTouchOutside(false)

        val pro_gender = dialog.findViewById<TextView>(R.id.pro_gender)
        val pro_date_of_birth = dialog.findViewById<TextView>(R.id.pro_date_of_birth)
        val pro_caste = dialog.findViewById<TextView>(R.id.pro_caste)
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val buttonEdit = dialog.findViewById<TextView>(R.id.buttonedit)
        val cursor = mydatabase!!.rawQuery("select * from profile where userid=?",
            arrayOf(sp.getString(context, "user_id").toString()))
        // Without a row, the three text views keep the text they have in the layout.
        if (cursor.count != 0) {
            cursor.moveToFirst()
            pro_gender.text = cursor.getString(cursor.getColumnIndexOrThrow("gender"))
            // Joins the date, month and year columns with hyphens, in that order.
            pro_date_of_birth.text = cursor.getString(cursor.getColumnIndexOrThrow("date")) + "-" + cursor.getString(
                cursor.getColumnIndexOrThrow("month")) + "-" + cursor.getString(cursor.getColumnIndexOrThrow("year"))
            pro_caste.text = cursor.getString(cursor.getColumnIndexOrThrow("caste"))
        }
        cursor.close()
        // Continue checks the network, calls submit_data_server with the fragment's context and
        // then cancels the dialog. When offline it shows a toast and leaves the dialog open.
        buttonContinue.setOnClickListener { v: View? ->
            if (Mat_Utils.isNetworkAvailable(context)) {
                submit_data_server(requireContext())
                dialog.cancel()
            } else {
                Toasty.normal(context,  R.string.internet_toast,
                    Toast.LENGTH_SHORT).show()
            }
        }
        // Edit closes vakkuruthi and this dialog without submitting, and sends the pager back to
        // its first page.
        buttonEdit.setOnClickListener { v: View? ->
            if (vakkuruthi != null) {
                if (vakkuruthi!!.isShowing) vakkuruthi!!.dismiss()
            }
            // Go back to the first registration step
            Mat_Registration_New.currentStep=0
            // currentStep and the pager position are both set to 0, so the step counter matches
            // the page shown.
            Mat_Registration_New.viewPager.currentItem=0
            dialog.cancel()
        }
        dialog.show()
    }

    /**
     * Public entry point that checks the network on its own, since callers other than the Continue
     * button may reach it.
     */
    fun submit_data_server(context: Context?) {
        if (Mat_Utils.isNetworkAvailable(context)) {
            // Turn each path list into a comma separated string without brackets or spaces
            if (img_path_photo.size != 0) {
                // Example: ["a.jpg", "b.jpg"] becomes "[a.jpg, b.jpg]", then "a.jpg, b.jpg" after
                // the brackets are cut, then "a.jpg,b.jpg". Spaces inside a path are removed too.
                // An empty list leaves tyemp_photo with its earlier value.
                tyemp_photo = "" + img_path_photo
                tyemp_photo = tyemp_photo.substring(1, tyemp_photo.length - 1)
                tyemp_photo = tyemp_photo.replace(" ", "")
            }
            if (img_path_jathagam.size != 0) {
                tyemp_jathagam = "" + img_path_jathagam
                tyemp_jathagam = tyemp_jathagam.substring(1, tyemp_jathagam.length - 1)
                tyemp_jathagam = tyemp_jathagam.replace(" ", "")
            }
            if (img_path_proof.size != 0) {
                tyemp_proof = "" + img_path_proof
                tyemp_proof = tyemp_proof.substring(1, tyemp_proof.length - 1)
                tyemp_proof = tyemp_proof.replace(" ", "")
            }
            // The government ID paths are read from Mat_Step_three_fragment's list rather than
            // from this fragment.
            if (Mat_Step_three_fragment.img_path_govt.size != 0) {
                tyemp_govt = "" + Mat_Step_three_fragment.img_path_govt
                tyemp_govt = tyemp_govt.substring(1, tyemp_govt.length - 1)
                tyemp_govt = tyemp_govt.replace(" ", "")
            }
            // upload() is reached only when the network check passes, after all four strings have
            // been prepared.
            upload()
        } else {
            // The context may be null here, in which case no toast is shown.
            if (context != null) Toasty.normal(context, R.string.internet_toast).show()
        }
    }

    /**
     * Companion members live as long as the class, so every instance shares them and they outlast
     * any single fragment. Reading a lateinit member before it is set throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var close_1: TextView
        lateinit var close_2: TextView
        lateinit var close_3: TextView
        lateinit var close_horo_back: TextView
        lateinit var close_horo_front: TextView
        lateinit var close_proof_back: TextView
        lateinit var close_proof_front: TextView
        /**
         * Dereferenced with !! in photo_download and conform_dialog, so it must be assigned before
         * either runs.
         */
        private var mydatabase: SQLiteDatabase? = null
        /**
         * Supplies the "user_id" value that both profile queries use.
         */
        lateinit var sp: Mat_SharedPreference
        /**
         * In photo_download, the value "no" selects Mat_Registration_New.list, and any other value
         * lets load_data choose the list.
         */
        private var edit = ""
        private var load_data: String? = ""
        /**
         * Lists of image paths that submit_data_server joins into tyemp_photo, tyemp_jathagam and
         * tyemp_proof.
         */
        private var img_path_photo = ArrayList<String>()
        private var img_path_jathagam = ArrayList<String>()
        private var img_path_proof = ArrayList<String>()
        /**
         * The joined path strings. Each is reassigned only when its source list is non-empty, so a
         * value can remain from an earlier submit.
         */
        private var tyemp_photo = ""
        private var tyemp_jathagam = ""
        private var tyemp_proof = ""
        private var tyemp_govt = ""

        /**
         * Profile photo slots filled from profile entries 0, 1 and 2.
         */
        lateinit var img_1: ImageView
        lateinit var img_2: ImageView
        lateinit var img_3: ImageView

        /**
         * The horoscope heading and container, shown for religion id 1 and hidden when there is no
         * profile row.
         */
        lateinit var txt_horo_image: TextView
        lateinit var line_horo_image: LinearLayout
        lateinit var img_horo_front: ImageView
        lateinit var img_horo_back: ImageView

        /**
         * ID proof slots filled from idproof entries 0 (front) and 1 (back).
         */
        lateinit var img_proof_front: ImageView
        lateinit var img_proof_back: ImageView

        /**
         * Made visible at the start of photo_download.
         */
        lateinit var complete: TextView
    }

}
