/*
 * Binds the mat_block_list_adapter layout, a LinearLayout tree with thirteen named views, to
 * public final fields. inflate builds the tree from the layout resource and hands its root to
 * bind. bind looks up each view by id among the root's descendants and returns a populated binding
 * only when every lookup succeeds. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id. The instance keeps only these references, and getRoot
 * returns the LinearLayout root.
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

import com.airbnb.lottie.LottieAnimationView;

import brinoria.matrimony_lib.R;

public final class MatBlockListAdapterBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts it to LinearLayout, so the layout's top-level
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView favirotes;

  @NonNull
  public final TextView intrest;

  @NonNull
  public final LinearLayout lineFavirotes;

  @NonNull
  public final LinearLayout lineFull;

  @NonNull
  public final LinearLayout lineIntrest;

  @NonNull
  public final LinearLayout lineNew;

  @NonNull
  public final TextView lockImg;

  @NonNull
  public final RelativeLayout nextPageOne;

  @NonNull
  public final TextView profileDetails;

  @NonNull
  public final TextView profileId;

  @NonNull
  public final LottieAnimationView profileImage;

  @NonNull
  public final RelativeLayout profileImageRelay;

  @NonNull
  public final TextView profileName;

  /**
   * Reachable only from bind, which has rejected null for every view first. The constructor stores
   * the references as given, without checks.
   */
  private MatBlockListAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView favirotes,
      @NonNull TextView intrest, @NonNull LinearLayout lineFavirotes,
      @NonNull LinearLayout lineFull, @NonNull LinearLayout lineIntrest,
      @NonNull LinearLayout lineNew, @NonNull TextView lockImg,
      @NonNull RelativeLayout nextPageOne, @NonNull TextView profileDetails,
      @NonNull TextView profileId, @NonNull LottieAnimationView profileImage,
      @NonNull RelativeLayout profileImageRelay, @NonNull TextView profileName) {
    this.rootView = rootView;
    this.favirotes = favirotes;
    this.intrest = intrest;
    this.lineFavirotes = lineFavirotes;
    this.lineFull = lineFull;
    this.lineIntrest = lineIntrest;
    this.lineNew = lineNew;
    this.lockImg = lockImg;
    this.nextPageOne = nextPageOne;
    this.profileDetails = profileDetails;
    this.profileId = profileId;
    this.profileImage = profileImage;
    this.profileImageRelay = profileImageRelay;
    this.profileName = profileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatBlockListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatBlockListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attachment so that the inflater returns the layout's own root rather
    // than parent. The parent is still used to derive the root's layout params.
    View root = inflater.inflate(R.layout.mat_block_list_adapter, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen lookups run in field order, from favirotes to profile_name. The first null exits the
   * labelled block with its id kept, so views later in the order are never searched. For example,
   * if lock_img is absent, the message names lock_img even when profile_name is also missing.
   */
  @NonNull
  public static MatBlockListAdapterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still held in 'id'.
    int id;
    missingId: {
      id = R.id.favirotes;
      TextView favirotes = ViewBindings.findChildViewById(rootView, id);
      if (favirotes == null) {
        break missingId;
      }

      id = R.id.intrest;
      TextView intrest = ViewBindings.findChildViewById(rootView, id);
      if (intrest == null) {
        break missingId;
      }

      id = R.id.line_favirotes;
      LinearLayout lineFavirotes = ViewBindings.findChildViewById(rootView, id);
      if (lineFavirotes == null) {
        break missingId;
      }

      id = R.id.line_full;
      LinearLayout lineFull = ViewBindings.findChildViewById(rootView, id);
      if (lineFull == null) {
        break missingId;
      }

      id = R.id.line_intrest;
      LinearLayout lineIntrest = ViewBindings.findChildViewById(rootView, id);
      if (lineIntrest == null) {
        break missingId;
      }

      id = R.id.line_new;
      LinearLayout lineNew = ViewBindings.findChildViewById(rootView, id);
      if (lineNew == null) {
        break missingId;
      }

      id = R.id.lock_img;
      TextView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.next_page_one;
      RelativeLayout nextPageOne = ViewBindings.findChildViewById(rootView, id);
      if (nextPageOne == null) {
        break missingId;
      }

      id = R.id.profile_details;
      TextView profileDetails = ViewBindings.findChildViewById(rootView, id);
      if (profileDetails == null) {
        break missingId;
      }

      id = R.id.profile_id;
      TextView profileId = ViewBindings.findChildViewById(rootView, id);
      if (profileId == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // The lookup's generic result is cast to LottieAnimationView on assignment. A view under
      // profile_image of another class therefore throws ClassCastException here instead of
      // reaching the null check.
      LottieAnimationView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_relay;
      RelativeLayout profileImageRelay = ViewBindings.findChildViewById(rootView, id);
      if (profileImageRelay == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass; the LinearLayout cast of rootView is applied
      // at this point.
      return new MatBlockListAdapterBinding((LinearLayout) rootView, favirotes, intrest,
          lineFavirotes, lineFull, lineIntrest, lineNew, lockImg, nextPageOne, profileDetails,
          profileId, profileImage, profileImageRelay, profileName);
    }
    // Converts the integer id left by the failed check into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
