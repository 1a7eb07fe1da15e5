/*
 * Shows a customer-care menu of cards, where each tap first checks the network and then opens a
 * web page through Mat_Utils helpers, starts an activity, or calls the server through Retrofit's
 * Get_Details_Api. The contact card fetches contact details and shows them in a bottom sheet with
 * a dial button. The feedback card opens a dialog that posts the text and uses the keys
 * "feed_open_count" and "feed_date", read and written through sp, to allow two successful
 * submissions before blocking until the date changes. insilation binds the views and listeners; it
 * runs from onCreateView and again shortly after setMenuVisibility(true). The companion sp is
 * shared by every instance and is replaced on each onCreateView, so it must be set before any
 * listener runs.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.text.SimpleDateFormat
import java.util.Date

import brinoria.matrimony_lib.Activity.Mat_Bank_Activity
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Matrimony
import brinoria.matrimony_lib.Activity.Mat_Report_Profile
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Get_Customer_Care
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

/**
 * Fragment that builds its view in onCreateView and wires every card in insilation; the server
 * callbacks check isAdded before touching the context.
 */
class Mat_Customer_Care : Fragment() {

    /**
     * Root view inflated in onCreateView; insilation looks up every card from it, so it must be
     * assigned before insilation runs.
     */
    private lateinit var step_view: View

    lateinit var feedback: CardView
    lateinit var faq: CardView
    lateinit var report: CardView
    lateinit var contact: CardView
    lateinit var about: CardView
    lateinit var bank_details: CardView
    lateinit var secure: CardView
    lateinit var france_details: CardView
    lateinit var privacy: CardView
    lateinit var terms: CardView

