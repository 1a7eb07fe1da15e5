/*
 * Binds a list of match profiles to a RecyclerView as profile cards, plus one row that hosts a
 * nested grid of child items. The adapter writes its context and list into companion fields, so
 * the holders, the static helpers interest_fun, interest and fav, and the nested LoadHolder all
 * read the same shared state. Paging works through shared flags: binding the last row fires
 * OnLoadMoreListener once, and notifyDataChanged clears the busy flag. Card taps go to
 * Mat_Utils.fav_interest with callback objects or open Mat_Match_full_view. When the interest flow
 * has to wait on Mat_Utils.pay_dia, the tapped views are stored in Mat_Matched_profile so that
 * interest() can resume it later.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import jp.wasabeef.picasso.transformations.BlurTransformation

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Match_full_view
import brinoria.matrimony_lib.Activity.Mat_See_all_List
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Fragments.Mat_See_profile
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Match_Profiles
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * The constructor arguments are not kept as properties; init copies them into the companion
 * object, so every instance and every static helper sees the list from the most recently built
 * adapter.
 */
class Mat_Match_Adapter(context: Context, match_list: List<Mat_Get_Match_Profiles>) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * View type for an ordinary profile card; getItemViewType returns it for any item whose
     * viewType is not 1.
     */
    private val TYPE_MOVIE = 0
    /**
     * Stays null until setLoadMoreListener is called, and while it is null no paging request
     * fires.
     */
    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Starts true and is switched to false by getItemViewType once it sees an item of viewType 1;
     * bindData reads it to decide whether the card at position 1 shows the section title.
     */
    private var insideboolval = true
    /**
     * Passed to onLoadMore as the action string; it changes through setLoadMoreString, and
     * bindData also sets it to "otherCaste" when it binds an item with a non-empty showTitle.
     */
    private var loadmoreString = ""
    /**
     * Per-instance preference helper used only in bindData to read the viewed-profiles string; the
     * companion has its own sp instance for LoadHolder.
     */
    private var sharedPreference = Mat_SharedPreference()

    /**
     * Callback for fetching the next page; the action argument is the current loadmoreString.
     */
    interface OnLoadMoreListener {
        fun onLoadMore(action: String)
    }


    /**
     * Writes to static fields, so building a second adapter replaces the list and context that
     * earlier adapters and their holders read from.
     */
    init {
        Mat_Match_Adapter.context = context
        Mat_Match_Adapter.match_list = match_list
    }


    /**
     * Maps view type 0 to the card layout and 1 to the nested grid layout, both with a non-inner
     * holder for the latter, and any other value to the loading layout. Inflation uses the stored
     * context, not the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(context)
        if (viewType == TYPE_MOVIE) {
            val layoutView = inflater.inflate(R.layout.mat_match_list_adapter, parent, false)
            return MovieHolder(layoutView)
        } else if (viewType == 1) {
            val layoutView = inflater.inflate(R.layout.mat_parent_recyclerview_items, parent, false)
            return LoadHolder(layoutView)
        } else {
            val layoutView = inflater.inflate(R.layout.mat_item_loading, parent, false)
            return LoadHolder(layoutView)
        }

    }


    /**
     * Checks for paging first, then binds the row according to its view type.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Fires only while the last row is being bound, for example position 19 when itemCount is
        // 20, and only if more data is expected and no request is in flight. Setting isLoading to
        // true before the callback stops repeated binds of that row from sending duplicate
        // requests until notifyDataChanged or setMoreDataLoading(false) clears the flag.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading) {
            if (loadMoreListener != null) {
                isLoading = true
                loadMoreListener!!.onLoadMore(loadmoreString)
            }
        }

        // Calls getItemViewType again rather than using holder's type, so the insideboolval side
        // effect can also happen here.
        if (getItemViewType(position) === TYPE_MOVIE) {

            val menuHolder = holder as MovieHolder

            menuHolder.bindData(position)

        } else if (getItemViewType(position) === 1) {
            val Loadholder = holder as LoadHolder
            Loadholder.bindData()
        }

    }


    /**
     * Only the model's viewType decides the row type: 1 gives the grid row and every other value
     * gives a card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (match_list[position].viewType != 1) {
            TYPE_MOVIE
        } else {
            // Side effect in a query method: the flag flips the first time any grid item is
            // queried and never flips back, which changes how later cards at position 1 show their
            // title.
            insideboolval = false
            1
        }
    }

    // Returns the total number of items in the data set.
    override fun getItemCount(): Int {
        return match_list.size
    }

    /**
     * Sets the action string sent with the next onLoadMore call.
     */
    fun setLoadMoreString(action: String) {
        this.loadmoreString = action
    }

    /**
     * Writes the companion flag, so the change affects every adapter instance.
     */
    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Despite the parameter name, sets the shared in-flight flag; passing false lets the next bind
     * of the last row fire onLoadMore again.
     */
    fun setMoreDataLoading(moreDataAvailable: Boolean) {
        isLoading = moreDataAvailable
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        // Clearing the flag after the refresh allows the next bind of the last row to request
        // another page.
        isLoading = false
    }

    /**
     * Passing null turns paging off, because onBindViewHolder skips the call when no listener is
     * set.
     */
    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    /**
     * Holder for one profile card. It also acts as Picasso's Target, so the photo requested in
     * bindData is delivered to onBitmapLoaded on this holder. Being inner, it reads the adapter's
     * insideboolval, loadmoreString and sharedPreference.
     */
    inner class MovieHolder(itemView: View) : ViewHolder(itemView), Target {

        var line_viewed: LinearLayout = itemView.findViewById(R.id.line_viewed)
        var line_id_verify: LinearLayout = itemView.findViewById(R.id.line_id_verify)
        var call_but: LinearLayout = itemView.findViewById(R.id.call_but)
        var line_full: LinearLayout = itemView.findViewById(R.id.line_full)
        var line_more: LinearLayout = itemView.findViewById(R.id.line_more)
        var tit: TextView = itemView.findViewById(R.id.tit)
        var card_profile: CardView = itemView.findViewById(R.id.card_profile)
        var card_profile_title: CardView = itemView.findViewById(R.id.card_profile_title)
        var pro_id: TextView = itemView.findViewById(R.id.profile_id)
        var line_intrest: LinearLayout = itemView.findViewById(R.id.line_intrest)
        var line_favirotes: LinearLayout = itemView.findViewById(R.id.line_favirotes)
        var favirates: TextView = itemView.findViewById(R.id.favirotes)
        var intrest: TextView = itemView.findViewById(R.id.intrest)
        var tv_name: TextView = itemView.findViewById(R.id.profile_name)
        var tv_details: TextView = itemView.findViewById(R.id.profile_details)
        var next_page: RelativeLayout = itemView.findViewById(R.id.next_page_one)
        /**
         * A Lottie view that shows a loading animation in onPrepareLoad and is given the circular
         * bitmap once loaded.
         */
        var circularImageView: LottieAnimationView = itemView.findViewById(R.id.profile_image)
        var line_notes: LinearLayout = itemView.findViewById(R.id.line_notes)
        var line_notes_one: TextView = itemView.findViewById(R.id.line_notes_one)
        var line_premium: LinearLayout = itemView.findViewById(R.id.line_premium)
        var txt_intrest: TextView = itemView.findViewById(R.id.txt_intrest)
        var lock_img: TextView = itemView.findViewById(R.id.lock_img)
        var txt_favorite: TextView = itemView.findViewById(R.id.txt_favorite)


        /**
         * Rewrites every visual state from match_list[position] because holders are recycled, and
         * attaches click listeners that capture this bind's position. Some branches write back to
         * the model (viewed) or to adapter state (loadmoreString).
         */
        fun bindData(position: Int) {

            // A null showTitle is not equal to "", so it takes the else branch and shows the title
            // card.
            if (match_list[position].showTitle == "") {
                card_profile_title.visibility = View.GONE
                card_profile.visibility = View.VISIBLE
                // The title card shows here only for position 1 once a grid item has been seen;
                // this assumes that row sits at position 0.
                if (position == 1 && !insideboolval) {
                    card_profile_title.visibility = View.VISIBLE
                    tit.text = match_list[position].headTitle
                } else {
                    card_profile_title.visibility = View.GONE
                }
            } else {
                // Any row with a non-empty showTitle changes the paging action for every later
                // onLoadMore call on this adapter.
                loadmoreString = "otherCaste"
                card_profile_title.visibility = View.VISIBLE
                card_profile.visibility = View.VISIBLE
                tit.text = match_list[position].headTitle
            }
            card_profile.visibility = View.VISIBLE

            tv_name.text = match_list[position].viewName
            pro_id.text = match_list[position].viewId
            tv_details.text = match_list[position].viewText

            // Only "1" counts as favorited; any other value, including null, shows the empty heart
            // and plain favorite text.
            if (match_list[position].isfavorite == "1") {

                favirates.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                txt_favorite.setText(R.string.favorite_send)


            } else {
                txt_favorite.setText(R.string.favorite)

                favirates.setBackgroundResource(R.drawable.mat_ic_heart)

            }

            // Sets the interest icon and label from the request this user sent. Any value other
            // than "0" to "3" leaves whatever the recycled view showed before.
            when (match_list[position].isrequest) {
                "0" -> {

                    intrest.setBackgroundResource(R.drawable.mat_ic_star)
                    txt_intrest.setText(R.string.interested)

                }
                "1" -> {

                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                    txt_intrest.setText(R.string.interest_sent)
                }
                "2" -> {

                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                    txt_intrest.setText(R.string.interested_accept)
                }
                "3" -> {

                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                    txt_intrest.setText(R.string.interested_decline)
                }
            }


            // Runs after the isrequest block, so a received-request state overrides it. For
            // example, isrequest "1" with userIntrestRequest "2" ends on interested_accept; a
            // value of "0" or anything unmatched keeps the isrequest result.
            when (match_list[position].userIntrestRequest) {
                "1" -> {

                    txt_intrest.setText(R.string.interest_received)
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                }
                "3" -> {

                    txt_intrest.setText(R.string.interested_decline)
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                }
                "2" -> {

                    txt_intrest.setText(R.string.interested_accept)
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                }
            }

            // Premium items get the badge and a tinted card, and every other item is reset to
            // white so recycled views do not keep the tint.
            if (match_list[position].isPremium == "1") {
                line_premium.visibility = View.VISIBLE
                card_profile.setCardBackgroundColor(Color.parseColor("#FFEBC2"))
            } else {
                line_premium.visibility = View.GONE
                card_profile.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            }


            // Shows the verification badge only when isvaddress is exactly "1".
            if (match_list[position].isvaddress == "1") {
                line_id_verify.visibility = View.VISIBLE
            } else {
                line_id_verify.visibility = View.GONE
            }

            // The viewed flag is rebuilt on every bind from a comma-delimited id string in
            // preferences and written back into the model. Items with a null id keep whatever
            // viewed value they already had.
            if (match_list[position].id != null) {
                // The commas on both sides stop partial matches, so id 12 does not match ",112,".
                // This assumes the stored string wraps each id in commas, including the first and
                // the last. The !! throws if the preference returns null.
                if (sharedPreference.getString(context, "profile_viewed_by_me")!!.contains("," + match_list[position].id!! + ",")) {
                    match_list[position].viewed = "1"
                } else {
                    match_list[position].viewed = "0"
                }
            }


            // A viewed profile shows the viewed marker and the full-view row, and an unviewed one
            // shows the more row instead.
            if (match_list[position].viewed == "1") {
                line_viewed.visibility = View.VISIBLE
                line_full.visibility = View.VISIBLE
                line_more.visibility = View.GONE

            } else {
                line_viewed.visibility = View.GONE
                line_full.visibility = View.GONE
                line_more.visibility = View.VISIBLE
            }


            // Only an exactly empty note hides the notes rows; a null favNotes is not equal to "",
            // so it shows them.
            if (match_list[position].favNotes == "") {
                line_notes_one.visibility = View.GONE
                line_notes.visibility = View.GONE
            } else {
                line_notes_one.visibility = View.VISIBLE
                line_notes.visibility = View.VISIBLE
            }

            // Opens a read-only dialog with the saved note. Its edit button replaces it with an
            // editable dialog, so only one of the two is on screen at a time.
            line_notes.setOnClickListener {


                val dialog1 = Dialog(context)
                dialog1.setContentView(R.layout.mat_in_active)
                dialog1.setCanceledOnTouchOutside(false)
                var textView = dialog1.findViewById<TextView>(R.id.message)
                var buttondialog = dialog1.findViewById<TextView>(R.id.buttonedit_one)
                var note_title = dialog1.findViewById<TextView>(R.id.note_title)
                var card_close: CardView = dialog1.findViewById(R.id.card_close)


                var buttonContinue = dialog1.findViewById<TextView>(R.id.buttonContinue)
                card_close.visibility = View.VISIBLE
                note_title.setText(R.string.notes)
                buttonContinue.setText(R.string.edit)
                textView.text = match_list[position].favNotes

                buttondialog.setOnClickListener {

                    dialog1.dismiss()

                }
                // The first dialog is dismissed before the editor is built, and the editor reads
                // favNotes from the model as it stands at tap time, not at bind time.
                buttonContinue.setOnClickListener {

                    dialog1.dismiss()

                    val dialog = Dialog(context)
                    dialog.setContentView(R.layout.mat_fav_notes)
                    dialog.setCanceledOnTouchOutside(false)
                    var buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
                    var buttonedit_one = dialog.findViewById<TextView>(R.id.buttonedit_one)
                    var edt_about = dialog.findViewById<TextInputEditText>(R.id.edt_about)
                    edt_about.setHint(R.string.write_note)

                    edt_about.setText(match_list[position].favNotes)
                    // Puts the cursor at the end of the prefilled note; a null note gives 0.
                    edt_about.setSelection(match_list[position].favNotes?.length ?: 0)

                    buttonedit_one.setOnClickListener {
                        dialog.dismiss()
                    }


                    buttonContinue.setOnClickListener {

                        // Trimming every character up to ' ' rejects notes made only of spaces or
                        // control characters. The original untrimmed text is what gets sent.
                        if (edt_about.text.toString().trim { it <= ' ' }.length > 0) {
                            if (Mat_Utils.isNetworkAvailable(context)) {
                                // Saves the note by calling fav_interest with action "favorite"
                                // and key "fid". The !! requires a non-null id, and the editor
                                // dialog goes to FavNoteEditCallback.
                                Mat_Utils.fav_interest(context, "favorite", "fid", match_list[position].id!!, edt_about.text.toString(), FavNoteEditCallback(position, edt_about, this@Mat_Match_Adapter, dialog))

                            } else {
                                Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()


                            }

                        } else {
                            Toasty.normal(context, R.string.enter_note, Toast.LENGTH_SHORT).show()
                        }

                    }

                    dialog.show()
                }

                dialog1.show()
            }




            // Photo choice needs both flags to be non-null, or no image is requested at all.
            // Request state "1" or "3" with photoShow "1", and "3" with photoShow "0", load the
            // blurred photo with radius 70 and sampling 1. Request state "2" loads it without a
            // blur. An empty blurred_photo falls back to viewPhoto first.
            if (match_list[position].is_photo_request != null && match_list[position].photoShow != null) {
                if (match_list[position].blurred_photo.equals("")) {
                    Picasso.get().load(match_list[position].viewPhoto).into(this)
                    lock_img.visibility = View.GONE
                } else if ((match_list[position].is_photo_request!!.equals("1") && match_list[position].photoShow == "1") || (match_list[position].is_photo_request.equals("3") && match_list[position].photoShow == "1") || (match_list[position].is_photo_request.equals("3") && match_list[position].photoShow == "0")) {

                    Picasso.get().load(match_list[position].blurred_photo).transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE
                } else if ((match_list[position].is_photo_request.equals("2") && match_list[position].photoShow == "1") || (match_list[position].is_photo_request.equals("2") && match_list[position].photoShow == "0")) {
                    Picasso.get().load(match_list[position].blurred_photo).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position].blurred_photo.equals("")) {
                    Picasso.get().load(match_list[position].viewPhoto).into(this)
                    lock_img.visibility = View.GONE
                } else {
                    // Reached for is_photo_request values other than "1", "2" and "3", and for "1"
                    // with photoShow "0". For example, "0" with photoShow "1" loads the blurred
                    // version, while "1" with photoShow "0" loads it without a blur.
                    if (match_list[position].photoShow == "0") {
                        Picasso.get().load(match_list[position].blurred_photo).into(this)
                        lock_img.visibility = View.GONE
                    } else {
                        Picasso.get().load(match_list[position].blurred_photo).transform(BlurTransformation(context, 70, 1)).into(this)
                        lock_img.visibility = View.GONE
                    }
                }
            }


            // More, the whole card and the call button all share the same rule. A
            // "not_verify_allow" account sees the item's msg in an alert; any other account opens
            // the full view if the network is available.
            line_more.setOnClickListener {
                if (match_list[position].acStatus != "not_verify_allow") {
                    if (Mat_Utils.isNetworkAvailable(context)) {
                        var position = position
                        // When the first item carries child entries, the grid row takes index 0,
                        // so the card index is shifted down by one. For example, the card at
                        // adapter position 3 sends pos 2 to Mat_Match_full_view.
                        if (match_list[0].childList.size >= 1) {
                            position -= 1
                        }
                        val i = Intent(context, Mat_Match_full_view::class.java)
                        i.putExtra("pos", position)
                        context.startActivity(i)
                    } else
                        Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()

                } else {
                    // The OK button has an empty handler; the dialog just closes.
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(match_list[position].msg)
                    builder.setPositiveButton(context.resources.getString(R.string.ok)) { dialog: DialogInterface?, which: Int -> }
                    builder.create().show()
                }
            }

            next_page.setOnClickListener {
                if (match_list[position].acStatus != "not_verify_allow") {
                    if (Mat_Utils.isNetworkAvailable(context)) {
                        var position = position
                        if (match_list[0].childList.size >= 1) {
                            position -= 1
                        }
                        val i = Intent(context, Mat_Match_full_view::class.java)
                        i.putExtra("pos", position)
                        context.startActivity(i)
                    } else
                        Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()

                } else {
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(match_list[position].msg)
                    builder.setPositiveButton(context.resources.getString(R.string.ok)) { dialog: DialogInterface?, which: Int -> }
                    builder.create().show()
                }
            }


            call_but.setOnClickListener {
                if (match_list[position].acStatus != "not_verify_allow") {
                    if (Mat_Utils.isNetworkAvailable(context)) {
                        var position = position
                        if (match_list[0].childList.size >= 1) {
                            position -= 1
                        }
                        val i = Intent(context, Mat_Match_full_view::class.java)
                        i.putExtra("pos", position)
                        context.startActivity(i)
                    } else
                        Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()

                } else {
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(match_list[position].msg)
                    builder.setPositiveButton(context.resources.getString(R.string.ok)) { dialog: DialogInterface?, which: Int -> }
                    builder.create().show()
                }
            }

            // Adds or removes a favorite. The heart icon below gets the same handler, so tapping
            // either one gives the same result.
            line_favirotes.setOnClickListener(View.OnClickListener {
                if (match_list[position].acStatus != "not_verify_allow") {
                    if (Mat_Utils.isNetworkAvailable(context)) {
                        // Both favorite targets are disabled while a request or confirmation is
                        // pending, which stops double submits; the dialog buttons, the dismiss
                        // listener or the callbacks turn them back on.
                        favirates.isClickable = false
                        line_favirotes.isClickable = false
                        if (match_list[position].isfavorite == "1") {
                            val builder = AlertDialog.Builder(context)
                            builder.setMessage(context.resources.getString(R.string.do_unfav))
                            // The positive button carries the "no" label and only turns the
                            // targets back on; the negative button carries "yes" and does the
                            // removal.
                            builder.setPositiveButton(context.resources.getString(R.string.no)) { dialog: DialogInterface?, which: Int ->
                                favirates.isClickable = true
                                line_favirotes.isClickable = true
                            }
                            // Removes the favorite by calling fav_interest with action
                            // "unfavorite" and an empty note. "" + id turns a null id into the
                            // text "null" rather than throwing.
                            builder.setNegativeButton(context.resources.getString(R.string.yes)) { dialog: DialogInterface?, which: Int ->
                                Mat_Utils.fav_interest(context, "unfavorite", "fid", "" + match_list[position].id, "", UnfavCallbackB(this@MovieHolder, position, this@Mat_Match_Adapter))

                            }
                            // Any way the confirmation closes is passed to UnfavDismissListener
                            // with this holder.
                            builder.setOnDismissListener(UnfavDismissListener(this@MovieHolder))
                            builder.create().show()
                        } else {
                            // The network check is repeated here even though the outer branch
                            // already passed it. Adding a favorite skips confirmation and sends an
                            // empty note.
                            if (Mat_Utils.isNetworkAvailable(context)) Mat_Utils.fav_interest(context, "favorite", "fid", "" + match_list[position].id, "", FavoriteSuccessCallback(this@MovieHolder, position, this@Mat_Match_Adapter)) else Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()

                        }
                    } else Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                } else {
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(match_list[position].msg)
                    builder.setPositiveButton(context.resources.getString(R.string.ok)) { dialog: DialogInterface?, which: Int -> }
                    builder.create().show()
                }
            })
            // Same flow as the line_favirotes handler above, attached to the heart icon itself.
            favirates.setOnClickListener(View.OnClickListener {
                if (match_list[position].acStatus != "not_verify_allow") {
                    if (Mat_Utils.isNetworkAvailable(context)) {
                        favirates.isClickable = false
                        line_favirotes.isClickable = false
                        if (match_list[position].isfavorite == "1") {
                            val builder = AlertDialog.Builder(context)
                            builder.setMessage(context.resources.getString(R.string.do_unfav))
                            builder.setPositiveButton(context.resources.getString(R.string.no)) { dialog: DialogInterface?, which: Int ->
                                favirates.isClickable = true
                                line_favirotes.isClickable = true
                            }
                            builder.setNegativeButton(context.resources.getString(R.string.yes)) { dialog: DialogInterface?, which: Int ->
                                Mat_Utils.fav_interest(context, "unfavorite", "fid", "" + match_list[position].id, "", UnfavCallbackB(this@MovieHolder, position, this@Mat_Match_Adapter))
                            }
                            builder.setOnDismissListener(UnfavDismissListener(this@MovieHolder))
                            builder.create().show()
                        } else {
                            if (Mat_Utils.isNetworkAvailable(context)) Mat_Utils.fav_interest(context, "favorite", "fid", "" + match_list[position].id, "", FavoriteSuccessCallback(this@MovieHolder, position, this@Mat_Match_Adapter)) else Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    } else Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                } else {
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(match_list[position].msg)
                    builder.setPositiveButton(context.resources.getString(R.string.ok)) { dialog: DialogInterface?, which: Int -> }
                    builder.create().show()
                }
            })





            // An interest can be sent only when neither side has sent a request ("0" and "0").
            // Every other state, sent or received, opens the full profile with the same index
            // shift as the other card taps.
            line_intrest.setOnClickListener {
                if (match_list[position].acStatus != "not_verify_allow") {
                    if (match_list[position].isrequest == "0") {
                        if (match_list[position].userIntrestRequest == "0") {
                            // Reads the first fragment entry in Mat_Match_List_New.get_fragments,
                            // which must exist and be non-empty here; either flag equal to "1"
                            // lets the request go ahead at once.
                            if (Mat_Match_List_New.get_fragments[0].plan_available == "1" || Mat_Match_List_New.get_fragments[0].livePlan == "1") {
                                interest_fun(line_intrest, intrest, txt_intrest, position, context)
                            } else {
                                // Before showing Mat_Utils.pay_dia, the tapped views and position
                                // are stored in Mat_Matched_profile so that interest() can restart
                                // the request later without this holder.
                                Mat_Utils.pay_dia(context, "1")
                                Mat_Matched_profile.one = line_intrest
                                Mat_Matched_profile.two = intrest
                                Mat_Matched_profile.three = txt_intrest
                                Mat_Matched_profile.pos = position
                            }
                        } else {
                            if (Mat_Utils.isNetworkAvailable(context)) {
                                var position = position
                                if (match_list[0].childList.size >= 1) {
                                    position -= 1
                                }
                                val i = Intent(context, Mat_Match_full_view::class.java)
                                i.putExtra("pos", position)
                                context.startActivity(i)
                            } else Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            var position = position
                            if (match_list[0].childList.size >= 1) {
                                position -= 1
                            }
                            val i = Intent(context, Mat_Match_full_view::class.java)
                            i.putExtra("pos", position)
                            context.startActivity(i)
                        } else Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(match_list[position].msg)
                    builder.setPositiveButton(context.resources.getString(R.string.ok)) { dialog: DialogInterface?, which: Int -> }
                    builder.create().show()
                }
            }

            // Same handler as line_intrest, attached to the star icon so either target behaves the
            // same.
            intrest.setOnClickListener {
                if (match_list[position].acStatus != "not_verify_allow") {
                    if (match_list[position].isrequest == "0") {
                        if (match_list[position].userIntrestRequest == "0") {
                            if (Mat_Match_List_New.get_fragments[0].plan_available == "1" || Mat_Match_List_New.get_fragments[0].livePlan == "1") {
                                interest_fun(line_intrest, intrest, txt_intrest, position, context)
                            } else {
                                Mat_Utils.pay_dia(context, "1")
                                Mat_Matched_profile.one = line_intrest
                                Mat_Matched_profile.two = intrest
                                Mat_Matched_profile.three = txt_intrest
                                Mat_Matched_profile.pos = position
                            }
                        } else {
                            if (Mat_Utils.isNetworkAvailable(context)) {
                                var position = position
                                if (match_list[0].childList.size >= 1) {
                                    position -= 1
                                }
                                val i = Intent(context, Mat_Match_full_view::class.java)
                                i.putExtra("pos", position)
                                context.startActivity(i)
                            } else Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            var position = position
                            if (match_list[0].childList.size >= 1) {
                                position -= 1
                            }
                            val i = Intent(context, Mat_Match_full_view::class.java)
                            i.putExtra("pos", position)
                            context.startActivity(i)
                        } else Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(match_list[position].msg)
                    builder.setPositiveButton(context.resources.getString(R.string.ok)) { dialog: DialogInterface?, which: Int -> }
                    builder.create().show()
                }
            }
        }

        /**
         * Picasso calls this with the loaded photo, which is cropped to a circle through
         * Mat_Utils.getCircularBitmap before it replaces the loading animation.
         */
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
            circularImageView.setImageBitmap(Mat_Utils.getCircularBitmap(bitmap))
        }

        /**
         * On failure nothing is changed, so the view keeps the loading animation set in
         * onPrepareLoad.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

        }

        /**
         * Runs before each load starts, so a recycled card shows the loading animation instead of
         * the previous person's photo.
         */
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            circularImageView.setAnimation(R.raw.mat_pic_loading)
        }


    }


    /**
     * Shared static state for all adapter instances, both holder types and the static helpers;
     * init overwrites context and match_list each time an adapter is built.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        val sp: Mat_SharedPreference = Mat_SharedPreference()
        lateinit var match_list: List<Mat_Get_Match_Profiles>
        /**
         * True from the moment onLoadMore fires until notifyDataChanged or
         * setMoreDataLoading(false) clears it.
         */
        var isLoading = false
        /**
         * Once false, the last-row check in onBindViewHolder never fires until
         * setMoreDataAvailable(true) is called.
         */
        var isMoreDataAvailable = true


        /**
         * Asks for confirmation and then sends an interest request. The views and position are
         * stored in Mat_Matched_profile first, so later code can find this card again even if
         * nothing is sent. Nothing happens unless match_list[position].userIntrestRequest is "0".
         */
        fun interest_fun(main: View, view: View, txt: View, position: Int, context: Context?) {
            Mat_Matched_profile.one = main
            Mat_Matched_profile.two = view
            Mat_Matched_profile.three = txt
            Mat_Matched_profile.pos = position
            // The !! on context in the else branches means a null context throws instead of
            // showing the toast.
            if (Mat_Utils.isNetworkAvailable(context)) {
                // Both interest targets are disabled before the dialog shows. If
                // userIntrestRequest is not "0", no dialog appears and they stay disabled.
                view.isClickable = false
                main.isClickable = false
                if (match_list[position].userIntrestRequest == "0") {
                    if (Mat_Utils.isNetworkAvailable(context)) {
                        val builder = AlertDialog.Builder(context!!)
                        builder.setTitle(context.resources.getString(R.string.please_con))
                        builder.setMessage(context.resources.getString(R.string.interest_msg))

                        // As with favorites, the negative button is the "yes" action. It sends
                        // action "request" with key "rid" and an empty note, and hands the views
                        // to InterestRequestCallback.
                        builder.setNegativeButton(R.string.yes) { dialog: DialogInterface?, which: Int ->
                            Mat_Utils.fav_interest(context, "request", "rid", "" + match_list[position].id, "", InterestRequestCallback(view, txt, context, position, main))

                        }
                        builder.setPositiveButton(R.string.no) { dialog: DialogInterface?, which: Int ->
                            view.isClickable = true
                            main.isClickable = true
                        }
                        // Any way the dialog closes turns the targets back on, so the yes path
                        // does not leave them disabled while the request is in flight.
                        builder.setOnDismissListener {
                            view.isClickable = true
                            main.isClickable = true
                        }
                        builder.create().show()
                    } else Toasty.normal(context!!, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            } else Toasty.normal(context!!, R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }


        /**
         * Resumes the interest flow from the views stored in Mat_Matched_profile. It is exposed to
         * Java callers as a static method and uses the shared context.
         */
        @JvmStatic
        fun interest() {

            val one = Mat_Matched_profile.one
            val two = Mat_Matched_profile.two
            val txt_intrest = Mat_Matched_profile.three
            val position = Mat_Matched_profile.pos
            // Each !! throws if the stored views were never set, so a click handler or
            // interest_fun must have run first.
            interest_fun(one!!, two!!, txt_intrest!!, position, context)
        }


        /**
         * Static note editor that starts empty, for an id passed in by the caller. It uses the
         * shared context, so an adapter must have been built first.
         */
        fun fav(id: String?, position: Int) {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.mat_fav_notes)
            dialog.setCanceledOnTouchOutside(false)
            val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
            val buttonedit_one = dialog.findViewById<TextView>(R.id.buttonedit_one)
            val edt_about = dialog.findViewById<TextInputEditText>(R.id.edt_about)
            edt_about.setHint(R.string.write_note)
            buttonedit_one.setOnClickListener { dialog.dismiss() }
            buttonContinue.setOnClickListener(View.OnClickListener {
                // Blank input, after dropping every character up to ' ', shows a toast and keeps
                // the dialog open.
                if (edt_about.text.toString().trim { it <= ' ' }.length > 0) {
                    // Sends the note with action "favorite" and key "fid"; the !! throws if id is
                    // null. MatchFavNoteCallback gets the position, the input field and the
                    // dialog.
                    if (Mat_Utils.isNetworkAvailable(context)) Mat_Utils.fav_interest(context, "favorite", "fid", id!!, edt_about.text.toString(), MatchFavNoteCallback(position, edt_about, dialog))
                    else Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                } else Toasty.normal(context, R.string.enter_note, Toast.LENGTH_SHORT).show()
            })
            dialog.show()
        }


    }

    /**
     * Not an inner class, so it reads context, match_list and sp from the companion. It always
     * shows match_list[0].childList whatever its own adapter position is.
     */
    class LoadHolder(itemView: View) : ViewHolder(itemView) {
        var recycle: RecyclerView = itemView.findViewById(R.id.Child_RV)
        var Movie_category: TextView = itemView.findViewById(R.id.Movie_category)
        var line_viewed: LinearLayout = itemView.findViewById(R.id.line_viewed)


        /**
         * Needs match_list[0].childList to have at least one entry, because its first element
         * supplies the header title.
         */
        fun bindData() {

            // Lays out the child items in a four-column grid.
            val l = GridLayoutManager(context, 4)
            recycle.layoutManager = l
            recycle.adapter = Mat_Request_Adapter(context, match_list[0].childList)
            // The header title comes from the first child, so an empty childList throws here.
            Movie_category.text = match_list[0].childList[0].headTitle

            // Opens the see-all list for the first fragment entry, after clearing the sort id and
            // the stored Fragmentid so the next screen starts without either.
            line_viewed.setOnClickListener(View.OnClickListener {

                Mat_See_profile.sort_id = ""
                val pos = 0
                sp.putString(context, "Fragmentid", "")

                val intent = Intent(context, Mat_See_all_List::class.java)
                // The type extra is the first fragment entry's fragmentposition turned into a
                // string, because pos is fixed at 0.
                intent.putExtra("type", Mat_Match_List_New.get_fragments[pos].fragmentposition.toString() + "")
                intent.putExtra("title", match_list[0].childList[0].headTitle)
                intent.putExtra("main", "")
                intent.putExtra("action", "")
                context.startActivity(intent)
                val id = "idd" + Mat_Match_List_New.get_fragments[pos].fragmentposition
                println(id)


            })


        }
    }


}
