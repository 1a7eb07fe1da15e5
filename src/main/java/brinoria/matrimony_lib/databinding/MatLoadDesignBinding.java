/*
 * Binds the mat_load_design layout: a ConstraintLayout root with a Lottie animation view, five
 * LinearLayouts and five TextViews. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up all eleven children in field order and builds the binding only when every
 * one exists. A missing child stops the lookup at that point and raises a NullPointerException
 * carrying that child's resource name.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import brinoria.matrimony_lib.R;

public final class MatLoadDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LottieAnimationView comes from the Lottie library. The layout's animation_view must be that
   * class for the typed lookup to succeed.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final LinearLayout lay3;

  @NonNull
  public final LinearLayout lineLoadOne;

  @NonNull
  public final LinearLayout lineLoadTwo;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView txtLanguage;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtTerm;

  /**
   * Private: bind is the only caller, and it supplies all eleven children only after checking each
   * one.
   */
  private MatLoadDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView buttonContinue,
      @NonNull LinearLayout lay1, @NonNull LinearLayout lay2, @NonNull LinearLayout lay3,
      @NonNull LinearLayout lineLoadOne, @NonNull LinearLayout lineLoadTwo,
      @NonNull TextView textView8, @NonNull TextView txtLanguage, @NonNull TextView txtPrivacy,
      @NonNull TextView txtTerm) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonContinue = buttonContinue;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.lineLoadOne = lineLoadOne;
    this.lineLoadTwo = lineLoadTwo;
    this.textView8 = textView8;
    this.txtLanguage = txtLanguage;
    this.txtPrivacy = txtPrivacy;
    this.txtTerm = txtTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatLoadDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater accepts a null parent, but attachToParent true with a null parent throws
   * NullPointerException at addView below.
   */
  @NonNull
  public static MatLoadDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mat_load_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root, not parent, because inflation above never attaches.
    return bind(root);
  }

  @NonNull
  public static MatLoadDesignBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the constructor arguments. The first null wins: later
    // IDs are not searched, and id keeps the failing ID.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.lay_1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay_2;
      LinearLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay_3;
      LinearLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.line_load_one;
      LinearLayout lineLoadOne = ViewBindings.findChildViewById(rootView, id);
      if (lineLoadOne == null) {
        break missingId;
      }

      id = R.id.line_load_two;
      LinearLayout lineLoadTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineLoadTwo == null) {
        break missingId;
      }

      // textView8 is looked up after the five LinearLayouts. If only it were missing,
      // animation_view through line_load_two would already be found, and the message would name
      // textView8.
      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.txt_language;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_term;
      TextView txtTerm = ViewBindings.findChildViewById(rootView, id);
      if (txtTerm == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout, but only
      // once every child lookup has succeeded.
      return new MatLoadDesignBinding((ConstraintLayout) rootView, animationView, buttonContinue,
          lay1, lay2, lay3, lineLoadOne, lineLoadTwo, textView8, txtLanguage, txtPrivacy,
          txtTerm);
    }
    // getResourceName expands the failing int ID into its full resource name, so the error points
    // at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
