/*
 * Binds the mat_bottomsheet layout to fields for a text input layout, its edit text, a close
 * image, a text view and a button. inflate builds the tree from the resource and hands the root to
 * bind. bind returns a binding only after all five ids resolve among the root's descendants.
 * Otherwise it throws a NullPointerException with the first missing id's resource name. The root
 * must be a LinearLayout, because bind casts it to one.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import brinoria.matrimony_lib.R;

public final class MatBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout amountTextInputLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dialogtext;

  @NonNull
  public final TextInputEditText editId;

  @NonNull
  public final Button ok;

  private MatBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout amountTextInputLayout, @NonNull ImageView close,
      @NonNull TextView dialogtext, @NonNull TextInputEditText editId, @NonNull Button ok) {
    this.rootView = rootView;
    this.amountTextInputLayout = amountTextInputLayout;
    this.close = close;
    this.dialogtext = dialogtext;
    this.editId = editId;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the inflater's result; the parent, if given, only
    // provides layout params, and the addView below performs any requested attachment.
    View root = inflater.inflate(R.layout.mat_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs five lookups in field order and stops at the first null. With both close and ok missing,
   * the message names close.
   */
  @NonNull
  public static MatBottomsheetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still held in 'id'.
    int id;
    missingId: {
      // This resource id is written amountTextInputLayout, in camel case, unlike the snake_case
      // ids elsewhere, and the field name matches it unchanged.
      id = R.id.amountTextInputLayout;
      TextInputLayout amountTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountTextInputLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialogtext;
      TextView dialogtext = ViewBindings.findChildViewById(rootView, id);
      if (dialogtext == null) {
        break missingId;
      }

      id = R.id.edit_id;
      // TextInputEditText is the declared type, so a view of another class under edit_id throws
      // ClassCastException on assignment instead of failing the null check.
      TextInputEditText editId = ViewBindings.findChildViewById(rootView, id);
      if (editId == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      return new MatBottomsheetBinding((LinearLayout) rootView, amountTextInputLayout, close,
          dialogtext, editId, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
