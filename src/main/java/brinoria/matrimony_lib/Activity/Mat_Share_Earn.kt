/*
 * Lets the user share a message fetched from the server. onCreate sets up the screen and wires the
 * controls, and a tap on the share card runs share_earn. share_earn posts a get_share request and
 * opens the system chooser with the reply's share_msg. The shared progress dialog in Mat_Utils is
 * shown before the request and dismissed first in both Retrofit callbacks, so it closes whichever
 * way the call ends.
 */
package brinoria.matrimony_lib.Activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Share_Content
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Share and earn (extra "page": "earn" from a referral notification, "" from the drawer's details
 * item): the share card sends the user's share message (get_share) to the app the user picks, the
 * details card shows on the details page only, and the close icon leaves.
 */
class Mat_Share_Earn : AppCompatActivity() {
    var sp = Mat_SharedPreference()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // Runs before setContentView so the layout inflates in the saved language. It also sets
        // Mat_Utils.lang_code, which share_earn sends with its request.
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_share_earn)
        findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.menu_share_earn)
        // A missing extra reads as null, which is not "earn", so the details card stays visible.
        if (intent.getStringExtra("page") == "earn") findViewById<View>(R.id.earn_details).visibility = View.GONE
        findViewById<View>(R.id.img_delete).setOnClickListener { finish() }
        findViewById<View>(R.id.share_earn).setOnClickListener { share_earn() }
    }

    fun share_earn() {
        // Not cancelable, so the back key cannot close it; the callbacks below dismiss it.
        Mat_Utils.showProgressDialog(this, getString(R.string.loading), false)
        val map = HashMap<String, Any?>()
        map["action"] = "get_share"
        map["user_id"] = "" + sp.getString(this, "user_id")
        map["package"] = "" + Mat_Utils.getOtherAppPackageFromMetaData(this)
        Mat_ServerInstance.serverInstance.create(Get_Details_Api::class.java).getShare_Content(
            16, Mat_Utils.lang_code, sp.getString(this, "v_code"), Mat_Utils.getOtherAppContentFromMetaData(this), map
        ).enqueue(object : Callback<List<Mat_Get_Share_Content?>?> {
            override fun onResponse(call: Call<List<Mat_Get_Share_Content?>?>, response: Response<List<Mat_Get_Share_Content?>?>) {
                Mat_Utils.progressDismiss()
                // Only the first row is used. A null body, an empty list or a null first row all
                // leave share null and fall through to the toast.
                val share = response.body()?.firstOrNull()
                if (share?.status == "success") {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/*"
                    intent.putExtra(Intent.EXTRA_TEXT, "" + share.share_msg)
                    // createChooser shows the app picker every time, titled with the menu label,
                    // instead of using a saved default app.
                    startActivity(Intent.createChooser(intent, getString(R.string.menu_share_earn)))
                } else {
                    Toast.makeText(this@Mat_Share_Earn, R.string.some_think, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<List<Mat_Get_Share_Content?>?>, t: Throwable) {
                Mat_Utils.progressDismiss()
                Toast.makeText(this@Mat_Share_Earn, R.string.some_think, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
