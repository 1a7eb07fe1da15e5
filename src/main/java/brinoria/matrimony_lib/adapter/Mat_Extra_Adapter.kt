/*
 * Shows a paged list of match profiles as cards and lets the user mark favourites, keep notes,
 * send an interest request or open the full profile. The list, the context and the paging flags
 * live in the companion object. The constructor overwrites them, so the newest adapter instance
 * and every caller of the static fav, interest and interest_fun functions share one match_list.
 * onBindViewHolder asks an OnLoadMoreListener for the next page when the last row binds. The host
 * then appends rows with addData and calls notifyDataChanged, which clears the loading flag. Each
 * card's holder acts as its own Picasso Target, so the photo reaches the Lottie view through the
 * Target callbacks.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import jp.wasabeef.picasso.transformations.BlurTransformation
import brinoria.matrimony_lib.Activity.Mat_Extra_full_view
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Fragments.Mat_Extra_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils.fav_interest
import brinoria.matrimony_lib.Mat_Utils.getCircularBitmap
import brinoria.matrimony_lib.Mat_Utils.isNetworkAvailable
import brinoria.matrimony_lib.Mat_Utils.pay_dia
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R
import toasty.Toasty

/**
 * Keeps no list of its own: the constructor stores context and match into the companion object,
 * and every bind, view-type and count lookup reads Companion.match_list.
 */
