/*
 * Supplies the Anto full view's overridable parts for the filter results: the profile list, the
 * adapter refresh, and the factories for callbacks and dismiss listeners. Each factory builds a
 * new callback or listener bound to this fragment, so a reply updates the views of this page.
 * newInstance stores the position argument, so create the fragment through it.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import com.google.android.material.textfield.TextInputEditText

/**
 * Full view of one profile of Mat_Match_List_New.get_filter_profiles (the filter results), a page
 * of Mat_FilterAdapter_view: the Anto full view on that list, its replies going to the stand-alone
 * Filter callbacks (FavSendCallback, UnfavCallback, FavNotesCallback, PhotoReqFunCallback,
 * PayDiaLogOfferCallback and kin).
 */
class Mat_Filter_full_view_fragment : Mat_Anto_full_view_fragment() {
    /**
     * A getter, so every read returns the current shared list rather than a copy taken when the
     * fragment was made.
     */
    override val profiles: MutableList<Mat_Get_Filter_Profiles> get() = Mat_Match_List_New.get_filter_profiles
    /**
     * Refreshes Mat_Filter_profile's shared adapter after the list changes.
     */
    override fun notifyList() { Mat_Filter_profile.adapter.notifyDataChanged() }
    override fun photoDeclineCallback(): CustomCallback = PhotoDeclineFilterCallback(this)
    override fun photoApproveCallback(): CustomCallback = PhotoApproveFilterCallback(this)
    override fun photoRequestCallback(): CustomCallback = PhotoReqFunCallback(this)
    override fun unfavCallback(): CustomCallback = UnfavCallback(this)
    override fun favDismissListener(): DialogInterface.OnDismissListener = FavDismissFilterListener(this)
    override fun favCallback(): CustomCallback = FavSendCallback(this)
    override fun unfavLineCallback(): CustomCallback = UnfavTagCallback(this)
    override fun favLineDismissListener(): DialogInterface.OnDismissListener = FavDismissListener2(this)
    override fun favLineCallback(): CustomCallback = FavSendTagCallback(this)
    override fun offerCallback(payment_dialog: Dialog): CustomCallback = PayDiaLogOfferCallback(payment_dialog, this)
    override fun notesCallback(edt_about: TextInputEditText, dialog: Dialog, own: CustomCallback): CustomCallback =
        FavNotesCallback(this, edt_about, dialog)

    companion object {
        fun newInstance(pos: Int): Mat_Filter_full_view_fragment {
            val f = Mat_Filter_full_view_fragment()
            val args = Bundle()
            // The key "pos" must match the one the Anto view reads in onCreate.
            args.putInt("pos", pos)
            // Arguments survive recreation of the fragment, which is why the position goes here
            // rather than into a constructor.
            f.arguments = args
            return f
        }
    }
}
