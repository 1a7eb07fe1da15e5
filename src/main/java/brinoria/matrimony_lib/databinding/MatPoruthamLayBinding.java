/*
 * Binds the views of the mat_porutham_lay layout to typed public fields, including twelve numbered
 * txtMatch and twelve numbered txtNo text views. Both inflate overloads inflate
 * R.layout.mat_porutham_lay and call bind. bind resolves thirty-five child views by id one at a
 * time and builds the holder only when every one is found. Lookups, fields and constructor
 * arguments follow the ids sorted as text, so numbered views run 1, 10, 11, 12, 2 through 9. A
 * missing child ends bind with a NullPointerException naming the first absent id, and getRoot
 * returns the CoordinatorLayout root.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import brinoria.matrimony_lib.R;

public final class MatPoruthamLayBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and set from the view passed to bind, after the cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appLay;

  @NonNull
  public final TextView genName;

  @NonNull
  public final TextView genStar;

  @NonNull
  public final TextView ladiName;

  @NonNull
  public final TextView ladiSatr;

  @NonNull
  public final LinearLayout mainLay;

  @NonNull
  public final TextView mark;

  @NonNull
  public final RatingBar ratee;

  @NonNull
  public final TextView toolTitil;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The txtMatch fields are declared in text order 1, 10, 11, 12, 2 through 9, and nothing groups
   * them into an array or list. Code that needs them by number must map each index to its field
   * itself.
   */
  @NonNull
  public final TextView txtMatch1;

  @NonNull
  public final TextView txtMatch10;

  @NonNull
  public final TextView txtMatch11;

  @NonNull
  public final TextView txtMatch12;

  @NonNull
  public final TextView txtMatch2;

  @NonNull
  public final TextView txtMatch3;

  @NonNull
  public final TextView txtMatch4;

  @NonNull
  public final TextView txtMatch5;

  @NonNull
  public final TextView txtMatch6;

  @NonNull
  public final TextView txtMatch7;

  @NonNull
  public final TextView txtMatch8;

  @NonNull
  public final TextView txtMatch9;

  /**
   * The txtNo fields repeat the txtMatch numbering. bind resolves all twelve txt_match views
   * before any txt_no view, so a layout missing both txt_match5 and txt_no1 reports txt_match5.
   */
  @NonNull
  public final TextView txtNo1;

  @NonNull
  public final TextView txtNo10;

  @NonNull
  public final TextView txtNo11;

  @NonNull
  public final TextView txtNo12;

  @NonNull
  public final TextView txtNo2;

  @NonNull
  public final TextView txtNo3;

  @NonNull
  public final TextView txtNo4;

  @NonNull
  public final TextView txtNo5;

  @NonNull
  public final TextView txtNo6;

  @NonNull
  public final TextView txtNo7;

  @NonNull
  public final TextView txtNo8;

  @NonNull
  public final TextView txtNo9;

  /**
   * value is resolved last, so its absence is reported only when all thirty-four earlier lookups
   * have succeeded.
   */
  @NonNull
  public final TextView value;

  /**
   * The thirty-six parameters are positional, and thirty-one of them are TextView. A swapped pair
   * such as txtMatch2 and txtMatch10 would compile and bind the wrong views, so this list must
   * keep the exact order used by bind's final call.
   */
  private MatPoruthamLayBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appLay,
      @NonNull TextView genName, @NonNull TextView genStar, @NonNull TextView ladiName,
      @NonNull TextView ladiSatr, @NonNull LinearLayout mainLay, @NonNull TextView mark,
      @NonNull RatingBar ratee, @NonNull TextView toolTitil, @NonNull Toolbar toolbar,
      @NonNull TextView txtMatch1, @NonNull TextView txtMatch10, @NonNull TextView txtMatch11,
      @NonNull TextView txtMatch12, @NonNull TextView txtMatch2, @NonNull TextView txtMatch3,
      @NonNull TextView txtMatch4, @NonNull TextView txtMatch5, @NonNull TextView txtMatch6,
      @NonNull TextView txtMatch7, @NonNull TextView txtMatch8, @NonNull TextView txtMatch9,
      @NonNull TextView txtNo1, @NonNull TextView txtNo10, @NonNull TextView txtNo11,
      @NonNull TextView txtNo12, @NonNull TextView txtNo2, @NonNull TextView txtNo3,
      @NonNull TextView txtNo4, @NonNull TextView txtNo5, @NonNull TextView txtNo6,
      @NonNull TextView txtNo7, @NonNull TextView txtNo8, @NonNull TextView txtNo9,
      @NonNull TextView value) {
    // Plain reference assignments with no checks, because bind has already made sure every
    // argument is non-null.
    this.rootView = rootView;
    this.appLay = appLay;
    this.genName = genName;
    this.genStar = genStar;
    this.ladiName = ladiName;
    this.ladiSatr = ladiSatr;
    this.mainLay = mainLay;
    this.mark = mark;
    this.ratee = ratee;
    this.toolTitil = toolTitil;
    this.toolbar = toolbar;
    this.txtMatch1 = txtMatch1;
    this.txtMatch10 = txtMatch10;
    this.txtMatch11 = txtMatch11;
    this.txtMatch12 = txtMatch12;
    this.txtMatch2 = txtMatch2;
    this.txtMatch3 = txtMatch3;
    this.txtMatch4 = txtMatch4;
    this.txtMatch5 = txtMatch5;
    this.txtMatch6 = txtMatch6;
    this.txtMatch7 = txtMatch7;
    this.txtMatch8 = txtMatch8;
    this.txtMatch9 = txtMatch9;
    this.txtNo1 = txtNo1;
    this.txtNo10 = txtNo10;
    this.txtNo11 = txtNo11;
    this.txtNo12 = txtNo12;
    this.txtNo2 = txtNo2;
    this.txtNo3 = txtNo3;
    this.txtNo4 = txtNo4;
    this.txtNo5 = txtNo5;
    this.txtNo6 = txtNo6;
    this.txtNo7 = txtNo7;
    this.txtNo8 = txtNo8;
    this.txtNo9 = txtNo9;
    this.value = value;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root instance on every call, whether or not inflate attached it to a
    // parent.
    return rootView;
  }

  @NonNull
  public static MatPoruthamLayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent-derived layout params and is not attached,
    // so the caller sets it as content or adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatPoruthamLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root, while parent, when
    // given, still supplies its layout params.
    View root = inflater.inflate(R.layout.mat_porutham_lay, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws only after the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static MatPoruthamLayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported below.
    int id;
    // If the layout lacks tool_titil, the first eight lookups succeed, id is left at
    // R.id.tool_titil when the break runs, and the twenty-six lookups after it are skipped.
    missingId: {
      id = R.id.app_lay;
      AppBarLayout appLay = ViewBindings.findChildViewById(rootView, id);
      if (appLay == null) {
        break missingId;
      }

      id = R.id.gen_name;
      TextView genName = ViewBindings.findChildViewById(rootView, id);
      if (genName == null) {
        break missingId;
      }

      id = R.id.gen_star;
      TextView genStar = ViewBindings.findChildViewById(rootView, id);
      if (genStar == null) {
        break missingId;
      }

      id = R.id.ladi_name;
      TextView ladiName = ViewBindings.findChildViewById(rootView, id);
      if (ladiName == null) {
        break missingId;
      }

      id = R.id.ladi_satr;
      TextView ladiSatr = ViewBindings.findChildViewById(rootView, id);
      if (ladiSatr == null) {
        break missingId;
      }

      id = R.id.main_lay;
      LinearLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.mark;
      TextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.ratee;
      RatingBar ratee = ViewBindings.findChildViewById(rootView, id);
      if (ratee == null) {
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

      // txt_match ids are looked up as 1, 10, 11, 12, then 2 to 9, matching the field and
      // parameter order. Any view added to this class must go in at the same position in the
      // fields, parameters, lookups and final argument list.
      id = R.id.txt_match1;
      TextView txtMatch1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch1 == null) {
        break missingId;
      }

      id = R.id.txt_match10;
      TextView txtMatch10 = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch10 == null) {
        break missingId;
      }

      id = R.id.txt_match11;
      TextView txtMatch11 = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch11 == null) {
        break missingId;
      }

      id = R.id.txt_match12;
      TextView txtMatch12 = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch12 == null) {
        break missingId;
      }

      id = R.id.txt_match2;
      TextView txtMatch2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch2 == null) {
        break missingId;
      }

      id = R.id.txt_match3;
      TextView txtMatch3 = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch3 == null) {
        break missingId;
      }

      id = R.id.txt_match4;
      TextView txtMatch4 = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch4 == null) {
        break missingId;
      }

      id = R.id.txt_match5;
      TextView txtMatch5 = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch5 == null) {
        break missingId;
      }

      id = R.id.txt_match6;
      TextView txtMatch6 = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch6 == null) {
        break missingId;
      }

      id = R.id.txt_match7;
      TextView txtMatch7 = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch7 == null) {
        break missingId;
      }

      id = R.id.txt_match8;
      TextView txtMatch8 = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch8 == null) {
        break missingId;
      }

      id = R.id.txt_match9;
      TextView txtMatch9 = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch9 == null) {
        break missingId;
      }

      // txt_no lookups start only once all twelve txt_match views have resolved, and they keep the
      // same text order of numbers.
      id = R.id.txt_no1;
      TextView txtNo1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNo1 == null) {
        break missingId;
      }

      id = R.id.txt_no10;
      TextView txtNo10 = ViewBindings.findChildViewById(rootView, id);
      if (txtNo10 == null) {
        break missingId;
      }

      id = R.id.txt_no11;
      TextView txtNo11 = ViewBindings.findChildViewById(rootView, id);
      if (txtNo11 == null) {
        break missingId;
      }

      id = R.id.txt_no12;
      TextView txtNo12 = ViewBindings.findChildViewById(rootView, id);
      if (txtNo12 == null) {
        break missingId;
      }

      id = R.id.txt_no2;
      TextView txtNo2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNo2 == null) {
        break missingId;
      }

      id = R.id.txt_no3;
      TextView txtNo3 = ViewBindings.findChildViewById(rootView, id);
      if (txtNo3 == null) {
        break missingId;
      }

      id = R.id.txt_no4;
      TextView txtNo4 = ViewBindings.findChildViewById(rootView, id);
      if (txtNo4 == null) {
        break missingId;
      }

      id = R.id.txt_no5;
      TextView txtNo5 = ViewBindings.findChildViewById(rootView, id);
      if (txtNo5 == null) {
        break missingId;
      }

      id = R.id.txt_no6;
      TextView txtNo6 = ViewBindings.findChildViewById(rootView, id);
      if (txtNo6 == null) {
        break missingId;
      }

      id = R.id.txt_no7;
      TextView txtNo7 = ViewBindings.findChildViewById(rootView, id);
      if (txtNo7 == null) {
        break missingId;
      }

      id = R.id.txt_no8;
      TextView txtNo8 = ViewBindings.findChildViewById(rootView, id);
      if (txtNo8 == null) {
        break missingId;
      }

      id = R.id.txt_no9;
      TextView txtNo9 = ViewBindings.findChildViewById(rootView, id);
      if (txtNo9 == null) {
        break missingId;
      }

      // The last lookup; passing it is the only path to the return below.
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The argument list is positional and must match the constructor's parameter order exactly.
      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new MatPoruthamLayBinding((CoordinatorLayout) rootView, appLay, genName, genStar,
          ladiName, ladiSatr, mainLay, mark, ratee, toolTitil, toolbar, txtMatch1, txtMatch10,
          txtMatch11, txtMatch12, txtMatch2, txtMatch3, txtMatch4, txtMatch5, txtMatch6, txtMatch7,
          txtMatch8, txtMatch9, txtNo1, txtNo10, txtNo11, txtNo12, txtNo2, txtNo3, txtNo4, txtNo5,
          txtNo6, txtNo7, txtNo8, txtNo9, value);
    }
    // For a missing txt_no7, id still holds R.id.txt_no7, and the message ends with the package
    // name followed by :id/txt_no7.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with a null view
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
