/*
 * Binds the mat_common_web layout, exposing a LottieAnimationView, the RelativeLayout
 * center_avi_lay and a WebView, all under a RelativeLayout root. Inflation always ends in bind,
 * which resolves the three children in the order center_avi, center_avi_lay, common_web before any
 * object is built. Each field is therefore set once and is non-null. The first child not found
 * stops the search and is named in a NullPointerException.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import brinoria.matrimony_lib.R;

public final class MatCommonWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView centerAvi;

  @NonNull
  public final RelativeLayout centerAviLay;

  @NonNull
  public final WebView commonWeb;

  private MatCommonWebBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView centerAvi, @NonNull RelativeLayout centerAviLay,
      @NonNull WebView commonWeb) {
    this.rootView = rootView;
    this.centerAvi = centerAvi;
    this.centerAviLay = centerAviLay;
    this.commonWeb = commonWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Called with no parent from the one-argument overload, the layout inflates detached and
    // leaves placing the returned root to the caller.
    View root = inflater.inflate(R.layout.mat_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatCommonWebBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Example: if center_avi is present but center_avi_lay is not, id holds center_avi_lay when
      // the block is left. The error names that id, and common_web is never looked up.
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

      id = R.id.common_web;
      WebView commonWeb = ViewBindings.findChildViewById(rootView, id);
      if (commonWeb == null) {
        break missingId;
      }

      return new MatCommonWebBinding((RelativeLayout) rootView, centerAvi, centerAviLay, commonWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
