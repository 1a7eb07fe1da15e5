/*
 * Shows the signed-in user's stored notifications from the local "matrimony" SQLite table and lets
 * the user open one or select rows to delete. setada reads up to 150 of the newest rows for the
 * user id in shared preferences. It copies each column into parallel arrays and a list of maps,
 * then binds that list through CustomAdapter. Selection mode is state shared by the menu handler,
 * the back key and the row listeners: chk_val shows checkboxes, checkBoxState holds each row's
 * tick, and checkk_val collects " or id='N'" pieces that delet_fun turns into a delete statement.
 * Every delete dialog ends by resetting the menu and calling setada again.
 */
package brinoria.matrimony_lib.Activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar

import java.net.URLDecoder

import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_My_Profile
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

class Mat_Noti_Fragment : AppCompatActivity() {
    lateinit var inflater: LayoutInflater
    /**
     * Opened in onCreate; every method below dereferences it with !!, so none may run before
     * onCreate.
     */
    var myDB: SQLiteDatabase? = null
    /**
     * One map per loaded row, in the same order as the parallel arrays; it is the adapter's
     * backing list and is only rebuilt when the query returns rows.
     */
    lateinit var players: ArrayList<HashMap<String, Any?>>
    lateinit var listView: ListView
    /**
     * One tick per list position, always re-created at the length of players, so index i matches
     * players[i] and row i in the list.
     */
    lateinit var checkBoxState: BooleanArray
    /**
     * The arrays from here down are filled by setada so that index i of each holds a column of the
     * same cursor row.
     */
    lateinit var Id: IntArray
    lateinit var mat_tit: Array<String?>
    lateinit var mat_tit_ta: Array<String?>
    /**
     * The three Telugu arrays are allocated and filled only when the "what_lang" preference equals
     * "Telugu".
     */
    lateinit var mat_tit_te: Array<String?>
    lateinit var mat_msg: Array<String?>
    lateinit var mat_msg_ta: Array<String?>
    lateinit var mat_msg_te: Array<String?>
    lateinit var date: Array<String?>
    lateinit var user_id: Array<String?>
    lateinit var time: Array<String?>
    lateinit var mat_bm: Array<String?>
    lateinit var mat_bm_ta: Array<String?>
    lateinit var mat_bm_te: Array<String?>
    lateinit var go_to: Array<String?>
    lateinit var actions: Array<String?>
    /**
     * Holds the row's isshow column; a row click sets it to 1, which also selects the "opened"
     * background in getView.
     */
    lateinit var isclose: IntArray
    /**
     * Captured in onCreateOptionsMenu; every visibility toggle below reads it with !!.
     */
    private var _menu: Menu? = null
    lateinit var adapter: CustomAdapter
    /**
     * List position of the long-pressed row; only used while long_val is true.
     */
    var chkd_val = 0
    /**
     * True while selection mode is on, which makes getView show the checkboxes and makes the back
     * key leave the mode instead of closing the screen.
     */
    var chk_val = false
    var long_val = false
    /**
     * When true, action_delete calls delet_fun with title 1, which deletes by user id rather than
     * by the collected ids.
     */
    var chk_all = false
    var txtNoNotification: RelativeLayout? = null
    /**
     * Set to 1 by setada when no rows were found and to 0 otherwise; action_refresh enters
     * selection mode only at 0.
     */
    var value = 0
    /**
     * Concatenated " or id='N'" pieces for the ticked rows; for example, ticking ids 9 then 7
     * gives " or id='9' or id='7'".
     */
    var checkk_val = ""
    var sp: Mat_SharedPreference = Mat_SharedPreference()
    lateinit var ads_lay : LinearLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE stops screenshots of this window and hides its content in the recent-apps
        // preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.mat_noti_view)




