package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso
import java.io.File
import brinoria.matrimony_lib.Activity.Mat_My_Profile
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Model.Mat_Get_My_Profile
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.imagepicker.ImagePicker

class Mat_Step_three_fragment : Fragment(), View.OnClickListener {

    companion object {
        private var mydatabase: SQLiteDatabase? = null
        private var edit = ""
        private var load = 0
        private var img_path_govt = ArrayList<String>()
        private var hod_edu = ArrayList<Int>()
        private var hod_inter = ArrayList<Int>()
        lateinit var close_govt: TextView
    }

    lateinit var mLauncher: ActivityResultLauncher<Intent>


    fun data_in(context: Context)                                    //  to insert the collected data of step three fragment data to sql lite table profile_three
    {

        val work_state_name:String
        val work_city_name:String

        if(work_state.tag!=null) {

            if(work_state.tag.toString().isNotEmpty())
            {

                work_state_name = Regex("[-+^:,\']").replace(work_state.text.toString(),"")

                if(work_state.tag.toString()=="1"||work_state.tag.toString()=="3"||work_state.tag.toString()=="30")
                {

                    work_city_name = Regex("[-+^:,\']").replace(work_city.text.toString(),"")

                }
                else
                {

                    work_city_name = Regex("[-+^:,\']").replace(edt_work_city.text.toString(),"")

                }
            }
            else
            {

                work_state_name = Regex("[-+^:,\']").replace(edt_work_state.text.toString(),"")
                work_city_name = Regex("[-+^:,\']").replace(edt_work_city.text.toString(),"")

            }
        }
        else
        {

            work_state_name = Regex("[-+^:,\']").replace(edt_work_state.text.toString(),"")
            work_city_name = Regex("[-+^:,\']").replace(edt_work_city.text.toString(),"")

        }


        mydatabase!!.rawQuery("select * from profile_three where userid='" + sp.getString(context, "user_id") + "'", null).use {
            var id: String? = null
            if (it.count == 0) {
                                                                            //  insert data in sqlite table

                it.moveToFirst()

                id = "INSERT INTO profile_three(" +
                        "userid," +
                        "eating_habit," +
                        "drinking_habit," +
                        "smoking_habit," +

                        "education," +
                        "occupation," +
                        "employed," +
                        "annual_income," +
                        "family_status," +
                        "family_type," +
                        "family_value," +
                        "father_name," +
                        "father_status," +
                        "mother_name," +
                        "mother_status," +
                        "married_brothers," +
                        "unmarried_brothers," +
                        "married_sisters," +
                        "unmarried_sisters ," +
                        "eating_habit_id," +
                        "smoking_habit_id," +
                        "drinking_habit_id," +
                        "education_id," +
                        "occupation_id," +
                        "employed_id," +
                        "annual_income_id," +
                        "family_status_id ," +
                        "family_type_id," +
                        "family_value_id," +
                        "father_status_id," +
                        "mother_status_id," +
                        "married_brothers_id," +
                        "unmarried_brothers_id," +
                        "married_sisters_id," +
                        "unmarried_sisters_id," +
                        "occupation_remark) " +
                        "values (" +
                        "'" + sp.getString(context, "user_id") + "'," +
                        "'" + eating_habit.text + "'," +
                        "''," +
                        "''," +

                        "'" + education.text + "'," +
                        "'" + occupation.text + "'," +
                        "'" + employed.text + "'," +
                        "'" + annual_income.text + "'," +
                        "'" + family_status.text + "'," +
                        "'" + family_type.text + "'," +
                        "'" + family_value.text + "'," +
                        "'" + Regex("[-+^:,\'0-9]").replace(father_name.text.toString(), "") + "'," +
                        "'" + father_status.text + "'," +
                        "'" + Regex("[-+^:,\'0-9]").replace(mother_name.text.toString(), "") + "'," +
                        "'" + mother_status.text + "'," +
                        "'" + brother_married.text + "'," +
                        "'" + brother_unmarried.text + "'," +
                        "'" + sister_married.text + "'," +
                        "'" + sister_unmarried.text + "'," +
                        "'" + eating_habit.tag + "'," +
                        "''," +
                        "''," +
                        "'" + hod_edu + "'," +
                        "'" + occupation.tag + "'," +
                        "'" + employed.tag + "'," +
                        "'" + annual_income.tag + "'," +
                        "'" + family_status.tag + "'," +
                        "'" + family_type.tag + "'," +
                        "'" + family_value.tag + "'," +
                        "'" + father_status.tag + "'," +
                        "'" + mother_status.tag + "'," +
                        "'" + brother_married.tag + "'," +
                        "'" + brother_unmarried.tag + "'," +
                        "'" + sister_married.tag + "'," +
                        "'" + sister_unmarried.tag + "'," +
                        "'" + Regex("[-+^:,\'0-9]").replace(occupation_remarks.text.toString(), "") + "');"

                mydatabase!!.execSQL(id)

            } else {
                                                                        //  update data  in sqlite table

                id = "Update profile_three set " +
                        "eating_habit='" + eating_habit.text + "'," +
                        "drinking_habit='" + "" + "'," +
                        "smoking_habit='" + "" + "'," +
                        "education='" + education.text + "'," +
                        "occupation='" + occupation.text + "'," +
                        "employed='" + employed.text + "'," +
                        "annual_income='" + annual_income.text + "'," +
                        "family_status='" + family_status.text + "'," +
                        "family_type='" + family_type.text + "'," +
                        "family_value='" + family_value.text + "'," +
                        "father_name='" + Regex("[-+^:,\'0-9]").replace(father_name.text.toString(), "") + "'," +
                        "father_status='" + father_status.text + "'," +
                        "mother_name='" + Regex("[-+^:,\'0-9]").replace(mother_name.text.toString(), "") + "'," +
                        "mother_status='" + mother_status.text + "'," +
                        "married_brothers='" + brother_married.text + "'," +
                        "unmarried_brothers='" + brother_unmarried.text + "'," +
                        "married_sisters='" + sister_married.text + "'," +
                        "unmarried_sisters='" + sister_unmarried.text + "'," +

                        "eating_habit_id='" + eating_habit.tag + "'," +
                        "drinking_habit_id='" + "" + "'," +
                        "smoking_habit_id='" + "" + "'," +
                        "education_id='" + hod_edu + "'," +
                        "occupation_id='" + occupation.tag + "'," +
                        "employed_id='" + employed.tag + "'," +
                        "annual_income_id='" + annual_income.tag + "'," +
                        "family_status_id='" + family_status.tag + "'," +
                        "family_type_id='" + family_type.tag + "'," +
                        "family_value_id='" + family_value.tag + "'," +
                        "father_status_id='" + father_status.tag + "'," +
                        "mother_status_id='" + mother_status.tag + "'," +
                        "married_brothers_id='" + brother_married.tag + "'," +
                        "unmarried_brothers_id='" + brother_unmarried.tag + "'," +
                        "married_sisters_id='" + sister_married.tag + "'," +

                        "occupation_remark='" + Regex("[-+^:,\'0-9]").replace(occupation_remarks.text.toString(), "") + "'" +
                        " where userid='" + sp.getString(context, "user_id") + "' "
                mydatabase!!.execSQL(id)
            }
        }

        //  insert data into extra table

        mydatabase!!.rawQuery("select * from profile_extra where userid='" + sp.getString(context, "user_id") + "'", null).use {
            var id: String? = null
            if (it.count == 0) {

                id = "INSERT INTO profile_extra(" +
                        "userid," +
                        "hobby," +
                        "hobby_id," +
                        "work_country," +
                        "work_state," +
                        "work_city," +
                        "work_country_id," +
                        "work_state_id," +
                        "work_city_id) " +
                        "values (" +
                        "'" + sp.getString(context, "user_id") + "'," +
                        "'" + hobby_interests.text + "'," +
                        "'" + hod_inter + "'," +
                        "'" + work_country.text + "'," +
                        "'" + work_state_name + "'," +
                        "'" + work_city_name + "'," +
                        "'" + work_country.tag + "'," +
                        "'" + work_state.tag + "'," +
                        "'" + work_city.tag + "');"

                mydatabase!!.execSQL(id)

            } else {

                //  update data

                id = "Update profile_extra set " +
                        "hobby='" + hobby_interests.text + "' ," +
                        "hobby_id='" + hod_inter + "'," +
                        "work_country='" + work_country.text + "'," +
                        "work_state='" + work_state_name + "'," +
                        "work_city='" + work_city_name + "'," +
                        "work_country_id='" + work_country.tag + "' " +
                        ",work_state_id='" + work_state.tag + "' " +
                        ",work_city_id='" + work_city.tag + "'where userid='" + sp.getString(context, "user_id") + "'"
                mydatabase!!.execSQL(id)
            }
        }

        if (edit != "yes") {
            sp.putString(context, "register_one", "yes")
        }
    }

