/*
 * Holds typed references to the children of the mat_request_adapter layout, whose root is a
 * LinearLayout: a CardView, a LinearLayout, a TextView, a LottieAnimationView from the Lottie
 * library and a RelativeLayout. inflate creates the tree and passes its root to bind. bind finds
 * each child by id and builds the object, or throws naming the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import brinoria.matrimony_lib.R;

public final class MatRequestAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardProfile;

  @NonNull
  public final LinearLayout lineNew;

  @NonNull
  public final TextView profileId;

  @NonNull
  public final LottieAnimationView profileImage;

  @NonNull
  public final RelativeLayout profileImageRelay;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private MatRequestAdapterBinding(@NonNull LinearLayout rootView, @NonNull CardView cardProfile,
      @NonNull LinearLayout lineNew, @NonNull TextView profileId,
      @NonNull LottieAnimationView profileImage, @NonNull RelativeLayout profileImageRelay) {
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
  public static MatRequestAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the result is this layout's root. parent, when given, only shapes the
   * layout parameters, and attaching then needs a non-null parent.
   */
  @NonNull
  public static MatRequestAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mat_request_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatRequestAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Five lookups in the order card_profile, line_new, profile_id, profile_image,
    // profile_image_relay; the first null breaks out with id set to that lookup.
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
      // profile_image must be a LottieAnimationView in the layout; any other class under this id
      // makes the assignment throw a ClassCastException.
      LottieAnimationView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_relay;
      RelativeLayout profileImageRelay = ViewBindings.findChildViewById(rootView, id);
      if (profileImageRelay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a different root class fails only after the
      // children were found.
      return new MatRequestAdapterBinding((LinearLayout) rootView, cardProfile, lineNew, profileId,
          profileImage, profileImageRelay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