        inflater = this@Mat_Noti_Fragment
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Creates the database if it is missing; setada's getColumnIndexOrThrow calls throw if
        // mat_notification lacks any column they name.
        myDB = openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        val toolbar = findViewById<Toolbar>(R.id.app_bar)
        toolbar.title = resources.getString(R.string.notification)
        setSupportActionBar(toolbar)
        txtNoNotification = findViewById<View>(R.id.txtNoNotification) as RelativeLayout
        ads_lay = findViewById(R.id.ads_lay)

        listView = findViewById<View>(R.id.listView1) as ListView
        // Runs last because setada writes to listView, txtNoNotification and ads_lay, which must
        // already be bound.
        setada()
    }

    /**
     * Shows a confirmation dialog. With title 0, it deletes only the rows named in id; with any
     * other value, it deletes every row of the current user. For example, id " or id='7' or
     * id='9'" gives "delete from mat_notification where id='7' or id='9'".
     */
    fun delet_fun(id: String, title: Int) {
        val builder = AlertDialog.Builder(this)
        if (title == 0) {
            builder.setMessage(
                resources
                    .getString(R.string.notification_delete)
            )
        } else {
            builder.setMessage(
                resources
                    .getString(R.string.notification_delete_all)
            )
        }
        // The button placed in the positive slot is labelled with the "no" string and only
        // dismisses; the delete runs from the negative slot, which carries the "yes" label.
        builder.setPositiveButton(
            resources.getString(R.string.no)
        ) { dialog, which -> dialog.dismiss() }
        builder.setNegativeButton(
            resources.getString(R.string.yes)
        ) { dialog, which ->
            if (title == 0) {
                // skip the leading " or " of the collected id conditions
                myDB!!.execSQL("delete from mat_notification where " + id.substring(4, id.length))
            } else {
                myDB!!.execSQL(
                    "delete from mat_notification where main_user_id=?",
                    arrayOf<Any>("" + sp.getString(this@Mat_Noti_Fragment, "user_id"))
                )
            }
        }
        val fragment = this
        // The dismiss listener runs after either button and after a cancel, so the menu and all
        // selection fields are reset and the list reloads whether or not anything was deleted.
        builder.setOnDismissListener {
            fragment._menu!!.findItem(R.id.action_delete).isVisible = false
            fragment._menu!!.findItem(R.id.action_refresh).isVisible = true
            fragment._menu!!.findItem(R.id.action_no).isVisible = false
            fragment._menu!!.findItem(R.id.action_all).isVisible = false
            fragment.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            fragment.supportActionBar!!.setDisplayShowHomeEnabled(false)
            checkk_val = ""
            chk_val = false
            long_val = false
            chk_all = false
            chkd_val = 0
            // The query runs again, so deleted rows disappear and an empty result switches to the
            // no-notification view.
            setada()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Loads the current user's newest 150 notifications, newest id first, into the arrays and
     * players, then attaches a new CustomAdapter. With no rows, it shows txtNoNotification and
     * hides the list and the ad layout; players, the arrays and the adapter keep whatever an
     * earlier load left.
     */
    fun setada() {
        val cursor = myDB!!.rawQuery(
            "select * from mat_notification where main_user_id=? order by id desc limit 150 ",
            arrayOf("" + sp.getString(this@Mat_Noti_Fragment, "user_id"))
        )
        if (cursor.count == 0) {
            txtNoNotification!!.visibility = View.VISIBLE
            listView.visibility = View.GONE
            ads_lay.visibility = View.GONE
            value = 1
            ads_lay.visibility = View.GONE
        } else {
            value = 0
            txtNoNotification!!.visibility = View.GONE
            // A fresh list and freshly sized arrays are made on every load, so positions always
            // match the current cursor.
            players = ArrayList<HashMap<String, Any?>>()
            Id = IntArray(cursor.count)
            isclose = IntArray(cursor.count)
            mat_tit = arrayOfNulls(cursor.count)
            mat_msg = arrayOfNulls(cursor.count)
            date = arrayOfNulls(cursor.count)
            time = arrayOfNulls(cursor.count)
            mat_bm = arrayOfNulls(cursor.count)
            go_to = arrayOfNulls(cursor.count)
            user_id = arrayOfNulls(cursor.count)
            actions = arrayOfNulls(cursor.count)
            mat_tit_ta = arrayOfNulls(cursor.count)
            mat_msg_ta = arrayOfNulls(cursor.count)
            mat_bm_ta = arrayOfNulls(cursor.count)
            // The same "what_lang" check guards the allocation here and the reads and writes at
            // the two later checks, so the Telugu arrays are only touched when they were created
            // in this call.
            if (Mat_Matrimony.sp.getString(this@Mat_Noti_Fragment, "what_lang") == "Telugu") {
                mat_tit_te = arrayOfNulls(cursor.count)
                mat_msg_te = arrayOfNulls(cursor.count)
                mat_bm_te = arrayOfNulls(cursor.count)
            }
            var i = 0
            while (i < cursor.count) {
                // Position 0 is the highest id, because of the "order by id desc" in the query.
                cursor.moveToPosition(i)
                Id[i] = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                isclose[i] = cursor.getInt(cursor.getColumnIndexOrThrow("isshow"))
                mat_tit[i] = cursor.getString(cursor.getColumnIndexOrThrow("mat_tit"))
                mat_msg[i] = cursor.getString(cursor.getColumnIndexOrThrow("mat_msg"))
                date[i] = cursor.getString(cursor.getColumnIndexOrThrow("date"))
                time[i] = cursor.getString(cursor.getColumnIndexOrThrow("time"))
                mat_bm[i] = cursor.getString(cursor.getColumnIndexOrThrow("mat_bm"))
                go_to[i] = cursor.getString(cursor.getColumnIndexOrThrow("goto"))
                user_id[i] = cursor.getString(cursor.getColumnIndexOrThrow("user_id"))
                actions[i] = cursor.getString(cursor.getColumnIndexOrThrow("actions"))
                mat_tit_ta[i] = cursor.getString(cursor.getColumnIndexOrThrow("mat_tit_ta"))
                mat_msg_ta[i] = cursor.getString(cursor.getColumnIndexOrThrow("mat_msg_ta"))
                mat_bm_ta[i] = cursor.getString(cursor.getColumnIndexOrThrow("mat_bm_ta"))
                if (Mat_Matrimony.sp.getString(
                        this@Mat_Noti_Fragment,
                        "what_lang"
                    ) == "Telugu"
                ) {
                    mat_tit_te[i] = cursor.getString(cursor.getColumnIndexOrThrow("mat_tit_te"))
                    mat_msg_te[i] = cursor.getString(cursor.getColumnIndexOrThrow("mat_msg_te"))
                    mat_bm_te[i] = cursor.getString(cursor.getColumnIndexOrThrow("mat_bm_te"))
                }
                println("noti---id " + Id + "[i] aaaa -- " + mat_bm + "[i]")
                // The map keys follow the column names, except that id is stored as "idd", goto as
                // "go_to" and isshow as "isclose"; getView and the listeners read these keys.
                val temp = HashMap<String, Any?>()
                temp["idd"] = Id[i]
                temp["mat_tit"] = mat_tit[i]
                temp["isclose"] = isclose[i]
                temp["mat_msg"] = mat_msg[i]
                temp["date"] = date[i]
                temp["time"] = time[i]
                temp["mat_bm"] = mat_bm[i]
                temp["go_to"] = go_to[i]
                temp["user_id"] = user_id[i]
                temp["actions"] = actions[i]
                temp["mat_tit_ta"] = mat_tit_ta[i]
                temp["mat_msg_ta"] = mat_msg_ta[i]
                temp["mat_bm_ta"] = mat_bm_ta[i]
                if (Mat_Matrimony.sp.getString(
                        this@Mat_Noti_Fragment,
                        "what_lang"
                    ) == "Telugu"
                ) {
                    temp["mat_tit_te"] = mat_tit_te[i]
                    temp["mat_msg_te"] = mat_msg_te[i]
                    temp["mat_bm_te"] = mat_bm_te[i]
                }
                println("noti---temp $temp")
                players.add(temp)
                i++
            }
            // A new all-false array the size of the new list, so no ticks carry over from a
            // previous load.
            checkBoxState = BooleanArray(players.size)
            adapter = CustomAdapter(
                this@Mat_Noti_Fragment,
                R.layout.mat_notify_item,
                players
            )
            listView.adapter = adapter
        }
        // Reached by both branches, so the cursor is closed whether or not rows were found.
        cursor.close()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Kept so that later menu actions, dialogs and row listeners can show and hide items; any
        // of them running before this point would fail on _menu!!.
        _menu = menu
        menuInflater.inflate(R.menu.mat_noti_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Drives selection mode. action_refresh enters it, action_all ticks every row, action_no
     * clears all ticks but stays in the mode, action_delete asks for confirmation, and home leaves
     * the mode.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_refresh) {
            // Only enters selection mode when the last load found rows, since players and adapter
            // are only set in that case.
            if (value == 0) {
                item.isVisible = false
                _menu!!.findItem(R.id.action_delete).isVisible = true
                _menu!!.findItem(R.id.action_all).isVisible = true
                _menu!!.findItem(R.id.action_no).isVisible = false
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                supportActionBar!!.setDisplayShowHomeEnabled(true)
                checkk_val = ""
                chk_val = true
                long_val = false
                chkd_val = 0
                checkBoxState = BooleanArray(players.size)
                // Because long_val was just set false, each entry takes the current value of
                // chk_all.
                for (i in players.indices) {
                    if (long_val) {
                        checkBoxState[i] = chkd_val == i
                    } else {
                        checkBoxState[i] = chk_all
                    }
                }
                adapter.notifyDataSetChanged()
            }
            return true
        } else if (id == R.id.action_delete) {
            // With nothing ticked, checkk_val is empty and the delete button does nothing.
            if (checkk_val != "") {
                // A full selection deletes by user id instead of by the listed ids.
                if (chk_all) {
                    delet_fun(checkk_val, 1)
                } else {
                    delet_fun(checkk_val, 0)
                }
            }
            return true
        } else if (id == R.id.action_all) {
            _menu!!.findItem(R.id.action_delete).isVisible = true
            _menu!!.findItem(R.id.action_refresh).isVisible = false
            _menu!!.findItem(R.id.action_all).isVisible = false
            _menu!!.findItem(R.id.action_no).isVisible = true
            checkk_val = ""
            // Lists every loaded row; for example, Id [9, 7] gives " or id='9' or id='7'".
            for (element in Id) {
                checkk_val += " or id='$element'"
            }
            chk_all = true
            chk_val = true
            long_val = false
            checkBoxState = BooleanArray(players.size)
            for (i in players.indices) {
                checkBoxState[i] = true
            }
            adapter.notifyDataSetChanged()
            return true
        } else if (id == R.id.action_no) {
            _menu!!.findItem(R.id.action_delete).isVisible = true
            _menu!!.findItem(R.id.action_refresh).isVisible = false
            _menu!!.findItem(R.id.action_no).isVisible = false
            _menu!!.findItem(R.id.action_all).isVisible = true
            // Clearing both checkk_val and the ticks keeps them in step; chk_val stays true, so
            // the checkboxes remain visible.
            checkk_val = ""
            chk_all = false
            chk_val = true
            long_val = false
            checkBoxState = BooleanArray(players.size)
            for (i in players.indices) {
                checkBoxState[i] = false
            }
            adapter.notifyDataSetChanged()
            return true
        } else if (id == android.R.id.home) {
            _menu!!.findItem(R.id.action_delete).isVisible = false
            _menu!!.findItem(R.id.action_all).isVisible = false
            _menu!!.findItem(R.id.action_no).isVisible = false
            _menu!!.findItem(R.id.action_refresh).isVisible = true
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setDisplayShowHomeEnabled(false)
            checkk_val = ""
            chk_val = false
            long_val = false
            chkd_val = 0
            chk_all = false
            checkBoxState = BooleanArray(players.size)
            adapter.notifyDataSetChanged()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * In selection mode, back leaves the mode the same way the home action does; otherwise it
     * closes the screen. Either way, the key is consumed by returning true.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chk_val) {
                _menu!!.findItem(R.id.action_delete).isVisible = false
                _menu!!.findItem(R.id.action_all).isVisible = false
                _menu!!.findItem(R.id.action_no).isVisible = false
                _menu!!.findItem(R.id.action_refresh).isVisible = true
                supportActionBar!!.setDisplayHomeAsUpEnabled(false)
                supportActionBar!!.setDisplayShowHomeEnabled(false)
                checkk_val = ""
                chk_val = false
                long_val = false
                chkd_val = 0
                chk_all = false
                checkBoxState = BooleanArray(players.size)
                for (i in players.indices) {
                    checkBoxState[i] = false
                }
                adapter.notifyDataSetChanged()
            } else {
                this.finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns true only when every entry of checkBoxState is true; an empty array also gives true.
     */
    fun check_all_select(): Boolean {
        var itsall = true
        for (value in checkBoxState) {
            if (!value) {
                itsall = false
                break
            }
        }
        return itsall
    }

    /**
     * Shows a progress dialog and posts action "getiamge" with the user id to getMy_Profile. On a
     * response, it stores the body in Mat_My_Profile.list and dismisses the dialog. If the first
     * element's status is "success", it opens Mat_Registration_New with edit extras; otherwise it
     * shows a toast. A failure only dismisses the dialog.
     */
    fun photo_download() {
        Mat_Utils.showProgressDialog(
            this@Mat_Noti_Fragment,
            resources.getString(R.string.loading), false
        )
        val param = HashMap<String, Any>()
        param["action"] = "getiamge"
        param["user_id"] = "" + sp.getString(this@Mat_Noti_Fragment, "user_id")
        val apiService =
            Mat_ServerInstance.getServerInstance()!!.create(
                Get_Details_Api::class.java
            )
        val call = apiService.getMy_Profile(
            16,
            Mat_Utils.lang_code,
            sp.getString(this@Mat_Noti_Fragment, "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(this@Mat_Noti_Fragment),
            param
        )
        (call as Call<Any?>).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                // The body is cast unchecked to the profile list type, and later screens read it
                // through the shared Mat_My_Profile.list.
                Mat_My_Profile.list = response.body() as List<Mat_Get_My_Profile>?
                Mat_Utils.progressDismiss()
                // A null body only dismisses the progress dialog, with no message.
                if (Mat_My_Profile.list != null) {
                    if (Mat_My_Profile.list!![0].status == "success") {
                        val i = Intent(
                            this@Mat_Noti_Fragment,
                            Mat_Registration_New::class.java
                        )
                        i.putExtra("via", "edit_ok")
                        i.putExtra("edit", "yes")
                        i.putExtra("full_view", "no")
                        i.putExtra("page", 3)
                        startActivity(i)
                    } else {
                        Toast.makeText(
                            this@Mat_Noti_Fragment, resources
                                .getString(R.string.please_try), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                Mat_Utils.progressDismiss()
            }
        })
    }

    /**
     * Binds one map from players to each row. Its listeners read and write the activity's
     * selection fields directly, so they stay in step with the menu handlers and the back key.
     */
    inner class CustomAdapter (context: Context?, textViewResourceId: Int, players: ArrayList<HashMap<String, Any?>>?) : ArrayAdapter<HashMap<String, Any?>> (context!!, textViewResourceId, players!!) {
        /**
         * A single holder field for the whole adapter, overwritten on every getView call; the row
         * click listener reads it at click time.
         */
        var viewHolder: ViewHolder? = null
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            // A new row is inflated once, and its views are cached in its tag; a recycled row
            // reuses the cached holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mat_notify_item, null)
                viewHolder = ViewHolder()
                viewHolder!!.textView1 = convertView!!.findViewById<View>(R.id.textView1) as TextView
                viewHolder!!.cunt1 = convertView.findViewById<View>(R.id.cunt) as TextView
                viewHolder!!.time_txt = convertView.findViewById<View>(R.id.time_txt) as TextView
                viewHolder!!.date_txt = convertView.findViewById<View>(R.id.date_txt) as TextView
                viewHolder!!.chbk = convertView.findViewById<View>(R.id.checkk) as AppCompatCheckBox
                viewHolder!!.line_main =
                    convertView.findViewById<View>(R.id.line_main) as LinearLayout
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView.tag as ViewHolder
            }
            // Checkbox visibility follows chk_val on every bind, so the whole list switches when
            // the mode changes and notifyDataSetChanged runs.
            if (!chk_val) {
                viewHolder!!.chbk!!.visibility = View.GONE
            } else {
                viewHolder!!.chbk!!.visibility = View.VISIBLE
            }
            // The tick is always restored from checkBoxState because a recycled view still holds
            // the state of the row it showed before.
            viewHolder!!.chbk!!.isChecked = checkBoxState[position]
            // Rows with action "old_content" show mat_bm URL-decoded as UTF-8. Other rows pick the
            // text by the "mat_lang" preference: "ta" uses mat_bm_ta, "te" uses mat_bm_te, and
            // anything else uses mat_bm.
            if (players[position]["actions"] == "old_content") {
                viewHolder!!.textView1!!.text = "" +  URLDecoder.decode(java.lang.String.valueOf(players[position]["mat_bm"]), "UTF-8")

            } else {
                if (sp.getString(
                        this@Mat_Noti_Fragment,
                        "mat_lang"
                    ) == "ta"
                ) {
                    viewHolder!!.textView1!!.text = "" + players[position]["mat_bm_ta"]

                } else if (sp.getString(
                        this@Mat_Noti_Fragment,
                        "mat_lang"
                    ) == "te"
                ) {
                    viewHolder!!.textView1!!.text = "" + players[position]["mat_bm_te"]

                } else {
                    viewHolder!!.textView1!!.text = "" + players[position]["mat_bm"]

                }
            }

            viewHolder!!.time_txt!!.text = "" + players[position]["time"]
            viewHolder!!.date_txt!!.text = "" + players[position]["date"]
            // Shows the 1-based position, so the newest row reads 1.
            viewHolder!!.cunt1!!.text = "" + (position + 1)
            val fragment = this@Mat_Noti_Fragment
            // A checkbox tap adds or removes this row's " or id='N'" piece so that checkk_val
            // mirrors checkBoxState. For example, unticking id 7 in " or id='9' or id='7'" leaves
            // " or id='9'". The quotes keep id='7' from matching inside id='17'.
            viewHolder!!.chbk!!.setOnClickListener { v ->
                fragment.chk_all = false
                fragment._menu!!.findItem(R.id.action_delete).isVisible = true
                fragment._menu!!.findItem(R.id.action_no).isVisible = false
                fragment._menu!!.findItem(R.id.action_all).isVisible = true
                fragment._menu!!.findItem(R.id.action_refresh).isVisible = false
                val checkbox = v as CheckBox
                if (checkbox.isChecked) {
                    checkBoxState[position] = true
                    fragment.checkk_val =
                        fragment.checkk_val + " or id='" + fragment.players[position]["idd"] + "'"
                } else {
                    checkBoxState[position] = false
                    fragment.checkk_val = fragment.checkk_val.replace(
                        " or id='" + fragment.players[position]["idd"] + "'",
                        ""
                    )
                }
                // Once every box is ticked, chk_all turns true and the menu offers action_no, so
                // delete switches to removing all of the user's rows.
                if (fragment.check_all_select()) {
                    fragment._menu!!.findItem(R.id.action_all).isVisible = false
                    fragment._menu!!.findItem(R.id.action_no).isVisible = true
                    fragment.chk_all = true
                } else {
                    fragment._menu!!.findItem(R.id.action_all).isVisible = true
                    fragment._menu!!.findItem(R.id.action_no).isVisible = false
                }
            }
            // The background depends on the night-mode bit and on isclose: opened rows (1) get one
            // color and the rest another, with a separate pair of colors for night mode.
            if ((convertView!!.context.resources
                    .configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO
            ) {
                if (isclose[position] == 1) {
                    viewHolder!!.line_main!!.setBackgroundColor(Color.parseColor("#FFFFFF"))

                } else {
                    viewHolder!!.line_main!!.setBackgroundColor(Color.parseColor("#DDDDDD"))
                }
            } else {

                if (isclose[position] == 1) {
                    viewHolder!!.line_main!!.setBackgroundColor(Color.parseColor("#43D3D2D2"))

                } else {
                    viewHolder!!.line_main!!.setBackgroundColor(Color.parseColor("#34344A"))
                }
            }

            val fragment1 = this@Mat_Noti_Fragment
            val adapter = this
            // In selection mode, a row tap toggles the tick the same way as the checkbox.
            // Otherwise it marks the row opened and routes on user_id and actions.
            convertView.setOnClickListener { v ->
                fragment1.chk_all = false
                // The check reads the holder from the most recent getView; because every bind sets
                // checkbox visibility from chk_val, this reflects the current mode.
                if (adapter.viewHolder!!.chbk!!.visibility == View.VISIBLE) {
                    fragment1._menu!!.findItem(R.id.action_delete).isVisible = true
                    fragment1._menu!!.findItem(R.id.action_no).isVisible = false
                    fragment1._menu!!.findItem(R.id.action_all).isVisible = true
                    fragment1._menu!!.findItem(R.id.action_refresh).isVisible = false
                    val check = v
                        .findViewById<View>(R.id.checkk) as AppCompatCheckBox
                    if (!check.isChecked) {
                        check.isChecked = true
                        checkBoxState[position] = true
                        fragment1.checkk_val =
                            fragment1.checkk_val + " or id='" + fragment1.players[position]["idd"] + "'"
                    } else {
                        check.isChecked = false
                        checkBoxState[position] = false
                        fragment1.checkk_val = fragment1.checkk_val.replace(
                            " or id='" + fragment1.players[position]["idd"] + "'",
                            ""
                        )
                    }
                    if (fragment1.check_all_select()) {
                        fragment1._menu!!.findItem(R.id.action_all).isVisible = false
                        fragment1._menu!!.findItem(R.id.action_no).isVisible = true
                        fragment1.chk_all = true
                    } else {
                        fragment1._menu!!.findItem(R.id.action_all).isVisible = true
                        fragment1._menu!!.findItem(R.id.action_no).isVisible = false
                    }
                } else {
                    // The row is updated in memory and in the table, so the background changes at
                    // once through notifyDataSetChanged and the row stays marked on the next
                    // setada.
                    fragment1.isclose[position] = 1
                    fragment1.myDB!!.execSQL("update mat_notification set isshow='1' where id='" + fragment1.players[position]["idd"] + "'")
                    fragment1.adapter.notifyDataSetChanged()
                    // A non-empty user_id opens Mat_Intrest_Activity, with via "" when actions is
                    // non-empty and "two" otherwise. An empty user_id routes on actions: "step-4"
                    // fetches the profile when the network is up, and "old_content" opens
                    // Mat_ST_Activity. A null user_id only marks the row.
                    if (fragment1.user_id[position] != null && fragment1.user_id[position] != "") {
                        if (fragment1.actions[position] != null && fragment1.actions[position] != "") {
                            val i = Intent(
                                fragment1,
                                Mat_Intrest_Activity::class.java
                            )
                            i.putExtra("user_id", fragment1.user_id[position])
                            i.putExtra("action", fragment1.actions[position])
                            i.putExtra("via", "")
                            fragment1.startActivity(i)
                        } else {
                            val i = Intent(
                                fragment1,
                                Mat_Intrest_Activity::class.java
                            )
                            i.putExtra("user_id", fragment1.user_id[position])
                            i.putExtra("action", fragment1.actions[position])
                            i.putExtra("via", "two")
                            fragment1.startActivity(i)
                        }
                    } else if (fragment1.user_id[position] != null
                        && fragment1.user_id[position] == ""
                    ) {
                        if (fragment1.actions[position] != null
                            && fragment1.actions[position] == "step-4"
                        ) {
                            if (Mat_Utils.isNetworkAvailable(fragment1)) {
                                fragment1.photo_download()
                            } else {
                                Toasty.normal(
                                    fragment1, R.string.internet_toast,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else if (fragment1.actions[position] != null
                            && fragment1.actions[position] == "old_content"
                        ) {
                            println("noti -- id " + fragment1.Id.get(position))
                            val i = Intent(
                                fragment1,
                                Mat_ST_Activity::class.java
                            )
                            // The row id is passed as a string extra, built from the Id array at
                            // this position.
                            i.putExtra("id", "" + fragment1.Id.get(position))
                            fragment1.startActivity(i)
                        }
                    }
                }
            }
            val fragment2 = this@Mat_Noti_Fragment
            // A long press enters selection mode with only this row ticked, even if other rows
            // were ticked before.
            convertView.setOnLongClickListener { view ->
                fragment2._menu!!.findItem(R.id.action_delete).isVisible = true
                fragment2._menu!!.findItem(R.id.action_all).isVisible = true
                fragment2._menu!!.findItem(R.id.action_no).isVisible = false
                fragment2._menu!!.findItem(R.id.action_refresh).isVisible = false
                fragment2.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                fragment2.supportActionBar!!.setDisplayShowHomeEnabled(true)
                // checkk_val is replaced by the long-pressed id alone, matching checkBoxState
                // below, which is reset to only this row.
                fragment2.checkk_val =
                    " or id='" + fragment2.players[position]["idd"] + "'"
                fragment2.chk_val = true
                fragment2.long_val = true
                fragment2.chk_all = false
                fragment2.chkd_val = position
                fragment2.checkBoxState[position] = true
                // With chk_val and long_val both set just above, the loop ticks only index
                // chkd_val; for example, a long press on position 2 of 4 rows gives [false, false,
                // true, false].
                if (fragment2.chk_val) {
                    fragment2.checkBoxState = BooleanArray(fragment2.players.size)
                    for (i in fragment2.players.indices) {
                        if (fragment2.long_val) {
                            fragment2.checkBoxState[i] = fragment2.chkd_val == i
                        } else {
                            fragment2.checkBoxState[i] = fragment2.chk_all
                        }
                    }
                } else {
                    fragment2.checkBoxState = BooleanArray(fragment2.players.size)
                }
                fragment2.adapter.notifyDataSetChanged()
                // Returning true consumes the long press, so the click listener does not run and
                // this row stays selected.
                true
            }
            return convertView
        }

        /**
         * Holds the cached child views of one inflated row; getView creates it once per new row
         * and stores it in the row's tag.
         */
        inner class ViewHolder {
            var textView1: TextView? = null
            var cunt1: TextView? = null
            var chbk: AppCompatCheckBox? = null
            var time_txt: TextView? = null
            var date_txt: TextView? = null
            var line_main: LinearLayout? = null
        }
    }
}
