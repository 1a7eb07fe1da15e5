/*
 * Screen where a signed-in user can ask the server to delete their account, withdraw a pending
 * request, call customer care, email feedback, or go to profile editing. On start it loads the
 * user's request state through delete_user_request_page, and the reply chooses one of three
 * layouts: a blocking dialog, the reason form (filled by first_download), or a pending-request
 * message with a cancel button. A submission needs a chosen reason, typed text for an "Other"
 * reason, and a six-character code retyped in back_dia before delete_account posts it.
 * delete_account and request_cancel both end by reloading the state, and del_req_id carries the
 * last submitted reason id into that reload.
 */
package brinoria.matrimony_lib.Activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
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

import java.io.File
import java.util.HashMap

import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Option
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Delete_Request_Option
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

/**
 * Implements View.OnClickListener so that every radio button built in first_download sends its
 * clicks to onClick.
 */
class Mat_Delete_accounts : AppCompatActivity(), View.OnClickListener {
    lateinit var mRgAllButtons: RadioGroup
    lateinit var mEtNumOfRadioBtns: EditText
    lateinit var main_about: LinearLayout
    lateinit var sp: Mat_SharedPreference
    lateinit var del: TextView
    lateinit var buttonEdit: TextView
    lateinit var member_name: TextView
    lateinit var member_name1: TextView
    lateinit var edit_card: CardView
    lateinit var radiogroup_card: CardView
    lateinit var call_us: LinearLayout
    lateinit var feedback_us: LinearLayout
    lateinit var customer_care: TextView
    lateinit var count_c: TextView
    /**
     * Recipient of the mailto intent built by the feedback click handler.
     */
    var email_feedback = "feedback@mail.example"

    companion object {
        /**
         * Builds a string of count characters, each picked at random from 26 uppercase letters and
         * 10 digits. The loop runs with i = count down to 1, so count 6 gives six characters and
         * count 0 gives an empty string.
         */
        fun randomAlphaNumeric(count: Int): String {
            val ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
            val builder = StringBuilder()
            var i = count
            while (i-- != 0) {
                // Math.random() is in [0, 1), so the index is 0 to 35 and never reaches the length
                // of 36.
                val character = (Math.random() * ALPHA_NUMERIC_STRING.length).toInt()
                builder.append(ALPHA_NUMERIC_STRING[character])
            }
            return builder.toString()
        }
    }

