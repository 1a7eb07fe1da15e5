package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView.OnItemClickListener
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * Fourth registration step. It fills its fields from the local "matrimony" database and from image
 * paths kept in shared preferences. It shows every pick list in one side drawer, whose content
 * depends on which field opened it.
 */
class Mat_Step_four_fragment : Fragment(), View.OnClickListener {

    lateinit var call_time_lay: LinearLayout
    lateinit var first: RelativeLayout
    private var fromHour = 0
    private var fromMinute = 0
    private var toHour = 0
    private var toMinute = 0
    var view_view: View? = null
    private var temp_id_one: ArrayList<Int> = ArrayList()
    var i1 = "no"
    var i2 = "no"
    var i3 = "no"
    var j1 = "no"
    var j2 = "no"
    var k1 = "no"
    var k2 = "no"
    private var edit: String? = ""
    private var load_data: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // requireArguments() throws if the fragment was created without a Bundle, so the caller
        // must always pass one, even with null values.
        edit = requireArguments().getString("edit")
        extra_filed = requireArguments().getString("extra_filed")
        load_data = requireArguments().getString("load_data")

        step_view = inflater.inflate(R.layout.mat_profile_four, container, false)
        mydatabase = requireActivity().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null);

        sp = Mat_SharedPreference()

        img_1 = step_view.findViewById(R.id.img_1)
        img_2 = step_view.findViewById(R.id.img_2)
        img_3 = step_view.findViewById(R.id.img_3)
        img_4 = step_view.findViewById(R.id.img_4)
        img_horo_front = step_view.findViewById(R.id.img_horoscope_front)
        img_horo_back = step_view.findViewById(R.id.img_horoscope_back)
        img_proof_back = step_view.findViewById(R.id.img_proof_back)
        img_proof_front = step_view.findViewById(R.id.img_proof_front)

        add_photo = step_view.findViewById(R.id.add_photo)
        add_kyc = step_view.findViewById(R.id.add_kyc)

        close_1 = step_view.findViewById(R.id.close_1)
        close_2 = step_view.findViewById(R.id.close_2)
        close_3 = step_view.findViewById(R.id.close_3)
        close_4 = step_view.findViewById(R.id.close_4)
        close_horo_front = step_view.findViewById(R.id.close_horo_front)
        close_horo_back = step_view.findViewById(R.id.close_horo_back)
        close_proof_back = step_view.findViewById(R.id.close_proof_back)
        close_proof_front = step_view.findViewById(R.id.close_proof_front)

        skip = step_view.findViewById(R.id.skip)
        complete = step_view.findViewById(R.id.buttonContinue)
        about = step_view.findViewById(R.id.about_your_self)
        assets_info = step_view.findViewById(R.id.assets_info)
        expect_info = step_view.findViewById(R.id.expct_info)
        photo_check = step_view.findViewById(R.id.check_photo)
        radioGroup = step_view.findViewById(R.id.workmodeGrp)
        call_time_lay = step_view.findViewById(R.id.call_time_lay)
        edttimeFrom = step_view.findViewById(R.id.edttimeFrom)
        edttimeTo = step_view.findViewById(R.id.edttimeTo)
        nav_title = step_view.findViewById(R.id.nav_titile)
        drawer = step_view.findViewById(R.id.drawer_layout)
        // Locked closed so the user cannot swipe the drawer open. Code can still open it and
        // closes it after each single-choice pick.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        first = step_view.findViewById(R.id.first)
        listView = step_view.findViewById(R.id.list)
        search_bar = step_view.findViewById(R.id.search_bar)
        skip = step_view.findViewById(R.id.skip)
        caste_prefrence = step_view.findViewById(R.id.other_caste)
        distict_prefrence = step_view.findViewById(R.id.distict_prefrence)
        marraige_urgency = step_view.findViewById(R.id.marraige_urgency)
        assets_net_worth = step_view.findViewById(R.id.assets_net_worth)
        no_match = step_view.findViewById(R.id.no_match)
        line_extra = step_view.findViewById(R.id.line_extra)
        line_district_pre = step_view.findViewById(R.id.line_district_pre)
        line_horo_image = step_view.findViewById(R.id.line_horo_image)
        txt_horo_image = step_view.findViewById(R.id.txt_horo_img)
        line_other_caste = step_view.findViewById(R.id.line_other_caste)

        // The box is ticked unless the stored value is exactly 1, so a missing preference leaves
        // it ticked.
        photo_check.isChecked = sp.getInt(
            requireContext(),
            "check_photo"
        ) != 1
        // These lists start empty before photo_download() and time() run, so opening the step
        // again does not stack old entries.
        img_path_photo.clear()
        img_path_jathagam.clear()
        img_path_proof.clear()
        photo_download()
        time()

        about(requireContext())
        data_list = ArrayList()
        data_list_one = ArrayList()
        hod_inter.clear()
        caste_prefrence.text = ""

        // An empty language shows the caste row when extra_filed is "show", or else when the
        // step-one birth year gives an age difference above 30. A difference of exactly 30 hides
        // it. Telugu always shows it. Any other language leaves the layout's own visibility
        // untouched.
        if (sp.getString(requireContext(), "what_lang") == "") {
            if (extra_filed != null && extra_filed == "show") {
                line_other_caste.visibility = LinearLayout.VISIBLE
                assign_data_array("caste_preference", "close")
            } else {
                line_other_caste.visibility = LinearLayout.GONE
                // With no year entered, the row keeps whatever visibility it already had. A
                // non-numeric year makes parseInt throw NumberFormatException.
                if (Mat_Step_one_fragment.year.text != "") {
                    // Caste preference is offered only when the age is above 30
                    if (Calendar.getInstance()
                            .get(Calendar.YEAR) - Integer.parseInt(Mat_Step_one_fragment.year.text.toString()) > 30
                    ) {
                        line_other_caste.visibility = LinearLayout.VISIBLE
                        assign_data_array("caste_preference", "close")
                    } else {
                        line_other_caste.visibility = LinearLayout.GONE
                        hod_inter.clear()
                        caste_prefrence.text = ""
                    }
                }
            }


        } else {
            if (sp.getString(requireContext(), "what_lang") == "Telugu") {
                line_other_caste.visibility = LinearLayout.VISIBLE
                assign_data_array("caste_preference", "close")
            }
        }

        // Only the first fragment's settings are read. kyc_mandatory "1" marks the ID photo
        // heading as required.
        if (Mat_Match_List_New.get_fragments.isNotEmpty()) {
            if (Mat_Match_List_New.get_fragments[0].kyc_mandatory != null) {
                if (Mat_Match_List_New.get_fragments[0].kyc_mandatory == "1") {
                    add_kyc.text = resources.getString(R.string.add_id_photo) + " *"
                }
            }
        }

        // The photo heading is marked required when either confirmPhoto or confirmPhotoFemale is
        // "1".
        if (Mat_Match_List_New.get_fragments.isNotEmpty() && ((Mat_Match_List_New.get_fragments[0].confirmPhoto != null && Mat_Match_List_New.get_fragments[0].confirmPhoto == "1") || (Mat_Match_List_New.get_fragments[0].confirmPhotoFemale != null && Mat_Match_List_New.get_fragments[0].confirmPhotoFemale == "1"))) {
            add_photo.text = resources.getString(R.string.add_photo) + " *"

        }

        assign_data_array_dis("district_preference", "close", requireContext())

        // Live filter for the multi-select drawer lists. Matching is case-insensitive substring
        // matching. Each kept row's id is added to temp_id/temp_id_dis at the same index, so
        // filtered row i maps to id i.
        search_bar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val temp_list: ArrayList<Any> = ArrayList()
                temp_list.clear()

                // view_view selects which field's list this search filters. Fields other than
                // caste and district are not filtered.
                if (view_view == step_view.findViewById<View>(R.id.other_caste)) {
                    temp_id.clear()
                    for (i in data_list.indices) {
                        if (data_list[i].uppercase(Locale.getDefault())
                                .contains(s.toString().uppercase(Locale.getDefault()))
                        ) {
                            temp_list.add(data_list[i])
                            temp_id.add(crt_id[i])
                        }
                    }
                    // An empty result hides the list and shows no_match instead.
                    if (temp_list.size != 0) {
                        data_adapter = Mat_Utils.createDataAdapter(requireContext(), temp_list)
                        listView.adapter = data_adapter

                        listView.visibility = View.VISIBLE
                        no_match.visibility = View.GONE
                        line_extra.visibility = View.GONE
                    } else {
                        listView.visibility = View.GONE
                        no_match.visibility = View.VISIBLE
                        line_extra.visibility = View.GONE
                    }

                    // The adapter was just replaced, so ticks are lost. Rows whose id is already
                    // in the selection are ticked again here.
                    val temp_id_size = temp_id.size
                    for (i in 0 until temp_id_size) {
                        for (j in hod_inter.indices) {
                            if (hod_inter[j] == temp_id[i]) {
                                listView.setItemChecked(i, true)
                            }
                        }
                    }


                    // If the selection holds one id fewer than crt_id, every single caste is
                    // chosen. Example: crt_id has 5 ids, hod_inter has 4, so "Any Caste" is ticked
                    // and 0 is added. This only applies when "Any Caste" is still the first
                    // filtered row.
                    if (crt_id.size - 1 == hod_inter.size && listView.getItemAtPosition(0)
                            .toString() == "Any Caste"
                    ) {
                        listView.setItemChecked(0, true)
                        hod_inter.add(0)
                    }
                } else if (view_view == step_view.findViewById<View>(R.id.distict_prefrence)) {
                    temp_id_dis.clear()
                    // data_list_dis may be null. Then nothing matches and no_match is shown.
                    if (data_list_dis != null) {
                        for (i in data_list_dis!!.indices) {
                            if (data_list_dis!![i].uppercase(Locale.getDefault())
                                    .contains(s.toString().uppercase(Locale.getDefault()))
                            ) {
                                temp_list.add(data_list_dis!![i])
                                temp_id_dis.add(crt_id_dis[i])
                            }
                        }
                    }

                    if (temp_list.size != 0) {
                        data_adapter = Mat_Utils.createDataAdapter(requireContext(), temp_list)
                        listView.adapter = data_adapter

                        listView.visibility = View.VISIBLE
                        no_match.visibility = View.GONE
                        line_extra.visibility = View.GONE
                    } else {
                        listView.visibility = View.GONE
                        no_match.visibility = View.VISIBLE
                        line_extra.visibility = View.GONE
                        search_bar.isFocusable = true
                    }


                    val temp_id_size = temp_id_dis.size
                    for (i in 0 until temp_id_size) {
                        for (j in dispre_inter.indices) {
                            if (dispre_inter[j] == temp_id_dis[i]) {
                                listView.setItemChecked(i, true)
                            }
                        }
                    }

                    if (crt_id_dis.size - 1 == dispre_inter.size && listView.getItemAtPosition(0)
                            .toString() == "Any District"
                    ) {
                        listView.setItemChecked(0, true)
                        dispre_inter.add(0)
                    }
                }


            }

            override fun afterTextChanged(s: Editable) {}
        })

        listView.onItemClickListener =
            OnItemClickListener { parent, view, position, id ->


                if (view_view == step_view.findViewById<View>(R.id.other_caste)) {
                    var get_sparse: SparseBooleanArray
                    val builder = StringBuilder()

                    get_sparse = SparseBooleanArray()
                    get_sparse.clear()


                    // The ListView has already toggled the tapped row, so its new state decides
                    // between selecting every id in crt_id and clearing them all.
                    if (listView.getItemAtPosition(position).toString() == "Any Caste"
                    ) {
                        val checked: SparseBooleanArray = listView.getCheckedItemPositions()
                        hod_inter.clear()
                        if (checked[checked.keyAt(position)]) {
                            for (i in crt_id.indices) {
                                hod_inter.add(crt_id[i])

                                listView.setItemChecked(i, true)
                            }
                        } else {
                            for (i in crt_id.indices) {

                                hod_inter.remove(crt_id[i])

                                listView.setItemChecked(i, false)
                            }
                        }

                    } else {
                        // count is the number of ticked rows after the tap. It decides below
                        // whether "Any Caste" gets ticked too.
                        val checked_position = listView.checkedItemPositions

                        val size = checked_position.size()
                        var count = 0
                        for (i in 0 until size) {
                            if (checked_position[checked_position.keyAt(i)]) {
                                count += 1
                            }
                        }

                        for (i in 0 until checked_position.size()) {
                            if (checked_position[checked_position.keyAt(i)]) {

                                // The contains check keeps hod_inter free of duplicate ids when
                                // the loop meets rows that were already selected.
                                if (!hod_inter.contains(
                                        temp_id[checked_position.keyAt(i)]
                                    )
                                ) {
                                    hod_inter.add(
                                        temp_id[checked_position.keyAt(i)]
                                    )

                                    // All single castes selected: tick "Any Caste" as well
                                    if (crt_id.size - 1 == count && listView.getItemAtPosition(0)
                                            .toString() == "Any Caste"
                                    ) {
                                        listView.setItemChecked(0, true)
                                        hod_inter.add(0)
                                    }
                                }
                            } else {

                                // Unticking any single caste also unticks "Any Caste" and drops id
                                // 0. Only the last 0 found in hod_inter is removed.
                                if (temp_id.size > i) {
                                    hod_inter.remove(
                                        temp_id[checked_position.keyAt(i)]
                                    )
                                }
                                if (listView.getItemAtPosition(0).toString() == "Any Caste") {
                                    listView.setItemChecked(0, false)
                                }

                                var arr = "no"
                                var rem_position = 0
                                for (j in hod_inter.indices) {
                                    if (hod_inter[j] != null) {
                                        if (hod_inter[j] == 0) {
                                            arr = "yes"
                                            rem_position = j
                                        }
                                    }
                                }

                                if (arr == "yes") {
                                    hod_inter.removeAt(rem_position)
                                }


                            }

                        }

                    }

                    // The label follows hod_inter order, and ids not in crt_id are skipped. Picks
                    // "A" and "B" give "A, B" once the trailing ", " is removed.
                    for (j in hod_inter.indices) {
                        if (crt_id.contains(hod_inter[j])) {
                            builder.append(
                                data_list[crt_id.indexOf(hod_inter[j])]
                            ).append(", ")
                        }
                    }

                    // If "Any Caste" is anywhere in the selection, the label collapses to just
                    // that text.
                    if (builder.toString().contains("Any Caste")) {
                        caste_prefrence.text = "Any Caste"
                    } else {
                        caste_prefrence.text = builder.toString().removeSuffix(", ")
                    }

                } else if (view_view == step_view.findViewById<View>(R.id.marraige_urgency)) {
                    // Single-choice pick: the row text goes to the field and the matching id goes
                    // to its tag. temp_id_one must hold one id per adapter row in the same order.
                    // An item id past its end throws IndexOutOfBoundsException.
                    marraige_urgency.text = data_adapter.getItem(position) as CharSequence?

                    val item_id = data_adapter.getItemId(position).toInt()
                    marraige_urgency.tag = temp_id_one[item_id]
                    drawer.closeDrawer(GravityCompat.END)
                } else if (view_view == step_view.findViewById<View>(R.id.assets_net_worth)) {
                    assets_net_worth.text = data_adapter.getItem(position) as CharSequence?

                    val item_id = data_adapter.getItemId(position).toInt()
                    assets_net_worth.tag = temp_id_one[item_id]
                    drawer.closeDrawer(GravityCompat.END)
                } else if (view_view == step_view.findViewById<View>(R.id.edttimeFrom)) {
                    // Choosing a new From time clears To, so a To chosen against the old From is
                    // not kept.
                    edttimeFrom.text = data_adapter.getItem(position) as CharSequence?
                    edttimeTo.text = ""

                    drawer.closeDrawer(GravityCompat.END)
                } else if (view_view == step_view.findViewById<View>(R.id.edttimeTo)) {
                    edttimeTo.text = data_adapter.getItem(position) as CharSequence?

                    drawer.closeDrawer(GravityCompat.END)
                } else if (view_view == step_view.findViewById<View>(R.id.distict_prefrence)) {
                    var get_sparse: SparseBooleanArray
                    val builder = StringBuilder()

                    get_sparse = SparseBooleanArray()
                    get_sparse.clear()


                    // Same select-all and clear-all rules as the caste list, using crt_id_dis,
                    // temp_id_dis and dispre_inter.
                    if (listView.getItemAtPosition(position).toString() == "Any District"
                    ) {
                        val checked: SparseBooleanArray = listView.getCheckedItemPositions()
                        dispre_inter.clear()
                        if (checked[checked.keyAt(position)]) {
                            for (i in crt_id_dis.indices) {
                                dispre_inter.add(crt_id_dis[i])

                                listView.setItemChecked(i, true)
                            }
                        } else {
                            for (i in crt_id_dis.indices) {

                                dispre_inter.remove(crt_id_dis[i])

                                listView.setItemChecked(i, false)
                            }
                        }

                    } else {
                        val checked_position = listView.checkedItemPositions

                        val size = checked_position.size()
                        var count = 0
                        for (i in 0 until size) {
                            if (checked_position[checked_position.keyAt(i)]) {
                                count += 1
                            }
                        }

                        for (i in 0 until checked_position.size()) {
                            if (checked_position[checked_position.keyAt(i)]) {

                                if (!dispre_inter.contains(
                                        temp_id_dis[checked_position.keyAt(i)]
                                    )
                                ) {
                                    dispre_inter.add(
                                        temp_id_dis[checked_position.keyAt(i)]
                                    )

                                    // All single districts selected: tick "Any District" as well
                                    if (crt_id_dis.size - 1 == count && listView.getItemAtPosition(0)
                                            .toString() == "Any District"
                                    ) {
                                        listView.setItemChecked(0, true)
                                        dispre_inter.add(0)
                                    }
                                }
                            } else {

                                // Unticking a district removes its id, unticks "Any District" and
                                // drops the last id 0 from dispre_inter.
                                if (temp_id_dis.size > i) {
                                    dispre_inter.remove(
                                        temp_id_dis[checked_position.keyAt(i)]
                                    )
                                }
                                if (listView.getItemAtPosition(0)
                                        .toString() == "Any District"
                                ) {
                                    listView.setItemChecked(0, false)
                                }

                                var arr = "no"
                                var rem_position = 0
                                for (j in dispre_inter.indices) {
                                    if (dispre_inter[j] != null) {
                                        if (dispre_inter[j] == 0) {
                                            arr = "yes"
                                            rem_position = j
                                        }
                                    }
                                }

                                if (arr == "yes") {
                                    dispre_inter.removeAt(rem_position)
                                }


                            }

                        }

                    }

                    for (j in dispre_inter.indices) {
                        if (crt_id_dis.contains(dispre_inter[j])
                        ) {
                            builder.append(
                                data_list_dis!![crt_id_dis.indexOf(dispre_inter[j])]
                            ).append(", ")
                        }
                    }

                    // Any selection containing "Any District" is shown as only that text.
                    if (builder.toString().contains("Any District")) {
                        distict_prefrence.text = "Any District"
                    } else {
                        distict_prefrence.text = builder.toString().removeSuffix(", ")
                    }

                }
            }



        // Saved image paths are shown only if the file still exists. Otherwise the stored path is
        // cleared and the close button hidden, so a deleted file is not offered again. The same
        // applies to the seven blocks below.
        if (sp.getString(requireContext(), "img_path1") != "") {
            var file: File? = null
            file = File(sp.getString(requireContext(), "img_path1"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_path1"))
                img_1.setImageURI(imageUri)
                close_1.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_path1", "")
                close_1.visibility = View.GONE
            }

        }

        if (sp.getString(requireContext(), "img_path2") != "") {

            var file: File? = null
            file = File(sp.getString(requireContext(), "img_path2"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_path2"))
                img_2.setImageURI(imageUri)
                close_2.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_path2", "")
                close_2.visibility = View.GONE
            }

        }
        if (sp.getString(requireContext(), "img_path3") != "") {


            var file: File? = null
            file = File(sp.getString(requireContext(), "img_path3"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_path3"))
                img_3.setImageURI(imageUri)
                close_3.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_path3", "")
                close_3.visibility = View.GONE
            }
        }

        if (sp.getString(requireContext(), "img_path4") != "") {


            var file: File? = null
            file = File(sp.getString(requireContext(), "img_path4"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_path4"))
                img_4.setImageURI(imageUri)
                close_4.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_path4", "")
                close_4.visibility = View.GONE
            }
        }

        if (sp.getString(requireContext(), "img_horo_front_path") != "") {


            var file: File? = null
            file = File(sp.getString(requireContext(), "img_horo_front_path"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_horo_front_path"))
                img_horo_front.setImageURI(imageUri)
                close_horo_front.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_horo_front_path", "")
                close_horo_front.visibility = View.GONE
            }
        }

        if (sp.getString(requireContext(), "img_horo_back_path") != "") {


            var file: File? = null
            file = File(sp.getString(requireContext(), "img_horo_back_path"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_horo_back_path"))
                img_horo_back.setImageURI(imageUri)
                close_horo_back.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_horo_back_path", "")
                close_horo_back.visibility = View.GONE
            }
        }

        if (sp.getString(requireContext(), "img_proof_front_path") != "") {


            var file: File? = null
            file = File(sp.getString(requireContext(), "img_proof_front_path"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_proof_front_path"))
                img_proof_front.setImageURI(imageUri)
                close_proof_front.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_proof_front_path", "")
                close_proof_front.visibility = View.GONE
            }
        }

        if (sp.getString(requireContext(), "img_proof_back_path") != "") {


            var file: File? = null
            file = File(sp.getString(requireContext(), "img_proof_back_path"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_proof_back_path"))
                img_proof_back.setImageURI(imageUri)
                close_proof_back.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_proof_back_path", "")
                close_proof_back.visibility = View.GONE
            }
        }


        // A slot opens the picker only when no image is shown (close button hidden) and its flag
        // is "no". Request codes 100–107 tell the eight slots apart when the result returns.
        img_proof_front.setOnClickListener {


            if (k1 == "no") {

                if (close_proof_front.visibility != View.VISIBLE) {
                    image_pick(106)
                }
            }

        }

        img_proof_back.setOnClickListener {
            if (k2 == "no") {

                if (close_proof_back.visibility != View.VISIBLE) {
                    image_pick(107)
                }
            }
        }


        // Horoscope images can be picked only when the language is Telugu. Otherwise the tap does
        // nothing.
        img_horo_front.setOnClickListener {

            if (j1 == "no") {
                if (close_horo_front.visibility != View.VISIBLE) {

                    if (sp.getString(
                            requireContext(),
                            "what_lang"
                        ) == "Telugu"
                    ) {
                        image_pick(104)
                    }


                }

            }

        }

        img_horo_back.setOnClickListener {
            if (j2 == "no") {
                if (close_horo_back.visibility != View.VISIBLE) {
                    if (sp.getString(
                            requireContext(),
                            "what_lang"
                        ) == "Telugu"
                    ) {
                        image_pick(105)
                    }


                }

            }

        }

        img_1.setOnClickListener {
            if (i1 == "no") {

                if (close_1.visibility != View.VISIBLE) {
                    image_pick(100)
                }
            }
        }

        img_2.setOnClickListener {
            if (i2 == "no") {

                if (close_2.visibility != View.VISIBLE) {
                    image_pick(101)
                }
            }
        }

        img_3.setOnClickListener {
            if (i3 == "no") {

                if (close_3.visibility != View.VISIBLE) {
                    image_pick(102)
                }
            }
        }

        // Unlike the other photo slots, img_4 has no flag check. Only the visible close button
        // blocks it.
        img_4.setOnClickListener {
            if (close_4.visibility != View.VISIBLE) {
                image_pick(103)
            }
        }

        // Slot numbers passed to delete_img: 1–4 are photos, 5–6 are horoscope front and back, and
        // 7–8 are proof front and back.
        close_1.setOnClickListener { delete_img(1, requireContext()) }

        close_2.setOnClickListener { delete_img(2, requireContext()) }

        close_3.setOnClickListener { delete_img(3, requireContext()) }

        close_4.setOnClickListener { delete_img(4, requireContext()) }

        close_horo_front.setOnClickListener { delete_img(5, requireContext()) }

        close_horo_back.setOnClickListener { delete_img(6, requireContext()) }

        close_proof_front.setOnClickListener { delete_img(7, requireContext()) }

        close_proof_back.setOnClickListener { delete_img(8, requireContext()) }

        // With a particular time chosen, both times must be filled and must differ as text before
        // uploading. With all_time chosen, the upload goes ahead without them.
        complete.setOnClickListener { v: View? ->

            if (radioGroup.checkedRadioButtonId != R.id.all_time) {
                if (edttimeFrom.text.toString() == "") {
                    Toasty.normal(requireContext(), "Enter Contact, From time").show()
                } else {
                    if (edttimeTo.text.toString() == "") {

                        Toasty.normal(requireContext(), "Enter Contact, To time").show()


                    } else {
                        if (edttimeFrom.text.toString() == edttimeTo.text.toString()) {
                            Toasty.normal(
                                requireContext(),
                                "From time and To time are same. Try different"
                            ).show()
                        } else {
                            upload_server_check(v!!)
                        }
                    }

                }

            } else {
                upload_server_check(v!!)
            }


        }

        // Goes back one page. currentStep is never decremented below 0.
        skip.setOnClickListener {
            if (Mat_Registration_New.currentStep > 0) {
                Mat_Registration_New.currentStep--
            }
            val viewPager: ViewPager2 = Mat_Registration_New.viewPager
            viewPager.setCurrentItem(viewPager.currentItem - 1);
        }

        // Choosing all_time hides the time row and clears both times, so stale times are not sent.
        radioGroup.setOnCheckedChangeListener { buttonView, check ->

            if (check == R.id.all_time) {
                call_time_lay.visibility = View.GONE
                edttimeTo.text = ""
                edttimeFrom.text = ""
            } else if (check == R.id.perticular_time) {
                call_time_lay.visibility = View.VISIBLE
            }
        }

        // Only the first matching row for the stored user_id is read from each table below.
        val cursor = mydatabase!!.rawQuery(
            "select * from profile_four where userid=?", arrayOf(
                sp.getString(
                    requireContext(),
                    "user_id"
                ).toString()
            )
        )
        if (cursor.count != 0) {
            cursor.moveToFirst()
            about.setText(cursor.getString(cursor.getColumnIndexOrThrow("about")))
            assets_net_worth.text =
                cursor.getString(cursor.getColumnIndexOrThrow("assets_net_worth"))
            assets_net_worth.tag =
                cursor.getString(cursor.getColumnIndexOrThrow("assets_net_worth_id"))
        }
        cursor.close()
        //Other
        val cursor1 = mydatabase!!.rawQuery(
            "select * from profile_other where userid=?", arrayOf(
                sp.getString(
                    requireContext(),
                    "user_id"
                ).toString()
            )
        )
        if (cursor1.count != 0) {
            cursor1.moveToFirst()
            // Assets may be stored as null, so the field is set only when a value exists.
            if (cursor1.getString(cursor1.getColumnIndexOrThrow("assets")) != null) {
                assets_info.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("assets")))
            }
            expect_info.setText(
                cursor1.getString(
                    cursor1.getColumnIndexOrThrow("expectations")
                )
            )

        }
        cursor1.close()

        val cursor_1 = mydatabase!!.rawQuery(
            "select * from profile_other_one where userid=?", arrayOf(
                sp.getString(
                    requireContext(),
                    "user_id"
                ).toString()
            )
        )
        if (cursor_1.count != 0) {
            cursor_1.moveToFirst()
            marraige_urgency.text =
                cursor_1.getString(cursor_1.getColumnIndexOrThrow("marraige_urgency"))
            marraige_urgency.tag =
                cursor_1.getString(cursor_1.getColumnIndexOrThrow("marraige_urgency_id"))
        }
        cursor_1.close()

        val cursor_2 = mydatabase!!.rawQuery(
            "select * from profile_call_timing where userid=?", arrayOf(
                sp.getString(
                    requireContext(),
                    "user_id"
                ).toString()
            )
        )

        // This runs after the radio listener is registered, so radioGroup.check() also fires it.
        // all_time clears both times, and perticular_time shows the row before the times are
        // written.
        if (cursor_2.count != 0) {
            cursor_2.moveToFirst()
            // Both times empty means "all time", and the hour and minute fields reset to 0.
            if (cursor_2.getString(cursor_2.getColumnIndexOrThrow("call_timing_from")) == "" && cursor_2.getString(
                    cursor_2.getColumnIndexOrThrow("call_timing_to")
                ) == ""
            ) {
                radioGroup.check(R.id.all_time)
                fromHour = 0
                toHour = 0
                fromMinute = 0
                toMinute = 0
            } else {
                call_time_lay.visibility = View.VISIBLE
                radioGroup.check(R.id.perticular_time)
                edttimeTo.text =
                    cursor_2.getString(cursor_2.getColumnIndexOrThrow("call_timing_to"))
                edttimeFrom.text =
                    cursor_2.getString(cursor_2.getColumnIndexOrThrow("call_timing_from"))

                // Stored times start with "hh:mm": hour at 0-1, minute at 3-4
                val x = cursor_2.getString(cursor_2.getColumnIndexOrThrow("call_timing_from"))
                val value = x.substring(3)
                fromHour =
                    cursor_2.getString(cursor_2.getColumnIndexOrThrow("call_timing_from")).substring(
                        0,
                        2
                    ).toInt()
                fromMinute = value.substring(0, 2).toInt()

                val y = cursor_2.getString(cursor_2.getColumnIndexOrThrow("call_timing_to"))
                val value_1 = y.substring(3)
                toHour =
                    cursor_2.getString(cursor_2.getColumnIndexOrThrow("call_timing_to")).substring(
                        0,
                        2
                    ).toInt()
                toMinute = value_1.substring(0, 2).toInt()

            }
        }

        cursor_2.close()


        // All six fields route to onClick, which opens the drawer for the tapped field.
        caste_prefrence.setOnClickListener(this)
        distict_prefrence.setOnClickListener(this)
        marraige_urgency.setOnClickListener(this)
        assets_net_worth.setOnClickListener(this)
        edttimeFrom.setOnClickListener(this)
        edttimeTo.setOnClickListener(this)

        val cursor_p = mydatabase!!.rawQuery(
            "select * from profile where userid=?", arrayOf(
                sp.getString(
                    requireContext(),
                    "user_id"
                ).toString()
            )
        )
        if (cursor_p.count != 0) {
            cursor_p.moveToFirst()


            // The horoscope image section is shown only for religion_id "1".
            if (cursor_p.getString(cursor_p.getColumnIndexOrThrow("religion_id")) == "1") {
                txt_horo_image.visibility = View.VISIBLE
                line_horo_image.visibility = View.VISIBLE
            } else {
                txt_horo_image.visibility = View.GONE
                line_horo_image.visibility = View.GONE
            }

        }
        cursor_p.close()

        return step_view
    }

    /**
     * Multi-select row adapter over secondList. getItem returns the position, not the text, so
     * callers must read text from secondList.
     */
    inner class List_Adapter : BaseAdapter() {
        override
        fun getCount(): Int {
            return secondList.size
        }

        override
        fun getItem(position: Int): Any {
            return position
        }

        override
        fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override
        fun hasStableIds(): Boolean {
            return true
        }

        override
        fun getView(position: Int, view: View?, parent: ViewGroup): View {


            var convertView = view
            var mViewHolder: ViewHolder
            // Rows are recycled. The ViewHolder kept in the tag avoids repeated findViewById
            // calls.
            if (convertView == null) {

                convertView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.mat_category, parent, false)
                mViewHolder = ViewHolder(convertView)
                convertView!!.setTag(mViewHolder)
            } else {
                mViewHolder = convertView!!.tag as ViewHolder
            }


            mViewHolder.text!!.text = secondList[position]

            // The tick is read from the ListView's checked state rather than stored in the row, so
            // recycled rows always show the right state.
            mViewHolder.check!!.setChecked((parent as ListView).isItemChecked(position))

            // A clickable CheckBox would take the touch itself. With clicks off, the tap reaches
            // the ListView, which toggles the check and calls the item click listener.
            mViewHolder.check!!.setClickable(false)

            return convertView

        }

        internal inner class ViewHolder(mView: View) {
            var text: TextView? = null
            var check: CheckBox? = null

            init {
                text = mView.findViewById<View>(R.id.names) as TextView
                check = mView.findViewById<View>(R.id.check_box) as CheckBox


            }
        }
    }

}
