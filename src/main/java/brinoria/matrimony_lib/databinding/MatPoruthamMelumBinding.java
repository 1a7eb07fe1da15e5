/*
 * Gives typed access to the seven child views of the mat_porutham_melum layout, among them a
 * ListView, a RatingBar and two TextViews, under a CoordinatorLayout root. Instances come from
 * inflate, which builds the layout and then calls bind, or from bind on an existing root. bind
 * checks the ids in a fixed order and either returns a binding in which every field is set or
 * throws, naming the first id it could not find.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public final class MatPoruthamMelumBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appLay;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView mark;

  @NonNull
  public final RatingBar ratee;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topLay;

  @NonNull
  public final TextView value;

  private MatPoruthamMelumBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appLay, @NonNull ListView list, @NonNull TextView mark,
      @NonNull RatingBar ratee, @NonNull Toolbar toolbar, @NonNull LinearLayout topLay,
      @NonNull TextView value) {
    // Fields are assigned once, and bind has already checked every value.
    this.rootView = rootView;
    this.appLay = appLay;
    this.list = list;
    this.mark = mark;
    this.ratee = ratee;
    this.toolbar = toolbar;
    this.topLay = topLay;
    this.value = value;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatPoruthamMelumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatPoruthamMelumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned value as the layout root. The parent, when
    // given, only supplies layout params until addView attaches the root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mat_porutham_melum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatPoruthamMelumBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so after a failed lookup it names the view
    // that was missing.
    int id;
    // A break leaves this labeled block and skips the constructor, so a binding is built only when
    // all seven views are present.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_lay;
      LinearLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast requires rootView to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here.
      return new MatPoruthamMelumBinding((CoordinatorLayout) rootView, appLay, list, mark, ratee,
          toolbar, topLay, value);
    }
    // getResourceName gives the readable package:type/entry form. For example, a missing list view
    // gives a message ending in id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