    fun image_pick()                                  //IMAGE PICKER WINDOW WITH GALLERY AND CAMERA
    {
        val dialoglog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialoglog.setContentView(R.layout.mat_choose_image)
        dialoglog.setCanceledOnTouchOutside(false)
        val line_camera = dialoglog.findViewById<View>(R.id.line_camera) as LinearLayout
        val line_gallery = dialoglog.findViewById<View>(R.id.line_gallery) as LinearLayout


        line_camera.setOnClickListener {
            cameraIntent();
            dialoglog.dismiss()
        }
        line_gallery.setOnClickListener {
            galleryIntent()
            dialoglog.dismiss()
        }
        dialoglog.show()
    }

    private fun galleryIntent()                           // GALLERY INTENT
    {
        mLauncher.launch(ImagePicker.with(requireActivity()).crop(3f, 4f).galleryOnly().crop().crop().galleryOnly().
        createIntent())
    }

    private fun cameraIntent()                                //  CAMERA INTENT
    {
        mLauncher.launch(ImagePicker.with(requireActivity()).crop(3f, 4f).cameraOnly().
        createIntent())
    }

    fun delete_img(value:Int,context:Context)                //  DELETE IMAGE
    {
        val dia = AlertDialog.Builder(context)
        dia.setTitle(R.string.app_name_tamil)
        dia.setMessage(R.string.delete_this_photo)
        dia.setPositiveButton(resources.getString(R.string.yes)) { dialog, which ->
            if (edit == "yes")  // When page is edit mode
            {
                if (value == 1) {
                    img_govt.setImageResource(R.drawable.mat_pick_img)
                    close_govt.visibility = View.GONE
                    if (sp.getString(context, "img_path_govt") != "") {
                        sp.getString(context, "img_path_govt")?.let { File(it).delete() }
                        sp.putString(context, "img_path_govt", "")
                    }   else if (close_govt.tag != null) {
                        img_path_govt.add(close_govt.tag.toString())
                    }
                }
            } else {                                              // When page is normal fresh mode
                if (value == 1) {
                    img_govt.setImageResource(R.drawable.mat_pick_img)
                    close_govt.visibility = View.GONE
                    sp.getString(context, "img_path_govt")?.let { File(it).delete() }
                    sp.putString(context, "img_path_govt", "")
                }
            }
        }

        dia.setNegativeButton(resources.getString(R.string.no)){dialog, which -> }
        dia.create().show()
    }

    private fun phots_down() {                     //     PHOTOS DOWNLOAD PROCESS

                                   //      POPULATING PHOTOS download
        val list: List<Mat_Get_My_Profile>?
        list = if(edit!="no") Mat_My_Profile.list
        else Mat_Registration_New.list
        if (list != null)
        {
            for (i in 0 until list[0].govtProof!!.size) {
                if(list[0].govtProof!![i].imgstatus=="yes") {
                    if (list[0].govtProof!![i].imgstatus == "yes") {
                        if (i == 0) {

                            if (list[0].govtProof!![i].imgstatus == "yes") {
                                Picasso.get().load(list[0].govtProof!![i].img).into(img_govt)
                                close_govt.visibility = View.VISIBLE
                                close_govt.tag=list[0].govtProof!![i].img
                            } else
                                img_govt.setImageResource(R.drawable.mat_pick_img)
                        }
                    } else img_govt.setImageResource(R.drawable.mat_pick_img)
                }
            }
        }
    }
}
