/*
 * Binds the mat_feed_back_dialog layout under a RelativeLayout root. Its five children are an
 * EditText, a LinearLayout and three TextViews. inflate hands the new tree to bind, which resolves
 * all five ids before creating the binding. The binding is never built partly filled: either every
 * field is set or an exception names the first view that was not found.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatFeedBackDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText aboutYourSelf;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout lineFeedback;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtConfirm;

  private MatFeedBackDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText aboutYourSelf, @NonNull TextView count,
      @NonNull LinearLayout lineFeedback, @NonNull TextView txtCancel,
      @NonNull TextView txtConfirm) {
    this.rootView = rootView;
    this.aboutYourSelf = aboutYourSelf;
    this.count = count;
    this.lineFeedback = lineFeedback;
    this.txtCancel = txtCancel;
    this.txtConfirm = txtConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatFeedBackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatFeedBackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params are taken from the parent at this point. The later addView attaches the
    // view and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.mat_feed_back_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatFeedBackDialogBinding bind(@NonNull View rootView) {
    int id;
    // The five ids are checked in a fixed order, starting with about_your_self and ending with
    // txt_confirm. If count is absent, the exception names count, and line_feedback, txt_cancel
    // and txt_confirm are never searched.
    missingId: {
      id = R.id.about_your_self;
      EditText aboutYourSelf = ViewBindings.findChildViewById(rootView, id);
      if (aboutYourSelf == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.line_feedback;
      LinearLayout lineFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedback == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_confirm;
      TextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirm == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so any other root type throws
      // ClassCastException.
      return new MatFeedBackDialogBinding((RelativeLayout) rootView, aboutYourSelf, count,
          lineFeedback, txtCancel, txtConfirm);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
