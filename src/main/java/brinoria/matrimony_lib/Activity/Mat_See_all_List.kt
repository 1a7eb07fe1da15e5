/*
 * Hosts one profile list page in a ViewPager2. For preference screens it also runs an end-side
 * drawer where the user picks castes or districts from a server list and saves them. Intent extras
 * choose the page: types "7" and "24" get their own fragments, and any other type gets
 * Mat_See_profile; types "10" and "11" also enable the menu actions. The edit action calls
 * assign_data_array, which fills three index-aligned lists and opens the drawer. Search typing and
 * row clicks then keep the chosen ids in hod_inter, and Continue sends them through
 * send_server_prefrence. The views in the companion object belong to the class, not to one
 * instance.
 */
package brinoria.matrimony_lib.Activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.SparseBooleanArray
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import brinoria.matrimony_lib.Fragments.Mat_Blocked_profile
import brinoria.matrimony_lib.Fragments.Mat_Dontshow_profile
import brinoria.matrimony_lib.Fragments.Mat_See_profile
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filed_Values
import brinoria.matrimony_lib.Model.Mat_Verify_Email
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType

import toasty.Toasty

class Mat_See_all_List : AppCompatActivity() {
    /**
     * Server action used when saving the selection; like action and msg, it is set only for types
     * "10" and "11".
     */
    lateinit var add_action: String
    /**
     * Server action passed to assign_data_array when loading the rows the user can choose from.
     */
    lateinit var action: String
    lateinit var type_id: String
    /**
     * The getter is renamed because a String property named title would produce a getTitle() that
     * clashes with the activity's own getTitle(); inside this class, title means this String.
     */
    @get:JvmName("getTitle_2")
    lateinit var title: String
    /**
     * Page position from the "main" extra, handed on to Mat_See_profile.
     */
    var main_pos = 0
    /**
     * Display texts of the full loaded list; it stays null until the first load, so the search
     * watcher does nothing before then.
     */
    var data_list: ArrayList<String>? = null
    /**
     * Ids of the rows currently shown, so temp_id[k] is the id of list row k after filtering; it
     * equals crt_id when the search text is empty.
     */
    var temp_id: ArrayList<Int> = ArrayList()
    /**
     * Ids of the full list, at the same index as their text in data_list.
     */
    var crt_id: ArrayList<Int> = ArrayList()
    /**
     * Ids the user has selected, in the order they were added; its printed form becomes the
     * insertid sent on save.
     */
    var hod_inter: ArrayList<Int> = ArrayList()
    lateinit var data_adapter: ArrayAdapter<String>
    lateinit var toolbar: Toolbar
    lateinit var title_main: TextView
    lateinit var sp: Mat_SharedPreference
    lateinit var viewPager: ViewPager2

    /**
     * Text shown by the dialog that dia_log opens.
     */
    lateinit var msg: String

    /**
     * These views are stored on the class and are reassigned each time onCreate runs.
     */
    companion object {
        lateinit var load_other: String
        lateinit var nav_title: TextView
        lateinit var buttonContinue: TextView
        lateinit var drawer: DrawerLayout

        lateinit var search_bar1: EditText
        lateinit var no_match1: LinearLayout
        lateinit var line_extra1: LinearLayout
    }

    lateinit var listView1: ListView

