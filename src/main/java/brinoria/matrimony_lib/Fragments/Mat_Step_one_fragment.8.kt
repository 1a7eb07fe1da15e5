package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.net.URL

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils

import org.json.JSONArray
import org.json.JSONException

import toasty.Toasty

import unnamed.Mat_Multipart

class Mat_Step_one_fragment : Fragment(), View.OnClickListener {

    companion object {
        lateinit var name: EditText
        lateinit var creator_name: EditText
        lateinit var alter_mobile: EditText
        lateinit var email: TextView
        lateinit var con: TextView
        lateinit var profile: TextView
        lateinit var mother: TextView
        lateinit var religin: TextView
        lateinit var is_child: TextView
        lateinit var sp: Mat_SharedPreference
        var edit_status: String? = null
        var message: String? = null
        var mydatabase: SQLiteDatabase? = null
    }

    private fun upload() {
        con.isClickable = false
        Mat_Utils.showProgressDialog(requireContext() as Activity, "Uploading wait for few minutes... ", false)
        val looper = Looper.myLooper()!!
        // Called once the upload thread has finished; applies the server response on the UI thread
        val handler: Handler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                requireActivity().runOnUiThread {
                    try {
                        // An empty or missing response skips parsing, leaving status as whatever
                        // it held before, so a stale "success" from an earlier call would still
                        // advance the step.
                        if (result_result != null && result_result != "") {
                            val jarray = JSONArray(result_result)
                            for (l in 0 until jarray.length()) {
                                val jo_inside = jarray.getJSONObject(l)
                                // Only the last object in the array decides status and message;
                                // earlier entries are overwritten.
                                status = jo_inside.getString("status")
                                if (status == "success") {
                                    // edit_status is read only on success; on failure it keeps its
                                    // previous value.
                                    edit_status = jo_inside.getString("edit_status")
                                }
                                message = jo_inside.getString("message")
                            }
                        }
                    } catch (e: JSONException) {
                    }

                    if (status != null && status == "success") {
                        sp.putInt(requireContext(), "load", 0)
                        sp.putString(requireContext(), "action", "step-2")
                        sp.putString(requireContext(), "profile_reload", "yes")
                        sp.putString(requireContext(), "user_name", name.getText().toString())
                        sp.putString(requireContext(), "reg_step", "1")
                        // Updates the local profile row if one exists for this user, otherwise
                        // inserts it, so there is at most one row written per user_id by this
                        // path.
                        val cu = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                        if (cu.getCount() != 0) {
                            cu.moveToFirst()
                            mydatabase!!.execSQL("Update profile set edit_status=? where userid=?", arrayOf<Any?>(edit_status, sp.getString(requireContext(), "user_id").toString()))
                        } else {
                            mydatabase!!.execSQL("INSERT INTO profile(userid,edit_status) values (?,?);", arrayOf<Any?>(sp.getString(requireContext(), "user_id").toString(), edit_status))
                        }
                        cu.close()
                        data_in(requireContext())
                        Mat_Utils.progressDismiss()
                        // Advances the registration pager by one page and keeps currentStep in
                        // step with it.
                        Mat_Registration_New.previous!!.visibility = View.VISIBLE
                        Mat_Registration_New.viewPager.setCurrentItem(Mat_Registration_New.viewPager.getCurrentItem() + 1)
                        Mat_Registration_New.currentStep = Mat_Registration_New.currentStep + 1
                    } else if (status != null && status == "failed") {
                        Mat_Utils.progressDismiss()
                        // The !! assumes a "failed" response always carries a message field;
                        // without it getString already threw and message may be from an earlier
                        // response.
                        Toasty.normal(requireContext(), message!!).show()
                    } else {
                        Mat_Utils.progressDismiss()
                    }
                    // Restores the button disabled at the start, on every outcome.
                    con.isClickable = true
                }
            }
        }
        // The network call runs off the main thread; the handler is created on the calling
        // thread's looper, so upload() must be called from a thread that has one, or the !! on
        // myLooper() throws.
        object : Thread() {
            override fun run() {
                val url = Mat_Utils.URL_MAIN + "?app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext()) + "&v_code=" + sp.getString(requireContext(), "v_code") + "&lib_v_code=16"
                try {
                    val multipart = Mat_Multipart(URL(url))
                    multipart.addFormField("action", "register")
                    multipart.addFormField("user_id", "" + sp.getString(requireContext(), "user_id"))
                    multipart.addFormField("primary[profile_for]", "" + profile.getTag())
                    // Strips digits and the characters - + ^ : , ' from the name before sending;
                    // "Ann-3" becomes "Ann".
                    multipart.addFormField("primary[name]", "" + Mat_Step_one_fragment.name.getText().toString().replace("[-+^:,'0-9]".toRegex(), ""))
                    multipart.addFormField("primary[gender]", "" + gender.getTag())
                    // Date of birth is sent as year-month-day from three fields, e.g. 1995-07-04.
                    multipart.addFormField("primary[dob]", year.getText().toString() + "-" + month.getText().toString() + "-" + date.getText().toString())
                    multipart.addFormField("primary[mobile1]", "" + mobile.getText())
                    multipart.addFormField("primary[caste]", "" + caste.getTag().toString().trim { it <= ' ' })
                    multipart.addFormField("primary[mother_tongue]", "" + mother.getTag())
                    multipart.addFormField("primary[marital_status]", "" + marital_status.getTag())
                    multipart.addFormField("primary[religion]", "" + religin.getTag())
                    multipart.addFormField("primary[creator_name]", "" + creator_name.getText().toString().replace("[-+^:,'0-9]".toRegex(), ""))
                    multipart.addFormField("primary[mobile2]", "" + alter_mobile.getText())
                    multipart.addFormField("primary[email]", "")
                    multipart.addFormField("primary[app_via]", Mat_Utils.getOtherAppContentFromMetaData(requireContext())!!)
                    multipart.addFormField("primary[v_code]", sp.getString(requireContext(), "v_code")!!)
                    // Child fields are only meaningful when marital status is not "1"; otherwise
                    // is_child is sent empty and child_info omitted.
                    if (marital_status.getTag().toString() != "1") {
                        multipart.addFormField("secondary[is_child]", is_child.getTag().toString())
                        if (is_child.getTag().toString() == "1") {
                            // Digits are kept here, unlike the name fields, so counts or ages
                            // survive in the child details.
                            multipart.addFormField("secondary[child_info]", child_details.getText().toString().replace("[-+^:,']".toRegex(), "").trim { it <= ' ' })
                        } else {
                            multipart.addFormField("secondary[child_info]", "")
                        }
                    } else {
                        multipart.addFormField("secondary[is_child]", "")
                    }
                    if (via == "edit_ok") {
                        multipart.addFormField("step", "edit")
                    } else {
                        multipart.addFormField("step", "" + "1")
                    }
                    multipart.addFormField("vcode", "" + sp.getString(requireContext(), "version"))
                    // The division field is sent only for religion tag "18".
                    if (religin.getTag().toString() == "18") {
                        multipart.addFormField("primary[division]", "" + division.getTag())
                    }
                    // Marks the edit as complete only when the first match-list fragment reports
                    // an active account.
                    if (Mat_Match_List_New.get_fragments.get(0).acStatus != null && Mat_Match_List_New.get_fragments.get(0).acStatus == "active") {
                        multipart.addFormField("edit_complete", "1")
                    }
                    multipart.upload(object : Mat_Multipart.OnFileUploadedListener {
                        override fun onFileUploadingSuccess(response: String) {
                            result_result = response
                        }

                        // A failed upload leaves result_result unchanged, so the handler sees the
                        // previous response if any.
                        override fun onFileUploadingFailed(responseCode: Int) {
                        }
                    })
                } catch (e: Exception) {
                }
                // Sent whether the upload succeeded, failed or threw, so the handler always runs
                // and the progress dialog is always dismissed and the button re-enabled.
                handler.sendEmptyMessage(0)
            }
        }.start()
    }

}