    companion object {
        /**
         * Shared by all instances of this fragment; every listener dereferences it with !!, so it
         * is non-null only after some instance's onCreateView has run.
         */
        var sp: Mat_SharedPreference? = null
        /**
         * Stores frg_id in the arguments bundle under the key "frg_id" before returning the new
         * fragment.
         */
        fun newInstance(frg_id: Int): Mat_Customer_Care {
            val fragmentMatOpenSomethingDialog = Mat_Customer_Care()
            val args = Bundle()
            args.putInt("frg_id", frg_id)
            fragmentMatOpenSomethingDialog.arguments = args
            return fragmentMatOpenSomethingDialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        step_view = inflater.inflate(R.layout.mat_customer_service, container, false)
        Mat_Utils.local_lang(requireContext())
        // Replaces the shared instance on every view creation; listeners below read "user_id",
        // "v_code", "mat_lang" and the feedback keys through it.
        sp = Mat_SharedPreference()
        // Runs after step_view is assigned, because insilation calls findViewById on it.
        insilation()
        return step_view
    }

    fun insilation() {
        report = step_view.findViewById(R.id.report_profile)
        secure = step_view.findViewById(R.id.secure_matrimony)
        contact = step_view.findViewById(R.id.contact)
        bank_details = step_view.findViewById(R.id.bank_details)
        france_details = step_view.findViewById(R.id.france_details)
        about = step_view.findViewById(R.id.about)
        faq = step_view.findViewById(R.id.faq)
        feedback = step_view.findViewById(R.id.feedback)
        privacy = step_view.findViewById(R.id.privacy_policy)
        terms = step_view.findViewById(R.id.term_condition)
        // The language check reads through Mat_Matrimony.sp, not the companion sp; when
        // "what_lang" equals "Telugu" the franchise card is hidden, so its listener can't be
        // reached.
        if (Mat_Matrimony.sp.getString(requireContext(), "what_lang") == "Telugu") france_details.visibility = View.GONE
        contact.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // Both onResponse and onFailure dismiss this progress dialog first, so it closes
                // whatever the outcome.
                Mat_Utils.showProgressDialog(requireContext() as Activity, this.resources.getString(R.string.loading), false)
                val hashMap = HashMap<String, String>()
                hashMap["action"] = "get_contact_details"
                hashMap["user_id"] = "${sp!!.getString(requireContext(), "user_id")}"
                val serverInstance = Mat_ServerInstance.serverInstance
                val api = serverInstance!!.create(Get_Details_Api::class.java)
                // The first argument 16 is the same value passed to getVerify in back_dia and
                // appended as lib_v_code=16 to the bank link.
                val call = api.getCustomer_Care(16, Mat_Utils.lang_code,
                    sp!!.getString(requireContext(), "v_code"),
                    Mat_Utils.getOtherAppContentFromMetaData(requireContext()), hashMap) as Call<Any>
                call.enqueue(object : Callback<Any> {
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        Mat_Utils.progressDismiss()
                        // The response can arrive after the fragment is detached; requireContext
                        // would then throw, so the callback returns before any UI work.
                        if (!isAdded) return
                        // An unchecked cast of the raw body; a null body falls through with no
                        // toast, and only the first list element's status decides the outcome.
                        val b = response.body() as List<Mat_Get_Customer_Care>?
                        if (b != null) {
                            if (b[0].status == "success") {
                                // customerCare holds the phone number text that about splits on
                                // commas; customerMsg is HTML shown in the sheet's WebView.
                                about(b[0].customerMsg, b[0].customerCare!!)
                            } else {
                                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        Mat_Utils.progressDismiss()
                        if (!isAdded) return
                        Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
                    }
                })
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        feedback.setOnClickListener {
            // Same yyyy-MM-dd pattern that back_dia uses when it stores "feed_date", so the two
            // strings compare equal on the same calendar day.
            val stf = SimpleDateFormat("yyyy-MM-dd")
            val currentDate: String = stf.format(Date())
            // The dialog opens unless "feed_date" equals today; that key is written only after the
            // second successful submission, so the block ends once the date string changes.
            if (sp!!.getString(requireContext(), "feed_date") != currentDate) back_dia()
            else Toasty.normal(requireContext(), R.string.feed_meg, Toast.LENGTH_SHORT).show()
        }
        faq.setOnClickListener {
            // The FAQ and about URLs append "langID=" directly, while the secure, terms and
            // franchise URLs prepend "&", so each base constant must end to match its own suffix.
            if (Mat_Utils.isNetworkAvailable(requireContext())) Mat_Utils.loadUrlInWebViewprivacy(Mat_Utils.URL_FQA + "langID=${sp!!.getString(requireContext(), "mat_lang")}", requireContext())
            else Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
        about.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) Mat_Utils.loadUrlInWebViewprivacy(Mat_Utils.URL_ABOUT + "langID=${sp!!.getString(requireContext(), "mat_lang")}", requireContext())
            else Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
        report.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // Two gates in order: "profile_verify" must be "yes", then the first entry of
                // Mat_Match_List_New.get_fragments must have acStatus "active"; each failure shows
                // its own message.
                if (Mat_Match_List_New.sp!!.getString(requireContext(), "profile_verify") == "yes") {
                    if (Mat_Match_List_New.get_fragments[0].acStatus == "active") startActivity(Intent(requireContext(), Mat_Report_Profile::class.java).apply {
                        // Empty id, name and pro_id extras are passed when reporting from this
                        // screen rather than from a particular profile.
                        putExtra("id", "");putExtra("name", "");putExtra("pro_id", "")
                    })
                    else Toasty.normal(requireContext(), this.resources.getString(R.string.register_profile_one), Toast.LENGTH_SHORT).show()
                } else Toasty.normal(requireContext(), this.resources.getString(R.string.register_profile), Toast.LENGTH_SHORT).show()
            } else Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
        secure.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) Mat_Utils.loadUrlInWebViewprivacy(Mat_Utils.URL_SECURE + "&langID=${sp!!.getString(requireContext(), "mat_lang")}", requireContext())
            else Toasty.normal(requireContext(), R.string.internet_toast).show()
        }
        privacy.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) Mat_Utils.loadUrlInWebViewprivacy(Mat_Utils.SERVER_URL + "pages/privacy.php", requireContext())
            else Toasty.normal(requireContext(), R.string.internet_toast).show()
        }
        terms.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) Mat_Utils.loadUrlInWebViewprivacy(Mat_Utils.URL_TC + "&langID=${sp!!.getString(requireContext(), "mat_lang")}", requireContext())
            else Toasty.normal(requireContext(), R.string.internet_toast).show()
        }
        bank_details.setOnClickListener {
           // The bank page opens in Mat_Bank_Activity with the full URL, built from language,
           // lib_v_code and user id read via Mat_Match_List_New.sp, passed as the "link" extra.
           if (Mat_Utils.isNetworkAvailable(requireContext())) startActivity(Intent(requireContext(),Mat_Bank_Activity::class.java).apply { putExtra("link",Mat_Utils.URL_BANK + "langID=${Mat_Match_List_New.sp!!.getString(requireContext(), "mat_lang")}&lib_v_code=16&userid=${Mat_Match_List_New.sp!!.getString(requireContext(),"user_id")}") })
           else Toasty.normal(requireContext(), R.string.internet_toast).show()
        }
        france_details.setOnClickListener {
            // Uses loadUrlInfranchies rather than loadUrlInWebViewprivacy, with language and user
            // id as query parameters.
            if (Mat_Utils.isNetworkAvailable(requireContext())) Mat_Utils.loadUrlInfranchies(Mat_Utils.URL_FRAN + "&langID=${Mat_Match_List_New.sp!!.getString(requireContext(), "mat_lang")}&userid=${Mat_Match_List_New.sp!!.getString(requireContext(),"user_id")}", requireContext())
            else Toasty.normal(requireContext(), R.string.internet_toast).show()
        }
    }

    /**
     * Shows the server's HTML message in an expanded bottom sheet and turns the comma-separated
     * number string into a dial action; close only dismisses the sheet.
     */
    fun about(msg: String?,number: String){
        val bottomSheetDialog = BottomSheetDialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val window = bottomSheetDialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialog.setContentView(R.layout.mat_customer_service_bottom)
        val buttonContinue = bottomSheetDialog.findViewById<TextView>(R.id.buttonContinue)
        val txt = bottomSheetDialog.findViewById<WebView>(R.id.message)
        val close = bottomSheetDialog.findViewById<ImageView>(R.id.close)
        close!!.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // The message is loaded as inline HTML with an empty base URL; msg!! throws if the server
        // sent no message.
        txt!!.loadDataWithBaseURL("", msg!!, "text/html", "utf-8", null)
        txt.settings.javaScriptEnabled = true
        val setting = txt.settings
        setting.javaScriptEnabled = true
        // JavaScript is enabled before Mat_Utils.web_settings applies its own settings to the same
        // WebView.
        Mat_Utils.web_settings(txt,requireContext())
        buttonContinue!!.setOnClickListener {
            // For "x,y" split has size 2 and a chooser lists both; for "x" it has size 1 and the
            // dialer opens directly with that value.
            val split = number.split(",".toRegex()).toTypedArray()
            if (split.size > 1) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.choose_number)
                    .setItems(split) { dialog: DialogInterface?, which: Int ->
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        // ACTION_DIAL only fills the dialer with the number; the user still has to
                        // place the call.
                        callIntent.data = Uri.parse("tel:" + split[which])
                        startActivity(callIntent)
                    }
                val dialog = builder.create()
                dialog.show()
            } else {
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:" + split[0])
                startActivity(callIntent)
            }
        }
        bottomSheetDialog.show()
    }

    /**
     * Full-screen feedback dialog with a live character counter; confirm posts the trimmed text
     * and updates the daily limit keys on success.
     */
    fun back_dia() {
        val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.mat_feed_back_dialog)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        val txt_cancel = dialog.findViewById<TextView>(R.id.txt_cancel)
        val count = dialog.findViewById<TextView>(R.id.count)
        val txt_confirm = dialog.findViewById<TextView>(R.id.txt_confirm)
        val about_your_self = dialog.findViewById<EditText>(R.id.about_your_self)
        txt_cancel.setOnClickListener {
            dialog.dismiss()
        }
        about_your_self.addTextChangedListener(object : TextWatcher {
            // characterLength is only the count of newly inserted characters, but afterTextChanged
            // runs next and overwrites it with the full length, so typing a third character ends
            // up showing "3/250".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, characterLength: Int) {
                count.text =  characterLength.toString() + "/250"
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                count.text = about_your_self.text.toString().length.toString() + "/250"
            }
        })
        txt_confirm.setOnClickListener {
            // The trim drops every char up to and including a space, so text of only spaces or
            // control characters counts as empty and shows write_feed_back.
            if (about_your_self.text.toString().trim { it <= ' ' }.isNotEmpty()){
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    Mat_Utils.showProgressDialog(requireContext() as Activity,
                        this.resources.getString(R.string.loading),false)
                    val storeDetails = Mat_ServerInstance.serverInstance!!.create(Get_Details_Api::class.java)
                    val hashMap = HashMap<String, String>()
                    hashMap["action"] = "INSERT_FEEDBACK"
                    // The submitted feedback text carries the stored Android ID after a newline,
                    // so the server receives both in one field.
                    hashMap["feedback"] = "${about_your_self.text.toString().trim { it <= ' ' } + " \n Android ID: " + sp!!.getString(requireContext(), "android_id")}"
                    hashMap["user_id"] = "${sp!!.getString(requireContext(), "user_id")}"
                    hashMap["device"] = "${Mat_Utils.getDeviceName()}"
                    // The !! here and on "v_code" throw before the request is sent if either value
                    // is missing.
                    hashMap["app_via"] = Mat_Utils.getOtherAppContentFromMetaData(requireContext())!!
                    hashMap["v_code"] = sp!!.getString(requireContext(), "v_code")!!
                    // Feedback goes through getVerify with the same leading arguments as the
                    // contact request; the action key "INSERT_FEEDBACK" selects the operation.
                    val call = storeDetails.getVerify(16,
                        Mat_Utils.lang_code,
                        sp!!.getString(requireContext(), "v_code"),
                        Mat_Utils.getOtherAppContentFromMetaData(requireContext()), hashMap
                    ) as Call<Any?>
                    call.enqueue(object : Callback<Any?> {
                        override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                            Mat_Utils.progressDismiss()
                            if (!isAdded) return
                            if (response.body() != null) {
                                // Only the first list item's status is checked; any other status
                                // or a null body shows "Enter valid feedback" and leaves the
                                // dialog open.
                                val b = response.body()!! as List<Mat_Delete_Report_Verify>
                                if (b[0].status == "success") {
                                    Toast.makeText(requireContext(),this@Mat_Customer_Care.resources.getString(R.string.feed_success),Toast.LENGTH_SHORT)
                                        .show()
                                    dialog.dismiss()
                                    // The second successful feedback locks the feature until the next day
                                    if (sp!!.getInt(requireContext(), "feed_open_count") != 1){
                                        // Trace: with count 0 the first success stores 1; with
                                        // count 1 the next success takes the else branch.
                                        sp!!.putInt(
                                            requireContext(),
                                            "feed_open_count",
                                            sp!!.getInt(requireContext(), "feed_open_count") + 1
                                        )
                                    }else{
                                        val stf = SimpleDateFormat("yyyy-MM-dd")
                                        val currentDate: String = stf.format(Date())
                                        // Resets the counter to 0 so the next day starts again
                                        // from the first of two allowed submissions.
                                        sp!!.putInt(
                                            requireContext(),
                                            "feed_open_count",
                                            0
                                        )
                                        // Written last, this is the value the feedback card
                                        // compares against today's date to show feed_meg instead
                                        // of the dialog.
                                        sp!!.putString(requireContext(),"feed_date",currentDate)
                                    }
                                } else Toast.makeText(requireContext(),"Enter valid feedback", Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                Toast.makeText(requireContext(),"Enter valid feedback",Toast.LENGTH_SHORT).show()
                            }
                        }
                        override fun onFailure(call: Call<Any?>, t: Throwable) {
                            Mat_Utils.progressDismiss()
                            if (!isAdded) return
                            Toast.makeText(requireContext(),this@Mat_Customer_Care.resources.getString(R.string.some_think),Toast.LENGTH_SHORT).show()
                        }
                    })
                }else Toasty.normal(requireContext(),R.string.internet_toast, Toast.LENGTH_SHORT).show()
            } else Toasty.normal(requireContext(),R.string.write_feed_back).show()
        }
        dialog.show()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // When the fragment becomes menu-visible, insilation runs again one millisecond later on
        // the calling thread's looper, re-reading the language check and re-assigning every
        // listener; step_view must already be inflated by then.
        if (menuVisible) Handler(Looper.myLooper()!!).postDelayed({
            insilation()
        }, 1)
    }
}