    lateinit var first: RelativeLayout
    lateinit var second: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_see_all_profile)

        val extras = intent.extras
        if (extras != null) {
            main_pos = extras.getInt("main")
            // toString() turns a missing extra into the text "null" rather than a null value.
            type_id = extras.getString("type").toString()
            title = extras.getString("title").toString()
            // Defaults to an empty string when the extra is absent.
            load_other = extras.getString("load_other", "")
        }
        println("====//// : $load_other , $main_pos , $type_id , $title , ")
        // Only these two types set action, add_action and msg; onPrepareOptionsMenu hides the menu
        // items that read them for every other type.
        if (type_id == "10") {
            action = "caste_preference"
            add_action = "add_caste_preference"
            msg = ("Your selected caste profiles will be shown only if they selected your caste as preferred")
        } else if (type_id == "11") {
            action = "district_preference"
            add_action = "add_district_preference"
            msg = "Choose your preference district"
        }

        toolbar = findViewById(R.id.toolbar)
        toolbar.title = title
        title_main = findViewById(R.id.tool_titil)
        title_main.text = title

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        sp = Mat_SharedPreference()
        viewPager = findViewById(R.id.home_pager)
        nav_title = findViewById(R.id.nav_titile)
        buttonContinue = findViewById(R.id.buttonContinue)
        drawer = findViewById(R.id.drawer_layout)
        // Locked closed, the drawer cannot be swiped open by the user; only the openDrawer calls
        // after a load or a save open it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        first = findViewById(R.id.first)
        second = findViewById(R.id.second)
        listView1 = findViewById(R.id.list1)
        search_bar1 = findViewById(R.id.search_bar1)
        no_match1 = findViewById(R.id.no_match1)
        line_extra1 = findViewById(R.id.line_extra1)


        // The activity is passed both as the FragmentActivity and as the context for the single
        // page.
        val adapter = SimpleFragmentPagerAdapter(this, main_pos, type_id, this)
        viewPager.adapter = adapter

        // Continue saves whatever hod_inter holds at that moment.
        buttonContinue.setOnClickListener {
            send_server_prefrence()
        }

        search_bar1.addTextChangedListener(object : TextWatcher {
            // Every change of the search text rebuilds the visible rows from data_list by
            // case-insensitive substring match and rebuilds temp_id alongside them. For example,
            // with rows [Any Caste, A, B] and ids [5, 6, 7], typing "b" leaves rows [B] and
            // temp_id [7].
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                val list: ArrayList<String> = ArrayList()
                list.clear()
                temp_id.clear()
                if (data_list != null) {
                    for (i in data_list!!.indices) {
                        val text = data_list!![i].uppercase(Locale.getDefault())
                        if (text.contains(cs.toString().uppercase(Locale.getDefault()))) {
                            list.add(data_list!![i])
                            temp_id.add(crt_id[i])
                        }
                    }
                    // When nothing matches, the previous adapter stays, but the list and Continue
                    // are hidden behind the no-match view.
                    if (list.isNotEmpty()) {
                        data_adapter = Mat_Utils.createDataAdapter(
                            this@Mat_See_all_List,
                            list
                        )
                        listView1.adapter = data_adapter
                        listView1.visibility = View.VISIBLE
                        no_match1.visibility = View.GONE
                        line_extra1.visibility = View.GONE
                        buttonContinue.visibility = View.VISIBLE
                    } else {
                        listView1.visibility = View.GONE
                        no_match1.visibility = View.VISIBLE
                        line_extra1.visibility = View.GONE
                        buttonContinue.visibility = View.GONE
                    }
                    // Check marks are re-applied by position in the filtered list, looked up by id
                    // through temp_id, so selections survive filtering.
                    for (i in temp_id.indices) {
                        if (hod_inter.contains(temp_id[i])) {
                            listView1.setItemChecked(i, true)
                        }
                    }
                    // When every id but one is selected and the first row is an Any entry, the Any
                    // row is checked and 0 is appended to hod_inter. For example, 5 ids in crt_id
                    // and 4 in hod_inter gives 5 - 1 == 4.
                    if (crt_id.size - 1 == hod_inter.size && (listView1.getItemAtPosition(
                            0
                        )
                            .toString() == "Any District" || listView1.getItemAtPosition(0)
                            .toString() == "Any Caste")
                    ) {
                        listView1.setItemChecked(0, true)
                        hod_inter.add(0)
                    }
                }
            }

            override fun afterTextChanged(arg0: Editable) {}
            override fun beforeTextChanged(
                arg0: CharSequence,
                arg1: Int,
                arg2: Int,
                arg3: Int
            ) {
            }
        })
        // In multiple-choice mode the ListView keeps its own checked positions, which the click
        // handler reads back.
        listView1.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        listView1.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val builder = StringBuilder()
                SparseBooleanArray().clear()
                // Clicking the Any row clears hod_inter and then either selects every id of the
                // full list or none.
                if (listView1.getItemAtPosition(position)
                        .toString() == "Any District" || listView1.getItemAtPosition(position)
                        .toString() == "Any Caste"
                ) {
                    // The "Any" entry checks or unchecks every item at once
                    val states: SparseBooleanArray = listView1.checkedItemPositions
                    hod_inter.clear()
                    if (states[states.keyAt(position)]) {
                        // Selecting all checks rows 0 to crt_id.size - 1 and copies every id of
                        // crt_id into hod_inter.
                        for (j in crt_id.indices) {
                            hod_inter.add(crt_id[j])
                            listView1.setItemChecked(j, true)
                        }
                    } else {
                        for (j in crt_id.indices) {
                            hod_inter.remove(crt_id[j])
                            listView1.setItemChecked(j, false)
                        }
                    }
                } else {
                    // For any other row, each entry of the checked-positions array is compared
                    // with hod_inter. Checked positions add their id from temp_id, and unchecked
                    // positions remove it.
                    var states: SparseBooleanArray = listView1.checkedItemPositions
                    for (j in 0 until states.size()) {
                        if (states[states.keyAt(j)]) {
                            // temp_id maps the checked row position to its id, and the contains
                            // test keeps each id in hod_inter only once.
                            if (temp_id.size > j && !hod_inter.contains(temp_id[states.keyAt(j)])) {
                                hod_inter.add(temp_id[states.keyAt(j)])
                                // Same rule as in the search watcher: when the last missing id is
                                // added, the Any row is checked as well.
                                if (crt_id.size - 1 == hod_inter.size && (listView1.getItemAtPosition(
                                        0
                                    )
                                        .toString() == "Any District" || listView1.getItemAtPosition(
                                        0
                                    ).toString() == "Any Caste")
                                ) {
                                    listView1.setItemChecked(0, true)
                                }
                            }
                        } else {
                            // Removing goes by value, so the id of the unchecked row leaves
                            // hod_inter wherever it sits.
                            if (temp_id.size > j) {
                                hod_inter.remove(
                                    temp_id[states.keyAt(j)]
                                )
                            }
                            // Any unchecked row also unchecks the Any row, because the selection
                            // is no longer complete.
                            if (listView1.getItemAtPosition(0)
                                    .toString() == "Any District" || listView1.getItemAtPosition(0)
                                    .toString() == "Any Caste"
                            ) {
                                listView1.setItemChecked(0, false)
                            }
                            states = listView1.checkedItemPositions
                            // When the "Any" marker id 0 is present, that marker value is removed
                            // from hod_inter here.
                            if (hod_inter.contains(0)) hod_inter.remove(
                                0
                            )
                        }
                    }
                }
                var separator = ""
                for (i in hod_inter.indices) {
                    if (crt_id.contains(hod_inter[i])) {
                        builder.append(separator)
                            .append(data_list!![crt_id.indexOf(hod_inter[i])])
                        separator = ", "
                    }
                }
            }
    }

    /**
     * Home closes the activity, edit loads the list into the drawer, and view opens the message
     * dialog; the item is still passed to super afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        if (item.itemId == R.id.action_edit) {
            assign_data_array(action)
        }
        if (item.itemId == R.id.action_view) {
            dia_log()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.mat_see, menu)
        if (type_id == "10" || type_id == "11") {
            // Posted to the main looper so it runs after the menu is placed in the toolbar, which
            // lets findViewById reach the action_edit view the guide points at.
            Handler(Looper.myLooper()!!).post {
                val actionItem =
                    findViewById<View>(R.id.action_edit)
                // The guide is shown at most once per title: it appears only while the stored
                // guid+title value reads as empty, and that value is written as yes right after
                // showing.
                if (sp.getString(this, "guid" + title) == "") {
                    if (type_id == "10") {
                        GuideView.Builder(this)
                            .setContentText(resources.getString(R.string.caste_pref_msg))
                            .setTargetView(actionItem)
                            .setDismissType(DismissType.outside).build().show()
                    } else if (type_id == "11") {
                        GuideView.Builder(this)
                            .setContentText(resources.getString(R.string.dist_pref_msg))
                            .setTargetView(actionItem)
                            .setDismissType(DismissType.outside).build().show()
                    }
                    sp.putString(this, "guid" + title, "yes")
                }
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The view item is visible only for type "10", and the edit item for "10" and "11". Every
        // other type hides both, so the handlers that read action and msg are only reachable on
        // those two types.
        val actionItem = menu.findItem(R.id.action_edit)
        val actionItem1 = menu.findItem(R.id.action_view)
        if (type_id == "10" || type_id == "11") {
            if (type_id == "10") actionItem1.isVisible = true else actionItem1.isVisible = false
            actionItem.isVisible = true
        } else {
            actionItem1.isVisible = false
            actionItem.isVisible = false
        }
        return true
    }

    /**
     * Loads the choosable rows for the given action and opens the drawer on them. All four lists
     * are reset first, so a reload never keeps rows or selections from an earlier load.
     */
    fun assign_data_array(name: String) {
        if (Mat_Utils.isNetworkAvailable(this)) {
            Mat_Utils.showProgressDialog(this, resources.getString(R.string.loading), false)
            data_list = ArrayList()
            hod_inter.clear()
            data_list!!.clear()
            temp_id.clear()
            crt_id.clear()
            nav_title.text = title
            // Loading goes through retrofit_master, while saving uses serverInstance.
            val api = Mat_ServerInstance.retrofit_master!!.create(
                Get_Details_Api::class.java
            )
            val multi_data = HashMap<String, String?>()
            multi_data["action"] = "" + name
            multi_data["show_any"] = "1"
            if (name == "caste") multi_data["religionid"] = "1"
            multi_data["user_id"] = "" + sp.getString(this, "user_id")
            Log.e("Response", multi_data.toString())
            (api.getFiled(16, Mat_Utils.lang_code, multi_data) as Call<List<Mat_Get_Filed_Values?>?>)
                .enqueue(object : Callback<List<Mat_Get_Filed_Values?>?> {
                    override fun onResponse(
                        call: Call<List<Mat_Get_Filed_Values?>?>,
                        response: Response<List<Mat_Get_Filed_Values?>?>
                    ) {
                        Log.e("Response", Gson().toJson(response.body()))
                        val list1 = response.body()
                        if (list1 != null) {
                            // The status of the first element decides for the whole response; on
                            // success, every element becomes a row.
                            if (list1[0]!!.status == "success") {
                                // The three lists are filled at the same index, so row i of the
                                // full list has id crt_id[i]; entries flagged isPreference start
                                // out selected.
                                for (i in list1.indices) {
                                    data_list!!.add(list1[i]!!.display!!)
                                    crt_id.add(list1[i]!!.id)
                                    temp_id.add(list1[i]!!.id)
                                    if (list1[i]!!.isPreference) {
                                        hod_inter.add(list1[i]!!.id)
                                    }
                                }

                                // The first layout is hidden and the second one, which holds the
                                // choice list, is shown.
                                first.visibility = View.GONE
                                second.visibility = View.VISIBLE
                                data_adapter = Mat_Utils.createDataAdapter(
                                    this@Mat_See_all_List,
                                    data_list!!
                                )
                                listView1.adapter = data_adapter
                                listView1.visibility = View.VISIBLE
                                no_match1.visibility = View.GONE
                                line_extra1.visibility = View.GONE
                                buttonContinue.visibility = View.VISIBLE
                                // Clearing the search runs the text watcher. With an empty query
                                // it matches every row, sets temp_id equal to crt_id and sets a
                                // fresh adapter.
                                search_bar1.setText("")
                                // Rows whose id is in hod_inter are checked; temp_id equals crt_id
                                // at this point, so the positions match the full list.
                                if (hod_inter.size != 0) {
                                    for (i in temp_id.indices) {
                                        for (j in hod_inter.indices) {
                                            if (hod_inter.get(j) == temp_id.get(i)) {
                                                listView1.setItemChecked(i, true)
                                            }
                                        }
                                    }
                                }
                                // The drawer is toggled rather than only opened, so a load
                                // finishing while it is open closes it.
                                if (drawer.isDrawerOpen(GravityCompat.END)) {
                                    drawer.closeDrawer(GravityCompat.END)
                                } else {
                                    drawer.openDrawer(GravityCompat.END)
                                }
                            } else {
                                Toast.makeText(
                                    this@Mat_See_all_List,
                                    R.string.some_think,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        // Progress is dismissed on every response; a null body shows no message at
                        // all.
                        Mat_Utils.progressDismiss()
                    }

                    override fun onFailure(
                        call: Call<List<Mat_Get_Filed_Values?>?>,
                        t: Throwable
                    ) {
                        // A failed request leaves the lists as reset at the start of the call, so
                        // the drawer keeps its old adapter until the next successful load.
                        Mat_Utils.progressDismiss()
                        Toast.makeText(
                            this@Mat_See_all_List,
                            R.string.some_think,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        } else {
            // Without a network nothing is reset or requested.
            Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Saves hod_inter as the user's preference list under add_action. On success it toggles the
     * drawer and calls Mat_See_profile.first_load with this activity.
     */
    fun send_server_prefrence() {
        if (Mat_Utils.isNetworkAvailable(this)) {
            Mat_Utils.showProgressDialog(this, resources.getString(R.string.loading), false)
            val api = Mat_ServerInstance.serverInstance!!.create(
                Get_Details_Api::class.java
            )
            val multi_data = HashMap<String, String>()
            multi_data["action"] = add_action
            // The brackets of the list's printed form are cut off: [3, 7, 12] becomes "3, 7, 12",
            // and an empty list gives an empty string.
            multi_data["insertid"] = "" + hod_inter.toString()
                .substring(1, hod_inter.toString().length - 1)
            multi_data["user_id"] = "" + sp.getString(this, "user_id")
            Log.e("Response", multi_data.toString())
            (api.verify_email(
                16,
                Mat_Utils.lang_code,
                sp.getString(this, "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(this),
                multi_data
            ) as Call<List<Mat_Verify_Email?>?>).enqueue(object : Callback<List<Mat_Verify_Email?>?> {
                override fun onResponse(
                    call: Call<List<Mat_Verify_Email?>?>,
                    response: Response<List<Mat_Verify_Email?>?>
                ) {
                    Mat_Utils.progressDismiss()
                    Log.e("Response", Gson().toJson(response.body()))
                    // A reply that is not a success only dismisses the progress; no message
                    // appears.
                    if (response.body() != null && response.body()!!
                            .get(0)!!.status == "success"
                    ) {
                        if (drawer.isDrawerOpen(GravityCompat.END)) {
                            drawer.closeDrawer(GravityCompat.END)
                        } else {
                            drawer.openDrawer(GravityCompat.END)
                        }

                        Mat_See_profile.first_load(this@Mat_See_all_List)
                    }
                }

                override fun onFailure(
                    call: Call<List<Mat_Verify_Email?>?>,
                    t: Throwable
                ) {
                    Mat_Utils.progressDismiss()
                    Toast.makeText(
                        this@Mat_See_all_List,
                        R.string.some_think,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } else {
            Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        val firebaseEvent = FirebaseAnalytics.getInstance(this)
        // The event name is the title plus "Screen", so a title X logs XScreen.
        Mat_Utils.Fire_base_Analatics(firebaseEvent, "$title" + "Screen")
    }

    /**
     * Shows msg in a dialog whose button dials a customer care number; it is reachable only
     * through the view menu item.
     */
    fun dia_log() {
        val dialog = Dialog(
            this,
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val message: TextView = dialog.findViewById(R.id.message)
        // This local title is the dialog's TextView and hides the activity's title field inside
        // this method.
        val title: TextView = dialog.findViewById(R.id.note_title)
        val call: TextView = dialog.findViewById(R.id.buttonContinue)
        dialog.findViewById<TextView>(R.id.buttonedit_one).setOnClickListener {
            dialog.dismiss()
        }
        title.setText(R.string.app_name_tamil)
        message.text = msg

        call.setOnClickListener {
            // The numbers come as one comma-separated string from the first entry of
            // Mat_Match_List_New.get_fragments.
            val call = Mat_Match_List_New.get_fragments[0].customerCare!!
            val numbers = call.split(",".toRegex()).toTypedArray()
            // With several numbers, for example "a,b", the user picks one from a list; with a
            // single number it goes straight to the dialer. ACTION_DIAL only opens the dialer with
            // the number filled in and does not place the call.
            if (numbers.size > 1) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.choose_number)
                builder.setItems(numbers) { _, which ->
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:" + numbers[which])
                    startActivity(intent)
                }
                val dialog = builder.create()
                dialog.show()
            } else {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + numbers[0])
                startActivity(intent)
            }
        }
        dialog.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the end drawer if it is open, and otherwise finishes; returning
            // true consumes the key in both cases.
            val drawer_main = findViewById<DrawerLayout>(R.id.drawer_layout)
            if (drawer_main.isDrawerOpen(GravityCompat.END)) {
                drawer_main.closeDrawer(GravityCompat.END)
            } else finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pager adapter with exactly one page, whose fragment is chosen by type_id.
     */
    private class SimpleFragmentPagerAdapter(
        fa: FragmentActivity?,
        var main_pos: Int,
        var type_id: String?,
        var context: Context?
    ) :
        FragmentStateAdapter(fa!!) {
        override fun createFragment(position: Int): Fragment {
            // "7" and "24" are parsed to 7 and 24 for their own fragments; any other type, null
            // included, goes to Mat_See_profile with main_pos and the context.
            return if (type_id == "7") {
                Mat_Blocked_profile.newInstance(
                    type_id!!.toInt()
                )
            } else if (type_id == "24") {
                Mat_Dontshow_profile.newInstance(
                    type_id!!.toInt()
                )
            } else Mat_See_profile.newInstance(
                type_id,
                main_pos,
                context!!
            )
        }

        override fun getItemCount(): Int {
            return 1
        }
    }
}
