/*
 * Drives the fourth step of a profile form: it collects a free-text description, assets and
 * expectations, marriage-urgency and net-worth choices, a call-time window, caste and district
 * preference lists, a photo-visibility checkbox, up to four profile photos, and horoscope and
 * proof images. other_value() prepares the view and creates three image folders under the app's
 * internal files directory, and onClick routes taps by each view's String tag. upload() sends
 * everything as one multipart request on a worker thread, attaching whatever files sit in those
 * folders, then hands control to a Handler that parses the JSON reply. On success it copies the
 * entered values into local SQLite tables, empties the image folders and stored paths, refreshes
 * alarms and closes the host screen. Most form state lives in the companion object, so it is
 * shared by every instance, and sp and mydatabase must be set before upload() runs.
 */
package brinoria.matrimony_lib.Fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.BitmapDrawable
import android.net.ParseException
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.android.flexbox.FlexboxLayout
import de.hdodenhof.circleimageview.CircleImageView
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.Mat_Close_Activity
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Notification_Reciver.Mat_Match_Alaram_Receiver
import brinoria.matrimony_lib.Notification_Reciver.Mat_Otp_Alaram_Receiver
import brinoria.matrimony_lib.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import toasty.Toasty
import unnamed.Mat_Multipart
import java.io.File
import java.net.URL
import java.util.ArrayList
import android.view.View

class Mat_Step_four_fragment : Fragment(), View.OnClickListener {
    /**
     * The lateinit view fields are assigned outside this method set; reading any of them before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var titlestep: TextView
    lateinit var next: TextView
    lateinit var back: TextView
    lateinit var slide_img: ImageView
    lateinit var toolbarTitle: TextView
    lateinit var step_four: LinearLayout
    lateinit var step: ImageView
    lateinit var touchText: TextView
    lateinit var touchBtn: ImageView
    lateinit var touchLay: LinearLayout
    lateinit var caste_add_up: LinearLayout
    lateinit var caste_add: SimpleCardView
    lateinit var dist_add_up: LinearLayout
    lateinit var dist_add: SimpleCardView
    lateinit var img_one: CircleImageView
    lateinit var img_two: CircleImageView
    lateinit var img_three: CircleImageView
    lateinit var img_four: CircleImageView
    lateinit var del_img_one: ImageView
    lateinit var del_img_two: ImageView
    lateinit var del_img_three: ImageView
    lateinit var del_img_four: ImageView
    lateinit var txt_caste: TextView
    lateinit var caste_layout: FlexboxLayout
    lateinit var txt_dist_api: TextView
    lateinit var dist_layout: FlexboxLayout
    lateinit var horo_upload: SimpleCardView
    lateinit var horo_upload_up: LinearLayout
    lateinit var proof_upload: SimpleCardView
    lateinit var proof_upload_up: LinearLayout
    lateinit var timeClick1: LinearLayout
    lateinit var timeClick: LinearLayout
    lateinit var complete_p: LinearLayout
    lateinit var intro: SimpleCardView
    lateinit var govt_proof: ImageView
    lateinit var img_layout: GridLayout
    /**
     * Called after every successful upload, so it must be assigned before a reply arrives, or the
     * success branch throws when it reaches close().
     */
    private lateinit var close_activity: Mat_Close_Activity
    lateinit var govt_up: LinearLayout

    private val ERROR_DIALOG_REQUEST = 9001
    private var adapter: AutoCompleteAdapter_New? = null
    var intro_pos: Int = 0

    //for two level listing of cast
    var exlistview: ExpandableListView? = null
    var subMain_Info: ArrayList<String> = ArrayList()
    var subLevel_Info: ArrayList<String> = ArrayList()
    lateinit var cloud_query: Mat_Cloud_Search_Query

    /**
     * Prepares the screen and must run once the view exists, because view!! throws otherwise. It
     * picks the theme from the root view's tag, seeds the hint tags, creates the Profile,
     * Horoscope and Proof folders that upload() later scans, sizes the photo grid and builds the
     * caste layout through caste_two().
     */
    private fun other_value() {
        // via later decides whether the request carries step "edit" or "4", and whether the photo
        // reload flag is raised after success.
        via = requireActivity().intent.getStringExtra("via")
        val view = view
        // A root tag of "dark" gives exlistview the dark background and calls text_change(); any
        // other tag gives the light background. exlistview!! throws if the list has not been
        // assigned yet.
        if (view!!.tag == "dark") {
            text_change()
            exlistview!!.setBackgroundResource(R.drawable.mat_inter_corner_dark)
        } else exlistview!!.setBackgroundResource(R.drawable.mat_inter_corner)
        // setTag with a key stores "0" under R.string.hint, which is kept apart from the view's
        // plain tag that upload() reads.
        assets_net_worth.setTag(R.string.hint, "0")

        marraige_urgency.setTag(R.string.hint, "0")

        Profile_img = requireContext().filesDir.toString() + "/Brinoria_Matrimony/Profile"
        // mkdirs() just returns false when the folder already exists, so running this on every
        // setup leaves existing files in place.
        File(Profile_img).mkdirs()

        Horoscope_img = requireContext().filesDir.toString() + "/Brinoria_Matrimony/Horoscope"
        File(Horoscope_img).mkdirs()

        Proof_img = requireContext().filesDir.toString() + "/Brinoria_Matrimony/Proof"
        File(Proof_img).mkdirs()

        val displayMetrics = requireContext().resources.displayMetrics
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        // Column count is the screen width in dp divided by 67, truncated. For example, a 1080 px
        // screen at density 3.0 is 360 dp, and 360 / 67 = 5.37 gives 5 columns.
        val columns = (dpWidth / 67).toInt()
        img_layout.columnCount = columns

        //for cast layout
        caste_two()
    }

