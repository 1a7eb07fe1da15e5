/*
 * Wraps the mat_item_loading_one layout: a LinearLayout root with one required TextView whose ID
 * is no_more_data. Callers either use one of the two inflate overloads, which end in bind, or pass
 * an already-inflated view straight to bind. bind looks up the child and either returns the
 * binding or throws.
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

public final class MatItemLoadingOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noMoreData;

  private MatItemLoadingOneBinding(@NonNull LinearLayout rootView, @NonNull TextView noMoreData) {
    this.rootView = rootView;
    this.noMoreData = noMoreData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatItemLoadingOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatItemLoadingOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view. Adding is done below, only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.mat_item_loading_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatItemLoadingOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_more_data;
      TextView noMoreData = ViewBindings.findChildViewById(rootView, id);
      // A null here jumps out of the labeled block to the throw, with id still holding
      // R.id.no_more_data for the message.
      if (noMoreData == null) {
        break missingId;
      }

      return new MatItemLoadingOneBinding((LinearLayout) rootView, noMoreData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
