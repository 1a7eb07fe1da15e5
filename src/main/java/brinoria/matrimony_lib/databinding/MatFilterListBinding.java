/*
 * Binds the mat_filter_list layout to a typed holder whose root is a CoordinatorLayout and whose
 * four public fields reach the app bar, a ViewPager2, a title TextView and a Toolbar. Both inflate
 * overloads build the view tree and hand it to bind, and bind can also be called directly on an
 * existing tree. bind resolves every required id before calling the private constructor, so an
 * instance never holds a null view. A missing id stops binding with an exception that names it.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import brinoria.matrimony_lib.R;

public final class MatFilterListBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot with the narrower CoordinatorLayout type; the cast that
   * produces it happens in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appLay;

  @NonNull
  public final ViewPager2 homePager;

  @NonNull
  public final TextView toolTitil;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after all four lookups succeed. Each parameter has a different
   * type, so a swapped argument fails to compile instead of binding the wrong view.
   */
  private MatFilterListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appLay,
      @NonNull ViewPager2 homePager, @NonNull TextView toolTitil, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appLay = appLay;
    this.homePager = homePager;
    this.toolTitil = toolTitil;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it still uses parent to build layout params, and the
   * view is added afterwards only when asked. Passing attachToParent true with a null parent fails
   * at addView.
   */
  @NonNull
  public static MatFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mat_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatFilterListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_lay;
      AppBarLayout appLay = ViewBindings.findChildViewById(rootView, id);
      if (appLay == null) {
        break missingId;
      }

      id = R.id.home_pager;
      ViewPager2 homePager = ViewBindings.findChildViewById(rootView, id);
      if (homePager == null) {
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

      // The cast assumes the layout's root element is a CoordinatorLayout; any other root class
      // throws ClassCastException here even when all four ids resolve.
      return new MatFilterListBinding((CoordinatorLayout) rootView, appLay, homePager, toolTitil,
          toolbar);
    }
    // Reached only through a break, with id left at the lookup that failed. For example, if
    // app_lay is found but home_pager is not, id still holds R.id.home_pager and the message ends
    // with its full name in the form package:id/home_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
