/*
 * Collects the views of the mat_match_list layout, rooted at a CoordinatorLayout, into one
 * immutable holder. Callers get it from inflate, which inflates the layout and can attach it to a
 * parent, or from bind on an existing root. Either way, bind finds each required child by id in
 * field order and hands the results to the private constructor. A missing child makes bind throw
 * with that child's resource name, so no instance is created with a null field. The root is
 * reachable only through getRoot.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import brinoria.matrimony_lib.R;
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One;

public final class MatMatchListBinding implements ViewBinding {
  /**
   * The root that bind receives, cast to CoordinatorLayout only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appLay;

  @NonNull
  public final RelativeLayout containerLay;

  @NonNull
  public final ViewPager2 homePager;

  @NonNull
  public final CardView layPay;

  @NonNull
  public final CardView layPayment;

  /**
   * Typed as the library's Mat_CircularImageView_One; bind casts the view found under my_profile
   * to this class, so a plain ImageView there would make bind throw ClassCastException.
   */
  @NonNull
  public final Mat_CircularImageView_One myProfile;

  /**
   * The ids no_data_found, resend, resend_img and retry are also looked up by
   * MatMatchProfileBinding, but each binding searches only under its own root, so this field
   * always comes from this layout's tree.
   */
  @NonNull
  public final LinearLayout noDataFound;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView payMsg;

  @NonNull
  public final ImageView paymentClose;

  @NonNull
  public final TextView resend;

  @NonNull
  public final ImageView resendImg;

  @NonNull
  public final CardView retry;

  @NonNull
  public final TextView searchId;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView toolId;

  @NonNull
  public final TextView toolTitil;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all lookups have passed, so none of these parameters can be null
   * here.
   */
  private MatMatchListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appLay,
      @NonNull RelativeLayout containerLay, @NonNull ViewPager2 homePager,
      @NonNull CardView layPay, @NonNull CardView layPayment,
      @NonNull Mat_CircularImageView_One myProfile, @NonNull LinearLayout noDataFound,
      @NonNull TextView payButton, @NonNull TextView payMsg, @NonNull ImageView paymentClose,
      @NonNull TextView resend, @NonNull ImageView resendImg, @NonNull CardView retry,
      @NonNull TextView searchId, @NonNull TabLayout tabs, @NonNull TextView toolId,
      @NonNull TextView toolTitil, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appLay = appLay;
    this.containerLay = containerLay;
    this.homePager = homePager;
    this.layPay = layPay;
    this.layPayment = layPayment;
    this.myProfile = myProfile;
    this.noDataFound = noDataFound;
    this.payButton = payButton;
    this.payMsg = payMsg;
    this.paymentClose = paymentClose;
    this.resend = resend;
    this.resendImg = resendImg;
    this.retry = retry;
    this.searchId = searchId;
    this.tabs = tabs;
    this.toolId = toolId;
    this.toolTitil = toolTitil;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind received, the same object inflate attached when
    // asked to.
    return rootView;
  }

  @NonNull
  public static MatMatchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatMatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the inflated root itself while still taking
    // LayoutParams from parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.mat_match_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child with ViewBindings.findChildViewById, which yields null for an id it cannot
   * find under rootView.
   */
  @NonNull
  public static MatMatchListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      // app_lay is checked first, so a rootView that lacks every required child is reported by the
      // app_lay id.
      id = R.id.app_lay;
      AppBarLayout appLay = ViewBindings.findChildViewById(rootView, id);
      if (appLay == null) {
        break missingId;
      }

      id = R.id.container_lay;
      RelativeLayout containerLay = ViewBindings.findChildViewById(rootView, id);
      if (containerLay == null) {
        break missingId;
      }

      id = R.id.home_pager;
      ViewPager2 homePager = ViewBindings.findChildViewById(rootView, id);
      if (homePager == null) {
        break missingId;
      }

      id = R.id.lay_pay;
      CardView layPay = ViewBindings.findChildViewById(rootView, id);
      if (layPay == null) {
        break missingId;
      }

      id = R.id.lay_payment;
      CardView layPayment = ViewBindings.findChildViewById(rootView, id);
      if (layPayment == null) {
        break missingId;
      }

      id = R.id.my_profile;
      // The result is cast to Mat_CircularImageView_One at this assignment, so the view under
      // my_profile must be of that class.
      Mat_CircularImageView_One myProfile = ViewBindings.findChildViewById(rootView, id);
      if (myProfile == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      LinearLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.pay_button;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_msg;
      TextView payMsg = ViewBindings.findChildViewById(rootView, id);
      if (payMsg == null) {
        break missingId;
      }

      id = R.id.payment_close;
      ImageView paymentClose = ViewBindings.findChildViewById(rootView, id);
      if (paymentClose == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.resend_img;
      ImageView resendImg = ViewBindings.findChildViewById(rootView, id);
      if (resendImg == null) {
        break missingId;
      }

      id = R.id.retry;
      CardView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.search_id;
      TextView searchId = ViewBindings.findChildViewById(rootView, id);
      if (searchId == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tool_id;
      TextView toolId = ViewBindings.findChildViewById(rootView, id);
      if (toolId == null) {
        break missingId;
      }

      id = R.id.tool_titil;
      TextView toolTitil = ViewBindings.findChildViewById(rootView, id);
      if (toolTitil == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; a rootView that is not a CoordinatorLayout
      // fails at this cast.
      return new MatMatchListBinding((CoordinatorLayout) rootView, appLay, containerLay, homePager,
          layPay, layPayment, myProfile, noDataFound, payButton, payMsg, paymentClose, resend,
          resendImg, retry, searchId, tabs, toolId, toolTitil, toolbar);
    }
    // Converts the saved int into a full name, for example one ending in id/toolbar when only the
    // last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
