/*
 * Inflates or wraps the mat_other_adapter layout, whose root is a LinearLayout, and holds
 * references to five descendants, including a Mat_CircularImageView_One. Both inflate overloads
 * route through bind. Every instance has therefore passed the same lookup of all five ids, done in
 * a fixed order that stops at the first miss.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One;

public final class MatOtherAdapterBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout, narrower than the View the interface
   * declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineCount;

  @NonNull
  public final RelativeLayout nextPageOne;

  @NonNull
  public final TextView proCount;

  @NonNull
  public final Mat_CircularImageView_One profileImage;

  @NonNull
  public final TextView profileName;

  private MatOtherAdapterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lineCount,
      @NonNull RelativeLayout nextPageOne, @NonNull TextView proCount,
      @NonNull Mat_CircularImageView_One profileImage, @NonNull TextView profileName) {
    this.rootView = rootView;
    this.lineCount = lineCount;
    this.nextPageOne = nextPageOne;
    this.proCount = proCount;
    this.profileImage = profileImage;
    this.profileName = profileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatOtherAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatOtherAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so inflate returns this layout's root instead of the parent. Attaching
    // happens in the next step and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mat_other_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatOtherAdapterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Assigning id first means a later break leaves it naming the failed lookup. For example, a
      // missing pro_count leaves id as R.id.pro_count after line_count and next_page_one were
      // found.
      id = R.id.line_count;
      LinearLayout lineCount = ViewBindings.findChildViewById(rootView, id);
      if (lineCount == null) {
        break missingId;
      }

      id = R.id.next_page_one;
      RelativeLayout nextPageOne = ViewBindings.findChildViewById(rootView, id);
      if (nextPageOne == null) {
        break missingId;
      }

      id = R.id.pro_count;
      TextView proCount = ViewBindings.findChildViewById(rootView, id);
      if (proCount == null) {
        break missingId;
      }

      id = R.id.profile_image;
      Mat_CircularImageView_One profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      return new MatOtherAdapterBinding((LinearLayout) rootView, lineCount, nextPageOne, proCount,
          profileImage, profileName);
    }
    // Reached only via break, so id holds the first missing view, and its resource name becomes
    // part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
