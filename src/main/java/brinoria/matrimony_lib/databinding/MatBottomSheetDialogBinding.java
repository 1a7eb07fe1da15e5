/*
 * Binds the mat_bottom_sheet_dialog layout to fields for its close image, a LinearLayout and a
 * text view. inflate builds the tree and passes the root to bind. bind requires all three ids
 * among the root's descendants and throws, naming the first missing one, if any is absent.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout lineAdded;

  @NonNull
  public final TextView lineFilShort;

  private MatBottomSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout lineAdded, @NonNull TextView lineFilShort) {
    this.rootView = rootView;
    this.close = close;
    this.lineAdded = lineAdded;
    this.lineFilShort = lineFilShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off inside the inflater so the layout root, not the parent, comes back; the
    // parent only shapes layout params, and addView attaches it when asked, needing a non-null
    // parent.
    View root = inflater.inflate(R.layout.mat_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks close, line_added and line_fil_short in that order; the root must be a LinearLayout,
   * since the constructor call casts it.
   */
  @NonNull
  public static MatBottomSheetDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still held in 'id'.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.line_added;
      LinearLayout lineAdded = ViewBindings.findChildViewById(rootView, id);
      if (lineAdded == null) {
        break missingId;
      }

      id = R.id.line_fil_short;
      TextView lineFilShort = ViewBindings.findChildViewById(rootView, id);
      if (lineFilShort == null) {
        break missingId;
      }

      return new MatBottomSheetDialogBinding((LinearLayout) rootView, close, lineAdded,
          lineFilShort);
    }
    // The id still held from the failing check becomes the resource name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
