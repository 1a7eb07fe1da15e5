/*
 * Mirror of the accept reply, for a denial. On "success" the accept and deny rows are hidden, the
 * bottom interest row is shown, and the message and label take the declined texts. Any other
 * status only shows the generic toast.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import android.widget.Toast

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * The reply to denying a received interest (intrest_request_action, status 3): the accept and
 * deny buttons give way to the declined message.
 */
class IntrestDenyCallback(private val fragment: Mat_Load_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            // Uses the server's message rather than a string resource, so its wording and language
            // come from the server.
            Toasty.normal(fragment.requireContext(), "" + value[0].message, Toast.LENGTH_LONG).show()
            fragment.line_bot_intrest.visibility = View.VISIBLE
            fragment.line_int_accept.visibility = View.GONE
            fragment.line_int_deny.visibility = View.GONE
            fragment.intrest_msg.setText(R.string.int_deny)
            fragment.txt_intrest.setText(R.string.interested_decline)
            fragment.intrest_msg.setPadding(3, 20, 3, 20)
        } else {
            Toasty.normal(fragment.requireContext(), R.string.some_think).show()
        }
    }
}
