/*
 * Binds the mat_request_adapter_more layout to typed fields. inflate builds the view tree from the
 * layout resource, then bind looks up five required children by id and passes them, with the
 * LinearLayout root, to the private constructor. Callers reach child views through the public
 * final fields and the root through getRoot. A missing child stops binding with a
 * NullPointerException naming that id, so no instance ever holds a null view.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatRequestAdapterMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardProfile;

  @NonNull
  public final LinearLayout lineNew;

  @NonNull
  public final TextView profileId;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final RelativeLayout profileImageRelay;

  private MatRequestAdapterMoreBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardProfile, @NonNull LinearLayout lineNew, @NonNull TextView profileId,
      @NonNull ImageView profileImage, @NonNull RelativeLayout profileImageRelay) {
    this.rootView = rootView;
    this.cardProfile = cardProfile;
    this.lineNew = lineNew;
    this.profileId = profileId;
    this.profileImage = profileImage;
    this.profileImageRelay = profileImageRelay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatRequestAdapterMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatRequestAdapterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the root
    // detached until the check below; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.mat_request_adapter_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatRequestAdapterMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor with id still holding the
    // view that was not found; e.g. if card_profile is found but line_new is not, id ends as
    // R.id.line_new and the message names line_new.
    missingId: {
      id = R.id.card_profile;
      CardView cardProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.line_new;
      LinearLayout lineNew = ViewBindings.findChildViewById(rootView, id);
      if (lineNew == null) {
        break missingId;
      }

      id = R.id.profile_id;
      TextView profileId = ViewBindings.findChildViewById(rootView, id);
      if (profileId == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_relay;
      RelativeLayout profileImageRelay = ViewBindings.findChildViewById(rootView, id);
      if (profileImageRelay == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new MatRequestAdapterMoreBinding((LinearLayout) rootView, cardProfile, lineNew,
          profileId, profileImage, profileImageRelay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
