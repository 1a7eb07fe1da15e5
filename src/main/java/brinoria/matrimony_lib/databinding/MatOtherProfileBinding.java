/*
 * Inflates or wraps the mat_other_profile layout and holds typed references to its RelativeLayout
 * root and twenty-three descendants. Among them are an AppBarLayout, a CollapsingToolbarLayout, a
 * Toolbar, a LottieAnimationView and a CardView. Both inflate overloads end in bind, which
 * resolves the ids in the sorted order of their names. It builds the binding only when all are
 * found, and otherwise throws for the first missing one. The public final fields are fixed after
 * construction, so each reference stays tied to the one root that was bound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import brinoria.matrimony_lib.R;

public final class MatOtherProfileBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as RelativeLayout; it is the view bind received, not a
   * looked-up child.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here the app_bar id binds to an AppBarLayout, while in mat_noti_view the same id binds to a
   * Toolbar, because each binding takes the type from its own layout.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LottieAnimationView avi;

  @NonNull
  public final LinearLayout buttLay;

  @NonNull
  public final RelativeLayout fullViewImage;

  @NonNull
  public final TextView lastLogin;

  @NonNull
  public final LinearLayout lineIdVerify;

  /**
   * lockImg is declared as a TextView, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView lockImg;

  @NonNull
  public final TextView mainName;

  @NonNull
  public final ImageView nextPro;

  @NonNull
  public final LinearLayout noDataFound;

  @NonNull
  public final TextView photoReqBtn;

  @NonNull
  public final ImageView previousPro;

  @NonNull
  public final ImageView proImg1;

  @NonNull
  public final TextView proTxt;

  @NonNull
  public final TextView profileView;

  @NonNull
  public final LinearLayout relayPremium;

  @NonNull
  public final TextView resend;

  @NonNull
  public final ImageView resendImg;

  @NonNull
  public final CardView retry;

  @NonNull
  public final TextView retryTxt;

  @NonNull
  public final TextView toolTitil;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Twenty-four parameters, many of the same type: nine TextViews, four ImageViews and four
   * LinearLayouts. bind must pass arguments in exactly this order, since a swap between equal
   * types would compile but point fields at the wrong views.
   */
  private MatOtherProfileBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LottieAnimationView avi, @NonNull LinearLayout buttLay,
      @NonNull RelativeLayout fullViewImage, @NonNull TextView lastLogin,
      @NonNull LinearLayout lineIdVerify, @NonNull TextView lockImg, @NonNull TextView mainName,
      @NonNull ImageView nextPro, @NonNull LinearLayout noDataFound, @NonNull TextView photoReqBtn,
      @NonNull ImageView previousPro, @NonNull ImageView proImg1, @NonNull TextView proTxt,
      @NonNull TextView profileView, @NonNull LinearLayout relayPremium,
      @NonNull TextView resend, @NonNull ImageView resendImg, @NonNull CardView retry,
      @NonNull TextView retryTxt, @NonNull TextView toolTitil, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avi = avi;
    this.buttLay = buttLay;
    this.fullViewImage = fullViewImage;
    this.lastLogin = lastLogin;
    this.lineIdVerify = lineIdVerify;
    this.lockImg = lockImg;
    this.mainName = mainName;
    this.nextPro = nextPro;
    this.noDataFound = noDataFound;
    this.photoReqBtn = photoReqBtn;
    this.previousPro = previousPro;
    this.proImg1 = proImg1;
    this.proTxt = proTxt;
    this.profileView = profileView;
    this.relayPremium = relayPremium;
    this.resend = resend;
    this.resendImg = resendImg;
    this.retry = retry;
    this.retryTxt = retryTxt;
    this.toolTitil = toolTitil;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatOtherProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatOtherProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns this layout's root, and the parent, if
    // given, only supplies layout params. Attaching is the explicit addView step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mat_other_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatOtherProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is set before every lookup, so at a break it names the first view not found. For
      // example, if retry is missing, the eighteen lookups from app_bar through resend_img
      // succeed, and id is left as R.id.retry.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.avi;
      // The generic lookup result is assigned to LottieAnimationView, so the layout must declare
      // that class or a subclass for this id. Otherwise the assignment throws ClassCastException
      // rather than breaking to the missing-view path.
      LottieAnimationView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.butt_lay;
      LinearLayout buttLay = ViewBindings.findChildViewById(rootView, id);
      if (buttLay == null) {
        break missingId;
      }

      id = R.id.full_view_image;
      RelativeLayout fullViewImage = ViewBindings.findChildViewById(rootView, id);
      if (fullViewImage == null) {
        break missingId;
      }

      id = R.id.last_login;
      TextView lastLogin = ViewBindings.findChildViewById(rootView, id);
      if (lastLogin == null) {
        break missingId;
      }

      id = R.id.line_id_verify;
      LinearLayout lineIdVerify = ViewBindings.findChildViewById(rootView, id);
      if (lineIdVerify == null) {
        break missingId;
      }

      id = R.id.lock_img;
      TextView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.main_name;
      TextView mainName = ViewBindings.findChildViewById(rootView, id);
      if (mainName == null) {
        break missingId;
      }

      id = R.id.next_pro;
      ImageView nextPro = ViewBindings.findChildViewById(rootView, id);
      if (nextPro == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      LinearLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.photo_req_btn;
      TextView photoReqBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoReqBtn == null) {
        break missingId;
      }

      id = R.id.previous_pro;
      ImageView previousPro = ViewBindings.findChildViewById(rootView, id);
      if (previousPro == null) {
        break missingId;
      }

      id = R.id.pro_img_1;
      ImageView proImg1 = ViewBindings.findChildViewById(rootView, id);
      if (proImg1 == null) {
        break missingId;
      }

      id = R.id.pro_txt;
      TextView proTxt = ViewBindings.findChildViewById(rootView, id);
      if (proTxt == null) {
        break missingId;
      }

      id = R.id.profile_view;
      TextView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.relay_premium;
      LinearLayout relayPremium = ViewBindings.findChildViewById(rootView, id);
      if (relayPremium == null) {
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

      id = R.id.retry_txt;
      TextView retryTxt = ViewBindings.findChildViewById(rootView, id);
      if (retryTxt == null) {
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

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. The cast requires the root passed to
      // bind to be a RelativeLayout, and any other root type throws ClassCastException rather than
      // the missing-view error.
      return new MatOtherProfileBinding((RelativeLayout) rootView, appBar, avi, buttLay,
          fullViewImage, lastLogin, lineIdVerify, lockImg, mainName, nextPro, noDataFound,
          photoReqBtn, previousPro, proImg1, proTxt, profileView, relayPremium, resend, resendImg,
          retry, retryTxt, toolTitil, toolbar, toolbarLayout);
    }
    // getResourceName gives the package-qualified id name, so the exception names the absent view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
