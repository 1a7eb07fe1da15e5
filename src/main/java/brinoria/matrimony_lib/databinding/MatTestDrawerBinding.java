/*
 * Binds the mat_test_drawer layout, whose ConstraintLayout root is the only view exposed; no
 * children are looked up, so bind can fail only on a null root or a root of another type.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import brinoria.matrimony_lib.R;

public final class MatTestDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MatTestDrawerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatTestDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatTestDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mat_test_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatTestDrawerBinding bind(@NonNull View rootView) {
    // A null root stops here with a NullPointerException; a non-null root that is not a
    // ConstraintLayout fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MatTestDrawerBinding((ConstraintLayout) rootView);
  }
}
