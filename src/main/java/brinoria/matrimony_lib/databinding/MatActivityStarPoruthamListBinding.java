/*
 * Binds the mat_activity_star_porutham_list layout to typed fields for its app bar, list, toolbar
 * and text view. inflate builds the tree and hands the root to bind, which checks four ids in
 * turn. It returns a binding only when all four exist and otherwise throws with the missing id's
 * name. The root must be a CoordinatorLayout, because bind casts it to that type.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import brinoria.matrimony_lib.R;

public final class MatActivityStarPoruthamListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appLay;

  @NonNull
  public final ListView list;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txt;

  private MatActivityStarPoruthamListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appLay, @NonNull ListView list, @NonNull Toolbar toolbar,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.appLay = appLay;
    this.list = list;
    this.toolbar = toolbar;
    this.txt = txt;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatActivityStarPoruthamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatActivityStarPoruthamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the returned view is the layout root even when a parent is
    // given; the parent supplies layout params only, and addView attaches it when requested.
    View root = inflater.inflate(R.layout.mat_activity_star_porutham_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks app_lay, list, toolbar and txt in that order, so with several missing the message names
   * the earliest of them.
   */
  @NonNull
  public static MatActivityStarPoruthamListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still held in 'id'.
    int id;
    missingId: {
      id = R.id.app_lay;
      AppBarLayout appLay = ViewBindings.findChildViewById(rootView, id);
      if (appLay == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // Reached only once all four lookups found views; the CoordinatorLayout cast of rootView
      // happens here, after the id checks.
      return new MatActivityStarPoruthamListBinding((CoordinatorLayout) rootView, appLay, list,
          toolbar, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
