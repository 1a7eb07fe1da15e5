/*
 * Binds the mat_partner_calculation_new layout, exposing nine views inside a RelativeLayout root,
 * two of them Mat_CircularImageView_One. Both inflate overloads funnel the inflated view into
 * bind, which resolves the IDs in a fixed order and constructs the binding only after all succeed.
 * No other state is kept, so an instance simply mirrors the view tree it was bound to.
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

import brinoria.matrimony_lib.R;
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One;

public final class MatPartnerCalculationNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Mat_CircularImageView_One appCompatImageView1;

  @NonNull
  public final Mat_CircularImageView_One appCompatImageView2;

  @NonNull
  public final LinearLayout contentLay;

  @NonNull
  public final TextView headpref;

  @NonNull
  public final CardView partnerPrefLayRelay;

  @NonNull
  public final TextView textBottom;

  @NonNull
  public final TextView textCalculate;

  @NonNull
  public final TextView textTop;

  /**
   * Typed as plain View, so the lookup for it succeeds for whatever class carries R.id.view.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind is the sole caller and calls it only after every lookup has produced a view.
   */
  private MatPartnerCalculationNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Mat_CircularImageView_One appCompatImageView1,
      @NonNull Mat_CircularImageView_One appCompatImageView2, @NonNull LinearLayout contentLay,
      @NonNull TextView headpref, @NonNull CardView partnerPrefLayRelay,
      @NonNull TextView textBottom, @NonNull TextView textCalculate, @NonNull TextView textTop,
      @NonNull View view) {
    this.rootView = rootView;
    this.appCompatImageView1 = appCompatImageView1;
    this.appCompatImageView2 = appCompatImageView2;
    this.contentLay = contentLay;
    this.headpref = headpref;
    this.partnerPrefLayRelay = partnerPrefLayRelay;
    this.textBottom = textBottom;
    this.textCalculate = textCalculate;
    this.textTop = textTop;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatPartnerCalculationNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is unattached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatPartnerCalculationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout parameters only; attaching happens in the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mat_partner_calculation_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatPartnerCalculationNewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, on a break, it still holds the ID that failed.
    // For instance, if the two image views and content_lay resolve but headpref does not, the exit
    // happens with id equal to R.id.headpref and the remaining five views are never searched.
    missingId: {
      id = R.id.appCompatImageView1;
      // The lookup casts its result to the declared type, so a view with this ID of another class
      // throws ClassCastException rather than taking the missing-view path.
      Mat_CircularImageView_One appCompatImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView1 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView2;
      Mat_CircularImageView_One appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.content_lay;
      LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.headpref;
      TextView headpref = ViewBindings.findChildViewById(rootView, id);
      if (headpref == null) {
        break missingId;
      }

      id = R.id.partner_pref_lay_relay;
      CardView partnerPrefLayRelay = ViewBindings.findChildViewById(rootView, id);
      if (partnerPrefLayRelay == null) {
        break missingId;
      }

      id = R.id.text_bottom;
      TextView textBottom = ViewBindings.findChildViewById(rootView, id);
      if (textBottom == null) {
        break missingId;
      }

      id = R.id.text_calculate;
      TextView textCalculate = ViewBindings.findChildViewById(rootView, id);
      if (textCalculate == null) {
        break missingId;
      }

      id = R.id.text_top;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout or this cast throws, even after all nine children
      // were found.
      return new MatPartnerCalculationNewBinding((RelativeLayout) rootView, appCompatImageView1,
          appCompatImageView2, contentLay, headpref, partnerPrefLayRelay, textBottom, textCalculate,
          textTop, view);
    }
    // Reached only through a break; getResourceName turns the int ID into package:type/name text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
