/*
 * Runs a four-step registration or profile-edit flow in a ViewPager2 whose pages are step
 * fragments; swiping is off, so pages change only from code. onCreate reads the launch extras and
 * then either builds the page adapter at once (edit mode without load_data "yes") or first calls
 * photo_download, which fetches the profile and builds the adapter only on a "success" status. The
 * companion object keeps the pager, step label, buttons, fetched list and current step as static
 * state, and stores this activity in close_class. The back key moves back through the pages, first
 * clearing a step's search text or closing its end drawer, and on step one decides whether and how
 * to leave.
 */
package brinoria.matrimony_lib.Activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.firebase.analytics.FirebaseAnalytics

import brinoria.matrimony_lib.Fragments.Mat_Step_four_fragment
import brinoria.matrimony_lib.Fragments.Mat_Step_one_fragment
import brinoria.matrimony_lib.Fragments.Mat_Step_three_fragment
import brinoria.matrimony_lib.Fragments.Mat_Step_two_fragment
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Interface.Mat_Close_Activity
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_My_Profile
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

class Mat_Registration_New : AppCompatActivity(), Mat_Close_Activity {

    /**
     * Defaults to "no"; onCreate treats any non-null value other than "no" as edit mode, while
     * close and onKeyDown only react to the exact value "yes".
     */
    var edit: String? = "no"
    var via: String? = ""
    var full_view: String? = ""
    var extra_filed: String? = ""
    var load_data: String? = ""
    /**
     * Index of the step to open, 0 to 3; comes from the "page" extra, which reads as 0 when
     * absent.
     */
    var page = 0
    lateinit var myPageAdapter: MyPageAdapter
    /**
     * Set when the activity object is constructed, and used as the Context for the fetch and its
     * toast.
     */
    var context: Context = this@Mat_Registration_New

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        );
        // Runs before setContentView, so whatever it applies to this activity is in place when the
        // layout inflates.
        Mat_Utils.local_lang(this@Mat_Registration_New)
        setContentView(R.layout.mat_register_new)

        // Stores this instance statically so any code holding close_class can reach this activity,
        // for example to call close().
        close_class = this@Mat_Registration_New
        // Keys missing from the extras read as null strings and page 0, so edit can end up null
        // here rather than "no".
        if (intent.extras != null) {
            edit = intent.extras!!.getString("edit")
            page = intent.extras!!.getInt("page")
            via = intent.extras!!.getString("via")
            full_view = intent.extras!!.getString("full_view")
            extra_filed = intent.extras!!.getString("extra_filed")
            load_data = intent.extras!!.getString("load_data")
        } else {
            edit = "no"

        }
        println("---------edit $load_data")
        println("---------edit $edit")
        sp = Mat_SharedPreference()

        viewPager = findViewById(R.id.view_pager)
        txt_steps = findViewById(R.id.txt_steps)
        // With user input off, only the setCurrentItem calls below and in onKeyDown move between
        // steps.
        viewPager.isUserInputEnabled = false //set true for swipe option
        next = findViewById(R.id.txt_next)
        previous = findViewById(R.id.txt_previous)
        // Three cases: edit mode with load_data "yes" fetches first; edit mode otherwise shows the
        // pages at once; a null or "no" edit (new registration) also fetches first. Example: edit
        // "yes", load_data null opens straight at the given page.
        if (edit != null && edit != "no") {
            if (load_data != null && load_data == "yes") {
                photo_download()
            } else {
                myPageAdapter = MyPageAdapter(this@Mat_Registration_New)
                viewPager.adapter = myPageAdapter
                // A limit of 4 with only 4 pages keeps every step fragment alive while the user
                // moves between them.
                viewPager.offscreenPageLimit = 4;
                viewPager.setCurrentItem(page, true)
            }
        } else {
            photo_download()
        }

        // Empties static collections held by the step two and step three classes, so values left
        // from an earlier run of this screen are not reused.
        Mat_Step_two_fragment.active.clear()
        Mat_Step_three_fragment.hod_inter.clear()
        Mat_Step_three_fragment.hod_edu.clear()
        // Posted to the main looper so the jump to the requested page runs after onCreate returns,
        // not during it.
        Handler(Looper.myLooper()!!).post {
            viewPager.setCurrentItem(page, true)
        }
        currentStep = page

        // Keeps the step label in sync on every page change; position 2 shows "3 / 4".
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                txt_steps.text = "${position + 1} / 4"
            }
        })
        // Button state is set only once here from the current item; later, onKeyDown updates the
        // previous button as it moves back.
        if (viewPager.currentItem == 0) {
            previous!!.visibility = View.INVISIBLE
        } else {
            previous!!.visibility = View.VISIBLE
        }
        if (viewPager.currentItem == 3) {
            next.setText(R.string.submit)
        } else {
            next.setText(R.string.next)
        }
        // Sets the label for the first display, since the callback above fires only when a page is
        // selected.
        txt_steps.text  = "${viewPager.currentItem + 1} / 4"
    }

    /**
     * Finishes only when step four's static status is "success"; any other status leaves the
     * activity open and shows nothing. The toast wording depends on whether edit is exactly "yes".
     */
    override fun close() {
        if (Mat_Step_four_fragment.status == "success") {
            if (edit == "yes") {
                Toasty.normal(this, "Updated Successfully").show()
            } else {
                Toasty.normal(this, "Registration Done").show()
            }
            finish()
        }
    }

    /**
     * The back key is always consumed here (returns true), so the default back handling never
     * runs; any other key goes to super. On each step, back first empties that step's search bar,
     * then closes its end drawer, and only then moves one step back.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewPager.currentItem == 0) {
                if (Mat_Step_one_fragment.search_bar != null && Mat_Step_one_fragment.search_bar!!.length() != 0) {
                    Mat_Step_one_fragment.search_bar!!.setText("")
                } else if (Mat_Step_one_fragment.drawer != null && Mat_Step_one_fragment.drawer!!.isDrawerOpen(Gravity.END)) {
                    Mat_Step_one_fragment.drawer!!.closeDrawer(Gravity.END)
                } else {
                    // In edit mode leaving step one needs no confirmation.
                    if (edit != null && edit == "yes") {
                        finish()
                    } else {
                        // A stored "profile_verify" of "yes" gets the plain exit confirmation.
                        if (sp!!.getString(this, "profile_verify") == "yes") {
                            back_dia()
                        } else {
                            // For an unverified profile, the message comes from the first entry of
                            // Mat_Match_List_New.get_fragments: gender tag "1" picks maleText, "2"
                            // femaleText, anything else or no tag picks noGenderText. Passing
                            // "yes" lets the dialog's close icon finish this activity.
                            if (Mat_Match_List_New.get_fragments.isNotEmpty()) {

                                val msg =
                                    if (Mat_Step_one_fragment.gender.tag != null && Mat_Step_one_fragment.gender.tag.toString() == "1") {
                                        Mat_Match_List_New.get_fragments[0].incompletemessage!!.maleText
                                    } else if (Mat_Step_one_fragment.gender.tag != null && Mat_Step_one_fragment.gender.tag.toString() == "2") {
                                        Mat_Match_List_New.get_fragments[0].incompletemessage!!.femaleText
                                    } else {
                                        Mat_Match_List_New.get_fragments[0].incompletemessage!!.noGenderText
                                    }

                                back_dia_not_verify(
                                    msg!!,
                                    Mat_Match_List_New.get_fragments[0].incompletemessage!!.callNumbersText!!,
                                    "yes"
                                )
                            } else {
                                // With no entries in get_fragments there is no message to show, so
                                // the plain confirmation is used instead.
                                back_dia()
                            }
                        }
                    }
                }
            } else if (viewPager.currentItem == 1) {
                if (Mat_Step_one_fragment.search_bar != null && Mat_Step_two_fragment.search_bar.length() != 0) {
                    Mat_Step_two_fragment.search_bar.setText("")
                } else if (Mat_Step_one_fragment.drawer != null && Mat_Step_two_fragment.drawer.isDrawerOpen(
                        Gravity.END
                    )
                ) {
                    Mat_Step_two_fragment.drawer.closeDrawer(Gravity.END)
                } else {
                    // Going back from step two lands on step one, which has no previous step, so
                    // the previous button is hidden.
                    currentStep = 0
                    viewPager.setCurrentItem(currentStep)
                    findViewById<View>(R.id.txt_previous).visibility = View.INVISIBLE
                }
            } else if (viewPager.currentItem == 2) {
                if (Mat_Step_one_fragment.search_bar != null && Mat_Step_three_fragment.search_bar.length() != 0) {
                    Mat_Step_three_fragment.search_bar.setText("")
                } else if (Mat_Step_one_fragment.drawer != null && Mat_Step_three_fragment.drawer.isDrawerOpen(
                        Gravity.END
                    )
                ) {
                    Mat_Step_three_fragment.drawer.closeDrawer(Gravity.END)
                } else {
                    // Steps three and four go back to a step that still has one before it, so the
                    // previous button stays visible.
                    currentStep = 1
                    viewPager.setCurrentItem(currentStep)
                    findViewById<View>(R.id.txt_previous).visibility = View.VISIBLE
                }
            } else if (viewPager.currentItem == 3) {
                if (Mat_Step_one_fragment.search_bar != null && Mat_Step_four_fragment.search_bar.length() != 0) {
                    Mat_Step_four_fragment.search_bar.setText("")
                } else if (Mat_Step_one_fragment.drawer != null && Mat_Step_four_fragment.drawer.isDrawerOpen(
                        Gravity.END
                    )
                ) {
                    Mat_Step_four_fragment.drawer.closeDrawer(Gravity.END)
                } else {
                    currentStep = 2
                    viewPager.setCurrentItem(currentStep)
                    findViewById<View>(R.id.txt_previous).visibility = View.VISIBLE
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The positive button carries the "no" label and only dismisses; the negative button carries
     * "yes" and finishes the activity.
     */
    fun back_dia() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.app_name_tamil)
        builder.setMessage(R.string.exit_msg)
        builder.setPositiveButton("${resources.getString(R.string.no)}") { dialogInterface, i -> }
        builder.setNegativeButton("${resources.getString(R.string.yes)}") { dialogInterface, i ->
            finish()
        }
        builder.create().show()
    }

    /**
     * Shows a dialog that cannot be dismissed by back or by touching outside, so the user must use
     * one of its controls. msg is the body text, number is a comma-separated list of numbers to
     * call, and close "yes" makes the close icon also finish the activity.
     */
    fun back_dia_not_verify(msg: String, number: String, close: String) {
        val dialog = Dialog(
            this,
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog.setContentView(R.layout.mat_in_active_customer)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)


        val textView = dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val buttonedit_one = dialog.findViewById<TextView>(R.id.buttonedit_one)
        val close_icon = dialog.findViewById<ImageView>(R.id.close_icon)
        val near_by_center = dialog.findViewById<TextView>(R.id.near_by_center)

        // The near-by-center link is hidden when the stored "what_lang" is "Telugu".
        if (sp!!.getString(this, "what_lang") == "Telugu") {
            near_by_center.visibility = View.GONE
        }

        close_icon.visibility = View.VISIBLE
        buttonContinue.text = "${resources.getString(R.string.call_help)}"
        buttonedit_one.text = "${resources.getString(R.string.continue_reg)}"
        close_icon.setOnClickListener {
            dialog.dismiss()
            if (close == "yes") {
                finish()
            }
        }
        // The continue-registration button only dismisses, leaving the user on the current step.
        buttonedit_one.setOnClickListener {
            dialog.dismiss()
        }
        near_by_center.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(this)) {
                // Builds the URL by appending "&langID=" with the stored "mat_lang" and "&userid="
                // with the stored "user_id" to Mat_Utils.URL_FRAN; it is only opened when a
                // network is available, otherwise a toast is shown.
                Mat_Utils.loadUrlInfranchies(
                    Mat_Utils.URL_FRAN + "&langID=" + Mat_Match_List_New.sp!!.getString(
                        this,
                        "mat_lang"
                    ) + "&userid=" + Mat_Match_List_New.sp!!.getString(this, "user_id"),
                    this
                )
            } else {
                Toasty.normal(
                    this,
                    R.string.internet_toast,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        textView.text = "${msg}"
        buttonContinue.setOnClickListener {

            // Splits the number list on commas, so "111,222" becomes two choices; a value with no
            // comma gives a single choice.
            val items = number.split("\\,".toRegex()).toTypedArray()

            if (items.isNotEmpty()) {

                val alertDialog = AlertDialog.Builder(this)
                alertDialog.setTitle(R.string.choose_number)
                    .setItems(items) { dialog, which ->
                        val intent =
                            Intent("android.intent.action.DIAL", Uri.parse("tel:" + items[which]))
                        startActivity(intent)
                    }
                val list = alertDialog.create()
                list.show()
            }
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Logs "Registration Screen" on every resume, not only when the activity is first created.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Mat_Utils.Fire_base_Analatics(firebaseAnalytics, "Registration Screen")
    }

    /**
     * Fetches the user's profile before the step pages exist, with a progress dialog shown while
     * the request runs. The pages are built only when the first returned entry's status is
     * "success"; on any other status a toast is shown. Every outcome, including a network failure,
     * dismisses the progress dialog.
     */
    fun photo_download() {

        Mat_Utils.showProgressDialog(
            this@Mat_Registration_New,
            resources.getString(R.string.loading),
            false
        )

        val params: HashMap<String, String> = HashMap()
        params["action"] = "getiamge"
        params["user_id"] = "${sp!!.getString(this@Mat_Registration_New, "user_id")}"

        val serverInstance = Mat_ServerInstance.getServerInstance()!!
        serverInstance.create(Get_Details_Api::class.java).getMy_Profile(
            16,
            Mat_Utils.getLang_code(),
            sp!!.getString(context, "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(this@Mat_Registration_New),
            params
        )
            .enqueue(object : Callback<List<Mat_Get_My_Profile>?> {
                override fun onResponse(
                    call: Call<List<Mat_Get_My_Profile>?>,
                    response: Response<List<Mat_Get_My_Profile>?>
                ) {
                    // Keeps the response in the static list so it can be read after this callback
                    // ends; only the first entry's status is checked.
                    list = response.body()
                    if (list != null) {
                        if (list!![0].status == "success") {

                            myPageAdapter = MyPageAdapter(this@Mat_Registration_New)
                            viewPager.adapter = myPageAdapter
                            viewPager.offscreenPageLimit = 4;
                            // Only a load_data of "yes" moves to the requested page here;
                            // otherwise the pager opens on its first page unless the earlier
                            // posted jump applies.
                            if (load_data == "yes") {
                                viewPager.setCurrentItem(page, true)
                            }
                            Mat_Utils.progressDismiss()

                        } else {
                            Toasty.normal(context, R.string.some_think).show()
                            Mat_Utils.progressDismiss()
                        }
                    } else {
                        Mat_Utils.progressDismiss()
                    }
                }

                override fun onFailure(
                    call: Call<List<Mat_Get_My_Profile>?>,
                    t: Throwable
                ) {
                    Mat_Utils.progressDismiss()
                }
            })
    }


    /**
     * Supplies the four steps. Being an inner class, it reads edit, via, extra_filed and, for step
     * four, full_view and load_data at the moment each fragment is created. The activity passed in
     * must not be null.
     */
    inner class MyPageAdapter(fa: FragmentActivity?) : FragmentStateAdapter(fa!!) {
        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> Mat_Step_one_fragment.newInstance(edit, via, extra_filed)
                1 -> Mat_Step_two_fragment.newInstance(edit, via, extra_filed)
                2 -> Mat_Step_three_fragment.newInstance(edit, via, extra_filed)
                3 -> Mat_Step_four_fragment.newInstance(edit, via, full_view, extra_filed, load_data)
                else -> null!!
            }
        }
    }

    /**
     * These fields are static, so they outlive any one instance and point at the views of
     * whichever instance last ran onCreate. Reading a lateinit view before onCreate assigns it
     * throws.
     */
    companion object {
        var sp: Mat_SharedPreference? = null
        lateinit var mydatabase: SQLiteDatabase
        lateinit var viewPager: ViewPager2
        lateinit var next: TextView
        @JvmField
        var previous: TextView? = null
        lateinit var txt_steps: TextView

        @JvmField
        var list: List<Mat_Get_My_Profile>? = null

        @JvmField
        var currentStep = 0

        var close_class: Activity? = null
    }
}