    //for uploading
    var big_load: Int = 0


    /**
     * Dispatches on view.tag cast to String, so each clickable view must carry a String tag. A
     * missing or differently typed tag makes the cast throw, and a tag that matches no branch does
     * nothing.
     */
    @SuppressLint("SetTextI18n")
    override fun onClick(view: View) {
        when (view.tag as String) {
            "complete_p" -> {
                val tootF = Toast(requireContext())
                tootF.setGravity(Gravity.CENTER, 0, 0)
                tootF.duration = Toast.LENGTH_SHORT
                // Tapping complete_p submits the whole step through upload().
                upload()
            }

            "govt_view" -> {
                // Replaces the main_content container with a full view opened in "govt" mode and
                // adds the transaction to the back stack under "frm", so the back button returns
                // to this step.
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.main_content, Mat_Full_View.newInstance("govt", ""))
                    .addToBackStack("frm").commit()
            }

            "caste_add" -> {
                // The add card and its expanded panel are shown one at a time: caste_add opens the
                // panel and hides the card, and caste_btn reverses that. The district pair below
                // follows the same rule.
                caste_add_up.visibility = View.VISIBLE
                caste_add.visibility = View.GONE
            }

            "caste_btn" -> {
                caste_add_up.visibility = View.GONE
                caste_add.visibility = View.VISIBLE
            }

            "dist_add" -> {
                dist_add_up.visibility = View.VISIBLE
                dist_add.visibility = View.GONE
            }

            "dist_btn" -> {
                dist_add_up.visibility = View.GONE
                dist_add.visibility = View.VISIBLE
            }

            "del_img_one" -> {
                // Each delete resets its slot to the attach icon, marks the slot deleted,
                // decrements Profile_size, removes the slot's fixed file from the Profile folder
                // and clears its saved path. Removing the file matters because upload() attaches
                // every file still in that folder.
                img_one.setImageResource(R.drawable.ic_action_attach)
                del_img_one.visibility = View.GONE
                del_one = "yes"
                Profile_size = Profile_size - 1
                // Slot one always uses the file name thump7814, and the same number goes to
                // img_counting_delete along with slot index 1. Slots two to four use 7815 to 7817
                // with indexes 2 to 4.
                File("$Profile_img/thump7814").delete()
                img_counting_delete(7814, 1)
                sp!!.putString(requireContext(), "img_path1", "")
            }

            "del_img_two" -> {
                img_two.setImageResource(R.drawable.ic_action_attach)
                del_img_two.visibility = View.GONE
                del_two = "yes"
                Profile_size = Profile_size - 1

                File("$Profile_img/thump7815").delete()
                img_counting_delete(7815, 2)
                sp!!.putString(requireContext(), "img_path2", "")
            }

            "del_img_three" -> {
                img_three.setImageResource(R.drawable.ic_action_attach)
                del_img_three.visibility = View.GONE
                del_three = "yes"
                Profile_size = Profile_size - 1
                File("$Profile_img/thump7816").delete()
                img_counting_delete(7816, 3)
                sp!!.putString(requireContext(), "img_path3", "")
            }

            "del_img_four" -> {
                img_four.setImageResource(R.drawable.ic_action_attach)
                del_img_four.visibility = View.GONE
                del_four = "yes"
                Profile_size = Profile_size - 1
                File("$Profile_img/thump7817").delete()
                img_counting_delete(7817, 4)
                sp!!.putString(requireContext(), "img_path4", "")
            }

            "img_one" -> {
                // click records which of the four slots the chosen image belongs to, before
                // vupdate() runs and the picker opens.
                click = "one"
                vupdate()
                // From API 28 upward the in-app camera screen is opened after the permission
                // check. On API 27 and below the system document picker opens instead, limited to
                // image MIME types, and its result comes back with request code SELECT_PICTURE.
                if (Build.VERSION.SDK_INT >= 28) {
                    verifyStoragePermissions(requireActivity())
                    val intent = Intent(requireContext(), Mat_Camera_Activity::class.java)
                    startActivity(intent)
                } else if (Build.VERSION.SDK_INT <= 27) {
                    val image = Intent()
                    image.setType("image/*")
                    image.setAction(Intent.ACTION_OPEN_DOCUMENT)
                    image.addCategory(Intent.CATEGORY_OPENABLE)
                    startActivityForResult(image, SELECT_PICTURE)
                } else {
                    Toast_Message_Bottom(requireActivity(), false, "This Device doesn't support Camera")
                }
            }

            "img_two" -> {
                // Same flow as img_one, with click set to "two".
                click = "two"
                vupdate()
                if (Build.VERSION.SDK_INT >= 28) {
                    verifyStoragePermissions(requireActivity())
                    val intent = Intent(requireContext(), Mat_Camera_Activity::class.java)
                    startActivity(intent)
                } else if (Build.VERSION.SDK_INT <= 27) {
                    val image = Intent()
                    image.setType("image/*")
                    image.setAction(Intent.ACTION_OPEN_DOCUMENT)
                    image.addCategory(Intent.CATEGORY_OPENABLE)
                    startActivityForResult(image, SELECT_PICTURE)
                } else {
                    Toast_Message_Bottom(requireActivity(), false, "This Device doesn't support Camera")
                }
            }

            "img_three" -> {
                // Same flow as img_one, with click set to "three".
                click = "three"
                vupdate()
                if (Build.VERSION.SDK_INT >= 28) {
                    verifyStoragePermissions(requireActivity())
                    val intent = Intent(requireContext(), Mat_Camera_Activity::class.java)
                    startActivity(intent)
                } else if (Build.VERSION.SDK_INT <= 27) {
                    val image = Intent()
                    image.setType("image/*")
                    image.setAction(Intent.ACTION_OPEN_DOCUMENT)
                    image.addCategory(Intent.CATEGORY_OPENABLE)

                    startActivityForResult(image, SELECT_PICTURE)
                } else {
                    Toast_Message_Bottom(requireActivity(), false, "This Device doesn't support Camera")
                }
            }

            "img_four" -> {
                // Same flow as img_one, with click set to "four".
                click = "four"
                vupdate()
                if (Build.VERSION.SDK_INT >= 28) {
                    verifyStoragePermissions(requireActivity())
                    val intent = Intent(requireContext(), Mat_Camera_Activity::class.java)
                    startActivity(intent)
                } else if (Build.VERSION.SDK_INT <= 27) {
                    val image = Intent()
                    image.setType("image/*")
                    image.setAction(Intent.ACTION_OPEN_DOCUMENT)
                    image.addCategory(Intent.CATEGORY_OPENABLE)
                    startActivityForResult(image, SELECT_PICTURE)
                } else {
                    Toast_Message_Bottom(requireActivity(), false, "This Device doesn't support Camera")
                }
            }

            "horo_upload" -> {
                // Horoscope and proof uploads open the same Mat_PMImageActivity with the same
                // extras. The only difference is that this branch sends int_array under "array",
                // while proof_upload sends int_arraw under "array_proof".
                val intent_chat = Intent(requireContext(), Mat_PMImageActivity::class.java)
                intent_chat.putExtra("photo_id", "msg")
                intent_chat.putExtra("pos", this.p)
                intent_chat.putExtra("cos_id", "")
                intent_chat.putExtra("user_id", "")
                intent_chat.putExtra("rec_received", false)
                intent_chat.putExtra("name_data", "")
                intent_chat.putExtra("rec_bear_id", false)
                intent_chat.putExtra(
                    "array", int_array
                )
                requireContext().startActivity(intent_chat)
            }

            "proof_upload" -> {
                val intent_chat = Intent(requireContext(), Mat_PMImageActivity::class.java)
                intent_chat.putExtra("photo_id", "msg")
                intent_chat.putExtra("pos", this.p)
                intent_chat.putExtra("cos_id", "")
                intent_chat.putExtra("user_id", "")
                intent_chat.putExtra(
                    "rec_received",
                    false
                )
                intent_chat.putExtra("name_data", "")
                intent_chat.putExtra("rec_bear_id", false)
                intent_chat.putExtra(
                    "array_proof", int_arraw
                )
                requireContext().startActivity(intent_chat)
            }

            "edttimeFrom" -> {
                // Both time pickers share touchListener and the same starting hour and minute. The
                // value written to click, "from" here and "to" below, is the only thing that
                // differs between the two branches.
                click = "from"
                val timePickerDialog = TimePickerDialog(
                    requireContext(),
                    R.style.CustomTimePickerStyle,
                    touchListener,
                    hour, minute, false
                )
                // The background is set before show(), but width and height are changed to
                // WRAP_CONTENT afterwards. Editing the attributes object changes nothing until it
                // is assigned back to the window.
                timePickerDialog.window!!.setBackgroundDrawableResource(R.drawable.mat_chat_msg_reply_text_bg)
                timePickerDialog.show()
                val tw = timePickerDialog.window!!.attributes
                tw.width = WindowManager.LayoutParams.WRAP_CONTENT
                tw.height = WindowManager.LayoutParams.WRAP_CONTENT
                timePickerDialog.window!!.attributes = tw
            }

            "edttimeTo" -> {
                click = "to"
                val timePickerDialog = TimePickerDialog(
                    requireContext(),
                    R.style.CustomTimePickerStyle,
                    touchListener,
                    hour, minute, false
                )
                timePickerDialog.window!!.setBackgroundDrawableResource(R.drawable.mat_chat_msg_reply_text_bg)
                timePickerDialog.show()
                val tw = timePickerDialog.window!!.attributes
                tw.width = WindowManager.LayoutParams.WRAP_CONTENT
                tw.height = WindowManager.LayoutParams.WRAP_CONTENT
                timePickerDialog.window!!.attributes = tw
            }

            "back" -> {
                // Leaves this step through the host activity's back handling.
                requireActivity().onBackPressed()
            }
        }
    }


    /**
     * Asks for at most one permission per call: the camera first, with REQUEST_EXTERNAL_STORAGE as
     * the request code, and write storage with STORAGE_CODE only once the camera is already
     * granted. The answer arrives later through the permission-result callback, not as a return
     * value, and activity!! throws on a null argument.
     */
    fun verifyStoragePermissions(activity: Activity?) {
        // Check if we have camera and write permission
        val permissi = Manifest.permission.CAMERA
        val permissio = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val permission =
            ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA)
        val permissinstorage = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, arrayOf<String>(permissi), REQUEST_EXTERNAL_STORAGE)
        } else if (permissinstorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf<String>(permissio), STORAGE_CODE)
        }
    }

    // uploads the step four details and images, then stores them locally
    private fun upload() {
        // Works in three parts: show a progress dialog on the fragment's context cast to Activity,
        // build and send the multipart request on a worker thread, then handle the reply on the
        // main thread through mHandler. result_result and status are reset first, so a reply from
        // an earlier call cannot be read as this one's.
        Mat_Utils.showProgressDialog(requireContext() as Activity, "Uploading wait for few minutes... ", false)
        result_result = ""
        status = null

        // Bound to the looper of the thread calling upload(), which is the main thread when
        // reached from onClick. The worker only signals it, and all view, database and preference
        // work on the reply happens here.
        val mHandler: Handler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                requireActivity().runOnUiThread {
                    // process incoming messages here
                    try {
                        // Expects a JSON array of objects. Each object overwrites status and
                        // message, so the last one wins, and edit_status is read only from objects
                        // whose status is "success". For example,
                        // [{"status":"success","edit_status":"1","message":"ok"}] leaves status
                        // "success" and edit_status "1". A reply that is empty or not JSON leaves
                        // status null.
                        if (result_result != null && result_result != "") {
                            val jArr: JSONArray = JSONArray(result_result)
                            for (p in 0..<jArr.length()) {
                                val oneObject: JSONObject = jArr.getJSONObject(p)
                                status = oneObject.getString("status")
                                if (status == "success") {
                                    edit_status = oneObject.getString("edit_status")
                                }
                                message = oneObject.getString("message")
                            }
                        }
                    } catch (e: JSONException) {
                    }

                    // On success the local copy of this step is updated to match what was sent.
                    // Then the temporary images are cleared, alarms refreshed and the screen
                    // closed, and the progress dialog is dismissed last.
                    if (status != null && status == "success") {
                        // These preference flags tell other screens to reload profile data and
                        // record that registration reached step 4.
                        sp!!.putString(requireContext(), "action", "step-1")
                        sp!!.putString(requireContext(), "full_view_reload", "yes")
                        sp!!.putString(requireContext(), "profile_verify", "yes")
                        sp!!.putString(requireContext(), "profile_reload", "yes")
                        sp!!.putString(requireContext(), "reg_step", "4")
                        sp!!.putInt(requireContext(), "load", 0)
                        // Only in edit mode, and only when upload_photo was "yes", is photo_reload
                        // raised. upload_photo is then cleared, so the flag fires once per photo
                        // change.
                        if (via == "edit_ok") {
                            if (sp!!.getString(requireContext(), "upload_photo") == "yes") {
                                sp!!.putString(requireContext(), "photo_reload", "yes")
                                sp!!.putString(requireContext(), "upload_photo", "")
                            }
                        }
                        // Each table below uses the same pattern keyed by userid: select, then
                        // insert when no row exists or update otherwise. Repeated uploads
                        // therefore update the existing row instead of adding another.
                        val userId = "" + sp!!.getString(requireContext(), "user_id")
                        val cc = mydatabase!!.rawQuery(
                            "select * from profile where userid=?", arrayOf(userId)
                        )
                        // In profile only edit_status is written here; on update its other columns
                        // stay as they were.
                        if (cc.count != 0) {
                            cc.moveToFirst()
                            mydatabase!!.execSQL(
                                "Update profile set edit_status=? where userid=?",
                                arrayOf<Any?>("" + edit_status, userId)
                            )
                        } else {
                            mydatabase!!.execSQL(
                                "INSERT INTO profile(userid,edit_status) values (?,?);",
                                arrayOf<Any?>(userId, "" + edit_status)
                            )
                        }
                        cc.close()

                        val ck = mydatabase!!.rawQuery(
                            "select * from profile_four where userid=?", arrayOf(userId)
                        )
                        if (ck.count == 0) {
                            mydatabase!!.execSQL(
                                "INSERT INTO profile_four(userid,about,assets_net_worth,assets_net_worth_id)" +
                                        " values (?,?,?,?);",
                                arrayOf<Any?>(
                                    userId,
                                    about!!.text.toString().replace("[-+^:']".toRegex(), ""),
                                    "" + assets_net_worth.text,
                                    "" + assets_net_worth.tag
                                )
                            )
                        } else {
                            mydatabase!!.execSQL(
                                "Update profile_four set about=?,assets_net_worth_id=?,assets_net_worth=? where userid=?",
                                arrayOf<Any?>(
                                    about!!.text.toString().replace("[-+^:']".toRegex(), ""),
                                    "" + assets_net_worth.tag,
                                    "" + assets_net_worth.text,
                                    userId
                                )
                            )
                        }
                        ck.close()

                        val ck_other = mydatabase!!.rawQuery(
                            "select * from profile_other where userid=?", arrayOf(userId)
                        )
                        // Assets and expectations also lose commas, so "car, house" is stored as
                        // "car house".
                        if (ck_other.count == 0) {
                            mydatabase!!.execSQL(
                                "INSERT INTO profile_other(userid,assets,expectations)" +
                                        " values (?,?,?);",
                                arrayOf<Any?>(
                                    userId,
                                    assets_info.text.toString().replace("[-+^:,']".toRegex(), ""),
                                    expect_info.text.toString().replace("[-+^:,']".toRegex(), "")
                                )
                            )
                        } else {
                            mydatabase!!.execSQL(
                                "Update profile_other set assets=?,expectations=? where userid=?",
                                arrayOf<Any?>(
                                    assets_info.text.toString().replace("[-+^:,']".toRegex(), ""),
                                    expect_info.text.toString().replace("[-+^:,']".toRegex(), ""),
                                    userId
                                )
                            )
                        }
                        ck_other.close()

                        val ck_other_one = mydatabase!!.rawQuery(
                            "select * from profile_other_one where userid=?", arrayOf(userId)
                        )
                        // Marriage urgency, like net worth, keeps the selector's tag as the id and
                        // its text as the label.
                        if (ck_other_one.count == 0) {
                            mydatabase!!.execSQL(
                                "INSERT INTO profile_other_one(userid,marraige_urgency_id,marraige_urgency)" +
                                        " values (?,?,?);",
                                arrayOf<Any?>(userId, "" + marraige_urgency.tag, "" + marraige_urgency.text)
                            )
                        } else {
                            mydatabase!!.execSQL(
                                "Update profile_other_one set marraige_urgency_id=?,marraige_urgency=? where userid=?",
                                arrayOf<Any?>("" + marraige_urgency.tag, "" + marraige_urgency.text, userId)
                            )
                        }
                        ck_other_one.close()

                        val ck_call_timing = mydatabase!!.rawQuery(
                            "select * from profile_call_timing where userid=?", arrayOf(userId)
                        )
                        // Call times are stored as the texts shown in the two time fields, which
                        // are empty if nothing was picked.
                        if (ck_call_timing.count == 0) {
                            mydatabase!!.execSQL(
                                "INSERT INTO profile_call_timing(userid,call_timing_from,call_timing_to)" +
                                        " values (?,?,?);",
                                arrayOf<Any?>(userId, "" + edttimeFrom!!.text, "" + edttimeTo!!.text)
                            )
                        } else {
                            mydatabase!!.execSQL(
                                "Update profile_call_timing set call_timing_from=?,call_timing_to=? where userid=?",
                                arrayOf<Any?>("" + edttimeFrom!!.text, "" + edttimeTo!!.text, userId)
                            )
                        }
                        ck_call_timing.close()

                        // Only the files inside each folder are deleted, and the folders stay for
                        // the next use. list() returns null when the path cannot be listed, and
                        // the ?: turns that into a loop that does nothing.
                        val file_Pro = File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Profile")
                        if (file_Pro.isDirectory) {
                            for (child in file_Pro.list() ?: emptyArray()) File(
                                file_Pro,
                                child
                            ).delete()
                        }
                        val file_horo = File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Horoscope")
                        if (file_horo.isDirectory) {
                            for (child in file_horo.list() ?: emptyArray()) File(
                                file_horo,
                                child
                            ).delete()
                        }
                        val file_proof = File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Proof")
                        if (file_proof.isDirectory) {
                            for (child in file_proof.list() ?: emptyArray()) File(
                                file_proof,
                                child
                            ).delete()
                        }

                        // All stored image paths, including the horoscope, proof and
                        // government-proof ones, are cleared to match the emptied folders.
                        sp!!.putString(requireContext(), "img_path1", "")
                        sp!!.putString(requireContext(), "img_path2", "")
                        sp!!.putString(requireContext(), "img_path3", "")
                        sp!!.putString(requireContext(), "img_path4", "")
                        sp!!.putString(requireContext(), "img_horo_front_path", "")
                        sp!!.putString(requireContext(), "img_horo_back_path", "")
                        sp!!.putString(requireContext(), "img_proof_front_path", "")
                        sp!!.putString(requireContext(), "img_proof_back_path", "")
                        sp!!.putString(requireContext(), "img_path_govt", "")

                        // Both branches call close_activity.close(), so the host is closed after
                        // every successful upload, whatever edit holds.
                        if (edit != "yes") {
                            close_activity.close()
                        } else {
                            close_activity.close()
                        }

                        val match_broad = Mat_Match_Alaram_Receiver()

                        // The match alarm is reset at most once per day. The stored date is
                        // compared with Mat_Utils.getTodaysDate(), and only on a mismatch is
                        // today's date saved, the old alarm cancelled and SetAlarm1 scheduled; a
                        // second upload on the same day skips this block.
                        if (sp!!.getString(
                                requireContext(),
                                "match_alarm_five_day"
                            ) != Mat_Utils.getTodaysDate()
                        ) {
                            sp!!.putString(
                                requireContext(),
                                "match_alarm_five_day",
                                Mat_Utils.getTodaysDate()
                            )
                            // CancelAlarm failures are caught on their own, so SetAlarm1 still
                            // runs.
                            try {
                                match_broad.CancelAlarm(requireContext())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                match_broad.SetAlarm1(requireContext())
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                        }

                        // The OTP alarm is cancelled on every successful upload, separately from
                        // the date check.
                        val alarm = Mat_Otp_Alaram_Receiver()
                        alarm.CancelAlarm(requireContext())

                        Mat_Utils.progressDismiss()
                    } else if (status != null && status == "failed") {
                        // A "failed" status shows the server's message. Any other outcome,
                        // including an empty reply or an exception on the worker thread, only
                        // closes the progress dialog.
                        Mat_Utils.progressDismiss()
                        Toasty.normal(requireContext(), message!!).show()
                    } else {
                        Mat_Utils.progressDismiss()
                    }
                }
            }
        }
        // Runs the network request off the main thread. It reads preferences, the database and
        // form views directly, so all of them must be initialized before upload() is called.
        val httpCallThread = object : Thread() {
            override fun run() {
                // http request to upload the set of images
                val SAVE_IMG_URL = Mat_Utils.URL_MAIN

                // Query string: app_via from the app metadata, v_code and langID from the "v_code"
                // and "mat_lang" preferences, and the fixed lib_v_code=16.
                val SAVE_IMG_URL_1 = SAVE_IMG_URL + "?app_via=" + Mat_Utils.getOtherAppContentFromMetaData(
                    requireContext()
                ) +
                        "&v_code=" + sp!!.getString(requireContext(), "v_code") +
                        "&langID=" + sp!!.getString(requireContext(), "mat_lang") +
                        "&lib_v_code=16"
                try {
                    // All form fields and file parts are added to this Mat_Multipart before its
                    // upload(...) call at the end of the block.
                    Mat_Multipart(URL(SAVE_IMG_URL_1)).apply {
                        addFormField("action", "register")
                        addFormField("user_id", "" + sp!!.getString(requireContext(), "user_id"))
                        val cc = mydatabase!!.rawQuery(
                            "select * from profile where userid=?",
                            arrayOf("" + sp!!.getString(requireContext(), "user_id"))
                        )
                        // primary[dob] is joined as year-month-date from the local profile row, so
                        // "1995", "4" and "12" give "1995-4-12". No dob field is added when the
                        // user has no row, and getColumnIndexOrThrow throws if a column is absent.
                        if (cc.count != 0) {
                            cc.moveToFirst()
                            addFormField(
                                "primary[dob]",
                                cc.getString(cc.getColumnIndexOrThrow("year")) + "-" + cc.getString(
                                    cc.getColumnIndexOrThrow(
                                        "month"
                                    )
                                ) + "-" + cc.getString(cc.getColumnIndexOrThrow("date"))
                            )
                        }
                        cc.close()
                        println()

                        // The four delete fields carry tyemp_photo, tyemp_jathagam, tyemp_proof
                        // and tyemp_govt as they stand when the worker runs.
                        addFormField("profile_delete", tyemp_photo)
                        addFormField("delete_jathagam", tyemp_jathagam)
                        addFormField("delete_address", tyemp_proof)
                        addFormField("delete_govt_proof", tyemp_govt)
                        // The server copy of about loses + ^ : and ' only, while assets and
                        // expectations also lose - and commas.
                        addFormField(
                            "secondary[aboutus]",
                            "" + about!!.text.toString().replace("[+^:']".toRegex(), "")
                        )
                        addFormField(
                            "secondary[assets_info]",
                            "" + assets_info.text.toString().replace("[-+^:,']".toRegex(), "")
                        )
                        addFormField(
                            "secondary[expectations_info]",
                            "" + expect_info.text.toString().replace("[-+^:,']".toRegex(), "")
                        )
                        // vcode comes from the "version" preference, which is separate from the
                        // v_code value sent in the URL and in primary[v_code].
                        addFormField("vcode", "" + sp!!.getString(requireActivity(), "version"))

                        // ArrayList.toString() wraps the ids in brackets, so dropping the first
                        // and last characters leaves a comma list. For example, [3, 7, 12] becomes
                        // "3, 7, 12", an empty list gives "", and a null entry appears as "null".
                        var ve: String = hod_inter.toString().substring(1, hod_inter.toString().length - 1)
                        addFormField("caste_preference", ve)

                        ve = dispre_inter.toString().substring(1, dispre_inter.toString().length - 1)
                        addFormField("district_preference", ve)

                        // The value is inverted: a checked box sends photo_show 0, an unchecked
                        // one 1.
                        if (photo_check.isChecked) {
                            addFormField("primary[photo_show]", "0")
                        } else {
                            addFormField("primary[photo_show]", "1")
                        }

                        // via "edit_ok" sends step "edit"; any other value, including null, sends
                        // step 4.
                        if (via == "edit_ok") {
                            addFormField("step", "edit")
                        } else {
                            addFormField("step", "4")
                        }
                        addFormField("secondary[marraige_urgency]", "" + marraige_urgency.tag)
                        addFormField("secondary[assets_details]", "" + assets_net_worth.tag)
                        // Only the from field is checked. If it is empty, both times are sent
                        // empty; otherwise both fields are sent as shown, even when to is empty.
                        if (edttimeFrom!!.text.length == 0) {
                            addFormField("secondary[call_timing_from]", "")
                            addFormField("secondary[call_timing_to]", "")
                        } else {
                            addFormField("secondary[call_timing_from]", "" + edttimeFrom!!.text)
                            addFormField("secondary[call_timing_to]", "" + edttimeTo!!.text)
                        }

                        // These two use !!, so a null metadata value or v_code throws here. The
                        // exception is caught below and the request is not sent.
                        addFormField("primary[app_via]", Mat_Utils.getOtherAppContentFromMetaData(requireContext())!!)
                        addFormField("primary[v_code]", sp!!.getString(requireContext(), "v_code")!!)

                        // edit_complete is added only when the first entry of
                        // Mat_Match_List_New.get_fragments reports acStatus "active"; otherwise
                        // the field is left out.
                        if (Mat_Match_List_New.get_fragments[0].acStatus != null
                            && Mat_Match_List_New.get_fragments[0].acStatus == "active"
                        ) {
                            addFormField("edit_complete", "1")
                        }


                        // Every file in the Profile folder is attached as photos[0], photos[1] and
                        // so on, in the order File.list() returns, which is not guaranteed to be
                        // sorted. The null-and-empty check skips the loop when there is nothing to
                        // send.
                        var f =
                            File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Profile/")
                        f.mkdirs()

                        var clv = f.list()
                        if (clv != null && clv.isNotEmpty()) {
                            for (i in clv.indices) {
                                val file: File = File(f, clv[i])
                                load = 1
                                addFilePart(
                                    "photos[$i]",
                                    file,
                                    "profile",
                                    "image"
                                )
                            }
                        }

                        // Horoscope files go out as jathakam_proof[i], with i starting again at 0
                        // for this folder.
                        f = File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Horoscope/")
                        f.mkdirs()

                        clv = f.list()
                        if (clv != null && clv.isNotEmpty()) {
                            for (i in clv.indices) {
                                val file: File = File(f, clv[i])
                                load = 1
                                addFilePart(
                                    "jathakam_proof[$i]",
                                    file,
                                    "profile",
                                    "image"
                                )
                            }
                        }

                        // Proof folder files are sent as address_proof[i], again indexed from 0.
                        f = File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Proof/")
                        f.mkdirs()

                        clv = f.list()
                        if (clv != null && clv.isNotEmpty()) {
                            for (i in clv.indices) {
                                val file: File = File(f, clv[i])
                                load = 1
                                addFilePart(
                                    "address_proof[$i]",
                                    file,
                                    "profile",
                                    "image"
                                )
                            }
                        }

                        // result_result is assigned only on success. On failure the response code
                        // is ignored and result_result stays empty, as set when upload() starts.
                        upload(object : Mat_Multipart.OnFileUploadedListener {
                            override fun onFileUploadingSuccess(response: String) {
                                result_result = response
                            }

                            override fun onFileUploadingFailed(responseCode: Int) {
                            }
                        })

                    }
                } catch (e: Exception) {
                }
                // Sent after the try block, so the handler runs even when building or sending the
                // request throws. In that case result_result is still empty and status stays null,
                // so the handler only dismisses the progress dialog.
                mHandler.sendEmptyMessage(0)
            }
        }
        // start() returns at once; the outcome is handled later in mHandler.
        httpCallThread.start()
    }

    /**
     * Companion members belong to the class, not an instance: every instance of this fragment, and
     * any other code that refers to them, shares the same views, lists and flags, and the latest
     * assignment wins.
     */
    companion object {
        var edit: String? = null

        /**
         * Must be assigned before onClick, upload() or the reply handler run; reading it earlier
         * throws UninitializedPropertyAccessException.
         */
        lateinit var sp: Mat_SharedPreference

        /**
         * Set from a successful reply and written to the profile table.
         */
        private var edit_status: String? = null
        var message: String? = null
        /**
         * The local SQLite database: the worker thread reads the date of birth from it, and the
         * reply handler writes this step's values to it.
         */
        var mydatabase: SQLiteDatabase? = null
        /**
         * Reset to null at the start of every upload and then set from the reply. Only "success"
         * and "failed" get their own handling.
         */
        var status: String? = null
        /**
         * Read from the host activity's intent in other_value().
         */
        var via: String? = null

        /**
         * These views are read when the request is built and again when the reply is stored, so
         * the values saved locally are the ones on screen when the reply arrives.
         */
        lateinit var assets_net_worth: TextView
        lateinit var marraige_urgency: TextView
        lateinit var edttimeFrom: TextView
        lateinit var edttimeTo: TextView
        lateinit var about: EditText
        lateinit var assets_info: EditText
        lateinit var expect_info: EditText
        /**
         * Its checked state is sent inverted as primary[photo_show].
         */
        lateinit var photo_check: CheckBox

        // For Otp / Mobile Registration Process
        lateinit var mobile_et: EditText
        lateinit var otp: EditText
        lateinit var confirm: TextView
        lateinit var ch_number: TextView
        lateinit var resend_otp: TextView
        lateinit var otp_lay: CardView
        lateinit var resend_tv: TextView
        lateinit var sms_loading: LinearLayout
        lateinit var resend: CardView
        var temp: String = ""
        var sms_count: Int = 0
        var resend_time: Int = 0
        var over: Int = 0

        //for A to Z api of cast and district
        lateinit var array: HashMap<Int?, String?>
        lateinit var array_horo: HashMap<Int?, String?>
        lateinit var array_proof: HashMap<Int?, String?>
        /**
         * int_array and int_arraw are passed to Mat_PMImageActivity as the "array" and
         * "array_proof" extras.
         */
        var int_array: ArrayList<Int?> = ArrayList<Int?>()
        var int_arraw: ArrayList<Int?> = ArrayList<Int?>()
        var progress_bar: ProgressBar? = null

        //for Horoscope and Proof full view
        lateinit var emp_relative: RelativeLayout
        lateinit var full_view_main: RelativeLayout
        lateinit var full_view: ImageView
        lateinit var jathagam_staticList: HashMap<Any?, Any?>
        @JvmField
        var hod_inter: ArrayList<Int?> = ArrayList<Int?>()
        lateinit var cast_caste_arry: ArrayList<Mat_Cast_Pojo?>
        @JvmField
        var dispre_inter: ArrayList<Int?> = ArrayList<Int?>()
        lateinit var dist_arry: ArrayList<Mat_Dist_Pojo?>
        lateinit var dataHashMap: HashMap<Any?, Any?>
        var one: String? = null
        var two: String? = null
        var three: String? = null
        var four: String? = null
        var govt: String? = null
        var horo_front: String? = null
        var horo_back: String? = null
        var proof_front: String? = null
        var proof_back: String? = null
        var del_one: String? = null
        var del_two: String? = null
        var del_three: String? = null
        var del_four: String? = null
        var del_horo_front: String? = null
        var del_horo_back: String? = null
        var del_benef_front: String? = null
        var del_benef_back: String? = null
        var img_id: String? = null
        var gov_image_delete: String? = null
        var iv: ImageView? = null
        var lay: LinearLayout? = null
        var pro_lay: LinearLayout? = null
        var view_gone: View? = null
        var div_gone: View? = null
        var div_proof_gone: View? = null
        var caste_caste_inter: Array<String?>? = null
        var caste_dist_inter: Array<String?>? = null
        var vimg: VerticalImageSpan? = null
        var distCheck: Array<CheckBox?>? = null
        var hodCheck: Array<CheckBox?>? = null
        lateinit var jathagam_img: EditText


        // STATIC Components
        lateinit var bd: BitmapDrawable
    }

}
