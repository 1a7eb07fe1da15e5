/*
 * Binds the views of the mat_activity_star_porutham layout to public final fields, so callers
 * reach each widget without their own id lookups. Both inflate overloads build the view tree from
 * that layout resource and pass its root to bind. bind resolves ten child views by id in a fixed
 * order and then builds the binding, or throws naming the first id it could not find. The object
 * holds no other state, and getRoot returns the same CoordinatorLayout that bind received.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import brinoria.matrimony_lib.R;

public final class MatActivityStarPoruthamBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot; bind casts the
   * incoming view to CoordinatorLayout, so a layout with a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appLay;

  @NonNull
  public final Spinner genStar;

  @NonNull
  public final ImageView imgCustomAds;

  @NonNull
  public final LinearLayout nativeBanner;

  @NonNull
  public final CardView nextbutt;

  @NonNull
  public final TextView nextbutt1;

  @NonNull
  public final RadioGroup radioo;

  @NonNull
  public final AppCompatRadioButton rbk1;

  @NonNull
  public final AppCompatRadioButton rbk2;

  @NonNull
  public final Toolbar toolbar;

  private MatActivityStarPoruthamBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appLay, @NonNull Spinner genStar, @NonNull ImageView imgCustomAds,
      @NonNull LinearLayout nativeBanner, @NonNull CardView nextbutt, @NonNull TextView nextbutt1,
      @NonNull RadioGroup radioo, @NonNull AppCompatRadioButton rbk1,
      @NonNull AppCompatRadioButton rbk2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appLay = appLay;
    this.genStar = genStar;
    this.imgCustomAds = imgCustomAds;
    this.nativeBanner = nativeBanner;
    this.nextbutt = nextbutt;
    this.nextbutt1 = nextbutt1;
    this.radioo = radioo;
    this.rbk1 = rbk1;
    this.rbk2 = rbk2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatActivityStarPoruthamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatActivityStarPoruthamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attachment, even when attachToParent is true. Passing
    // parent still lets it build layout params for the root. Attaching is left to the addView
    // below so that bind always gets the layout's own root and not the parent, which inflate
    // returns when it attaches.
    View root = inflater.inflate(R.layout.mat_activity_star_porutham, parent, false);
    // Whenever attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up only among the descendants of rootView, in the order the fields are declared,
   * and stops at the first null. If both gen_star and toolbar were absent, the message would name
   * gen_star, and toolbar would never be searched.
   */
  @NonNull
  public static MatActivityStarPoruthamBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still held in 'id'.
    int id;
    missingId: {
      id = R.id.app_lay;
      AppBarLayout appLay = ViewBindings.findChildViewById(rootView, id);
      if (appLay == null) {
        break missingId;
      }

      id = R.id.gen_star;
      Spinner genStar = ViewBindings.findChildViewById(rootView, id);
      if (genStar == null) {
        break missingId;
      }

      id = R.id.img_custom_ads;
      ImageView imgCustomAds = ViewBindings.findChildViewById(rootView, id);
      if (imgCustomAds == null) {
        break missingId;
      }

      id = R.id.native_banner;
      LinearLayout nativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (nativeBanner == null) {
        break missingId;
      }

      id = R.id.nextbutt;
      CardView nextbutt = ViewBindings.findChildViewById(rootView, id);
      if (nextbutt == null) {
        break missingId;
      }

      id = R.id.nextbutt1;
      TextView nextbutt1 = ViewBindings.findChildViewById(rootView, id);
      if (nextbutt1 == null) {
        break missingId;
      }

      id = R.id.radioo;
      RadioGroup radioo = ViewBindings.findChildViewById(rootView, id);
      if (radioo == null) {
        break missingId;
      }

      id = R.id.rbk1;
      AppCompatRadioButton rbk1 = ViewBindings.findChildViewById(rootView, id);
      if (rbk1 == null) {
        break missingId;
      }

      id = R.id.rbk2;
      AppCompatRadioButton rbk2 = ViewBindings.findChildViewById(rootView, id);
      if (rbk2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MatActivityStarPoruthamBinding((CoordinatorLayout) rootView, appLay, genStar,
          imgCustomAds, nativeBanner, nextbutt, nextbutt1, radioo, rbk1, rbk2, toolbar);
    }
    // Turns the integer id left by the failed check into its resource name, so the exception
    // message identifies the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
