/*
 * Binds the mat_st_lay layout, rooted at a RelativeLayout, to seven child views: an AppBarLayout,
 * a Toolbar, two TextViews, a WebView, a LottieAnimationView and a separate RelativeLayout.
 * inflate builds the tree and passes it to bind, which looks the children up in a fixed order and
 * returns a binding only when all seven exist. The first absent id ends binding with a
 * NullPointerException carrying its resource name.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import brinoria.matrimony_lib.R;

public final class MatStLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appLay;

  @NonNull
  public final LottieAnimationView centerAvi;

  @NonNull
  public final RelativeLayout centerAviLay;

  @NonNull
  public final TextView notiTxt;

  @NonNull
  public final TextView toolTitil;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView web;

  /**
   * This constructor is private, so only bind creates instances, after every one of the seven
   * lookups has succeeded.
   */
  private MatStLayBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appLay,
      @NonNull LottieAnimationView centerAvi, @NonNull RelativeLayout centerAviLay,
      @NonNull TextView notiTxt, @NonNull TextView toolTitil, @NonNull Toolbar toolbar,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.appLay = appLay;
    this.centerAvi = centerAvi;
    this.centerAviLay = centerAviLay;
    this.notiTxt = notiTxt;
    this.toolTitil = toolTitil;
    this.toolbar = toolbar;
    this.web = web;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatStLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatStLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached while parent still supplies layout params; the addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mat_st_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatStLayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run top to bottom, and each break leaves id at the failing view; e.g. if everything
    // through tool_titil is found but toolbar is not, the message names toolbar and web is never
    // searched.
    missingId: {
      id = R.id.app_lay;
      AppBarLayout appLay = ViewBindings.findChildViewById(rootView, id);
      if (appLay == null) {
        break missingId;
      }

      id = R.id.center_avi;
      LottieAnimationView centerAvi = ViewBindings.findChildViewById(rootView, id);
      if (centerAvi == null) {
        break missingId;
      }

      id = R.id.center_avi_lay;
      RelativeLayout centerAviLay = ViewBindings.findChildViewById(rootView, id);
      if (centerAviLay == null) {
        break missingId;
      }

      id = R.id.noti_txt;
      TextView notiTxt = ViewBindings.findChildViewById(rootView, id);
      if (notiTxt == null) {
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

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new MatStLayBinding((RelativeLayout) rootView, appLay, centerAvi, centerAviLay,
          notiTxt, toolTitil, toolbar, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
