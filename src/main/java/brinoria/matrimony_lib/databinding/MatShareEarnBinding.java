/*
 * Binds the mat_share_earn layout, rooted at a CoordinatorLayout, collecting its AppBarLayout,
 * Toolbar, two CardViews and an ImageView. inflate creates the views and forwards the root to
 * bind, which resolves each id in turn and either returns a fully populated binding or throws a
 * NullPointerException naming the first id not found.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import brinoria.matrimony_lib.R;

public final class MatShareEarnBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appLay;

  @NonNull
  public final CardView earnDetails;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final CardView shareEarn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This constructor is private, so instances come only from bind, which has already confirmed all
   * five children are non-null.
   */
  private MatShareEarnBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appLay,
      @NonNull CardView earnDetails, @NonNull ImageView imgDelete, @NonNull CardView shareEarn,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appLay = appLay;
    this.earnDetails = earnDetails;
    this.imgDelete = imgDelete;
    this.shareEarn = shareEarn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatShareEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatShareEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens in the next step when
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.mat_share_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatShareEarnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If app_lay and earn_details are found but img_delete is not, the break leaves id at
    // R.id.img_delete, and the share_earn and toolbar lookups never run.
    missingId: {
      id = R.id.app_lay;
      AppBarLayout appLay = ViewBindings.findChildViewById(rootView, id);
      if (appLay == null) {
        break missingId;
      }

      id = R.id.earn_details;
      CardView earnDetails = ViewBindings.findChildViewById(rootView, id);
      if (earnDetails == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.share_earn;
      CardView shareEarn = ViewBindings.findChildViewById(rootView, id);
      if (shareEarn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; a different root type fails here with
      // ClassCastException.
      return new MatShareEarnBinding((CoordinatorLayout) rootView, appLay, earnDetails, imgDelete,
          shareEarn, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
