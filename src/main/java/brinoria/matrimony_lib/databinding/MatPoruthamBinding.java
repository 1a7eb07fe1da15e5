/*
 * Binds the views of the mat_porutham layout to typed public fields. The inflate overloads build
 * the view tree from R.layout.mat_porutham and pass its root to bind. bind resolves twelve child
 * views by id in a fixed order and constructs the holder only when all of them are present. The
 * root must be a CoordinatorLayout and is what getRoot returns. A missing child ends bind with a
 * NullPointerException that names that child's resource.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import brinoria.matrimony_lib.R;

public final class MatPoruthamBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the same view that bind received.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appLay;

  @NonNull
  public final TextView butOk;

  @NonNull
  public final TextView genName;

  @NonNull
  public final TextView genStar;

  @NonNull
  public final TextView ladiName;

  @NonNull
  public final TextView ladiSatr;

  @NonNull
  public final TextView mark;

  @NonNull
  public final LinearLayout nameLay;

  @NonNull
  public final RatingBar ratee;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This is the AndroidX appcompat Toolbar, so a layout entry using the platform
   * android.widget.Toolbar would fail the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView value;

  /**
   * Parameters arrive in the same order as the lookups in bind. Since eight of them are TextView,
   * swapping two arguments would still compile and silently bind the wrong views.
   */
  private MatPoruthamBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appLay,
      @NonNull TextView butOk, @NonNull TextView genName, @NonNull TextView genStar,
      @NonNull TextView ladiName, @NonNull TextView ladiSatr, @NonNull TextView mark,
      @NonNull LinearLayout nameLay, @NonNull RatingBar ratee, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView value) {
    this.rootView = rootView;
    this.appLay = appLay;
    this.butOk = butOk;
    this.genName = genName;
    this.genStar = genStar;
    this.ladiName = ladiName;
    this.ladiSatr = ladiSatr;
    this.mark = mark;
    this.nameLay = nameLay;
    this.ratee = ratee;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.value = value;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatPoruthamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatPoruthamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand below, so parent only supplies layout params
    // and the layout root is what bind receives.
    View root = inflater.inflate(R.layout.mat_porutham, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatPoruthamBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported below.
    int id;
    // If appLay and butOk resolve but gen_name does not, the block exits with id equal to
    // R.id.gen_name and the remaining nine lookups are skipped.
    missingId: {
      id = R.id.app_lay;
      AppBarLayout appLay = ViewBindings.findChildViewById(rootView, id);
      if (appLay == null) {
        break missingId;
      }

      id = R.id.but_ok;
      TextView butOk = ViewBindings.findChildViewById(rootView, id);
      if (butOk == null) {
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

      id = R.id.mark;
      TextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.name_lay;
      LinearLayout nameLay = ViewBindings.findChildViewById(rootView, id);
      if (nameLay == null) {
        break missingId;
      }

      id = R.id.ratee;
      RatingBar ratee = ViewBindings.findChildViewById(rootView, id);
      if (ratee == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike its neighbours, and the field name follows it as
      // written.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a CoordinatorLayout.
      return new MatPoruthamBinding((CoordinatorLayout) rootView, appLay, butOk, genName, genStar,
          ladiName, ladiSatr, mark, nameLay, ratee, scrollView, toolbar, value);
    }
    // The numeric id left by the failed lookup is turned into its package:id/name form, so the
    // message points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no holder with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
