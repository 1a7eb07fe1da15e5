/*
 * Shows a paged list of match profiles in a RecyclerView, where MovieHolder binds profile rows and
 * LoadHolder stands for loading rows, which rows are which being decided from each entry's status
 * and position. The constructor copies the context and list into companion statics, so the
 * companion functions fav, interest and interest_fun, the holders and outside callers all read
 * whichever list the most recently built adapter was given. Paging works through a flag handshake:
 * binding the last row calls the load-more listener once and sets isLoading, and the host must
 * clear it with setMoreDataLoading(false) or notifyDataChanged before the next trigger. Sending an
 * interest needs an active plan, and without one the tapped views and position are stashed in one,
 * two, three and pos so a later interest() call can replay interest_fun on them.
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

import brinoria.matrimony_lib.Activity.Mat_Anto_full_view
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Fragments.Mat_Anto_profile
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * The constructor parameters are not kept as properties; init copies them into the companion, so
 * every instance and the static helpers share one context and one list.
 */
class Mat_Anto_Adapter(context: Context, match: MutableList<Mat_Get_Filter_Profiles>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for a bound profile row; only entries whose status equals "success" get it.
     */
    private val TYPE_MOVIE = 0
    /**
     * Starts true and is switched to false by getItemViewType when a non-success entry is met past
     * position 25; bindData reads it to decide whether position 1 shows its header card. Nothing
     * in this adapter sets it back to true.
     */
    private var insideboolval = true
    /**
     * View type for non-success entries at positions 0 to 25; later non-success entries get the
     * literal 1, which onCreateViewHolder sends to its else branch.
     */
    private val TYPE_one = 2
    /**
     * Value handed to onLoadMore; replaced through setLoadMoreString or set to "otherCaste" by
     * bindData as soon as a row with a non-empty showTitle is bound.
     */
    private var loadmoreString = ""

    /**
     * State here is static, so it outlives any single adapter, and a second adapter overwrites the
     * context and list the first one's holders read.
     */
    companion object {
        lateinit var context: Context
        /**
         * pos together with one, two and three records the last interest target, so that
         * interest() can act on it after the plan dialog.
         */
        var pos = 0
        /**
         * Both paging flags are static, so two adapters alive at once share the same loading and
         * end-of-data state.
         */
        private var isLoading = false
        private var isMoreDataAvailable = true
        lateinit var match_list: MutableList<Mat_Get_Filter_Profiles>
        var one: View? = null
        var two: View? = null
        var three: View? = null
        /**
         * Used only by bindData to read the comma-delimited list of profile ids under
         * "profile_viewed_by_me".
         */
        private var sp = Mat_SharedPreference()
        /**
         * Opens the note dialog for favoriting profile id s. OK does nothing but toast unless the
         * trimmed note is non-empty and the network check passes; s is force-unwrapped only at
         * that point, so a null id fails on submit, not on open.
         */
        fun fav(s: String?) {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.mat_fav_notes)
            dialog.setCanceledOnTouchOutside(false)
            val tv_ok: TextView = dialog.findViewById(R.id.buttonContinue)
            val tv_cancel: TextView = dialog.findViewById(R.id.buttonedit_one)
            val edt_about_you: TextInputEditText = dialog.findViewById(R.id.edt_about)
            edt_about_you.setHint(R.string.write_note)
            tv_cancel.setOnClickListener { dialog.dismiss() }
            tv_ok.setOnClickListener {
                // The trim is only for the emptiness test; the untrimmed text is what gets sent,
                // so "  hi " goes out with its spaces while "   " is refused with
                // R.string.enter_note.
                val txtOne = edt_about_you.text.toString().trim { it <= ' ' }
                if (txtOne.length > 0) {
                    if (Mat_Utils.isNetworkAvailable(context)) {
                        // The dialog is handed to the callback instead of being dismissed here, so
                        // it stays open until the callback acts on it.
                        Mat_Utils.fav_interest(
                            context,
                            "favorite",
                            "fid",
                            s!!,
                            edt_about_you.text.toString(),
                            FavConfirmCallback(dialog)
                        )
                    } else {
                        Toasty.normal(context, R.string.internet_toast, 0).show()
                    }
                } else {
                    Toasty.normal(context, R.string.enter_note, 0).show()
                }
            }
            dialog.show()
        }

        /**
         * JvmStatic lets Java code call Mat_Anto_Adapter.interest() directly. It reruns
         * interest_fun on the views and position stored by the last interest tap, and does nothing
         * if no tap has stored a view yet.
         */
        @JvmStatic
        fun interest() {
            if (one != null) {
                interest_fun(one, two, three, pos, context)
            }
        }

        /**
         * Stores its arguments in the companion first, so a later interest() repeats the same
         * request. Only an entry whose isrequest equals "0" gets the confirmation dialog; the
         * network is checked both before and inside that branch, and view, main and context are
         * force-unwrapped, so nulls throw.
         */
        fun interest_fun(main: View?, view: View?, txt: View?, position: Int, context: Context?) {
            one = main
            two = view
            three = txt
            pos = position
            if (Mat_Utils.isNetworkAvailable(context)) {
                // Both tap targets are disabled while the dialog is up so a second tap cannot open
                // another dialog or send a duplicate request.
                view!!.isClickable = false
                main!!.isClickable = false
                // "0" is the same state bindData shows as R.string.interested, meaning no request
                // has been sent yet.
                if (match_list[position].isrequest.equals("0")) {
                    if (Mat_Utils.isNetworkAvailable(context)) {
                        val dialog = AlertDialog.Builder(context!!)
                        dialog.setTitle(context.resources.getString(R.string.please_con))
                        dialog.setMessage(context.resources.getString(R.string.interest_msg))
                        dialog.setPositiveButton(
                            R.string.yes
                        ) { p0, p1 ->
                            Mat_Utils.fav_interest(
                                context,
                                "request",
                                "rid",
                                "" + match_list[position].id,
                                "",
                                Mat_Interface_common_call(view, txt!!, context, position, main)
                            )
                        }
                        // Declining re-enables both views without sending anything.
                        dialog.setNegativeButton(
                            R.string.no
                        ) { p0, p1 ->
                            view.isClickable = true
                            main.isClickable = true
                        }
                        // An AlertDialog is dismissed after any button press, so this listener
                        // also runs after Yes and re-enables the views while the request sent
                        // there is still pending.
                        dialog.setOnDismissListener { p0 ->
                            view.isClickable = true
                            main.isClickable = true
                        }
                        val settingsDialog = dialog.create()
                        settingsDialog.show()
                    } else {
                        Toasty.normal(context!!, R.string.internet_toast, 0).show()
                    }
                }
            } else {
                Toasty.normal(context!!, R.string.internet_toast, 0).show()
            }

        }
    }

    private var loadMoreListener: brinoria.matrimony_lib.adapter.Mat_Anto_Adapter.OnLoadMoreListener? =
        null


    /**
     * Every new adapter replaces the shared context and list, which the companion functions and
     * existing holders then read.
     */
    init {
        Companion.context = context
        Companion.match_list = match
    }

    /**
     * The inflater comes from the shared context, not from parent.context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Type 0 inflates the profile row, type 2 the mat_item_loading_one layout, and any other
        // type, which is 1 from getItemViewType, the mat_item_loading layout.
        if (viewType == TYPE_MOVIE) {
            return MovieHolder(inflater.inflate(R.layout.mat_match_list_adapter, parent, false))
        } else if (viewType == TYPE_one) {
            return LoadHolder(inflater.inflate(R.layout.mat_item_loading_one, parent, false))
        } else {
            return LoadHolder(inflater.inflate(R.layout.mat_item_loading, parent, false))
        }

    }


    /**
     * Load-more fires when the last row is bound. With 20 entries, binding position 19 calls
     * onLoadMore(loadmoreString) once if more data is available, no load is running and a listener
     * is set; isLoading then blocks further calls until the host clears it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore(loadmoreString)
        }
        // Only profile rows are bound; loading rows show their inflated layout as is.
        if (getItemViewType(position) == TYPE_MOVIE) {
            (holder as Mat_Anto_Adapter.MovieHolder).bindData(position)
        }
    }


    /**
     * The type depends on both status and position. A non-"success" entry at position 3 returns 2,
     * while the same entry at position 30 returns 1 and also sets insideboolval to false as a side
     * effect. Because RecyclerView calls this during layout, the flag changes when such a row is
     * laid out, and the list is indexed without a bounds check.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position <= 25) {
            if (match_list[position].status.equals("success")) {
                TYPE_MOVIE
            } else {
                TYPE_one
            }
        } else {
            if (match_list[position].status.equals("success")) {
                TYPE_MOVIE
            } else {
                insideboolval = false
                1
            }

        }

    }

    /**
     * Counts every entry, including non-success entries that render as loading rows.
     */
    override fun getItemCount(): Int {
        return match_list.size
    }

    /**
     * Takes effect on the next load-more trigger, unless bindData overwrites it with "otherCaste"
     * first.
     */
    fun setLoadMoreString(value: String) {
        loadmoreString = value
    }

    /**
     * Passing false stops onBindViewHolder from triggering further loads until it is set back to
     * true.
     */
    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Despite the parameter name, this sets the in-progress flag; the host passes false once a
     * page has arrived so the next end-of-list bind can trigger again.
     */
    fun setMoreDataLoading(moreDataAvailable: Boolean) {
        isLoading = moreDataAvailable
    }

    /* notifyDataSetChanged is final method so we can't override it
     call adapter.notifyDataChanged(); after update the list
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        // Clears the in-progress flag after refreshing, so the refreshed last row can ask for the
        // next page.
        isLoading = false
    }




    /**
     * The holder itself is the Picasso Target, so each load into it replaces any earlier load for
     * the same recycled row, and the result is drawn through onBitmapLoaded as a circular bitmap
     * in a Lottie view.
     */
    inner class MovieHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Target {
        var tv_name: TextView
        var tv_details: TextView
        var next_page: RelativeLayout
        var circularImageView: LottieAnimationView
        var intrest: TextView
        var line_notes_one: TextView
        var txt_intrest: TextView
        var lock_img: TextView
        var txt_favorite: TextView
        var card_profile: CardView
        var card_profile_title: CardView
        var tit: TextView
        var line_intrest: LinearLayout
        var pro_id: TextView
        var favirates: TextView
        var line_favirotes: LinearLayout
        var line_notes: LinearLayout
        var line_id_verify: LinearLayout
        var line_premium: LinearLayout
        var line_viewed: LinearLayout
        var call_but: LinearLayout

        /**
         * Looks up each child view once per holder; profile_name is looked up twice and both
         * lookups give the same view.
         */
        init {
            line_id_verify = itemView.findViewById<LinearLayout>(R.id.line_id_verify)
            line_viewed = itemView.findViewById<LinearLayout>(R.id.line_viewed)
            call_but = itemView.findViewById<LinearLayout>(R.id.call_but)
            card_profile = itemView.findViewById<CardView>(R.id.card_profile)
            line_premium = itemView.findViewById<LinearLayout>(R.id.line_premium)

            pro_id = itemView.findViewById<TextView>(R.id.profile_id)
            line_intrest = itemView.findViewById<LinearLayout>(R.id.line_intrest)
            line_favirotes = itemView.findViewById<LinearLayout>(R.id.line_favirotes)
            tv_name = itemView.findViewById<TextView>(R.id.profile_name)
            favirates = itemView.findViewById<TextView>(R.id.favirotes)
            tv_name = itemView.findViewById<TextView>(R.id.profile_name)
            tv_details = itemView.findViewById<TextView>(R.id.profile_details)
            next_page = itemView.findViewById<RelativeLayout>(R.id.next_page_one)
            circularImageView = itemView.findViewById<LottieAnimationView>(R.id.profile_image)
            intrest = itemView.findViewById<TextView>(R.id.intrest)
            line_notes = itemView.findViewById<LinearLayout>(R.id.line_notes)
            line_notes_one = itemView.findViewById<TextView>(R.id.line_notes_one)
            txt_intrest = itemView.findViewById<TextView>(R.id.txt_intrest)
            lock_img = itemView.findViewById<TextView>(R.id.lock_img)
            txt_favorite = itemView.findViewById<TextView>(R.id.txt_favorite)
            card_profile_title = itemView.findViewById<CardView>(R.id.card_profile_title)
            tit = itemView.findViewById<TextView>(R.id.tit)
        }

        /**
         * Binds the entry at position and installs every click listener. Each listener captures
         * that position and indexes the shared list when tapped, so it reads whatever entry sits
         * at that index at tap time.
         */
        fun bindData(position: Int) {
            // An empty showTitle normally hides the header card; the one exception is position 1
            // once getItemViewType has flipped insideboolval, when headTitle is shown above the
            // profile.
            if (match_list[position].showTitle.equals("")) {
                card_profile_title.visibility = View.GONE
                card_profile.visibility = View.VISIBLE
                if (position == 1) {
                    if (!insideboolval) {
                        card_profile_title.visibility = View.VISIBLE
                        tit.text = match_list[position].headTitle
                    } else {
                        card_profile_title.visibility = View.GONE
                    }
                } else {
                    card_profile_title.visibility = View.GONE
                }
            } else {
                // A non-empty showTitle changes the load-more value, so the next page is requested
                // with "otherCaste" rather than the value the host set.
                loadmoreString = "otherCaste"
                card_profile_title.visibility = View.VISIBLE
                card_profile.visibility = View.VISIBLE
                tit.text = match_list[position].headTitle
            }
            tv_name.text = match_list[position].viewName
            tv_details.text = match_list[position].viewText
            pro_id.text = match_list[position].viewId

            // Any isfavorite other than "1", null included, shows the empty heart and the plain
            // favorite label.
            if (match_list[position].isfavorite.equals("1")) {
                favirates.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                txt_favorite.setText(R.string.favorite_send)
            } else {
                txt_favorite.setText(R.string.favorite)
                favirates.setBackgroundResource(R.drawable.mat_ic_heart)
            }

            // Maps isrequest "0" to "3" onto an icon and label. For null or any other value
            // neither view is set, so a recycled row keeps the previous entry's look.
            if ((match_list[position].isrequest != null) && (match_list[position].isrequest.equals(
                    "0"
                ))
            ) {
                intrest.setBackgroundResource(R.drawable.mat_ic_star)
                txt_intrest.setText(R.string.interested)
            } else if ((match_list[position].isrequest != null) && (match_list[position].isrequest.equals(
                    "1"
                ))
            ) {
                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                txt_intrest.setText(R.string.interest_sent)
            } else if ((match_list[position].isrequest != null) && (match_list[position].isrequest.equals(
                    "2"
                ))
            ) {
                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                txt_intrest.setText(R.string.interested_accept)
            } else if ((match_list[position].isrequest != null) && (match_list[position].isrequest.equals(
                    "3"
                ))
            ) {
                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                txt_intrest.setText(R.string.interested_decline)
            }

            // Runs after the isrequest block, so for user_intrest_request "1", "2" or "3" its
            // label and icon override whatever isrequest chose.
            if ((match_list[position].user_intrest_request != null) && (match_list[position].user_intrest_request.equals(
                    "1"
                ))
            ) {
                txt_intrest.setText(R.string.interest_received)
                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
            } else if ((match_list[position].user_intrest_request != null) && (match_list[position].user_intrest_request.equals(
                    "3"
                ))
            ) {
                txt_intrest.setText(R.string.interested_decline)
                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
            } else if ((match_list[position].user_intrest_request != null) && (match_list[position].user_intrest_request.equals(
                    "2"
                ))
            ) {
                txt_intrest.setText(R.string.interested_accept)
                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
            }
            // The viewed flag is recomputed from preferences and written back into the entry,
            // replacing whatever value it had. With a stored ",12,45,", id 45 matches ",45," but
            // id 4 does not, because both commas are required. The stored string and the id are
            // force-unwrapped, so either being null throws.
            val l = sp.getString(context, "profile_viewed_by_me")!!
            if (l.contains("," + match_list[position].id!! + ",")) {
                match_list[position].viewed = "1"
            } else {
                match_list[position].viewed = "0"
            }
            if ((match_list[position].viewed != null) && (match_list[position].viewed.equals("1"))) {
                line_viewed.visibility = View.VISIBLE
            } else {
                line_viewed.visibility = View.GONE
            }


            // Only an empty-string note hides the note rows; a null note shows them.
            if ((match_list[position].favNotes != null)) {
                if (match_list[position].favNotes.equals("")) {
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

            if ((match_list[position].isvaddress != null) && (match_list[position].isvaddress.equals(
                    "1"
                ))
            ) {
                line_id_verify.visibility = View.VISIBLE
            } else {
                line_id_verify.visibility = View.GONE
            }
            // Premium entries get the premium row and a colored card, and all others are reset to
            // white, so recycled rows do not keep the premium look.
            if ((match_list[position].isPremium.equals("1"))) {
                line_premium.visibility = View.VISIBLE
                card_profile.setCardBackgroundColor(Color.parseColor("#FFEBC2"))
            } else {
                line_premium.visibility = View.GONE
                card_profile.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            }

            // Tapping the notes row opens a read-only viewer for favNotes whose Edit button swaps
            // it for the same editor that fav uses.
            line_notes.setOnClickListener(View.OnClickListener {
                val dialog = Dialog(context)
                dialog.setContentView(R.layout.mat_in_active)
                dialog.setCanceledOnTouchOutside(false)
                val textView = dialog.findViewById<TextView>(R.id.message)
                val tv_cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)
                val note = dialog.findViewById<TextView>(R.id.note_title)
                val card_close = dialog.findViewById<CardView>(R.id.card_close)
                val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
                card_close.visibility = View.VISIBLE
                note.setText(R.string.notes)
                buttonContinue.setText(R.string.edit)
                textView.text = match_list[position].favNotes

                // Closes only the viewer; nothing is sent.
                tv_cancel.setOnClickListener(View.OnClickListener {
                    dialog.dismiss()
                })

                // Closes the viewer before opening the editor. The editor is prefilled with the
                // current note and the cursor is put at its end.
                buttonContinue.setOnClickListener(View.OnClickListener {
                    dialog.dismiss()
                    val dialog = Dialog(context)
                    dialog.setContentView(R.layout.mat_fav_notes)
                    dialog.setCanceledOnTouchOutside(false)
                    val tv_ok: TextView = dialog.findViewById(R.id.buttonContinue)
                    val tv_cancel: TextView = dialog.findViewById(R.id.buttonedit_one)
                    val edt_about_you: TextInputEditText = dialog.findViewById(R.id.edt_about)
                    edt_about_you.setHint(R.string.write_note)
                    edt_about_you.setText(match_list[position].favNotes)
                    // With a null note the caret goes to 0, matching the empty text that setText
                    // shows.
                    edt_about_you.setSelection(match_list[position].favNotes?.length ?: 0)
                    tv_cancel.setOnClickListener { dialog.dismiss() }
                    // Same checks as fav: a trimmed-empty note toasts R.string.enter_note and a
                    // failed network check toasts, and otherwise the untrimmed text is sent as
                    // "favorite" with the entry id.
                    tv_ok.setOnClickListener {
                        val txtOne = edt_about_you.text.toString().trim { it <= ' ' }
                        if (txtOne.length > 0) {
                            if (Mat_Utils.isNetworkAvailable(context)) {
                                // The callback gets the position, the editor and the dialog, so
                                // the dialog is closed by it and not here.
                                Mat_Utils.fav_interest(
                                    context,
                                    "favorite",
                                    "fid",
                                    match_list[position].id!!,
                                    edt_about_you.text.toString(),
                                    interfaceCommonNote(position, edt_about_you, dialog)
                                )

                            } else {
                                Toasty.normal(context, R.string.internet_toast, 0).show()
                            }
                        } else {
                            Toasty.normal(context, R.string.enter_note, 0).show()
                        }
                    }
                    dialog.show()
                })

                dialog.show()
            })

            // When Mat_Anto_profile.type_id is "13", photos are never blurred: blurred_photo is
            // used as is when present, else viewPhoto.
            if (Mat_Anto_profile.type_id.equals("13")) {
                if (match_list[position].blurred_photo.equals("")) {
                    // Each load sets a placeholder, which makes Picasso call onPrepareLoad; that
                    // method plays the loading animation instead of showing the drawable.
                    Picasso.get().load(match_list[position].viewPhoto)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                } else {
                    Picasso.get().load(match_list[position].blurred_photo)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                }
                lock_img.visibility = View.GONE
            } else {
                // A request state of "1" or "3" loads blurred_photo with a 70-radius blur. For
                // "3", photoShow "0" blurs too. A state of "2" loads it unblurred. The lock icon
                // is hidden on every path. An empty blurred_photo falls back to viewPhoto first.
                if (match_list[position].blurred_photo.equals("")) {
                    Picasso.get().load(match_list[position].viewPhoto)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position].is_photo_request().equals("1") && match_list[position].photoShow.equals("1")) {
                    Picasso.get().load(match_list[position].blurred_photo)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                        .transform(BlurTransformation(context, 70, 1))
                        .into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position].is_photo_request().equals("3") && match_list[position].photoShow.equals(
                        "1"
                    )
                ) {
                    Picasso.get().load(match_list[position].blurred_photo)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                        .transform(BlurTransformation(context, 70, 1))
                        .into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position].is_photo_request().equals("3") && match_list[position].photoShow.equals(
                        "0"
                    )
                ) {
                    Picasso.get().load(match_list[position].blurred_photo)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                        .transform(BlurTransformation(context, 70, 1))
                        .into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position].is_photo_request().equals("2") && match_list[position].photoShow.equals(
                        "1"
                    )
                ) {
                    Picasso.get().load(match_list[position].blurred_photo)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position].is_photo_request().equals("2") && match_list[position].photoShow.equals(
                        "0"
                    )
                ) {
                    Picasso.get().load(match_list[position].blurred_photo)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                    lock_img.visibility = View.GONE
                } else {
                    // Reached by request and photoShow pairs not listed above. For example
                    // is_photo_request "1" with photoShow "0" lands here and loads blurred_photo
                    // without blur, while photoShow "1" with a request of "0" gets the 70-radius
                    // blur.
                    if (match_list[position].blurred_photo.equals("")) {
                        Picasso.get().load(match_list[position].viewPhoto)
                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                        lock_img.visibility = View.GONE
                    } else {
                        if (match_list[position].photoShow.equals("0")) {
                            Picasso.get().load(match_list[position].blurred_photo)
                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                .into(this)
                            lock_img.visibility = View.GONE
                        } else {
                            Picasso.get().load(match_list[position].blurred_photo)
                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                .transform(BlurTransformation(context, 70, 1))
                                .into(this)
                            lock_img.visibility = View.GONE
                        }
                    }
                }
            }

            // Both the card body and call_but open Mat_Anto_full_view with the adapter index as
            // "pos", so the target reads it against the list at tap time.
            next_page.setOnClickListener(View.OnClickListener {
                if (Mat_Utils.isNetworkAvailable(context)) {
                    val intent = Intent(context, Mat_Anto_full_view::class.java)
                    intent.putExtra("pos", position)
                    context.startActivity(intent)
                } else {
                    Toasty.normal(context, R.string.internet_toast, 0).show()
                }
            })
            call_but.setOnClickListener(View.OnClickListener {
                if (Mat_Utils.isNetworkAvailable(context)) {
                    val intent = Intent(context, Mat_Anto_full_view::class.java)
                    intent.putExtra("pos", position)
                    context.startActivity(intent)
                } else {
                    Toasty.normal(context, R.string.internet_toast, 0).show()
                }

            })

            // Both favorite views are disabled first. For an existing favorite a confirmation
            // dialog appears whose positive button is labeled No and only re-enables, while the
            // negative button, labeled Yes, sends "unfavorite".
            favirates.setOnClickListener(View.OnClickListener {
                if (Mat_Utils.isNetworkAvailable(context)) {
                    favirates.isClickable = false
                    line_favirotes.isClickable = false
                    if (match_list[position].isfavorite.equals("1")
                    ) {
                        val dialog = AlertDialog.Builder(context)
                        dialog.setMessage(context.resources.getString(R.string.do_unfav))
                        dialog.setPositiveButton(
                            context.resources.getString(R.string.no)
                        ) { p0, p1 ->
                            favirates.isClickable = true
                            line_favirotes.isClickable = true
                        }
                        dialog.setNegativeButton(
                            context.resources.getString(R.string.yes)
                        ) { p0, p1 ->
                            Mat_Utils.fav_interest(
                                context,
                                "unfavorite",
                                "fid",
                                "" + match_list[position].id,
                                "",
                                Mat_Interface(this@MovieHolder, position)
                            )

                        }
                        // Runs after either button, so the views are re-enabled even while an
                        // unfavorite request is pending.
                        dialog.setOnDismissListener { p0 ->
                            favirates.isClickable = true
                            line_favirotes.isClickable = true
                        }
                        val settingsDialog = dialog.create()
                        settingsDialog.show()
                    } else {
                        // Adding a favorite skips the dialog and sends an empty note, and nothing
                        // in this adapter re-enables the views on this path.
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            Mat_Utils.fav_interest(
                                context,
                                "favorite",
                                "fid",
                                "" + match_list[position].id,
                                "",
                                Mat_Interface_common_fav(this@MovieHolder, position)
                            )
                        } else {
                            Toasty.normal(context, R.string.internet_toast, 0).show()
                        }
                    }
                } else {
                    Toasty.normal(context, R.string.internet_toast, 0).show()
                }


            })
            // Same flow as the heart icon, but both the unfavorite and the favorite requests use
            // the interfaceCommonDupFav callbacks instead of Mat_Interface and
            // Mat_Interface_common_fav.
            line_favirotes.setOnClickListener(View.OnClickListener {
                if (Mat_Utils.isNetworkAvailable(context)) {
                    favirates.isClickable = false
                    line_favirotes.isClickable = false
                    if (match_list[position].isfavorite.equals("1")
                    ) {
                        val dialog = AlertDialog.Builder(context)
                        dialog.setMessage(context.resources.getString(R.string.do_unfav))
                        dialog.setPositiveButton(
                            context.resources.getString(R.string.no)
                        ) { p0, p1 ->
                            favirates.isClickable = true
                            line_favirotes.isClickable = true
                        }
                        dialog.setNegativeButton(
                            context.resources.getString(R.string.yes)
                        ) { p0, p1 ->
                            Mat_Utils.fav_interest(
                                context,
                                "unfavorite",
                                "fid",
                                "" + match_list[position].id,
                                "",
                                interfaceCommonDupFav_one(this@MovieHolder, position)
                            )

                        }
                        dialog.setOnDismissListener { p0 ->
                            favirates.isClickable = true
                            line_favirotes.isClickable = true
                        }
                        val settingsDialog = dialog.create()
                        settingsDialog.show()
                    } else {
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            Mat_Utils.fav_interest(
                                context,
                                "favorite",
                                "fid",
                                "" + match_list[position].id,
                                "",
                                interfaceCommonDupFav(this@MovieHolder, position)
                            )
                        } else {
                            Toasty.normal(context, R.string.internet_toast, 0).show()
                        }
                    }
                } else {
                    Toasty.normal(context, R.string.internet_toast, 0).show()
                }

            })
            // When both request states are "0", the first entry of
            // Mat_Match_List_New.get_fragments must show plan_available or livePlan "1" before
            // interest_fun runs. Otherwise the pay dialog opens and the views and position are
            // stored, so a later interest() can finish the request. Any other state opens the full
            // profile.
            intrest.setOnClickListener {
                if (match_list[position].isrequest.equals("0") && match_list[position].user_intrest_request.equals(
                        "0"
                    )
                ) {
                    if (Mat_Match_List_New.get_fragments[0].plan_available.equals("1") || Mat_Match_List_New.get_fragments[0].livePlan.equals(
                            "1"
                        )
                    ) {
                        interest_fun(line_intrest, intrest, txt_intrest, position, context)
                    } else {
                        Mat_Utils.pay_dia(context, "1")
                        one = line_intrest
                        two = intrest
                        three = txt_intrest
                        pos = position
                    }
                } else {
                    if (Mat_Utils.isNetworkAvailable(context)) {
                        val intent = Intent(context, Mat_Anto_full_view::class.java)
                        intent.putExtra("pos", position)
                        context.startActivity(intent)
                    } else {
                        Toasty.normal(context, R.string.internet_toast, 0).show()
                    }
                }
            }
            // Same logic as the icon listener above, so tapping the row or its icon has the same
            // effect.
            line_intrest.setOnClickListener {
                if (match_list[position].isrequest.equals("0") && match_list[position].user_intrest_request.equals(
                        "0"
                    )
                ) {
                    if (Mat_Match_List_New.get_fragments[0].plan_available.equals("1") || Mat_Match_List_New.get_fragments[0].livePlan.equals(
                            "1"
                        )
                    ) {
                        interest_fun(line_intrest, intrest, txt_intrest, position, context)
                    } else {
                        Mat_Utils.pay_dia(context, "1")
                        one = line_intrest
                        two = intrest
                        three = txt_intrest
                        pos = position
                    }
                } else {
                    if (Mat_Utils.isNetworkAvailable(context)) {
                        val intent = Intent(context, Mat_Anto_full_view::class.java)
                        intent.putExtra("pos", position)
                        context.startActivity(intent)
                    } else {
                        Toasty.normal(context, R.string.internet_toast, 0).show()
                    }
                }
            }

        }

        /**
         * The bitmap is passed on as is, so a null bitmap reaches Mat_Utils.getCircularBitmap.
         */
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            circularImageView.setImageBitmap(Mat_Utils.getCircularBitmap(bitmap))
        }

        /**
         * The placeholder drawable is ignored; the Lottie loading animation plays until a bitmap
         * arrives.
         */
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            circularImageView.setAnimation(R.raw.mat_pic_loading)
        }

        /**
         * On failure nothing changes, so the loading animation set in onPrepareLoad keeps showing.
         */
        override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
        }

    }

    /**
     * Holds a loading layout with no binding; itemView is force-unwrapped, so a null view throws
     * at construction.
     */
    class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    /**
     * Receives the current load-more value, which is either the host's string or "otherCaste".
     */
    interface OnLoadMoreListener {
        fun onLoadMore(value: String)
    }

    /**
     * Passing null turns off load-more triggering, since onBindViewHolder checks for a listener
     * first.
     */
    fun setLoadMoreListener(loadMoreListener: brinoria.matrimony_lib.adapter.Mat_Anto_Adapter.OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }


}
