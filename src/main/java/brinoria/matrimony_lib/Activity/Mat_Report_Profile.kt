/*
 * Lets the user report another member's profile. The screen loads report reasons from the server,
 * shows them as radio buttons, checks the profile ID, the chosen reason and a typed explanation,
 * then sends a "report_user" request and closes on success. onCreate binds the views, starts
 * first_download, reads the "id" and "pro_id" intent extras and wires the send, call and email
 * actions. The checked radio button's id is the server's option id, which delete_account sends as
 * "rmid". Both requests use the same Get_Details_Api call shape and show a progress dialog that
 * every callback dismisses.
 */
package brinoria.matrimony_lib.Activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.HashMap
import java.util.Objects

import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Option
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Network.Mat_ServerInstance

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

class Mat_Report_Profile : AppCompatActivity(), View.OnClickListener {
    /**
     * Used as the mailto target in the feedback handler; the fallback send path uses its own
     * literal address instead of this field.
     */
    var email_feedback: String = "feedback@app.example"
    lateinit var main_about: LinearLayout
    lateinit var call_us: LinearLayout
    lateinit var feedback_us: LinearLayout
    lateinit var customer_care: TextView
    lateinit var img_delete: ImageView
    /**
     * Despite its name, this field holds the free-text reason that the user must fill in;
     * delete_account sends its trimmed text as "report_reason".
     */
    lateinit var mEtNumOfRadioBtns: EditText
    lateinit var mRgAllButtons: RadioGroup
    lateinit var del: TextView
    lateinit var edit_card: CardView
    lateinit var memb_name: TextView
    lateinit var feed_tit: TextView
    lateinit var count_c: TextView
    lateinit var mat_id_one: TextView
    lateinit var mat_id: EditText
    lateinit var sp: Mat_SharedPreference
    /**
     * Set from the "id" intent extra, or "" when the extra is absent; a non-empty value overrides
     * whatever the user types into mat_id.
     */
    lateinit var re_id: String
    /**
     * Set from the "pro_id" intent extra, or ""; a non-empty value decides whether the read-only
     * mat_id_one or the editable mat_id is shown.
     */
    lateinit var pro_id: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and keeps the window contents out of screen recordings
        // and the recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_report)
        sp = Mat_SharedPreference()
        mat_id = findViewById(R.id.mat_id)
        mat_id_one = findViewById(R.id.mat_id_one)
        mEtNumOfRadioBtns = findViewById(R.id.about_your_self)
        mEtNumOfRadioBtns.hint = getString(R.string.write_reason_one)
        main_about = findViewById(R.id.line_feedback)
        main_about.visibility = View.VISIBLE
        mRgAllButtons = findViewById(R.id.radiogroup)
        del = findViewById(R.id.buttonContinue)
        feed_tit = findViewById(R.id.feed_tit)
        memb_name = findViewById(R.id.member_name)
        img_delete = findViewById(R.id.img_delete)
        count_c = findViewById(R.id.count)
        edit_card = findViewById(R.id.edit_card)
        call_us = findViewById(R.id.call_us)
        customer_care = findViewById(R.id.custome_number)
        feedback_us = findViewById(R.id.feedback_us)
        edit_card.visibility = View.GONE
        del.text = getString(R.string.send_one)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.report_profile)
        setSupportActionBar(toolbar)
        Objects.requireNonNull(supportActionBar)!!.setDisplayHomeAsUpEnabled(true)
        // first_download reads sp, so it must run after sp is created above; it does not need the
        // intent extras read below.
        first_download()
        val intent: Intent? = intent
        re_id = Objects.requireNonNull(intent)!!.getStringExtra("id") ?: ""
        pro_id = Objects.requireNonNull(intent)!!.getStringExtra("pro_id") ?: ""
        memb_name.text = getString(R.string.pick_reason)
        feed_tit.text = getString(R.string.del_three)
        mat_id_one.text = pro_id
        // A known profile ID is shown read-only; without one, the user must type the ID into
        // mat_id.
        if (pro_id != "") {
            mat_id.visibility = View.GONE
            mat_id_one.visibility = View.VISIBLE
        } else {
            mat_id.visibility = View.VISIBLE
            mat_id_one.visibility = View.GONE
        }

        // Shows only the first comma-separated number, e.g. "111,222" gives "111".
        // Mat_Match_List_New.get_fragments must be non-null and non-empty, with a non-null
        // customerCare, or the !! throws.
        Objects.requireNonNull(customer_care)
            .setText((Mat_Match_List_New.get_fragments!![0].customerCare!!.split(",".toRegex())
                .toTypedArray())[0]);

        del.setOnClickListener { v: View? ->
            if (Mat_Utils.isNetworkAvailable(this)) {
                // Keeps only digits and uppercase letters before the emptiness test: "ab-12"
                // becomes "12" and passes, while "abc" becomes "". The error shows only when both
                // mat_id and mat_id_one reduce to "". When pro_id is set, mat_id is hidden and
                // empty, so the check falls through to mat_id_one.
                if (Objects.requireNonNull(
                        mat_id.text
                    ).toString().replace("[^0-9A-Z]".toRegex(), "").trim { it <= ' ' } == ""
                ) {
                    if (Objects.requireNonNull(
                            mat_id_one.text
                        ).toString().replace("[^0-9A-Z]".toRegex(), "")
                            .trim { it <= ' ' } == ""
                    ) {
                        Toasty.normal(this, "Enter the Correct Profile ID").show()
                        return@setOnClickListener
                    }
                }
                // Returns -1 when nothing is checked; otherwise it is the option id assigned in
                // first_download.
                val id = mRgAllButtons.checkedRadioButtonId
                if (id == -1) {
                    Toasty.normal(this, "Select any reason").show()
                    return@setOnClickListener
                }
                // The explanation is required: whitespace-only text is rejected, and no request is
                // sent.
                if (Objects.requireNonNull(
                        mEtNumOfRadioBtns.text
                    ).toString().trim() != ""
                ) {
                    delete_account(id)
                } else {
                    Toasty.normal(this, "Write your reason").show()
                }
            } else {
                Toasty.normal(this, "Check Internet Connection").show()
            }
        }
        mEtNumOfRadioBtns.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The count set here is replaced right away by afterTextChanged, so the counter shows
            // the total length, e.g. "hello" shows "5/250".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                count_c.text = (count.toString() + "/250")
            }

            override fun afterTextChanged(s: Editable) {
                count_c.text = (s.toString().length.toString() + "/250")
            }
        })
        // Several comma-separated numbers open a picker dialog; a single number goes straight to
        // the dialer. ACTION_DIAL only fills in the dialer and does not place the call.
        call_us.setOnClickListener { view: View? ->
            val strsplit: Array<String> = (Mat_Match_List_New.get_fragments!![0].customerCare!!.split(",".toRegex())
                .toTypedArray())
            if (strsplit.size > 1) {
                val pd = AlertDialog.Builder(this@Mat_Report_Profile)
                pd.setTitle(R.string.choose_number).setItems(strsplit) { dialogInterface: DialogInterface?, i: Int ->
                    val intent_call = Intent(Intent.ACTION_DIAL)
                    intent_call.data = Uri.parse("tel:" + strsplit[i])
                    startActivity(intent_call)
                }
                val alertDialog = pd.create()
                alertDialog.show()
            } else {
                val intent_call = Intent(Intent.ACTION_DIAL)
                intent_call.data = Uri.parse("tel:" + strsplit[0])
                startActivity(intent_call)
            }
        }
        // Opens a chooser for mailto handlers. If starting it throws, it retries with ACTION_SEND
        // and the message/rfc822 type, which other mail apps accept.
        feedback_us.setOnClickListener(View.OnClickListener { view: View? ->
            val emailIntent = Intent(
                Intent.ACTION_SENDTO, Uri.fromParts("mailto", "" + email_feedback, null)
            )
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            try {
                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"))
            } catch (e: java.lang.Exception) {
                // cannot send email for some reason
                val emailIntent1 = Intent(Intent.ACTION_SEND)
                emailIntent1.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
                emailIntent1.putExtra(Intent.EXTRA_SUBJECT, "")
                emailIntent1.putExtra(Intent.EXTRA_TEXT, "")
                emailIntent1.setType("message/rfc822")
                startActivity(Intent.createChooser(emailIntent1, "Choose an Email client :"))
            }
        })
    }

    /**
     * Requests "get_report_options" and adds one RadioButton to mRgAllButtons for each option
     * returned.
     */
    private fun first_download() {
        Mat_Utils.showProgressDialog(this, resources.getString(R.string.loading), false)
        val apiService = Mat_ServerInstance.getServerInstance()!!
            .create(Get_Details_Api::class.java)
        val map: HashMap<String, Any?> = HashMap()
        map.put("action", "get_report_options")
        (apiService.getProfiles(
            16,
            Mat_Utils.getLang_code(),
            sp.getString(this, "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(this),
            map
        )!! as Call<MutableList<Mat_Delete_Report_Option?>?>).enqueue(object : Callback<MutableList<Mat_Delete_Report_Option?>?> {
            override fun onResponse(
                call: Call<MutableList<Mat_Delete_Report_Option?>?>,
                response: Response<MutableList<Mat_Delete_Report_Option?>?>
            ) {
                Mat_Utils.progressDismiss()
                val lst = response.body()
                // A null body gives a size of 0, so no buttons are added and the user cannot pass
                // the reason check.
                for (count in 0..<(lst?.size ?: 0)) {
                    // new RadioGroup Button Item
                    val radio_btn = RadioButton(this@Mat_Report_Profile)
                    // The server option id becomes the view id, so checkedRadioButtonId later
                    // gives the option id directly. A null element or id throws here.
                    radio_btn.id = lst!![count]!!.id!!
                    radio_btn.text = lst[count]!!.options
                    radio_btn.setOnClickListener(this@Mat_Report_Profile)

                    // add this radioButton to RadioButton Group
                    mRgAllButtons.addView(radio_btn)
                }
            }

            override fun onFailure(call: Call<MutableList<Mat_Delete_Report_Option?>?>, t: Throwable) {
                Mat_Utils.progressDismiss()
                Toast.makeText(this@Mat_Report_Profile, R.string.some_think, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * The radio buttons built in first_download send their clicks here; mRgAllButtons tracks the
     * selection by itself.
     */
    override fun onClick(v: View) {
    }


    /**
     * Builds the report request: "rmid" is the chosen option id, "report_reason" is the trimmed
     * explanation, and "user_id" comes from shared preferences. "reportid" is re_id when present;
     * otherwise only the digits of mat_id are sent, e.g. "AB1234" becomes "1234", even though
     * validation also accepted uppercase letters.
     */
    private fun delete_account(id: Int) {
        Mat_Utils.showProgressDialog(this, resources.getString(R.string.loading), false)
        val apiService = Mat_ServerInstance.getServerInstance()!!
            .create(Get_Details_Api::class.java)
        val map: HashMap<String, Any?> = HashMap()
        map.put("action", "report_user")
        map.put("rmid", "" + id)
        map.put("report_reason", "" + mEtNumOfRadioBtns.text.toString().trim { it <= ' ' })
        map.put("user_id", "" + sp.getString(this, "user_id"))
        if (re_id != "") {
            map.put("reportid", "" + re_id)
        } else {
            map.put(
                "reportid", "" + Objects.requireNonNull(mat_id.text).toString()
                    .replace("[^0-9]".toRegex(), "")
            )
        }

        (apiService.getVerify(
            16,
            Mat_Utils.getLang_code(),
            sp.getString(this, "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(this),
            map
        )!! as Call<MutableList<Mat_Delete_Report_Verify?>?>).enqueue(object : Callback<MutableList<Mat_Delete_Report_Verify?>?> {
            override fun onResponse(
                call: Call<MutableList<Mat_Delete_Report_Verify?>?>,
                response: Response<MutableList<Mat_Delete_Report_Verify?>?>
            ) {
                Mat_Utils.progressDismiss()
                // Only the first element's status counts as the result. A null or empty body is
                // treated as a failure and shows the server message, or a generic string when
                // there is none.
                if (response.body()?.firstOrNull()?.status == "success") {
                    Toasty.normal(this@Mat_Report_Profile, R.string.report_success).show()
                    // Clears the form before finishing, so the fields are already reset if the
                    // activity lingers while closing.
                    mEtNumOfRadioBtns.setText("")
                    mRgAllButtons.clearCheck()
                    finish()
                } else {
                    Toasty.normal(
                        this@Mat_Report_Profile,
                        response.body()?.firstOrNull()?.message ?: getString(R.string.some_think)
                    ).show()
                }
            }

            override fun onFailure(call: Call<MutableList<Mat_Delete_Report_Verify?>?>, t: Throwable) {
                Mat_Utils.progressDismiss()
                Toast.makeText(this@Mat_Report_Profile, R.string.some_think, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * The toolbar's up arrow closes the screen; super is still called for the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Logs the screen name to Firebase Analytics on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Mat_Utils.Fire_base_Analatics(mFirebaseAnalytics, "Report Profile Screen")
    }
}
