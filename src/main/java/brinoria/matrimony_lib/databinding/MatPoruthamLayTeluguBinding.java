/*
 * Gives typed access to the views of the mat_porutham_lay_telugu layout, so callers do not look
 * them up one by one. A caller gets an instance from inflate, which builds the layout from its
 * resource and passes the root to bind, or from bind directly on a view that already holds this
 * layout. bind looks up 27 child ids in a fixed order and builds the object only when every one is
 * found. Otherwise it throws, naming the first id that was missing. All fields are final and set
 * once in the private constructor, so a binding always refers to a single inflated tree.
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

/**
 * Holds one reference for each bound child, plus the root. Instances come only from bind, because
 * the constructor is private.
 */
public final class MatPoruthamLayTeluguBinding implements ViewBinding {
  /**
   * This is the root cast to its layout type. It is kept private and returned through getRoot, so
   * the ViewBinding contract gives back the concrete CoordinatorLayout.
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
   * txtMatch1 to txtMatch8 are bound from the ids txt_match1 to txt_match8, and txtNo1 to txtNo8
   * from txt_no1 to txt_no8, one view for each number.
   */
  @NonNull
  public final TextView txtMatch1;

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
  public final TextView txtNo1;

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
  public final TextView value;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private MatPoruthamLayTeluguBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appLay, @NonNull TextView genName, @NonNull TextView genStar,
      @NonNull TextView ladiName, @NonNull TextView ladiSatr, @NonNull LinearLayout mainLay,
      @NonNull TextView mark, @NonNull RatingBar ratee, @NonNull TextView toolTitil,
      @NonNull Toolbar toolbar, @NonNull TextView txtMatch1, @NonNull TextView txtMatch2,
      @NonNull TextView txtMatch3, @NonNull TextView txtMatch4, @NonNull TextView txtMatch5,
      @NonNull TextView txtMatch6, @NonNull TextView txtMatch7, @NonNull TextView txtMatch8,
      @NonNull TextView txtNo1, @NonNull TextView txtNo2, @NonNull TextView txtNo3,
      @NonNull TextView txtNo4, @NonNull TextView txtNo5, @NonNull TextView txtNo6,
      @NonNull TextView txtNo7, @NonNull TextView txtNo8, @NonNull TextView value) {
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
    this.txtMatch2 = txtMatch2;
    this.txtMatch3 = txtMatch3;
    this.txtMatch4 = txtMatch4;
    this.txtMatch5 = txtMatch5;
    this.txtMatch6 = txtMatch6;
    this.txtMatch7 = txtMatch7;
    this.txtMatch8 = txtMatch8;
    this.txtNo1 = txtNo1;
    this.txtNo2 = txtNo2;
    this.txtNo3 = txtNo3;
    this.txtNo4 = txtNo4;
    this.txtNo5 = txtNo5;
    this.txtNo6 = txtNo6;
    this.txtNo7 = txtNo7;
    this.txtNo8 = txtNo8;
    this.value = value;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. Without a parent, the root gets no layout params from a container
   * until it is added somewhere.
   */
  @NonNull
  public static MatPoruthamLayTeluguBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static MatPoruthamLayTeluguBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, and bind needs that root. Passing parent still lets the inflater build
    // layout params that suit it.
    View root = inflater.inflate(R.layout.mat_porutham_lay_telugu, parent, false);
    if (attachToParent) {
      // Adding the root here gives the same attached result as inflating with attach set to true,
      // while keeping the root in hand for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the outermost view of this layout. Only its children are searched, and the
   * cast at the end fails if it is not a CoordinatorLayout.
   */
  @NonNull
  public static MatPoruthamLayTeluguBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails and the block is left, id still holds the
    // id that was missing.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // path below it.
    missingId: {
      id = R.id.app_lay;
      AppBarLayout appLay = ViewBindings.findChildViewById(rootView, id);
      // Each null check stops at the first missing view. Later ids are never looked up, so the
      // message names only that first one.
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

      id = R.id.txt_match1;
      TextView txtMatch1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch1 == null) {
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

      id = R.id.txt_no1;
      TextView txtNo1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNo1 == null) {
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

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned views. The cast throws ClassCastException if the
      // root is some other type.
      return new MatPoruthamLayTeluguBinding((CoordinatorLayout) rootView, appLay, genName,
          genStar, ladiName, ladiSatr, mainLay, mark, ratee, toolTitil, toolbar, txtMatch1,
          txtMatch2, txtMatch3, txtMatch4, txtMatch5, txtMatch6, txtMatch7, txtMatch8, txtNo1,
          txtNo2, txtNo3, txtNo4, txtNo5, txtNo6, txtNo7, txtNo8, value);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // gen_star is missing, the message ends in id/gen_star.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partial binding, means callers never receive an object
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
