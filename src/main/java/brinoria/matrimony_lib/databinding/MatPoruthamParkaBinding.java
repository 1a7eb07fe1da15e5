/*
 * Gives typed access to the input screen of the mat_porutham_parka layout: two Spinners, two
 * EditTexts, a TextView named nextbutt1, a Toolbar and an AppBarLayout, all under a
 * CoordinatorLayout root. inflate builds the layout and passes its root to bind. bind finds the
 * seven children in a fixed order, and the private constructor stores them in final fields. A
 * missing child makes bind throw rather than return an incomplete binding.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import brinoria.matrimony_lib.R;

public final class MatPoruthamParkaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appLay;

  /**
   * genStar and ladiStar are Spinners bound from the ids gen_star and ladi_star. Note that the
   * second id is spelled differently from ladi_satr in the Telugu layout.
   */
  @NonNull
  public final Spinner genStar;

  @NonNull
  public final Spinner ladiStar;

  /**
   * namee and namee1 are two separate EditTexts bound from the ids namee and namee1.
   */
  @NonNull
  public final EditText namee;

  @NonNull
  public final EditText namee1;

  @NonNull
  public final TextView nextbutt1;

  @NonNull
  public final Toolbar toolbar;

  private MatPoruthamParkaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appLay, @NonNull Spinner genStar, @NonNull Spinner ladiStar,
      @NonNull EditText namee, @NonNull EditText namee1, @NonNull TextView nextbutt1,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appLay = appLay;
    this.genStar = genStar;
    this.ladiStar = ladiStar;
    this.namee = namee;
    this.namee1 = namee1;
    this.nextbutt1 = nextbutt1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatPoruthamParkaBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not yet in any container, with no parent to size its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatPoruthamParkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the layout root itself. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.mat_porutham_parka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated root of this layout. Only its descendants are matched by id, and
   * the root must be a CoordinatorLayout for the final cast.
   */
  @NonNull
  public static MatPoruthamParkaBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a failed lookup it names the missing view for
    // the message.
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

      id = R.id.ladi_star;
      Spinner ladiStar = ViewBindings.findChildViewById(rootView, id);
      if (ladiStar == null) {
        break missingId;
      }

      id = R.id.namee;
      EditText namee = ViewBindings.findChildViewById(rootView, id);
      if (namee == null) {
        break missingId;
      }

      id = R.id.namee1;
      EditText namee1 = ViewBindings.findChildViewById(rootView, id);
      if (namee1 == null) {
        break missingId;
      }

      id = R.id.nextbutt1;
      TextView nextbutt1 = ViewBindings.findChildViewById(rootView, id);
      if (nextbutt1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views.
      return new MatPoruthamParkaBinding((CoordinatorLayout) rootView, appLay, genStar, ladiStar,
          namee, namee1, nextbutt1, toolbar);
    }
    // If namee1 is missing, for example, id still holds R.id.namee1, and the message ends in
    // id/namee1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
