/*
 * Wraps the mat_mobile_otp layout in an object that holds typed references to its ConstraintLayout
 * root and seven child views. Both inflate overloads end in bind. bind looks up each view once by
 * id and either builds the instance or throws an exception that names the first id it could not
 * find. A constructed binding therefore never holds a null view.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatMobileOtpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView buttonSignIn;

    @NonNull
    public final EditText edtOtp;

    @NonNull
    public final LinearLayout line;

    @NonNull
    public final TextView resend;

    @NonNull
    public final LinearLayout resendLay;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView txt;

    /**
     * The constructor is private, so instances come only from bind, and only after every lookup
     * has succeeded.
     */
    private MatMobileOtpBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView buttonSignIn,
            @NonNull EditText edtOtp,
            @NonNull LinearLayout line,
            @NonNull TextView resend,
            @NonNull LinearLayout resendLay,
            @NonNull TextView textView8,
            @NonNull TextView txt) {
        this.rootView = rootView;
        this.buttonSignIn = buttonSignIn;
        this.edtOtp = edtOtp;
        this.line = line;
        this.resend = resend;
        this.resendLay = resendLay;
        this.textView8 = textView8;
        this.txt = txt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatMobileOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the new view gets no parent layout params and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatMobileOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false even when attaching, because otherwise
        // inflate would return the parent instead of the new root, and bind needs the root. When a
        // parent is given, it still supplies the layout params, and addView attaches the view
        // afterwards. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.mat_mobile_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatMobileOtpBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block with id still holding the id just tried. The
        // lookups run in alphabetical field order, so the message names the first missing view in
        // that order. For example, if buttonSignIn is found but edt_otp is not, the search stops
        // at edt_otp and the exception names it.
        missingId: {
            id = R.id.buttonSignIn;
            TextView buttonSignIn = ViewBindings.findChildViewById(rootView, id);
            if (buttonSignIn == null) {
                break missingId;
            }

            id = R.id.edt_otp;
            EditText edtOtp = ViewBindings.findChildViewById(rootView, id);
            if (edtOtp == null) {
                break missingId;
            }

            id = R.id.line;
            LinearLayout line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.resend;
            TextView resend = ViewBindings.findChildViewById(rootView, id);
            if (resend == null) {
                break missingId;
            }

            id = R.id.resend_lay;
            LinearLayout resendLay = ViewBindings.findChildViewById(rootView, id);
            if (resendLay == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.txt;
            TextView txt = ViewBindings.findChildViewById(rootView, id);
            if (txt == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new MatMobileOtpBinding((ConstraintLayout) rootView, buttonSignIn, edtOtp, line,
                    resend, resendLay, textView8, txt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
