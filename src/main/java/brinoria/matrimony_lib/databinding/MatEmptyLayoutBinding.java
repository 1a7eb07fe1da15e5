/*
 * Binds the mat_empty_layout layout, whose only bound view is its LinearLayout root. bind searches
 * for no children, so unlike the other bindings it has no missing-id failure.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import brinoria.matrimony_lib.R;

public final class MatEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineSwipeEmpty;

  private MatEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineSwipeEmpty) {
    this.rootView = rootView;
    this.lineSwipeEmpty = lineSwipeEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mat_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatEmptyLayoutBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and leave both fields null. This explicit check stops that and
    // reports the null root at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lineSwipeEmpty is the root itself, so both fields refer to the same LinearLayout. A root of
    // any other type throws ClassCastException.
    LinearLayout lineSwipeEmpty = (LinearLayout) rootView;

    return new MatEmptyLayoutBinding((LinearLayout) rootView, lineSwipeEmpty);
  }
}