    /**
     * Stays 0 until a code is confirmed in back_dia. It then holds the chosen option id, which the
     * next state reload compares with 6.
     */
    var del_req_id: Int = 0
    lateinit var firebaseAnalytics: FirebaseAnalytics
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mat_delete_account)
        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps view.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )
        Mat_Utils.local_lang(this@Mat_Delete_accounts)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this@Mat_Delete_accounts)
        sp = Mat_SharedPreference()
        mEtNumOfRadioBtns = findViewById(R.id.about_your_self)
        mEtNumOfRadioBtns.setHint(R.string.write_feed_back)
        main_about = findViewById(R.id.line_feedback)
        mRgAllButtons = findViewById(R.id.radiogroup)
        del = findViewById(R.id.buttonContinue)
        buttonEdit = findViewById(R.id.buttonEdit)
        member_name = findViewById(R.id.member_name)
        member_name1 = findViewById(R.id.member_name1)
        edit_card = findViewById(R.id.edit_card)
        radiogroup_card = findViewById(R.id.radiogroup_card)
        call_us = findViewById(R.id.call_us)
        customer_care = findViewById(R.id.custome_number)
        feedback_us = findViewById(R.id.feedback_us)
        count_c = findViewById(R.id.count)

        val mat_toolbar: Toolbar = findViewById(R.id.toolbar)
        mat_toolbar.setTitle(R.string.delete_my)
        setSupportActionBar(mat_toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The request state is loaded only when a network is available; offline, the layout keeps
        // its default state and only a toast is shown.
        if (Mat_Utils.isNetworkAvailable(this@Mat_Delete_accounts)) {
            delete_user_request_page()
        } else {
            Toasty.normal(
                this@Mat_Delete_accounts, R.string.internet_toast, Toast.LENGTH_SHORT
            ).show()
        }

        // Reads customer care numbers from the first entry of Mat_Match_List_New.get_fragments. If
        // that list is empty or the field is null, the label is hidden but still takes up its
        // space.
        if (Mat_Match_List_New.get_fragments.isNotEmpty()) {
            if (Mat_Match_List_New.get_fragments[0].customerCare != null) {
                // The regex matches a literal comma, and only the first number is displayed:
                // "111,222" shows "111".
                val c = Regex("\\,").split(Mat_Match_List_New.get_fragments[0].customerCare!!).toTypedArray()
                customer_care.text = c[0]
            } else {
                customer_care.visibility = View.INVISIBLE
            }
        } else {
            customer_care.visibility = View.INVISIBLE
        }

        call_us.setOnClickListener {
            // The numbers are read again at click time; with no entry or a null value the click
            // does nothing.
            val care = Mat_Match_List_New.get_fragments.firstOrNull()?.customerCare ?: return@setOnClickListener
            val c = Regex("\\,").split(care).toTypedArray()

            // With more than one number the user picks from a list and the chosen index is
            // dialled. ACTION_DIAL only fills in the dialer and never places the call itself.
            if (c.size > 1) {
                val c_num: Array<out CharSequence> = c
                val alt_bld = AlertDialog.Builder(this@Mat_Delete_accounts)
                alt_bld.setTitle(R.string.choose_number).setItems(c_num) { _, num ->
                    val intent2 = Intent(Intent.ACTION_DIAL)
                    intent2.data = Uri.parse("tel:" + c_num[num])
                    startActivity(intent2)
                }
                val alert = alt_bld.create()
                alert.show()
            } else {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + c[0])
                startActivity(intent)
            }
        }
        /*click for feedback section*/
        feedback_us.setOnClickListener {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email
            // addresses. Subject and body are left empty.
            val emailIntent = Intent(
                Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "" + email_feedback, null
                )
            )
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            // If starting the chooser throws, a plain ACTION_SEND with the message/rfc822 type is
            // tried instead.
            try {
                this@Mat_Delete_accounts.startActivity(
                    Intent.createChooser(
                        emailIntent, "Choose an Email client :"
                    )
                )
            } catch (exception: Exception) {
                val intent3 = Intent(Intent.ACTION_SEND)
                intent3.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                intent3.putExtra(Intent.EXTRA_SUBJECT, "")
                intent3.putExtra(Intent.EXTRA_TEXT, "")
                intent3.type = "message/rfc822"
                this@Mat_Delete_accounts.startActivity(
                    Intent.createChooser(
                        intent3, "Choose an Email client :"
                    )
                )
            }
        }

        buttonEdit.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(this@Mat_Delete_accounts)) {
                // Before opening the editor, deletes the files directly inside the Profile,
                // Horoscope and Proof folders under internal storage. File.delete fails on a
                // non-empty subfolder, so nested content stays in place.
                val dirFile = File(filesDir.toString() + "/Brinoria_Matrimony/Profile")
                if (dirFile.isDirectory) {
                    // list() returns null when the folder cannot be read, and the null check skips
                    // the loop in that case.
                    val children = dirFile.list()
                    if (children != null) {
                        for (i in children.indices) {
                            File(dirFile, children[i]).delete()
                        }
                    }
                }
                val dir1 = File(filesDir.toString() + "/Brinoria_Matrimony/Horoscope")
                if (dir1.isDirectory) {
                    val children = dir1.list()
                    if (children != null) {
                        for (i in children.indices) {
                            File(dir1, children[i]).delete()
                        }
                    }
                }

                val dir2 = File(filesDir.toString() + "/Brinoria_Matrimony/Proof")
                if (dir2.isDirectory) {
                    val children = dir2.list()
                    if (children != null) {
                        for (i in children.indices) {
                            File(dir2, children[i]).delete()
                        }
                    }
                }
                // Blanks all eight saved image-path keys so that no stored path still names one of
                // the files deleted above.
                sp.putString(this@Mat_Delete_accounts, "img_path1", "")
                sp.putString(this@Mat_Delete_accounts, "img_path2", "")
                sp.putString(this@Mat_Delete_accounts, "img_path3", "")
                sp.putString(this@Mat_Delete_accounts, "img_path4", "")
                sp.putString(this@Mat_Delete_accounts, "img_horo_front_path", "")
                sp.putString(this@Mat_Delete_accounts, "img_horo_back_path", "")
                sp.putString(this@Mat_Delete_accounts, "img_proof_front_path", "")
                sp.putString(this@Mat_Delete_accounts, "img_proof_back_path", "")
                // Opens Mat_Registration_New with page 0 and a fixed set of string flags; its own
                // code decides what these extras mean.
                val edit = Intent(this@Mat_Delete_accounts, Mat_Registration_New::class.java)
                edit.putExtra("edit", "yes")
                edit.putExtra("page", 0)
                edit.putExtra("via", "edit_ok")
                edit.putExtra("full_view", "no")
                edit.putExtra("extra_filed", "show")
                edit.putExtra("load_data", "yes")
                startActivity(edit)
            } else {
                Toasty.normal(
                    this@Mat_Delete_accounts, R.string.internet_toast, Toast.LENGTH_SHORT
                ).show()
            }
        }

        del.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(this@Mat_Delete_accounts)) {
                // The cancel path is taken only when the button label equals one of these three
                // literal strings. The pending-request branch of delete_user_request_page sets
                // this label from R.string.can_delete_request, so each localized value of that
                // string has to match a literal here.
                if (del.text.toString() == "Cancel delete request" || del.text.toString() == "நீக்கு கோரிக்கையை ரத்துசெய்" || del.text.toString() == "తొలగింపు అభ్యర్థనను రద్దు చేయండి") {
                    val dialog = AlertDialog.Builder(this@Mat_Delete_accounts)
                    dialog.setMessage(R.string.cancel_request)
                    dialog.setPositiveButton(
                        resources.getString(R.string.no)
                    ) { da, _ -> da.dismiss() }
                    // The "yes" label sits on the negative button, and request_cancel runs from
                    // that button; the positive "no" button only closes the dialog.
                    dialog.setNegativeButton(
                        resources.getString(R.string.yes)
                    ) { _, _ ->
                        if (Mat_Utils.isNetworkAvailable(this@Mat_Delete_accounts)) {
                            request_cancel()
                        } else {
                            Toasty.normal(
                                this@Mat_Delete_accounts, R.string.internet_toast,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    val alertDialog = dialog.create()
                    alertDialog.show()
                } else {
                    // checkedRadioButtonId is -1 when nothing is checked. Otherwise it is the
                    // server option id that first_download assigned as the view id.
                    val selectedId = mRgAllButtons.checkedRadioButtonId
                    val radioButton = findViewById<RadioButton>(selectedId)
                    // The -1 check comes first because findViewById(-1) returns null, and reading
                    // radioButton.text in the next branch would then throw.
                    if (selectedId == -1) {
                        Toasty.normal(
                            this@Mat_Delete_accounts, R.string.any_reason
                        ).show()
                    } else if (radioButton.text.toString().contains("Other")) {
                        if (mEtNumOfRadioBtns.text.toString() != "") {
                            back_dia(selectedId)
                        } else {
                            Toasty.normal(
                                this@Mat_Delete_accounts, R.string.write_feed_back
                            ).show()
                        }
                    } else {
                        back_dia(selectedId)
                    }
                }
            } else {
                Toasty.normal(this@Mat_Delete_accounts, R.string.internet_toast).show()
            }

        }

        mEtNumOfRadioBtns.addTextChangedListener(object : TextWatcher {
            // count here is only the number of characters just changed. afterTextChanged then
            // overwrites the label with the full length, so typing "abc" ends at "3/250".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                count_c.text = "" + count + "/250"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The 250 is only displayed here; nothing in this code enforces it.
                count_c.text = "" + s.toString().length + "/250"
            }
        })
    }

    /**
     * Shows a full-screen confirmation dialog with a new random six-character code that the user
     * must retype before the delete request is sent. selectedId is the server option id of the
     * chosen reason.
     */
    fun back_dia(selectedId: Int) {
        val beforeDia = Dialog(this@Mat_Delete_accounts, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        beforeDia.setContentView(R.layout.mat_delete_dialog)
        val aa = beforeDia.window
        aa!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        val txt_code = beforeDia.findViewById<TextView>(R.id.txt_code)
        val txt_cancel = beforeDia.findViewById<TextView>(R.id.txt_cancel)
        val txt_confirm = beforeDia.findViewById<TextView>(R.id.txt_confirm)
        val edt_code = beforeDia.findViewById<EditText>(R.id.edt_code)
        val randomAlphaNumberic = randomAlphaNumeric(6)
        // The code is shown with quotes and spaces around it, and the user must type it without
        // them.
        txt_code.text = " '$randomAlphaNumberic' "
        txt_cancel.setOnClickListener { beforeDia.dismiss() }
        txt_confirm.setOnClickListener {
            // The comparison is exact and case-sensitive, so "abc123" does not match "ABC123".
            if (edt_code.length() == 6 && edt_code.text.toString() == randomAlphaNumberic) {
                beforeDia.dismiss()
                // delete_account only queues the call, and its callback runs later on the main
                // thread. del_req_id is therefore set by the time the reload after success reads
                // it, even though it is assigned on the next line.
                delete_account(selectedId)
                del_req_id = selectedId
            } else {
                Toasty.normal(this@Mat_Delete_accounts, R.string.crt_code).show()
            }
        }
        beforeDia.show()
    }


    /**
     * Asks the server for this user's delete-request state and changes the screen to match it. It
     * runs at start and again after every successful submit or cancel.
     */
    fun delete_user_request_page() {
        Mat_Utils.showProgressDialog(
            this, resources.getString(R.string.loading), false
        )
        val api = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
        val params1: MutableMap<String, Any?> = HashMap()
        params1["action"] = "delete_user_request_page"
        params1["user_id"] = "" + sp.getString(
            this@Mat_Delete_accounts, "user_id"
        )
        api.getDeleteRequest(
            16,
            Mat_Utils.lang_code,
            sp.getString(this@Mat_Delete_accounts, "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(this@Mat_Delete_accounts),
            params1
        )
            .enqueue(object : Callback<List<Mat_Delete_Request_Option>?> {
                override fun onResponse(
                    call: Call<List<Mat_Delete_Request_Option>?>,
                    response: Response<List<Mat_Delete_Request_Option>?>
                ) {
                    Mat_Utils.progressDismiss()
                    // A null or empty list counts as an error. Only the first element of a
                    // non-empty list is used.
                    if (response.body().isNullOrEmpty()) {
                        Toast.makeText(
                            this@Mat_Delete_accounts,
                            R.string.some_think,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // "not_eligible" opens the blocking dialog. Both message and customer_care are
                    // force-unwrapped, so the server must send them in this state.
                    if (response.body()!![0].request_button == "not_eligible") {
                        val msg = response.body()!![0].message
                        val number = response.body()!![0].customer_care
                        dia_log(msg!!, number!!)
                    } else if (response.body()!![0].request_button == "show") {
                        edit_card.visibility = View.VISIBLE
                        radiogroup_card.visibility = View.VISIBLE
                        member_name1.visibility = View.GONE
                        member_name.setText(R.string.delete_reason)
                        del.setText(R.string.delete_request)
                        first_download()
                    } else {
                        // Any other request_button value means a request is pending. The message
                        // is split on "<br>", so "A<br>B" shows "A" and "B" on two labels, and the
                        // split needs at least one "<br>" in the message.
                        val msg = Regex("<br>").split(response.body()!![0].message!!).toTypedArray()
                        member_name.text = "" + msg[0]

                        val msg1 = Regex("<br>").split(response.body()!![0].message!!).toTypedArray()
                        member_name1.text = "" + msg1[1]

                        member_name.gravity = Gravity.CENTER
                        edit_card.visibility = View.GONE
                        del.setText(R.string.can_delete_request)
                        radiogroup_card.visibility = View.GONE
                        main_about.visibility = View.GONE
                        member_name1.visibility = View.VISIBLE
                        // Clears any earlier radio selection, since the form is hidden in this
                        // state.
                        mRgAllButtons.clearCheck()
                        // After a request is submitted with option id 6, the reload that follows
                        // also opens the rating dialog.
                        if (del_req_id == 6) {
                            pay_dia_log()
                        }
                    }
                }

                override fun onFailure(
                    call: Call<List<Mat_Delete_Request_Option>?>,
                    t: Throwable
                ) {
                    Mat_Utils.progressDismiss()
                    Toast.makeText(
                        this@Mat_Delete_accounts,
                        R.string.some_think,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /*API for the delete reason options*/
    private fun first_download() {
        // Rebuilds the reason radio group from the server's option list. Each RadioButton takes
        // the option's id as its view id, and that id is later sent as delete_masterid.
        if (Mat_Utils.isNetworkAvailable(this@Mat_Delete_accounts)) {
            Mat_Utils.showProgressDialog(
                this, resources.getString(R.string.loading), false
            )
            val api = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
            val params1: MutableMap<String, Any?> = HashMap()
            params1["action"] = "get_delete_options"
            api.getProfiles(
                16,
                Mat_Utils.lang_code,
                sp.getString(this@Mat_Delete_accounts, "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(this@Mat_Delete_accounts),
                params1
            )
                .enqueue(object : Callback<List<Mat_Delete_Report_Option?>?> {
                    override fun onResponse(
                        call: Call<List<Mat_Delete_Report_Option?>?>,
                        response: Response<List<Mat_Delete_Report_Option?>?>
                    ) {
                        Mat_Utils.progressDismiss()
                        // Existing buttons are removed first, so a second load does not add
                        // duplicate options.
                        mRgAllButtons.removeAllViews()
                        mRgAllButtons.isClickable = true
                        // A null body gives zero iterations and leaves the group empty. Each
                        // element, and its id, is force-unwrapped.
                        for (i in 0 until (response.body()?.size ?: 0)) {
                            val field_value = RadioButton(this@Mat_Delete_accounts)
                            field_value.id = response.body()!![i]!!.id!!
                            field_value.text = response.body()!![i]!!.options
                            field_value.setOnClickListener(this@Mat_Delete_accounts)
                            mRgAllButtons.addView(field_value)
                        }
                    }

                    override fun onFailure(
                        call: Call<List<Mat_Delete_Report_Option?>?>,
                        t: Throwable
                    ) {
                        Mat_Utils.progressDismiss()
                        Toast.makeText(
                            this@Mat_Delete_accounts,
                            R.string.some_think,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        } else {
            Toasty.normal(
                this@Mat_Delete_accounts, R.string.internet_toast, Toast.LENGTH_SHORT
            ).show()
        }
    }

    /*api for delete account*/
    private fun delete_account(tag: Int) {
        // Posts the delete request with the chosen option id and the typed reason. On success it
        // shows a dialog whose OK button reloads the request state.
        Mat_Utils.showProgressDialog(
            this, resources.getString(R.string.loading), false
        )
        val api = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
        val params1: MutableMap<String, Any?> = HashMap()
        params1["action"] = "delete_user_request"
        params1["delete_masterid"] = "" + tag
        // For reasons other than "Other" this is an empty string, because onClick clears the field
        // whenever a reason is picked.
        params1["delete_reason"] = "" + mEtNumOfRadioBtns.text
        params1["user_id"] = "" + sp.getString(
            this@Mat_Delete_accounts, "user_id"
        )

        api.getVerify(
            16,
            Mat_Utils.lang_code,
            sp.getString(this@Mat_Delete_accounts, "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(this@Mat_Delete_accounts),
            params1
        )
            .enqueue(object : Callback<List<Mat_Delete_Report_Verify?>?> {
                override fun onResponse(
                    call: Call<List<Mat_Delete_Report_Verify?>?>,
                    response: Response<List<Mat_Delete_Report_Verify?>?>
                ) {
                    Mat_Utils.progressDismiss()
                    if (response.body() != null) {
                        // Only the status of the first element is checked; any value other than
                        // "success" leads to the generic error toast.
                        if (response.body()!![0]!!.status == "success") {
                            val dia = androidx.appcompat.app.AlertDialog.Builder(
                                this@Mat_Delete_accounts
                            )
                            dia.setTitle(R.string.app_name_tamil)
                            // Back and outside taps cannot close this dialog, so the reload can
                            // only start from its OK button.
                            dia.setCancelable(false)
                            dia.setMessage(R.string.del_request)
                            dia.setNegativeButton(R.string.ok) { dialog, which ->
                                delete_user_request_page()
                            }
                            val alert = dia.create()
                            alert.show()
                        } else {
                            Toast.makeText(
                                this@Mat_Delete_accounts,
                                R.string.some_think,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this@Mat_Delete_accounts,
                            R.string.some_think,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(
                    call: Call<List<Mat_Delete_Report_Verify?>?>,
                    t: Throwable
                ) {
                    Mat_Utils.progressDismiss()
                    Toast.makeText(
                        this@Mat_Delete_accounts,
                        R.string.some_think,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    private fun request_cancel() {
        // Withdraws the user's pending delete request. The reply is handled like delete_account's,
        // and success leads to a reload that shows the reason form again.
        Mat_Utils.showProgressDialog(
            this, resources.getString(R.string.loading), false
        )
        val api = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
        val params1: MutableMap<String, Any?> = HashMap()
        params1["action"] = "delete_delete_request"
        params1["user_id"] = "" + sp.getString(
            this@Mat_Delete_accounts, "user_id"
        )


        api.getVerify(
            16,
            Mat_Utils.lang_code,
            sp.getString(this@Mat_Delete_accounts, "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(this@Mat_Delete_accounts),
            params1
        )
            .enqueue(object : Callback<List<Mat_Delete_Report_Verify?>?> {
                override fun onResponse(
                    call: Call<List<Mat_Delete_Report_Verify?>?>,
                    response: Response<List<Mat_Delete_Report_Verify?>?>
                ) {
                    Mat_Utils.progressDismiss()
                    if (response.body() != null) {
                        // Same rule as the submit path: success is read from the first element's
                        // status only.
                        if (response.body()!![0]!!.status == "success") {
                            val dia = androidx.appcompat.app.AlertDialog.Builder(
                                this@Mat_Delete_accounts
                            )
                            dia.setTitle(R.string.app_name_tamil)
                            dia.setCancelable(false)
                            dia.setMessage(R.string.del_can_req)
                            dia.setNegativeButton(R.string.ok) { dialog, which ->
                                delete_user_request_page()
                            }
                            val alert = dia.create()
                            alert.show()
                        } else {
                            Toast.makeText(
                                this@Mat_Delete_accounts,
                                R.string.some_think,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this@Mat_Delete_accounts,
                            R.string.some_think,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(
                    call: Call<List<Mat_Delete_Report_Verify?>?>,
                    t: Throwable
                ) {
                    Mat_Utils.progressDismiss()
                    Toast.makeText(
                        this@Mat_Delete_accounts,
                        R.string.some_think,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Every reason click clears the typed text and shows the text box only for labels containing
     * "Other". The cast assumes the clicked view is a RadioButton, which holds for the buttons
     * built in first_download.
     */
    override fun onClick(v: View) {
        val checkedId = v as RadioButton
        if (java.lang.String.valueOf(checkedId.text).contains("Other")) {
            main_about.visibility = View.VISIBLE
            mEtNumOfRadioBtns.setText("")
        } else {
            main_about.visibility = View.GONE
            mEtNumOfRadioBtns.setText("")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow closes the screen.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
            // A screen_view analytics event is logged on every resume, including returns from the
            // dialer, email or editor.
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Delete Screen")
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * Rating prompt shown after a reason with option id 6 is submitted.
     */
    fun pay_dia_log() {
        val dialog_log = Dialog(this@Mat_Delete_accounts, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog_log.setContentView(R.layout.mat_dialog_rating)
        val back_pressed = dialog_log.findViewById<TextView>(R.id.buttonContinue)
        back_pressed.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(this@Mat_Delete_accounts)) {
                dialog_log.dismiss()
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + Mat_Utils.getOtherAppPackageFromMetaData(this))
                        )
                    )
                } catch (anfe: Exception) {
                }
            } else {
                Toasty.normal(this@Mat_Delete_accounts, R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        dialog_log.show()
    }

    /**
     * Shown when the server reports the user as not eligible. The dialog cannot be dismissed by
     * back or outside taps, so the user can only finish the screen or go on to the call option.
     */
    fun dia_log(msg: String, number: String) {
        val showInternetDialog = Dialog(this@Mat_Delete_accounts, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        showInternetDialog.setContentView(R.layout.mat_in_active)
        showInternetDialog.setCanceledOnTouchOutside(false)
        showInternetDialog.setCancelable(false)
        val message = showInternetDialog.findViewById<TextView>(R.id.message)
        val back_pressed = showInternetDialog.findViewById<TextView>(R.id.buttonContinue)
        val buttonedit_one = showInternetDialog.findViewById<TextView>(R.id.buttonedit_one)
        buttonedit_one.setOnClickListener { finish() }
        message.text = msg
        back_pressed.setOnClickListener {
            // The numbers are split on commas: "111,222" gives two entries and a picker, while a
            // single number is dialled directly.
            val c: Array<out CharSequence> = number.split(",".toRegex()).toTypedArray()
            if (c.size > 1) {
                val alt_bld = AlertDialog.Builder(this@Mat_Delete_accounts)
                alt_bld.setTitle(R.string.choose_number).setItems(c) { _, num ->
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:" + c[num])
                    startActivity(intent)
                }
                val alert = alt_bld.create()
                alert.show()
            } else {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + c[0])
                startActivity(intent)
            }
        }
        showInternetDialog.show()
    }

}
