/*
 * Binds the mat_match_full_view layout, a LinearLayout root whose only required child is a
 * ViewPager2 with ID view_pager. Both inflate overloads inflate the layout and hand off to bind.
 * bind returns the binding when the pager exists and otherwise throws a NullPointerException with
 * the ID's resource name.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import brinoria.matrimony_lib.R;

public final class MatMatchFullViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the androidx ViewPager2, not the older ViewPager. A layout that uses a different pager
   * class under this ID fails the lookup's assignment with ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private MatMatchFullViewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatMatchFullViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatMatchFullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as this layout's LinearLayout, which is what bind
    // casts. Attaching is handled by the following lines.
    View root = inflater.inflate(R.layout.mat_match_full_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatMatchFullViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after the pager is found, so a missing pager is reported before
      // a wrong root type.
      return new MatMatchFullViewBinding((LinearLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
