package brinoria.matrimony_lib.Fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.EditText
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import java.io.File
import java.net.URL
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Registration_New.Companion.currentStep
import brinoria.matrimony_lib.Activity.Mat_Registration_New.Companion.previous
import brinoria.matrimony_lib.Activity.Mat_Registration_New.Companion.viewPager
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import org.json.JSONArray
import org.json.JSONException
import toasty.Toasty
import unnamed.Mat_Multipart

class Mat_Step_three_fragment : Fragment(), View.OnClickListener {

    private fun upload(){
        // Blocks a second tap from starting a parallel upload. Every branch of the handler below
        // turns clicks back on.
        con.isClickable = false
        if (img_path_govt.size != 0) {
            // The list's toString gives "[a, b]". Dropping the brackets and spaces turns it into
            // "a,b", which is sent as delete_govt_proof.
            tyemp_govt="$img_path_govt"
            tyemp_govt = tyemp_govt.substring(1, tyemp_govt.length -1)
            tyemp_govt = tyemp_govt.replace(" ","")
        }

        Mat_Utils.showProgressDialog(requireContext() as Activity, "Uploading wait for few minutes... ", false);
        // Handles the server response on the UI thread once the upload thread finishes
        @SuppressLint("HandlerLeak") val soc = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                requireActivity().runOnUiThread {
                    try {
                        // status and message end up holding the values from the last element of
                        // the array. A JSON error leaves them at whatever they held before.
                        if (result_result!=null&&result_result!="") {
                            val `object` = JSONArray(result_result)
                            for (i in 0 until `object`.length()) {
                                val o = `object`.getJSONObject(i)
                                status = o.getString("status")
                                message = o.getString("message")
                                sp.putString(requireContext(),"educationGroupId", o.getString("education_group_id"))
                            }
                        }

                    } catch (e: JSONException) {
                    }
                    // Saves the step-4 progress preferences before moving the pager forward.
                    if (status != null && status == "success") {
                        sp.putString(requireContext(),"action", "step-4")

                        sp.putInt(requireContext(),"load", 0)

                        sp.putString(requireContext(),"profile_reload", "yes")

                        sp.putString(requireContext(),"reg_step", "3")

                        //del
                        val dir = File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Govt")

                        // Clears the local government-proof files after they were accepted, so
                        // they are not sent again on the next submit.
                        if (dir.isDirectory) {
                            val children = dir.list()
                            if(children!=null){
                                for (i in children.indices) {
                                    File(dir, children[i]).delete()
                                }
                            }

                        }
                        data_in(requireContext())
                        sp.putString(requireContext(),"img_path_govt", "")
                        Mat_Utils.progressDismiss()
                        previous!!.visibility = View.VISIBLE
                        // The page index and currentStep are both advanced, so they keep moving
                        // together.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1)
                        currentStep++
                        Mat_Step_four_fragment().also {
                            it.about(requireContext())
                            it.show_hide_district()
                        }

                    } else if (status != null && status == "failed") {
                        Mat_Utils.progressDismiss()
                        Toasty.normal(requireContext(),message!!).show()
                    } else
                        Mat_Utils.progressDismiss()
                    // Reached on success, failure and unknown status alike, so the button never
                    // stays disabled.
                    con.setClickable(true)
                }


            }
        }
        object : Thread() {
            override fun run() {
                // The version codes travel in the query string and again below as form fields.
                val v_code = Mat_Utils.URL_MAIN + "?app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext()) + "&v_code=" + sp.getString(requireContext(),"v_code") + "&lib_v_code=16"
                try {
                    val multipart = Mat_Multipart(URL(v_code))
                    multipart.addFormField("action", "register")
                    multipart.addFormField("user_id", "" + sp.getString(requireContext(),"user_id"))

                    multipart.addFormField("secondary[eating_habits]", "" + eating_habit.tag)
                    multipart.addFormField("secondary[drinking_habits]", "")
                    multipart.addFormField("secondary[smoking_habits]", "")
                    multipart.addFormField("secondary[qualification]", "" + hod_edu)
                    multipart.addFormField("secondary[occupation]", "" + occupation.tag)
                    multipart.addFormField("secondary[employed_in]", "" + employed.tag)
                    multipart.addFormField("secondary[annual_income]", "" + annual_income.tag)
                    multipart.addFormField("secondary[family_status]", "" + family_status.tag)
                    multipart.addFormField("secondary[family_type]", "" + family_type.tag)
                    multipart.addFormField("secondary[family_value]", "" + family_value.tag)
                    // Removes - + ^ : , ' and all digits from names. For example, "Ram-2" becomes
                    // "Ram".
                    multipart.addFormField("secondary[father_name]", "" + father_name.text.toString().trim().replace( Regex("[-+^:,'0-9]"),""))
                    multipart.addFormField("secondary[father_status]", "" + father_status.tag)
                    multipart.addFormField("secondary[mother_name]", "" + mother_name.text.toString().replace( Regex("[-+^:,'0-9]"),""))
                    multipart.addFormField("secondary[occupation_remark]", "" + occupation_remarks.text.toString().replace( Regex("[-+^:,'0-9]"),""))
                    multipart.addFormField("secondary[mother_status]", "" + mother_status.tag)
                    multipart.addFormField("secondary[married_brothers]", "" + brother_married.tag)
                    multipart.addFormField("secondary[unmarried_brothers]", "" + brother_unmarried.tag)
                    multipart.addFormField("secondary[married_sisters]", "" + sister_married.tag)
                    multipart.addFormField("secondary[unmarried_sisters]", "" + sister_unmarried.tag)
                    multipart.addFormField("secondary[hobby]", "" + hod_inter)

                    multipart.addFormField("secondary[work_country]", "" + work_country.tag)

                    // A non-empty work_state means a state was picked, so its tag is sent.
                    // Otherwise the typed state and city text are sent.
                    if (work_state.length() != 0){
                        multipart.addFormField("secondary[work_state]", "" + work_state.tag)
                        // For state tags 1, 3 and 30 the city comes from the picker tag. Any other
                        // state uses the free-text city.
                        if (work_state.tag.toString() != "1" && work_state.tag.toString() != "3" && work_state.tag.toString() != "30")
                            // City text keeps digits; only - + ^ : , ' are removed.
                            multipart.addFormField("secondary[work_city]", "" + edt_work_city.text.toString().replace(Regex("[-+^:,']"),""))
                        else
                            multipart.addFormField("secondary[work_city]", "" + work_city.tag)
                    }
                    else{
                        multipart.addFormField("secondary[work_state]","" + edt_work_state.text.toString().replace(Regex("[-+^:,']"),""))
                        multipart.addFormField("secondary[work_city]","${edt_work_city.text.toString().replace(Regex("[-+^:,']"),"")}")
                    }

                    // A null here throws. The outer catch swallows it, so nothing is uploaded, but
                    // the handler is still signalled.
                    multipart.addFormField("primary[app_via]", Mat_Utils.getOtherAppContentFromMetaData(requireContext())!!)
                    multipart.addFormField("primary[v_code]", sp.getString(requireContext(),"v_code")!!)

                    multipart.addFormField("primary[dob]", "" + Mat_Step_one_fragment.Companion.year.text + "-" + Mat_Step_one_fragment.Companion.month.text + "-" + Mat_Step_one_fragment.Companion.date.text)

                    multipart.addFormField("delete_govt_proof", "" + tyemp_govt)

                    if (via == "edit_ok")
                        multipart.addFormField("step", "edit")
                    else
                        multipart.addFormField("step", "3")

                    multipart.addFormField("vcode",""+sp.getString(requireContext(),"version"))

                    // Reads the account status from the first entry of get_fragments. That list
                    // must be non-empty, or the throw skips the upload.
                    if (Mat_Match_List_New.get_fragments[0].acStatus != null && Mat_Match_List_New.get_fragments[0].acStatus == "active") {
                        multipart.addFormField("edit_complete", "1")
                    }

                    //govt file
                    val dir = File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Govt/")
                    // Creates the directory so that list() can return an array instead of null
                    // when nothing has been saved yet.
                    dir.mkdirs()
                    val children = dir.list()
                    if (children!=null&&children.size > 0) {
                        for (b in children.indices) {
                            val profileFile = File(dir, children[b])
                            // Parts are indexed govt_proof[0], govt_proof[1], … in the order
                            // dir.list() returns them, and that order is not guaranteed.
                            multipart.addFilePart("govt_proof[" + b + "]", profileFile, "profile", "image")
                        }

                    }

                    // Both callbacks are empty. The response is handled only through result_result
                    // after this thread ends.
                    multipart.upload(object : Mat_Multipart.OnFileUploadedListener {
                        override fun onFileUploadingSuccess(response: String) {
                        }

                        override fun onFileUploadingFailed(responseCode: Int) {
                        }
                    })
                } catch (e: Exception) {
                }

                // Sent whether or not the upload threw, so the progress dialog is always dismissed
                // on the handler's thread.
                soc.sendEmptyMessage(0)
            }
        }.start()
    }

    companion object {
        var message : String ?=null
        var edit = ""
        var via = ""
        lateinit var search_bar: EditText
        lateinit var drawer : DrawerLayout
        var extra_filed=""
        lateinit var sp: Mat_SharedPreference
        private var img_path_govt = java.util.ArrayList<String>()
        var tyemp_govt = ""
        var mydatabase: SQLiteDatabase? = null
    }

}
