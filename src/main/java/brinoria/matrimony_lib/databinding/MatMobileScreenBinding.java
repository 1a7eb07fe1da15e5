/*
 * Binds the mat_mobile_screen layout: its ConstraintLayout root plus eight child views, including
 * a Material TextInputEditText and a platform Spinner. The inflate overloads inflate the layout
 * without attaching it, optionally add it to a parent, and then hand the root to bind. bind
 * resolves every required id before calling the constructor, so either all nine references are set
 * or an exception is thrown.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import brinoria.matrimony_lib.R;

public final class MatMobileScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView buttonContinue;

    @NonNull
    public final TextInputEditText editTextPhone;

    @NonNull
    public final LinearLayout lineTrueCall;

    @NonNull
    public final TextView registerCount;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView trueEng;

    @NonNull
    public final TextView trueTam;

    @NonNull
    public final LinearLayout txtTrue;

    /**
     * The constructor only stores references. Non-null checking happens in bind before it is
     * called.
     */
    private MatMobileScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView buttonContinue,
            @NonNull TextInputEditText editTextPhone,
            @NonNull LinearLayout lineTrueCall,
            @NonNull TextView registerCount,
            @NonNull Spinner spinner,
            @NonNull TextView trueEng,
            @NonNull TextView trueTam,
            @NonNull LinearLayout txtTrue) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.editTextPhone = editTextPhone;
        this.lineTrueCall = lineTrueCall;
        this.registerCount = registerCount;
        this.spinner = spinner;
        this.trueEng = trueEng;
        this.trueTam = trueTam;
        this.txtTrue = txtTrue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatMobileScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload is equivalent to inflating with no parent and no attach. The returned root
        // has no parent until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatMobileScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root for bind, not the
        // parent. When attachToParent is true, the manual addView does the attaching and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.mat_mobile_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatMobileScreenBinding bind(@NonNull View rootView) {
        int id;
        // id always records the lookup in progress, so breaking out of this block on a null result
        // lets the code after it report exactly which view was absent. The order is alphabetical
        // by id. For example, if editTextPhone and spinner are both missing, only editTextPhone is
        // reported, because the search stops at the first failure.
        missingId: {
            id = R.id.buttonContinue;
            TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            id = R.id.editTextPhone;
            TextInputEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
            if (editTextPhone == null) {
                break missingId;
            }

            id = R.id.line_true_call;
            LinearLayout lineTrueCall = ViewBindings.findChildViewById(rootView, id);
            if (lineTrueCall == null) {
                break missingId;
            }

            id = R.id.register_count;
            TextView registerCount = ViewBindings.findChildViewById(rootView, id);
            if (registerCount == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.true_eng;
            TextView trueEng = ViewBindings.findChildViewById(rootView, id);
            if (trueEng == null) {
                break missingId;
            }

            id = R.id.true_tam;
            TextView trueTam = ViewBindings.findChildViewById(rootView, id);
            if (trueTam == null) {
                break missingId;
            }

            id = R.id.txt_true;
            LinearLayout txtTrue = ViewBindings.findChildViewById(rootView, id);
            if (txtTrue == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed. The child views were
            // already type-checked by their declared variable types.
            return new MatMobileScreenBinding((ConstraintLayout) rootView, buttonContinue,
                    editTextPhone, lineTrueCall, registerCount, spinner, trueEng, trueTam, txtTrue);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows a readable id rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
