/*
 * Binds a list of filtered profiles into a RecyclerView. Each entry whose status is "success" is
 * drawn as a profile card, every other entry as a loading row, and a listener is asked for more
 * data when the last row is bound. The profile list, the context and the paging flags live in the
 * companion object, so each new adapter replaces them for every holder and for the static helpers
 * fav, interest and interest_fun. Taps on a card open the full profile screen, the favourite and
 * note dialogs, or the interest flow, which sends a request through Mat_Utils.fav_interest after a
 * confirmation dialog. When no plan is active, the interest tap shows a payment dialog and parks
 * its views and position in the companion so interest() can resume the same request later.
 */
package brinoria.matrimony_lib.adapter

import android.annotation.SuppressLint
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
import brinoria.matrimony_lib.Activity.Mat_Filter_full_view
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R
import toasty.Toasty

/**
 * Both constructor arguments go straight into the companion. The list is kept as the same object,
 * so later changes the caller makes to it show up here once a notify call refreshes the rows.
 */
class Mat_Filter_Adapter(context: Context, match_list: MutableList<Mat_Get_Filter_Profiles>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        /**
         * The single list that bindData, getItemViewType, getItemCount and interest_fun all index.
         * Every position passed around, including the "pos" extra, refers to it.
         */
        lateinit var match_list: MutableList<Mat_Get_Filter_Profiles>
        /**
         * Read in bindData for the comma-separated string of profiles already viewed.
         */
        var sp = Mat_SharedPreference()
        /**
         * Cleared through setMoreDataAvailable to stop further load-more calls. It sits in the
         * companion, so every adapter instance shares it.
         */
        private var isMoreDataAvailable: Boolean = true
        /**
         * Stops onLoadMore from firing again while a page is being fetched. It is set true when
         * the last row binds and cleared by notifyDataChanged or setMoreDataLoading(false).
         */
        private var isLoading: Boolean = false

        // Views and position of the interest request that waits for the payment dialog
        var one: View? = null
        var two: View? = null
        var three: View? = null
        /**
         * Index into match_list for the parked request; it only means something while one is
         * non-null.
         */
        var pos = 0

        /**
         * Opens a note dialog for adding profile id to favourites with a note. The save button
         * needs a non-blank note and a network connection before it calls fav_interest with action
         * "favorite" and key "fid". id must be non-null by then because of the !!. The dialog is
         * handed to FavDismissCallback, and the other button only dismisses it.
         */
        fun fav(id: String?) {
            val d =
                Dialog(context)
            d.setContentView(R.layout.mat_fav_notes)
            // Taps outside do not close the dialog, so only its two buttons end it.
            d.setCanceledOnTouchOutside(false)

            val buttonedit =
                d.findViewById<TextView>(R.id.buttonContinue)
            val buttontwo = d.findViewById<TextView>(R.id.buttonedit_one)
            val edt_about = d.findViewById<TextInputEditText>(R.id.edt_about)
            edt_about.setHint(R.string.write_note)
            buttontwo.setOnClickListener(View.OnClickListener {
                d.dismiss()
            })

            buttonedit.setOnClickListener(View.OnClickListener {
                // Trimming every character up to and including space makes a note of only spaces
                // or tabs count as empty. For example "   " trims to length 0 and shows the
                // enter_note toast.
                if (edt_about.text.toString().trim { it <= ' ' }.length != 0) {
                    if (Mat_Utils.isNetworkAvailable(context)) {
                        Mat_Utils.fav_interest(
                            context, "favorite", "fid", id!!, edt_about.text.toString(),
                            FavDismissCallback(d)
                        )
                    } else {
                        Toasty.normal(
                            context, R.string.internet_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toasty.normal(context, R.string.enter_note, Toast.LENGTH_SHORT).show()
                }
            })

            d.show()
        }

        // Resumes the interest request saved before the payment dialog was shown
        @JvmStatic
        fun interest() {
            // Nothing is parked until interest_fun or an interest tap sets one, so a call before
            // then does nothing.
            if (one != null) {
                // Uses the companion context, not the context the request was first made with.
                interest_fun(one, two, three, pos, context)
            }
        }

        /**
         * Sends an interest request for match_list[position] after the user confirms. It first
         * records its arguments in the companion so interest() can replay them, then blocks
         * further taps on both views while a dialog is up. Only a profile whose isrequest is "0"
         * gets the dialog, and the "no" button or any dismissal makes the views clickable again.
         */
        fun interest_fun(
            l_interest: View?,
            img_interest: View?,
            txt_intrest: View?,
            position: Int,
            context: Context?
        ) {

            // These are stored before the network check, so even an offline attempt becomes the
            // request that interest() would replay.
            one = l_interest
            two = img_interest
            three = txt_intrest
            pos = position

            if (Mat_Utils.isNetworkAvailable(context)) {
                // Both views are disabled so a double tap cannot open two dialogs or send two
                // requests.
                img_interest!!.isClickable = false
                l_interest!!.isClickable = false
                if (match_list.get(position).isrequest == "0") {
                    if (Mat_Utils.isNetworkAvailable(context)) {

                        val builder = AlertDialog.Builder(context!!)
                        builder.setTitle(context.resources.getString(R.string.please_con))
                        builder.setMessage(context.resources.getString(R.string.interest_msg))
                        // The "yes" label is bound to the negative button, so this branch sends
                        // the request. It sends the profile id under "rid" with an empty note.
                        builder.setNegativeButton(R.string.yes) { dialog, which ->
                            Mat_Utils.fav_interest(
                                context,
                                "request",
                                "rid",
                                "" + match_list.get(position).id,
                                "",
                                InterestSentCallback(img_interest, context, txt_intrest!!, position, l_interest)
                            )
                        }
                        builder.setPositiveButton(R.string.no) { dialog, which ->
                            img_interest.isClickable = true
                            l_interest.isClickable = true
                        }
                        // Fires however the dialog closes, including after "yes", so the views are
                        // re-enabled in every case.
                        builder.setOnDismissListener { dialog ->
                            img_interest.isClickable = true
                            l_interest.isClickable = true
                        }

                        val alertDialog = builder.create()

                        alertDialog.show()
                    } else {
                        Toasty.normal(
                            context!!, R.string.internet_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                Toasty.normal(
                    context!!, R.string.internet_toast,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    /**
     * View type for a profile card. TYPE_one and any other value inflate the loading row instead.
     */
    private var TYPE_MOVIE: Int = 0
    private val TYPE_one = 2
    /**
     * Null until setLoadMoreListener is called; without a listener no paging is triggered.
     */
    private var loadMoreListener: OnLoadMoreListener? = null


    /**
     * Overwrites the companion fields, so the most recently built adapter decides the list and
     * context that every holder and static helper sees.
     */
    init {
        Companion.context = context
        Companion.match_list = match_list

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the companion context rather than parent.context.
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_MOVIE) {
            val v =
                inflater.inflate(R.layout.mat_match_list_adapter, parent, false)
            MovieHolder(v)
        } else if (viewType == TYPE_one) {
            val v = inflater.inflate(R.layout.mat_item_loading, parent, false)
            LoadHolder(v)
        } else {
            val v = inflater.inflate(R.layout.mat_item_loading, parent, false)
            LoadHolder(v)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fires only while the last row is being bound. Example: with 20 items, binding position
        // 19 calls onLoadMore once. isLoading then stays true, so scrolling back and binding 19
        // again does not call it until notifyDataChanged or setMoreDataLoading(false) clears the
        // flag.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }


        // Loading rows need no data; only profile cards are bound.
        if (getItemViewType(position) == TYPE_MOVIE) {
            (holder as MovieHolder)
                .bindData(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A row whose status is "success" is a profile card. Other rows are loading rows, typed 2
        // up to position 25 and 1 after it. For example, status "loading" gives 2 at position 10
        // and 1 at position 30, and onCreateViewHolder inflates the same loading layout for both.
        return if (position <= 25) if (match_list.get(position).status == "success") TYPE_MOVIE else TYPE_one else if (match_list.get(
                position
            ).status == "success"
        ) TYPE_MOVIE else 1
    }

    override fun getItemCount(): Int {
        // Loading rows are counted too, because they are entries of match_list as well.
        return match_list.size
    }


    /**
     * Lets the caller set the paging flag without refreshing the rows.
     */
    fun setMoreDataLoading(moreDataLoading: Boolean) {
        isLoading = moreDataLoading
    }

    /**
     * Passing false stops onBindViewHolder from asking for more pages until the flag is set true
     * again.
     */
    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Refreshes every row, then clears isLoading so the next bind of the last row may ask for
     * another page.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }


    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {

        this.loadMoreListener = loadMoreListener
    }

    /**
     * Called from onBindViewHolder at most once per loading cycle, when the last row binds.
     */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Holds the views of one profile card and also serves as the Picasso Target for its photo. The
     * loaded bitmap is therefore cropped to a circle and placed in the Lottie view rather than
     * loaded straight into an ImageView.
     */
    class MovieHolder(view: View) : RecyclerView.ViewHolder(view), Target {
        var tv_name: TextView = view.findViewById(R.id.profile_name)
        var tv_details: TextView = view.findViewById(R.id.profile_details)
        var next_page: RelativeLayout = view.findViewById(R.id.next_page_one)
        var circularImageView: LottieAnimationView = view.findViewById(R.id.profile_image)
        var intrest: TextView = view.findViewById(R.id.intrest)
        var favirates: TextView = view.findViewById(R.id.favirotes)
        var line_premium: LinearLayout = view.findViewById(R.id.line_premium)
        var line_id_verify: LinearLayout = view.findViewById(R.id.line_id_verify)
        var line_viewed: LinearLayout = view.findViewById(R.id.line_viewed)
        var card_profile: CardView = view.findViewById(R.id.card_profile)
        var line_intrest: LinearLayout = view.findViewById(R.id.line_intrest)
        var line_notes: LinearLayout = view.findViewById(R.id.line_notes)
        var line_favirotes: LinearLayout = view.findViewById(R.id.line_favirotes)
        var call_but: LinearLayout = view.findViewById(R.id.call_but)
        var pro_id: TextView = view.findViewById(R.id.profile_id)
        var line_notes_one: TextView = view.findViewById(R.id.line_notes_one)
        var txt_intrest: TextView = view.findViewById(R.id.txt_intrest)
        var txt_favorite: TextView = view.findViewById(R.id.txt_favorite)
        var lock_img: TextView = view.findViewById(R.id.lock_img)


        /**
         * Fills the card for match_list[position] and wires its click handlers. The handlers
         * capture position at bind time and read match_list again when tapped, so they act on
         * whatever entry is at that index at that moment.
         */
        fun bindData(position: Int) {
            tv_name.text = match_list.get(position).viewName
            tv_details.text = match_list.get(position).viewText
            pro_id.text = match_list.get(position).viewId

            // A null favourite flag shows the same outline heart and label as any value other than
            // "1".
            if (match_list.get(position).isfavorite !=null){
                if (match_list.get(position).isfavorite == "1") {
                    favirates.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                    txt_favorite.setText(R.string.favorite_send)
                } else {
                  txt_favorite.setText(R.string.favorite)
                    favirates.setBackgroundResource(R.drawable.mat_ic_heart)
                }
            }else{
                txt_favorite.setText(R.string.favorite)
                favirates.setBackgroundResource(R.drawable.mat_ic_heart)
            }
            // The interest checks run in sequence, and a later match overwrites an earlier one.
            // Example: isrequest "1" with user_intrest_request "2" first sets interest_sent, then
            // interested_accept wins. If neither field holds one of the listed values, the icon
            // and label keep whatever an earlier bind left on these views.
            if (match_list.get(position).isrequest !=null) {
                if (match_list.get(position).isrequest == "0") {
                    intrest.setBackgroundResource(R.drawable.mat_ic_star)
                    txt_intrest.setText(R.string.interested)
                }

            }

            if (match_list.get(position).isrequest != null) {
                if (match_list.get(position).isrequest == "1") {
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                    txt_intrest.setText(R.string.interest_sent)

                }
            }
            if (match_list.get(position).isrequest != null) {
                if (match_list.get(position).isrequest == "2") {
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                    txt_intrest.setText(R.string.interested_accept)
                }
            }
            if (match_list.get(position).isrequest != null) {
                if (match_list.get(position).isrequest == "3") {
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                    txt_intrest.setText(R.string.interested_decline)
                }
            }

            // Requests received from this profile are checked after those sent, so they take
            // precedence in the label.
            if (match_list.get(position).user_intrest_request != null) {
                if (match_list.get(position).user_intrest_request == "1") {
                    txt_intrest.setText(R.string.interest_received)
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                }
            }
            if (match_list.get(position).user_intrest_request != null) {
                if (match_list.get(position).user_intrest_request == "3") {
                    txt_intrest.setText(R.string.interested_decline)
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                }
            }
            if (match_list.get(position).user_intrest_request != null) {
                if (match_list.get(position).user_intrest_request == "2") {
                    txt_intrest.setText(R.string.interested_accept)
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                }
            }
            // Only an empty note hides the notes row. A null note shows it, and the note dialog's
            // message then shows nothing.
            if (match_list.get(position).favNotes !=null){
                if (match_list.get(position).favNotes.equals("")) {
                    line_notes_one.visibility = View.GONE
                    line_notes.visibility = View.GONE
                } else {
                    line_notes_one.visibility = View.VISIBLE
                    line_notes.visibility = View.VISIBLE
                }
            }else{
                line_notes_one.visibility = View.VISIBLE
                line_notes.visibility = View.VISIBLE
            }

            // Premium cards get the tinted background and badge. A null value changes neither, so
            // the card keeps its previous look.
            if (match_list.get(position).isPremium() !=null){
                if (match_list.get(position).isPremium() == "1") {
                    line_premium.visibility = View.VISIBLE
                    card_profile.setCardBackgroundColor(Color.parseColor("#FFEBC2"))
                } else {
                    line_premium.visibility = View.GONE
                    card_profile.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                }
            }

            // The verified badge appears only for "1"; null and every other value hide it.
            if (match_list.get(position).isvaddress !=null){
                if (match_list.get(position).isvaddress == "1"){
                    line_id_verify.visibility = View.VISIBLE
                }else{
                    line_id_verify.visibility = View.GONE

                }
            }else{
                line_id_verify.visibility=View.GONE
            }


            // Tests membership in a comma-separated id string kept in shared preferences. Wrapping
            // the id in commas avoids partial matches: with ",12,45," stored, id 45 matches ",45,"
            // while id 4 finds no ",4,". The stored string must start and end with a comma for its
            // first and last ids to match, and a null preference throws because of the !!.
            if (sp.getString(
                    context, "profile_viewed_by_me"
                )!!.contains(",${match_list.get(position).id!!},")
            ) {
                // The result is written back into the model, so viewed holds "1" or "0" when the
                // check below reads it.
                match_list.get(position).viewed = "1"
            } else {
                match_list.get(position).viewed = "0"
            }

            if (match_list.get(position).viewed !=null){
                if (match_list.get(position).viewed == "1") {
                    line_viewed.visibility = View.VISIBLE
                } else {
                    line_viewed.visibility = View.GONE
                }
            }else{
                line_viewed.visibility = View.GONE

            }

            // Shows the saved note in a read-only dialog. Its edit button swaps that dialog for an
            // editable one prefilled with the note.
            line_notes.setOnClickListener {
                val dialog = Dialog(context)
                dialog.setContentView(R.layout.mat_in_active)
                dialog.setCanceledOnTouchOutside(false)

                val message = dialog.findViewById<TextView>(R.id.message)
                val txt_delete = dialog.findViewById<TextView>(R.id.buttonedit_one)
                val note_title = dialog.findViewById<TextView>(R.id.note_title)
                val card_close = dialog.findViewById<CardView>(R.id.card_close)
                // buttonContinue is relabelled as edit here, while buttonedit_one only closes the
                // dialog.
                val btn_edit = dialog.findViewById<TextView>(R.id.buttonContinue)
                card_close.visibility = View.VISIBLE
                note_title.setText(R.string.notes)
                btn_edit.setText(R.string.edit)
                message.text = match_list.get(position).favNotes
                txt_delete.setOnClickListener {
                    dialog.dismiss()
                }
                btn_edit.setOnClickListener {
                    dialog.dismiss()

                    val d = Dialog(context)
                    d.setContentView(R.layout.mat_fav_notes)
                    d.setCanceledOnTouchOutside(false)

                    val buttonedit = d.findViewById<TextView>(R.id.buttonContinue)
                    val buttontwo = d.findViewById<TextView>(R.id.buttonedit_one)
                    val edt_about = d.findViewById<TextInputEditText>(R.id.edt_about)
                    edt_about.setHint(R.string.write_note)
                    edt_about.setText(match_list.get(position).favNotes)
                    // The cursor is placed after the existing note; a null note counts as empty.
                    edt_about.setSelection(match_list.get(position).favNotes?.length ?: 0)
                    buttontwo.setOnClickListener { d.dismiss() }

                    // Follows the same rules as the save in fav: a non-blank note and a network
                    // connection, then a "favorite" call with the edited note. FavNoteSaveCallback
                    // receives the position, the text field and the dialog.
                    buttonedit.setOnClickListener {
                        if (edt_about.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                            if (Mat_Utils.isNetworkAvailable(context)) {
                                Mat_Utils.fav_interest(
                                    context,
                                    "favorite",
                                    "fid",
                                    match_list.get(position).id!!,
                                    edt_about.text.toString(),
                                    FavNoteSaveCallback(position, edt_about, d)
                                )
                            } else {
                                Toasty.normal(
                                    context, R.string.internet_toast,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toasty.normal(context, R.string.enter_note, Toast.LENGTH_SHORT).show()
                        }

                    }

                    d.show()

                }
                dialog.show()
            }

            // Nothing is loaded when is_photo_request() is null, so the image keeps its previous
            // content. Request "2" loads the photo unblurred and "1"/"3" load it blurred. An empty
            // blurred_photo falls back to viewPhoto before any request state. Every branch hides
            // lock_img.
            if (match_list.get(position).is_photo_request() != null){
                if (match_list.get(position).blurred_photo.equals("")) {
                    Picasso.get().load(match_list.get(position).viewPhoto)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list.get(position).is_photo_request() == "1" && match_list.get(position).photoShow == "1") {
                    val picasso = Picasso.get()

                    picasso.load(match_list.get(position).blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                        .transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list.get(position).is_photo_request() == "3" && match_list.get(position).photoShow == "1") {
                    val picasso = Picasso.get()

                    picasso.load(match_list.get(position).blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                        .transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list.get(position).is_photo_request() == "3" && match_list.get(position).photoShow == "0") {
                    val picasso = Picasso.get()

                    picasso.load(match_list.get(position).blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                        .transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list.get(position).is_photo_request() == "2" && match_list.get(position).photoShow == "1") {
                    val picasso = Picasso.get()

                    picasso.load(match_list.get(position).blurred_photo)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list.get(position).is_photo_request() == "2" && match_list.get(position).photoShow == "0") {
                    val picasso = Picasso.get()

                    picasso.load(match_list.get(position).blurred_photo)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list.get(position).blurred_photo.equals("")) {
                    val picasso = Picasso.get()

                    picasso.load(match_list.get(position).viewPhoto)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list.get(position).photoShow == "0") {
                    val picasso = Picasso.get()

                    picasso.load(match_list.get(position).blurred_photo)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                    lock_img.visibility = View.GONE
                } else {
                    // Every remaining combination, such as is_photo_request "0" with photoShow
                    // "1", loads blurred_photo with blurring.
                    val picasso = Picasso.get()
                    picasso.load(match_list.get(position).blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                        .transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE
                }
            }

            // Both the row and the call button open the full profile screen, passing the list
            // index as "pos".
            next_page.setOnClickListener {
                val intent = Intent(context, Mat_Filter_full_view::class.java)
                intent.putExtra("pos", position)
                context.startActivity(intent)
            }

            call_but.setOnClickListener {
                val intent = Intent(context, Mat_Filter_full_view::class.java)
                intent.putExtra("pos", position)
                context.startActivity(intent)
            }

            // Toggles the favourite state. A profile marked "1" asks for confirmation before an
            // "unfavorite" call, while any other or null value sends "favorite" at once with an
            // empty note. Both views are disabled first, and here only the dialog's buttons and
            // its dismissal re-enable them. The direct add path re-enables nothing here and hands
            // this holder and the position to FavAddCallback.
            favirates.setOnClickListener {
                if (Mat_Utils.isNetworkAvailable(context)) {
                    favirates.isClickable = false
                    line_favirotes.isClickable = false
                    if (match_list.get(position).isfavorite != null) {
                        if (match_list.get(position).isfavorite == "1") {
                            val builder = AlertDialog.Builder(context)
                            builder.setMessage(context.resources.getString(R.string.do_unfav))
                            builder.setPositiveButton(
                                context.resources.getString(R.string.no)
                            ) { dialogInterface, i ->
                                favirates.isClickable = true
                                line_favirotes.isClickable = true
                            }
                            builder.setNegativeButton(
                                context.resources.getString(R.string.yes)
                            ) { dialogInterface, i ->
                                Mat_Utils.fav_interest(
                                    context, "unfavorite", "fid",
                                    "" + match_list.get(position).id, "",
                                    FavRemoveCallback(this@MovieHolder, position)
                                )
                            }
                            builder.setOnDismissListener { dialog1: DialogInterface? ->
                                favirates.isClickable =
                                    true
                                line_favirotes.isClickable = true
                            }
                            val alertDialog = builder.create()
                            alertDialog.show()
                        } else {
                            if (Mat_Utils.isNetworkAvailable(context)) {
                                Mat_Utils.fav_interest(
                                    context, "favorite", "fid",
                                    "" + match_list.get(position).id, "",
                                    FavAddCallback(this@MovieHolder, position)
                                )
                            } else {
                                Toasty.normal(
                                    context, R.string.internet_toast,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            Mat_Utils.fav_interest(
                                context, "favorite", "fid",
                                "" + match_list.get(position).id, "",
                                FavAddCallback(this@MovieHolder, position)
                            )
                        } else {
                            Toasty.normal(
                                context, R.string.internet_toast,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
            // Same flow as the heart icon, but the results go to FilterUnfavCallback and
            // Mat_Filter_Adapter_MovieHolder_bindData_5_4 instead.
            line_favirotes.setOnClickListener {
                if (Mat_Utils.isNetworkAvailable(context)) {
                    favirates.isClickable = false
                    line_favirotes.isClickable = false
                    if (match_list.get(position).isfavorite != null) {
                        if (match_list.get(position).isfavorite == "1") {
                            val builder = AlertDialog.Builder(context)
                            builder.setMessage(context.resources.getString(R.string.do_unfav))
                            builder.setPositiveButton(
                                context.resources.getString(R.string.no)
                            ) { dialogInterface, i ->
                                favirates.isClickable = true
                                line_favirotes.isClickable = true
                            }
                            builder.setNegativeButton(
                                context.resources.getString(R.string.yes)
                            ) { dialogInterface, i ->
                                Mat_Utils.fav_interest(
                                    context, "unfavorite", "fid",
                                    "" + match_list.get(position).id, "",
                                    FilterUnfavCallback(this@MovieHolder, position)
                                )
                            }
                            builder.setOnDismissListener(
                                object : DialogInterface.OnDismissListener {
                                    override fun onDismiss(dialog: DialogInterface?) {
                                        favirates.isClickable = true
                                        line_favirotes.isClickable = true
                                    }
                                }
                            )
                            val alertDialog = builder.create()
                            alertDialog.show()
                        } else {
                            if (Mat_Utils.isNetworkAvailable(context)) {
                                Mat_Utils.fav_interest(
                                    context, "favorite", "fid",
                                    "" + match_list.get(position).id, "",
                                    Mat_Filter_Adapter_MovieHolder_bindData_5_4(this@MovieHolder, position)

                                )
                            } else {
                                Toasty.normal(
                                    context, R.string.internet_toast,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            Mat_Utils.fav_interest(
                                context, "favorite", "fid",
                                "" + match_list.get(position).id, "",
                                Mat_Filter_Adapter_MovieHolder_bindData_5_4(this@MovieHolder, position)

                            )
                        } else {
                            Toasty.normal(
                                context, R.string.internet_toast,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }

            // A new interest can only be sent when neither side has sent one, which means both
            // fields are "0". In any other state the tap opens the full profile instead.
            intrest.setOnClickListener {
                if ((match_list.get(position)
                        .isrequest == "0") && (match_list.get(position).user_intrest_request == "0")
                ) {
                    // Plan state is read from the first entry of Mat_Match_List_New.get_fragments,
                    // and either flag at "1" lets the request go ahead.
                    if ((Mat_Match_List_New.get_fragments[0].plan_available == "1") || (Mat_Match_List_New.get_fragments[0].livePlan == "1")) {
                        interest_fun(line_intrest, intrest, txt_intrest, position, context)
                    } else {
                        // Without a plan, the payment dialog is shown and the views and position
                        // are parked in the companion. A later call to interest() then sends this
                        // same request.
                        Mat_Utils.pay_dia(context, "1")
                        one = line_intrest
                        two = intrest
                        three = txt_intrest
                        pos = position
                    }
                } else {
                    val intent = Intent(context, Mat_Filter_full_view::class.java)
                    intent.putExtra("pos", position)
                    context.startActivity(intent)
                }
            }
            // Repeats the star icon's handler, so a tap on the whole interest row behaves the same
            // way.
            line_intrest.setOnClickListener {
                if ((match_list.get(position)
                        .isrequest == "0") && (match_list.get(position).user_intrest_request == "0")
                ) {
                    if ((Mat_Match_List_New.get_fragments[0].plan_available == "1") || (Mat_Match_List_New.get_fragments[0].livePlan == "1")) {
                        interest_fun(line_intrest, intrest, txt_intrest, position, context)
                    } else {
                        Mat_Utils.pay_dia(context, "1")
                        one = line_intrest
                        two = intrest
                        three = txt_intrest
                        pos = position
                    }
                } else {
                    val intent = Intent(context, Mat_Filter_full_view::class.java)
                    intent.putExtra("pos", position)
                    context.startActivity(intent)
                }
            }
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            // Replaces the loading animation set in onPrepareLoad with the photo cropped to a
            // circle.
            circularImageView.setImageBitmap(Mat_Utils.getCircularBitmap(bitmap))
        }

        /**
         * A failed load does nothing, so the loading animation from onPrepareLoad stays on screen.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            // Picasso calls this before each load starts, so the card shows the loading animation
            // until onBitmapLoaded replaces it.
            circularImageView.setAnimation(R.raw.mat_pic_loading)
        }


    }

    /**
     * Plain holder for loading rows; onBindViewHolder never binds data into it.
     */
    class LoadHolder(view: View?) : RecyclerView.ViewHolder(
        view!!
    )

}
