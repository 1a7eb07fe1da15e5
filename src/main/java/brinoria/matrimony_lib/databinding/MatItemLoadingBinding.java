/*
 * Binds the mat_item_loading layout, a LinearLayout root with one required TextView, through the
 * same inflate-then-bind path as the bindings above.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatItemLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noMoreData;

  private MatItemLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView noMoreData) {
    this.rootView = rootView;
    this.noMoreData = noMoreData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no inflater-made layout params, so its XML layout_ attributes
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mat_item_loading, parent, false);
    // attachToParent true needs a non-null parent; the view is added last among the parent's
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatItemLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, with its id kept in "id".
    int id;
    missingId: {
      id = R.id.no_more_data;
      TextView noMoreData = ViewBindings.findChildViewById(rootView, id);
      if (noMoreData == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after no_more_data is found, and any
      // other root type throws ClassCastException here.
      return new MatItemLoadingBinding((LinearLayout) rootView, noMoreData);
    }
    // Reached only when no_more_data is absent, so the message always ends with that id's name, in
    // the form package:id/no_more_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
