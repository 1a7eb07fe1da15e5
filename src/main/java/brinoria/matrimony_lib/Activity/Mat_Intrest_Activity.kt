/*
 * Loads one profile's full details and fills the text rows of the profile layout. onCreate sends
 * the GetFullView_v1 request for the extra's id on behalf of the signed-in user. The first row of
 * the reply is either drawn through show, which passes every field through text, or, when missing
 * or marked "fail", ends the screen after a toast. A network failure only shows a toast and leaves
 * the empty screen open.
 */
package brinoria.matrimony_lib.Activity

import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Fullview_Profile
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

/**
 * One profile by its id (extra "user_id"; "action" and "via" ("", "two", "how_to") tell where it was
 * opened from: a notification link, the search by id, or "how my profile looks"): the profile's
 * GetFullView_v1 details on the full view's profile layout. A profile the server does not show
 * closes the screen with its message.
 */
class Mat_Intrest_Activity : AppCompatActivity() {
    /**
     * Supplies the signed-in user's id and v_code for the request.
     */
    var sp = Mat_SharedPreference()
    var user_id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the profile out of screenshots and screen recordings.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_scrolling_activity)
        // A missing extra becomes the text "null", which is then sent as loadid.
        user_id = "" + intent.getStringExtra("user_id")
        Mat_Utils.showProgressDialog(this, getString(R.string.loading), false)
        val map = HashMap<String, Any?>()
        map["action"] = "GetFullView_v1"
        map["user_id"] = "" + sp.getString(this, "user_id")
        // user_id is the viewer and loadid the profile to load.
        map["loadid"] = user_id
        Mat_ServerInstance.serverInstance.create(Get_Details_Api::class.java).get_Fullview_Profiles(
            16, Mat_Utils.lang_code, sp.getString(this, "v_code"), Mat_Utils.getOtherAppContentFromMetaData(this), map
        ).enqueue(object : Callback<List<Mat_Get_Fullview_Profile>> {
            override fun onResponse(call: Call<List<Mat_Get_Fullview_Profile>>, response: Response<List<Mat_Get_Fullview_Profile>>) {
                Mat_Utils.progressDismiss()
                val profile = response.body()?.firstOrNull()
                // Only "fail" closes the screen; any other status, even a null one, is drawn.
                if (profile == null || profile.status == "fail") {
                    // Shows the server's msg when present, else the generic error string.
                    Toasty.normal(this@Mat_Intrest_Activity, "" + (profile?.msg ?: getString(R.string.some_think))).show()
                    finish()
                } else {
                    show(profile)
                }
            }

            override fun onFailure(call: Call<List<Mat_Get_Fullview_Profile>>, t: Throwable) {
                Mat_Utils.progressDismiss()
                Toast.makeText(this@Mat_Intrest_Activity, R.string.some_think, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /** The profile id shows as NMM (groom), NMF (bride) or NMO with the number, as in the full view. */
    fun show(p: Mat_Get_Fullview_Profile) {
        text(R.id.pro_name, p.name)
        // For example, gid "2" with id 1045 shows as NMF1045.
        text(R.id.pro_profile_id, (if (p.gid == "1") "NMM" else if (p.gid == "2") "NMF" else "NMO") + p.id)
        text(R.id.pro_gender, p.gender)
        text(R.id.pro_date_of_birth, p.dob)
        text(R.id.pro_marital_status, p.maritalStatus)
        text(R.id.pro_religion, p.religion_name)
        text(R.id.pro_caste, p.caste)
        text(R.id.pro_height, p.height)
        text(R.id.pro_rasi, p.rasi)
        text(R.id.pro_star_natchathiram, p.star)
        text(R.id.pro_education, p.qualification)
        text(R.id.pro_ocupation, p.occupation)
        text(R.id.pro_district, p.district)
        // A non-empty temmobile is shown in place of mobile1.
        text(R.id.pro_mobile, if (p.temmobile.isNullOrEmpty()) p.mobile1 else p.temmobile)
        text(R.id.pro_about, p.aboutus)
    }

    /**
     * Every field goes through here, so a null value shows as an empty row rather than the
     * layout's text.
     */
    private fun text(id: Int, value: String?) {
        findViewById<TextView>(id).text = value ?: ""
    }
}
