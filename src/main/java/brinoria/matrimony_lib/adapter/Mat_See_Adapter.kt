/*
 * Binds profile cards for a paged list whose rows live in the companion's match_list. Every
 * instance therefore shares one context, list and type_id, and the most recently constructed
 * adapter wins. Rows whose status is "success" use the card layout, and all other rows use a
 * loading layout. Binding the last row asks the OnLoadMoreListener for more, guarded by isLoading.
 * Each card wires up the full view, favourite with an optional note, viewing and editing the note,
 * and an interest request. Every reply arrives through CustomCallback and updates match_list
 * before refreshing the row.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import jp.wasabeef.picasso.transformations.BlurTransformation

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_See_full_view
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * Profile cards of a see-all list (Mat_See_profile.get_see_profiles), the same card as the other
 * list tabs: full view (Mat_See_full_view), favourite / unfavourite, note, interest.
 */
class Mat_See_Adapter(context: Context, match: MutableList<Mat_Get_Filter_Profiles>, typeId: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for real profile rows; every other row gets type 1 and the loading layout.
     */
    private val TYPE_MOVIE = 0
    /**
     * Passed to onLoadMore. It becomes "otherCaste" once any row with a title is bound, and
     * nothing here resets it, so it keeps that value until setLoadMoreString changes it.
     */
    private var loadmoreString = ""
    private var loadMoreListener: OnLoadMoreListener? = null

    /**
     * State is kept in the companion so interest_fun and interest() can be called without an
     * instance; a new adapter replaces the context and list that any older one reads.
     */
    companion object {
        lateinit var context: Context
        lateinit var match_list: MutableList<Mat_Get_Filter_Profiles>
        var type_id = ""
        var pos = 0
        /**
         * Both flags are shared by all instances. isLoading blocks repeated page requests while
         * one is pending, and isMoreDataAvailable blocks them once the caller reports the end.
         */
        private var isLoading = false
        private var isMoreDataAvailable = true
        /**
         * one, two, three and pos hold the interest layout, the star icon, the label and the row
         * position last passed to interest_fun or parked before the pay dialog.
         */
        var one: View? = null
        var two: View? = null
        var three: View? = null
        private var sp = Mat_SharedPreference()

        /** Replays the interest request parked when the pay dialog was shown. */
        @JvmStatic
        fun interest() {
            // Nothing happens until an interest has been parked. one, two and three are always set
            // together, so the !! calls hold once one is set.
            if (one != null) interest_fun(one!!, two!!, three!!, pos)
        }

        /**
         * The views and position are stored first, even when the network check then fails. Only a
         * row whose isrequest is exactly "0" gets the confirm dialog; null or any other value
         * returns silently.
         */
        fun interest_fun(main: View, view: View, txt: View, position: Int) {
            one = main
            two = view
            three = txt
            pos = position
            if (!Mat_Utils.isNetworkAvailable(context)) {
                Toasty.normal(context, R.string.internet_toast, 0).show()
                return
            }
            if (match_list[position].isrequest != "0") return
            AlertDialog.Builder(context).setTitle(R.string.please_con).setMessage(R.string.interest_msg)
                .setPositiveButton(R.string.yes) { _, _ ->
                    Mat_Utils.fav_interest(context, "request", "rid", "" + match_list[position].id, "", object : CustomCallback {
                        override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                            if (value[0].status == "success") {
                                view.setBackgroundResource(R.drawable.mat_ic_fav_star)
                                (txt as TextView).setText(R.string.interest_sent)
                                // The row's flag is set as well as the views, so the next bind of
                                // this row shows the same state.
                                match_list[position].isrequest = "1"
                                Toasty.normal(context, R.string.add_success, 0).show()
                            } else Toasty.normal(context, R.string.some_think).show()
                        }
                    })
                }
                .setNegativeButton(R.string.no) { _, _ -> }.create().show()
        }
    }

    init {
        Companion.context = context
        Companion.match_list = match
        Companion.type_id = typeId
    }

    interface OnLoadMoreListener {
        fun onLoadMore(from: String)
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    fun setLoadMoreString(value: String) {
        loadmoreString = value
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    fun setMoreDataLoading(moreDataLoading: Boolean) {
        isLoading = moreDataLoading
    }

    /**
     * Clears isLoading after the refresh, so the next bind of the last row can request another
     * page.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    /**
     * For example, 20 profiles followed by one entry whose status is not "success" show 20 cards
     * and a loading row at index 20.
     */
    override fun getItemViewType(position: Int): Int = if (match_list[position].status == "success") TYPE_MOVIE else 1

    override fun getItemCount(): Int = match_list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_MOVIE) MovieHolder(inflater.inflate(R.layout.mat_match_list_adapter, parent, false))
        else LoadHolder(inflater.inflate(R.layout.mat_item_loading, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With itemCount 21, binding position 20 calls onLoadMore once. isLoading then blocks
        // further calls until notifyDataChanged or setMoreDataLoading(false) clears it.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore(loadmoreString)
        }
        // Loading rows have nothing to bind.
        if (holder is MovieHolder) holder.bindData(position)
    }

    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class MovieHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Target {
        val tv_name: TextView = itemView.findViewById(R.id.profile_name)
        val tv_details: TextView = itemView.findViewById(R.id.profile_details)
        val pro_id: TextView = itemView.findViewById(R.id.profile_id)
        val next_page: RelativeLayout = itemView.findViewById(R.id.next_page_one)
        val call_but: LinearLayout = itemView.findViewById(R.id.call_but)
        val circularImageView: LottieAnimationView = itemView.findViewById(R.id.profile_image)
        val favirates: TextView = itemView.findViewById(R.id.favirotes)
        val line_favirotes: LinearLayout = itemView.findViewById(R.id.line_favirotes)
        val txt_favorite: TextView = itemView.findViewById(R.id.txt_favorite)
        val intrest: TextView = itemView.findViewById(R.id.intrest)
        val line_intrest: LinearLayout = itemView.findViewById(R.id.line_intrest)
        val txt_intrest: TextView = itemView.findViewById(R.id.txt_intrest)
        val line_notes: LinearLayout = itemView.findViewById(R.id.line_notes)
        val line_notes_one: TextView = itemView.findViewById(R.id.line_notes_one)
        val line_viewed: LinearLayout = itemView.findViewById(R.id.line_viewed)
        val line_id_verify: LinearLayout = itemView.findViewById(R.id.line_id_verify)
        val line_premium: LinearLayout = itemView.findViewById(R.id.line_premium)
        val card_profile: CardView = itemView.findViewById(R.id.card_profile)
        val card_profile_title: CardView = itemView.findViewById(R.id.card_profile_title)
        val tit: TextView = itemView.findViewById(R.id.tit)
        val lock_img: TextView = itemView.findViewById(R.id.lock_img)

        fun bindData(position: Int) {
            val row = match_list[position]
            // Only an empty showTitle hides the header; null or any other value shows headTitle
            // and switches later page requests to "otherCaste".
            if (row.showTitle == "") card_profile_title.visibility = View.GONE
            else {
                loadmoreString = "otherCaste"
                card_profile_title.visibility = View.VISIBLE
                tit.text = row.headTitle
            }
            tv_name.text = row.viewName
            tv_details.text = row.viewText
            pro_id.text = row.viewId
            // isfavorite must be exactly "1" for the filled heart and label; null or any other
            // value shows the empty heart.
            favirates.setBackgroundResource(if (row.isfavorite == "1") R.drawable.mat_ic_fave_heart else R.drawable.mat_ic_heart)
            txt_favorite.setText(if (row.isfavorite == "1") R.string.favorite_send else R.string.favorite)
            // Null and "0" both count as not requested; any other value shows the filled star.
            intrest.setBackgroundResource(if (row.isrequest == "0" || row.isrequest == null) R.drawable.mat_ic_star else R.drawable.mat_ic_fav_star)
            txt_intrest.setText(
                when {
                    row.user_intrest_request == "1" -> R.string.interest_received
                    row.isrequest == "1" -> R.string.interest_sent
                    row.isrequest == "2" || row.user_intrest_request == "2" -> R.string.interested_accept
                    row.isrequest == "3" || row.user_intrest_request == "3" -> R.string.interested_decline
                    else -> R.string.interested
                }
            )
            // The preference is read as a comma-separated id list. Wrapping the id in commas makes
            // id 12 match ",12," but not ",112,", so the stored text must start and end with a
            // comma. A null preference becomes "null", which matches no id.
            line_viewed.visibility = if (("" + sp.getString(context, "profile_viewed_by_me")).contains("," + row.id + ",")) View.VISIBLE else View.GONE
            line_notes.visibility = if (row.favNotes.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The second notes marker follows the first, so both appear or hide together.
            line_notes_one.visibility = line_notes.visibility
            line_id_verify.visibility = if (row.isvaddress == "1") View.VISIBLE else View.GONE
            line_premium.visibility = if (row.isPremium == "1") View.VISIBLE else View.GONE
            card_profile.setCardBackgroundColor(Color.parseColor(if (row.isPremium == "1") "#FFEBC2" else "#FFFFFF"))
            lock_img.visibility = View.GONE
            // Photos are blurred unless the photo request was granted ("2") or the owner shows them.
            val photo = if (row.blurred_photo.isNullOrEmpty()) row.viewPhoto else row.blurred_photo
            // The placeholder shows until Picasso delivers. onPrepareLoad below also starts the
            // loading animation in the image view.
            val load = Picasso.get().load(photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
            // Blur applies only when blurred_photo is present, so a row that has only viewPhoto is
            // never blurred. A type_id of "13" turns blur off for every row.
            if (type_id != "13" && row.is_photo_request() != "2" && row.photoShow != "0" && !row.blurred_photo.isNullOrEmpty())
                load.transform(BlurTransformation(context, 70, 1))
            // The holder is the Picasso Target. Loading into the same target again cancels its
            // earlier request, so a recycled card does not end up with the previous row's photo.
            load.into(this)

            val open = View.OnClickListener {
                // Only the position is sent as the "pos" extra, so it means something only against
                // the list this adapter shows.
                if (Mat_Utils.isNetworkAvailable(context)) context.startActivity(Intent(context, Mat_See_full_view::class.java).putExtra("pos", position))
                else Toasty.normal(context, R.string.internet_toast, 0).show()
            }
            next_page.setOnClickListener(open)
            call_but.setOnClickListener(open)
            favirates.setOnClickListener { favourite(position) }
            line_favirotes.setOnClickListener { favourite(position) }
            line_notes.setOnClickListener { note(position) }
            // Only a row with no request in either direction can send one; every other state opens
            // the full view instead.
            val interest = View.OnClickListener {
                if (row.isrequest == "0" && row.user_intrest_request == "0") {
                    // Plan status is read from the first entry of
                    // Mat_Match_List_New.get_fragments, so that list must hold at least one item.
                    if (Mat_Match_List_New.get_fragments[0].plan_available == "1" || Mat_Match_List_New.get_fragments[0].livePlan == "1") {
                        interest_fun(line_intrest, intrest, txt_intrest, position)
                    } else {
                        // Without a plan, the pay dialog opens and the views are parked in the
                        // companion so that interest() can replay the request later.
                        Mat_Utils.pay_dia(context, "1")
                        one = line_intrest
                        two = intrest
                        three = txt_intrest
                        pos = position
                    }
                } else open.onClick(it)
            }
            intrest.setOnClickListener(interest)
            line_intrest.setOnClickListener(interest)
        }

        /**
         * An existing favourite is unfavourited only after confirmation, while a new one is sent
         * at once and then offers a note. Both replies change match_list and rebind only this row.
         */
        private fun favourite(position: Int) {
            if (!Mat_Utils.isNetworkAvailable(context)) {
                Toasty.normal(context, R.string.internet_toast, 0).show()
                return
            }
            if (match_list[position].isfavorite == "1") {
                // The positive button is "no" and the negative one is "yes", so only "yes" sends
                // the unfavourite request.
                AlertDialog.Builder(context).setMessage(R.string.do_unfav)
                    .setPositiveButton(R.string.no) { _, _ -> }
                    .setNegativeButton(R.string.yes) { _, _ ->
                        Mat_Utils.fav_interest(context, "unfavorite", "fid", "" + match_list[position].id, "", object : CustomCallback {
                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                if (value[0].status == "success") {
                                    match_list[position].isfavorite = "0"
                                    // The note is cleared along with the favourite, so the notes
                                    // row hides on rebind.
                                    match_list[position].favNotes = ""
                                    Toasty.normal(context, R.string.unfav_success, 0).show()
                                    notifyItemChanged(position)
                                } else Toasty.normal(context, R.string.some_think).show()
                            }
                        })
                    }.create().show()
            } else {
                // The first request carries no note; edit_note makes a second favorite call that
                // carries the text.
                Mat_Utils.fav_interest(context, "favorite", "fid", "" + match_list[position].id, "", object : CustomCallback {
                    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                        if (value[0].status == "success") {
                            match_list[position].isfavorite = "1"
                            notifyItemChanged(position)
                            AlertDialog.Builder(context).setTitle(R.string.app_name_tamil).setMessage(R.string.add_fav_note)
                                .setPositiveButton(R.string.no) { _, _ -> }
                                .setNegativeButton(R.string.yes) { _, _ -> edit_note(position) }.create().show()
                        } else Toasty.normal(context, R.string.some_think).show()
                    }
                })
            }
        }

        /** Shows the saved note; its edit button opens the editor. */
        private fun note(position: Int) {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.mat_in_active)
            // The mat_in_active layout is reused: its close card is turned on, and its continue
            // button is relabelled as edit.
            dialog.findViewById<CardView>(R.id.card_close).visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.note_title).setText(R.string.notes)
            dialog.findViewById<TextView>(R.id.message).text = match_list[position].favNotes
            dialog.findViewById<TextView>(R.id.buttonedit_one).setOnClickListener { dialog.dismiss() }
            val edit = dialog.findViewById<TextView>(R.id.buttonContinue)
            edit.setText(R.string.edit)
            edit.setOnClickListener {
                dialog.dismiss()
                edit_note(position)
            }
            dialog.show()
        }

        /**
         * Pre-fills the saved note and sends it with a favorite call. The reply's status decides
         * whether the dialog closes.
         */
        private fun edit_note(position: Int) {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.mat_fav_notes)
            dialog.setCanceledOnTouchOutside(false)
            val edt_about: TextInputEditText = dialog.findViewById(R.id.edt_about)
            edt_about.setHint(R.string.write_note)
            edt_about.setText(match_list[position].favNotes)
            dialog.findViewById<TextView>(R.id.buttonedit_one).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<TextView>(R.id.buttonContinue).setOnClickListener {
                // Whitespace-only text is rejected, but the untrimmed text is what gets sent and
                // stored.
                if (edt_about.text.toString().trim { it <= ' ' }.isEmpty()) Toasty.normal(context, R.string.enter_note, 0).show()
                else if (!Mat_Utils.isNetworkAvailable(context)) Toasty.normal(context, R.string.internet_toast, 0).show()
                else Mat_Utils.fav_interest(context, "favorite", "fid", "" + match_list[position].id, edt_about.text.toString(), object : CustomCallback {
                    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                        // A note on an existing favourite comes back as "already fav".
                        if (value[0].status == "already fav" || value[0].status == "success") {
                            // isfavorite is set again, so a note saved with an "already fav" reply
                            // also leaves the heart filled.
                            match_list[position].isfavorite = "1"
                            match_list[position].favNotes = edt_about.text.toString()
                            notifyItemChanged(position)
                            // On any other status the dialog stays open, so the typed note is kept
                            // for another try.
                            dialog.dismiss()
                        } else Toasty.normal(context, R.string.some_think).show()
                    }
                })
            }
            dialog.show()
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            // Replaces the loading animation with the photo cut to a circle by
            // Mat_Utils.getCircularBitmap.
            circularImageView.setImageBitmap(Mat_Utils.getCircularBitmap(bitmap))
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            // The placeHolderDrawable argument is ignored; the Lottie loading animation plays
            // instead.
            circularImageView.setAnimation(R.raw.mat_pic_loading)
        }

        /**
         * On failure nothing changes, so the loading animation started in onPrepareLoad stays on
         * screen.
         */
        override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {}
    }
}
