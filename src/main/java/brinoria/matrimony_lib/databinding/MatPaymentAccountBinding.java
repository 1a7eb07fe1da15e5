/*
 * Binds the mat_payment_account layout, exposing a CoordinatorLayout root with an AppBarLayout,
 * Toolbar, WebView, a LottieAnimationView inside a RelativeLayout, and a TextView. Inflating or
 * binding an existing view both end in bind, which checks the six IDs in order and either returns
 * a complete binding or throws for the first one absent.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import brinoria.matrimony_lib.R;

public final class MatPaymentAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appLay;

  @NonNull
  public final LottieAnimationView centerAvi;

  /**
   * Both centerAvi and centerAviLay are looked up from the root independently; bind does not check
   * that one contains the other.
   */
  @NonNull
  public final RelativeLayout centerAviLay;

  @NonNull
  public final WebView loadPay;

  @NonNull
  public final TextView retry;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so any instance comes from bind and holds a non-null view in every field.
   */
  private MatPaymentAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appLay, @NonNull LottieAnimationView centerAvi,
      @NonNull RelativeLayout centerAviLay, @NonNull WebView loadPay, @NonNull TextView retry,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appLay = appLay;
    this.centerAvi = centerAvi;
    this.centerAviLay = centerAviLay;
    this.loadPay = loadPay;
    this.retry = retry;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatPaymentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatPaymentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps attachment off; the manual addView that follows runs only when requested and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.mat_payment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatPaymentAccountBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding its own ID, since each ID is assigned before its
    // search. If app_lay, center_avi and center_avi_lay are found but load_pay is missing, id ends
    // as R.id.load_pay and retry and toolbar are skipped.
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

      id = R.id.load_pay;
      WebView loadPay = ViewBindings.findChildViewById(rootView, id);
      if (loadPay == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root and throws ClassCastException otherwise.
      return new MatPaymentAccountBinding((CoordinatorLayout) rootView, appLay, centerAvi,
          centerAviLay, loadPay, retry, toolbar);
    }
    // getResourceName supplies the readable package:type/name form of the failing ID for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