class Mat_Extra_Adapter(context: Context, match: List<Mat_Get_Filter_Profiles>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts true and is set false by getItemViewType when a row past index 25 is not a success
     * row. bindData then shows the head title on the card at position 1.
     */
    private var insideboolval: Boolean = true
    /**
     * Passed to onLoadMore as the paging key. It starts empty, becomes "otherCaste" once a row
     * with a non-empty showTitle is bound, and can be set from outside with setLoadMoreString.
     */
    private var loadmoreString = ""

    companion object {
        /**
         * Shared by the static dialog and interest functions as well as by every holder, so it
         * must be set by the init block before any of them run.
         */
        lateinit var context: Context
        private var sp = Mat_SharedPreference()
        /**
         * The data behind every position. addData casts it to MutableList, so the list handed to
         * the constructor has to be mutable for paging to work.
         */
        lateinit var match_list: List<Mat_Get_Filter_Profiles>
        /**
         * Companion-level, so this flag and isLoading are shared by all instances of the adapter
         * rather than held per adapter.
         */
        private var isMoreDataAvailable = true
        /**
         * Set true when a load-more request fires, and cleared only by notifyDataChanged or
         * setMoreDataLoading(false). Until then no further onLoadMore calls are made.
         */
        private var isLoading = false
        /**
         * one, two, three and pos record the row container, icon, label and index of the last
         * interest attempt, so interest() can replay interest_fun for that same row.
         */
        var one: View? = null
        var two: View? = null
        var three: View? = null
        var pos = 0


        /**
         * Opens the note dialog for favouriting profile id s. Save sends a "favorite" request with
         * the note only if the trimmed text is non-blank and a network is available. Otherwise it
         * shows a toast and leaves the dialog open.
         */
        fun fav(s: String?) {
            val liTitle: TextView
            val liDes: TextInputEditText
            val liBtn: TextView

            val dialog = Dialog(context)
            dialog.setContentView(R.layout.mat_fav_notes)
            dialog.setCanceledOnTouchOutside(false)

            liBtn = dialog.findViewById(R.id.buttonContinue)
            liTitle = dialog.findViewById(R.id.buttonedit_one)
            liDes = dialog.findViewById(R.id.edt_about)
            liDes.setHint(R.string.write_note)

            liTitle.setOnClickListener { dialog.dismiss() }

            liBtn.setOnClickListener {
                val str1 = liDes.text.toString()
                // Trimming every char up to the space character means a note made only of spaces
                // or newlines has length 0 and is rejected.
                val len1 = str1.trim { it <= ' ' }.length
                if (len1 > 0) {
                    if (isNetworkAvailable(context)) {
                        // s is force-unwrapped here, so a null id throws when Save is pressed
                        // rather than when the dialog opens.
                        fav_interest(context, "favorite", "fid", s!!, liDes.text.toString() as String, AlreadyFavCallback(dialog))
                    } else {
                        Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toasty.normal(context, R.string.enter_note, Toast.LENGTH_SHORT).show()
                }
            }
            dialog.show()

        }

        /**
         * Replays interest_fun with the views and position last stored in the companion. It does
         * nothing while one is still null, that is before any row has attempted an interest.
         */
        @JvmStatic
        fun interest() {
            if (one != null) {
                interest_fun(one, two, three, pos, context)
            }
        }

        /**
         * Stores its arguments into the companion first, so interest() can repeat the same call.
         * With a network it disables both views. Only when the row's isrequest is "0" does it ask
         * for confirmation before sending a "request" with the profile id.
         */
        fun interest_fun(main: View?, view: View?, txt: View?, position: Int, context: Context?) {
            one = main
            two = view
            three = txt
            pos = position
            if (isNetworkAvailable(context)) {

                // Disabling both the icon and its container stops a second tap from opening a
                // second confirmation dialog while this one is pending.
                view!!.isClickable = false
                main!!.isClickable = false
                // When isrequest is anything other than "0", no dialog is built, so none of the
                // listeners below that re-enable the views are attached.
                if (match_list[position].isrequest == "0") {
                    if (isNetworkAvailable(context)) {
                        val alertDialog = AlertDialog.Builder(context!!)
                        alertDialog.setTitle(context.resources.getString(R.string.please_con))
                        alertDialog.setMessage(context.resources.getString(R.string.interest_msg))
                        // Yes sends the request with key "rid". ExtraInterestCallback receives the
                        // views, context and position so it can update this row.
                        alertDialog.setPositiveButton(R.string.yes) { dialog, which ->
                            fav_interest(context, "request", "rid", "" + match_list[position].id, "", ExtraInterestCallback(view, txt!!, context, position, main))
                        }
                        alertDialog.setNegativeButton(R.string.no) { dialog, which ->
                            view.isClickable = true
                            main.isClickable = true// on pressing cancel button
                        }
                        // A dialog also dismisses after Yes or No is pressed, so this listener
                        // re-enables the views on every exit path, including back-press.
                        alertDialog.setOnDismissListener { dialog: DialogInterface? ->
                            view.isClickable = true
                            main.isClickable = true
                        }
                        val alertDialog1 = alertDialog.create()
                        alertDialog1.show()
                    } else {
                        Toasty.normal(context!!, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Toasty.normal(context!!, R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * View types: 0 inflates a profile card. 2 inflates mat_item_loading_one for non-success rows
     * up to index 25. Any other value, in practice the literal 1 from getItemViewType, inflates
     * mat_item_loading.
     */
    private val TYPE_MOVIE = 0
    private val TYPE_one = 2
    private var loadMoreListener: Mat_Extra_Adapter.OnLoadMoreListener? = null

    /**
     * Runs on each construction and replaces the shared context and list, so any earlier adapter
     * instance now reads the new list too.
     */
    init {
        Companion.context = context
        Companion.match_list = match
    }

    /**
     * Inflates with the shared context rather than parent.context. Only TYPE_MOVIE gets a
     * MovieHolder; both loading layouts use the empty LoadHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val viewHolder: RecyclerView.ViewHolder = if (viewType == TYPE_MOVIE) {
            val v1 = inflater.inflate(R.layout.mat_match_list_adapter, parent, false)
            MovieHolder(v1)
        } else if (viewType == TYPE_one) {
            val v = inflater.inflate(R.layout.mat_item_loading_one, parent, false)
            LoadHolder(v)
        }else {
            val v = inflater.inflate(R.layout.mat_item_loading, parent, false)
            LoadHolder(v)
        }
        return viewHolder
    }


    /**
     * Binding the last row triggers paging. For example, with 20 items, binding position 19 while
     * more data exists, nothing is loading and a listener is set marks isLoading and calls
     * onLoadMore with the current loadmoreString.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // isLoading is set before the callback, so if the listener triggers more binds on the way
        // in, they do not request the same page again.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore(loadmoreString)
        }
        // Loading rows carry no data to bind, so only card rows are filled in.
        if (getItemViewType(position) == TYPE_MOVIE) {
            (holder as MovieHolder).bindData(position)
        }
    }

    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Implements Picasso's Target so the loaded photo can be made circular before it is shown. The
     * holder itself is passed to into(this), and the photo arrives in onBitmapLoaded.
     */
    inner class MovieHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Target {
        var tit: TextView
        var pro_id: TextView
        var intrest: TextView
        var txt_intrest: TextView
        var favirates: TextView
        var txt_favorite: TextView
        var line_intrest: LinearLayout
        var line_notes_one: TextView
        var line_favirotes: LinearLayout
        var tv_name: TextView
        var tv_details: TextView
        var circularImageView: LottieAnimationView
        var next_page: RelativeLayout
        var line_notes: LinearLayout
        var line_premium: LinearLayout
        var line_id_verify: LinearLayout
        var card_profile: CardView
        var card_profile_title: CardView
        var call_but: LinearLayout
        var line_viewed: LinearLayout
        var lock_img: TextView

        init {
            line_id_verify = itemView.findViewById(R.id.line_id_verify)
            line_viewed = itemView.findViewById(R.id.line_viewed)
            call_but = itemView.findViewById(R.id.call_but)
            card_profile = itemView.findViewById(R.id.card_profile)
            line_premium = itemView.findViewById(R.id.line_premium)
            pro_id = itemView.findViewById(R.id.profile_id)
            line_intrest = itemView.findViewById(R.id.line_intrest)
            line_favirotes = itemView.findViewById(R.id.line_favirotes)
            tv_name = itemView.findViewById(R.id.profile_name)
            favirates = itemView.findViewById(R.id.favirotes)
            tv_name = itemView.findViewById(R.id.profile_name)
            tv_details = itemView.findViewById(R.id.profile_details)
            next_page = itemView.findViewById(R.id.next_page_one)
            circularImageView = itemView.findViewById(R.id.profile_image)
            intrest = itemView.findViewById(R.id.intrest)
            line_notes = itemView.findViewById(R.id.line_notes)
            line_notes_one = itemView.findViewById(R.id.line_notes_one)
            txt_intrest = itemView.findViewById(R.id.txt_intrest)
            lock_img = itemView.findViewById(R.id.lock_img)
            txt_favorite = itemView.findViewById(R.id.txt_favorite)
            card_profile_title = itemView.findViewById(R.id.card_profile_title)
            tit = itemView.findViewById(R.id.tit)
        }

        /**
         * Fills the card for match_list[position] and re-attaches every click listener on each
         * bind. The listeners capture this bind's position, and the actions call back into the
         * companion interest functions and the shared list.
         */
        fun bindData(position: Int) {
            // An empty showTitle hides the title card, except at position 1 after insideboolval
            // has gone false. A non-empty showTitle always shows headTitle and switches the paging
            // key to "otherCaste".
            if (match_list[position]!!.showTitle == "") {
                card_profile_title!!.visibility = View.GONE
                card_profile!!.visibility = View.VISIBLE
                if (position == 1 && !insideboolval) {
                    card_profile_title!!.visibility = View.VISIBLE
                    tit!!.text = match_list[position]!!.headTitle
                } else {
                    card_profile_title!!.visibility = View.GONE
                }
            } else {
                loadmoreString = "otherCaste"
                card_profile_title!!.visibility = View.VISIBLE
                card_profile!!.visibility = View.VISIBLE
                tit!!.text = match_list[position]!!.headTitle
            }

            tv_name!!.text = match_list[position]!!.viewName
            tv_details!!.text = match_list[position]!!.viewText
            pro_id!!.text = match_list[position]!!.viewId
            // A favourite is marked by the exact string "1". Any other value, including null,
            // shows the plain heart.
            if (match_list[position]!!.isfavorite == "1") {
                favirates!!.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                txt_favorite.setText(R.string.favorite_send)
            } else {
                txt_favorite.setText(R.string.favorite)
                favirates!!.setBackgroundResource(R.drawable.mat_ic_heart)
            }

            // These four checks map isrequest "0", "1", "2" and "3" to interested, sent, accepted
            // and declined. At most one of them matches.
            if (match_list[position]!!.isrequest != null) {
                if (match_list[position]!!.isrequest == "0") {
                    intrest.setBackgroundResource(R.drawable.mat_ic_star)
                    txt_intrest.setText(R.string.interested)
                }
            }
            if (match_list[position]!!.isrequest != null) {
                if (match_list[position]!!.isrequest == "1") {
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                    txt_intrest.setText(R.string.interest_sent)
                }
            }
            if (match_list[position]!!.isrequest != null) {
                if (match_list[position]!!.isrequest == "2") {
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                    txt_intrest.setText(R.string.interested_accept)
                }
            }
            if (match_list[position]!!.isrequest != null) {
                if (match_list[position]!!.isrequest == "3") {
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                    txt_intrest.setText(R.string.interested_decline)
                }
            }

            // Runs after the isrequest checks, so a received, declined or accepted state from the
            // other user overrides the label. For example, isrequest "1" with user_intrest_request
            // "2" ends up showing interested_accept.
            if (match_list[position]!!.user_intrest_request != null) {
                if (match_list[position]!!.user_intrest_request == "1") {
                    txt_intrest.setText(R.string.interest_received)
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                }
            }


            if (match_list[position]!!.user_intrest_request != null) {
                if (match_list[position]!!.user_intrest_request == "3") {
                    txt_intrest.setText(R.string.interested_decline)
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                }
            }


            if (match_list[position]!!.user_intrest_request != null) {
                if (match_list[position]!!.user_intrest_request == "2") {
                    txt_intrest.setText(R.string.interested_accept)
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                }
            }

            // The viewed flag is recomputed on every bind from the stored "profile_viewed_by_me"
            // string, and the computed value is written back into the model.
            val str = sp.getString(context, "profile_viewed_by_me")
            // Wrapping the id in commas matches whole entries only. For example, ",5,112,"
            // contains ",112," but not ",12,", so profile 12 is not taken as viewed. The stored
            // string must therefore carry a leading and a trailing comma.
            if (str!!.contains("," + match_list[position]!!.id!! + ",")) {
                match_list[position]!!.viewed = "1"
            } else {
                match_list[position]!!.viewed = "0"
            }
            if (match_list[position]!!.viewed != null) {
                if (match_list[position]!!.viewed == "1") {
                    line_viewed!!.visibility = View.VISIBLE
                } else {
                    line_viewed!!.visibility = View.GONE
                }
            } else {
                line_viewed!!.visibility = View.GONE
            }

            // Only an empty string hides the notes rows. A null favNotes shows them just like a
            // real note does.
            if (match_list[position]!!.favNotes != null) {
                if (match_list[position]!!.favNotes == "") {
                    line_notes_one.visibility = View.GONE
                    line_notes.visibility = View.GONE
                } else {
                    line_notes_one.visibility = View.VISIBLE
                    line_notes.visibility = View.VISIBLE
                }
            } else {
                line_notes_one.visibility = View.VISIBLE
                line_notes.visibility = View.VISIBLE
            }

            if (match_list[position]!!.isvaddress != null) {
                if (match_list[position]!!.isvaddress == "1") {
                    line_id_verify!!.visibility = View.VISIBLE
                } else {
                    line_id_verify!!.visibility = View.GONE
                }
            } else {
                line_id_verify!!.visibility = View.GONE
            }

            // Premium rows get the badge and a tinted card background. Both branches set the
            // colour, so a recycled holder never keeps a previous row's tint.
            if (match_list[position]!!.isPremium == "1") {
                line_premium!!.visibility = View.VISIBLE
                card_profile!!.setCardBackgroundColor(Color.parseColor("#FFEBC2"))
            } else {
                line_premium!!.visibility = View.GONE
                card_profile!!.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            }

            // Shows the saved note read-only. Edit swaps that dialog for an editable one prefilled
            // with the note.
            line_notes.setOnClickListener {

                val dialog = Dialog(context)
                dialog.setContentView(R.layout.mat_in_active)
                dialog.setCanceledOnTouchOutside(false)

                val txt_msg: TextView
                val txt_edit: TextView
                val txt_title: TextView
                val btn_close: CardView
                val buttonContinue: TextView

                txt_msg = dialog.findViewById(R.id.message)
                txt_edit = dialog.findViewById(R.id.buttonedit_one)
                txt_title = dialog.findViewById(R.id.note_title)
                btn_close = dialog.findViewById(R.id.card_close)
                buttonContinue = dialog.findViewById(R.id.buttonContinue)

                btn_close.visibility = View.VISIBLE
                txt_title.setText(R.string.notes)
                buttonContinue.setText(R.string.edit)
                txt_msg.text = match_list[position]!!.favNotes

                txt_edit.setOnClickListener {
                    dialog.dismiss()
                }

                // The viewer is dismissed before the editor opens, so only one of the two dialogs
                // is ever on screen.
                buttonContinue.setOnClickListener {
                    dialog.dismiss()

                    val dialog_notes = Dialog(context)
                    dialog_notes.setContentView(R.layout.mat_fav_notes)
                    dialog_notes.setCanceledOnTouchOutside(false)
                    val note_edt: TextInputEditText
                    val note_cancel: TextView
                    val note_save: TextView
                    note_save = dialog_notes.findViewById(R.id.buttonContinue)
                    note_cancel = dialog_notes.findViewById(R.id.buttonedit_one)
                    note_edt = dialog_notes.findViewById(R.id.edt_about)
                    note_edt.setHint(R.string.write_note)

                    note_edt.setText(match_list[position]!!.favNotes)
                    // A null favNotes still shows this row, so it counts as an empty note here.
                    note_edt.setSelection(match_list[position]!!.favNotes?.length ?: 0)

                    note_cancel.setOnClickListener { dialog_notes.dismiss() }

                    // Same validation as in fav: a note that is blank after trimming is refused. A
                    // valid note is sent as a "favorite" with FavNotesCallback, which receives the
                    // position, the field and the dialog.
                    note_save.setOnClickListener {
                        val str = note_edt.text.toString()
                        val len = str.trim { it <= ' ' }.length
                        if (len > 0) {
                            if (isNetworkAvailable(context)) {
                                fav_interest(context, "favorite", "fid", match_list[position]!!.id!!, note_edt.text.toString() as String, FavNotesCallback(position, note_edt, dialog_notes))
                            } else {
                                Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toasty.normal(context, R.string.enter_note, Toast.LENGTH_SHORT).show()
                        }
                    }
                    dialog_notes.show()
                }

                dialog.show()
            }

            // For type_id "13", no blur is applied: the blurred_photo URL is loaded as-is, or
            // viewPhoto when that URL is empty.
            if (Mat_Extra_profile.type_id == "13") {
                if (match_list[position]!!.blurred_photo == "") {
                    Picasso.get().load(match_list[position]!!.viewPhoto).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                } else {
                    Picasso.get().load(match_list[position]!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                }
                lock_img.visibility = View.GONE
            } else {
                // Request states "1" and "3" with photoShow "1", and "3" with "0", get a local
                // blur of radius 70. State "2" loads blurred_photo unblurred. lock_img is hidden
                // on every path. An empty blurred_photo falls back to viewPhoto first.
                if (match_list[position]!!.blurred_photo == "") {
                    Picasso.get().load(match_list[position]!!.viewPhoto).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position]!!.is_photo_request == "1" && match_list[position]!!.photoShow == "1") {
                    Picasso.get().load(match_list[position]!!.blurred_photo)
                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position]!!.is_photo_request == "3" && match_list[position]!!.photoShow == "1") {
                    Picasso.get().load(match_list[position]!!.blurred_photo)
                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position]!!.is_photo_request == "3" && match_list[position]!!.photoShow == "0") {
                    Picasso.get().load(match_list[position]!!.blurred_photo)
                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position]!!.is_photo_request == "2" && match_list[position]!!.photoShow == "1") {
                    Picasso.get().load(match_list[position]!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position]!!.is_photo_request == "2" && match_list[position]!!.photoShow == "0") {
                    Picasso.get().load(match_list[position]!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                    lock_img.visibility = View.GONE
                } else {
                    if (match_list[position]!!.blurred_photo == "") {
                        Picasso.get().load(match_list[position]!!.viewPhoto).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                        lock_img.visibility = View.GONE
                    } else {

                        // Request states other than the pairs handled above fall through to here.
                        // photoShow "0" loads blurred_photo plainly, and any other photoShow
                        // applies the blur.
                        if (match_list[position]!!.photoShow == "0") {
                            Picasso.get().load(match_list[position]!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                            lock_img.visibility = View.GONE
                        } else {
                            Picasso.get().load(match_list[position]!!.blurred_photo)
                                    .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).transform(BlurTransformation(context, 70, 1)).into(this)
                            lock_img.visibility = View.GONE
                        }
                    }
                }
            }

            // Both the card body and call_but open the full view with the index into the shared
            // match_list, not a profile id.
            next_page.setOnClickListener {
                if (isNetworkAvailable(context)) {
                    val intent = Intent(context, Mat_Extra_full_view::class.java)
                    intent.putExtra("pos", position)
                    context.startActivity(intent)
                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }

            call_but.setOnClickListener {
                if (isNetworkAvailable(context)) {
                    val intent = Intent(context, Mat_Extra_full_view::class.java)
                    intent.putExtra("pos", position)
                    context.startActivity(intent)
                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }

            // Disables the heart and its container while a request or dialog is pending. An
            // already favourited profile first gets a confirmation dialog, while an unfavourited
            // one is sent straight away.
            favirates.setOnClickListener {
                if (isNetworkAvailable(context)) {
                    favirates.isClickable = false
                    line_favirotes.isClickable = false
                    if (match_list[position]!!.isfavorite == "1") {
                        val alertDialog = AlertDialog.Builder(context)
                        alertDialog.setMessage(context.resources.getString(R.string.do_unfav))
                        // The positive slot carries the "no" label and only re-enables the views.
                        // The removal itself sits on the negative slot, labelled "yes".
                        alertDialog.setPositiveButton(context.resources.getString(R.string.no)) { dialog, which ->
                            favirates!!.isClickable = true
                            line_favirotes.isClickable = true
                        }
                        alertDialog.setNegativeButton(context.resources.getString(R.string.yes)) { dialog, which ->
                            fav_interest(context, "unfavorite", "fid", "" + match_list[position]!!.id, "", FavoriteRemoveCallback(this@MovieHolder, position))
                        }
                        alertDialog.setOnDismissListener { favirates!!.isClickable = true
                            line_favirotes.isClickable = true
                        }
                        val alertDialog1 = alertDialog.create()
                        alertDialog1.show()
                    } else {
                        if (isNetworkAvailable(context)) {
                            // This branch does not re-enable favirates or line_favirotes itself.
                            // FavoriteSendCallback receives the holder and position for this row.
                            fav_interest(context, "favorite", "fid", "" + match_list[position]!!.id, "", FavoriteSendCallback(this@MovieHolder, position))
                        } else {
                            Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }

            // Same flow as the heart icon's listener, but it hands ExtraUnfavoriteCallback and
            // ExtraFavoriteSendCallback to fav_interest instead.
            line_favirotes.setOnClickListener {
                if (isNetworkAvailable(context)) {
                    favirates.isClickable = false
                    line_favirotes.isClickable = false
                    if (match_list[position]!!.isfavorite == "1") {
                        val alertDialog = AlertDialog.Builder(context)

                        alertDialog.setMessage(context.resources.getString(R.string.do_unfav))
                        alertDialog.setPositiveButton(context.resources.getString(R.string.no)) { dialog, which ->
                            favirates!!.isClickable = true
                            line_favirotes.isClickable = true
                        }
                        alertDialog.setNegativeButton(context.resources.getString(R.string.yes)) { dialog, which ->
                            fav_interest(context, "unfavorite", "fid", "" + match_list[position]!!.id, "", ExtraUnfavoriteCallback(this@MovieHolder, position))
                        }
                        alertDialog.setOnDismissListener { favirates!!.isClickable = true
                            line_favirotes.isClickable = true
                        }
                        val alertDialog1 = alertDialog.create()
                        alertDialog1.show()
                    } else {
                        if (isNetworkAvailable(context)) {
                            fav_interest(context, "favorite", "fid", "" + match_list[position]!!.id, "", ExtraFavoriteSendCallback(this@MovieHolder, position))
                        } else {
                            Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
            // An interest can be sent only when neither side has a request yet, that is when both
            // values are "0". Any other state opens the full profile instead.
            intrest.setOnClickListener {
                if (match_list[position]!!.isrequest == "0" && match_list[position]!!.user_intrest_request == "0") {

                    // Reads the plan flags from the first entry of
                    // Mat_Match_List_New.get_fragments. Without plan_available or livePlan equal
                    // to "1", the payment dialog is shown instead of sending the interest.
                    if (!(Mat_Match_List_New.get_fragments!![0].plan_available == "1" || Mat_Match_List_New.get_fragments!![0].livePlan == "1")) {
                        // payment plan
                        pay_dia(context,"1")
                        // Storing this row's views and position means a later interest() call can
                        // send the interest for this same row without another tap.
                        one = line_intrest
                        two = intrest
                        three = txt_intrest
                        pos = position
                        return@setOnClickListener
                    }
                    interest_fun(line_intrest, intrest, txt_intrest, position, context)
                } else {
                    if (isNetworkAvailable(context)) {
                        val intent = Intent(context, Mat_Extra_full_view::class.java)
                        intent.putExtra("pos", position)
                        context.startActivity(intent)
                    } else {
                        Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            line_intrest.setOnClickListener {
                if (match_list[position]!!.isrequest == "0" && match_list[position]!!.user_intrest_request == "0") {
                    if (!(Mat_Match_List_New.get_fragments!![0].plan_available == "1" || Mat_Match_List_New.get_fragments!![0].livePlan == "1")) {
                        // payment plan
                        pay_dia(context,"1")
                        one = line_intrest
                        two = intrest
                        three = txt_intrest
                        pos = position
                        return@setOnClickListener
                    }
                    interest_fun(line_intrest, intrest, txt_intrest, position, context)
                } else {
                    if (isNetworkAvailable(context)) {
                        val intent = Intent(context, Mat_Extra_full_view::class.java)
                        intent.putExtra("pos", position)
                        context.startActivity(intent)
                    } else {
                        Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        /**
         * Replaces the Lottie loading animation with a circular crop of the loaded photo.
         */
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            circularImageView!!.setImageBitmap(getCircularBitmap(bitmap))
        }

        /**
         * On failure nothing is changed, so the loading animation set in onPrepareLoad stays on
         * screen.
         */
        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {}
        /**
         * The placeholder drawable Picasso passes in is ignored. The Lottie loading animation is
         * shown instead.
         */
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            circularImageView!!.setAnimation(R.raw.mat_pic_loading)
        }
    }

    /**
     * Rows whose status is "success" are cards. Other rows are loading rows: type 2 up to index
     * 25, and type 1 beyond it. For example, a non-success row at position 30 returns 1 and also
     * clears insideboolval.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position <= 25) {
            if (match_list!![position]!!.status == "success") {
                TYPE_MOVIE
            } else {
                TYPE_one
            }
        } else {
            if (match_list!![position]!!.status == "success") {
                TYPE_MOVIE
            } else {
                // This side effect runs whenever RecyclerView asks for a view type, so the title
                // logic in bindData depends on a late non-success row having been queried.
                insideboolval = false
                1
            }
        }
    }

    /**
     * Counts every row in the shared list, including the loading rows.
     */
    override fun getItemCount(): Int {
        return match_list!!.size
    }


    /**
     * Implemented by the host to fetch the next page. It receives loadmoreString, which is either
     * empty or "otherCaste".
     */
    interface OnLoadMoreListener {
        fun onLoadMore(value: String)
    }

    /**
     * Without a listener, onBindViewHolder never requests more pages.
     */
    fun setLoadMoreListener(loadMoreListener: Mat_Extra_Adapter.OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    /** Appends a loaded page to the shared list (the fragment's get_extra_profiles). */
    fun addData(list: List<Mat_Get_Filter_Profiles>) {
        (match_list as MutableList<Mat_Get_Filter_Profiles>).addAll(list)
    }

     /**
      * Overrides the paging key that bindData sets when it meets a titled row.
      */
     fun setLoadMoreString(value: String) {
        loadmoreString = value
    }



    /**
     * Passing false stops all further onLoadMore calls from the last row. Because the flag lives
     * in the companion, this holds for every adapter instance.
     */
    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Despite the parameter name, this sets isLoading. Passing false lets the next bind of the
     * last row request another page.
     */
    fun setMoreDataLoading(moreDataAvailable: Boolean) {
        isLoading = moreDataAvailable
    }

    /**
     * Refreshes every row and then clears isLoading. Call this after addData so that binding the
     * new last row can request the following page.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

}
