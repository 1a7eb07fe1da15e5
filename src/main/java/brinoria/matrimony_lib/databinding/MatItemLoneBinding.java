/*
 * Binds the mat_item_lone layout: the root is cast to LinearLayout, and one TextView,
 * no_more_data, must exist beneath it. Both inflate overloads lead into bind, so the lookup and
 * its failure behave the same whichever entry point a caller uses.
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

public final class MatItemLoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noMoreData;

  private MatItemLoneBinding(@NonNull LinearLayout rootView, @NonNull TextView noMoreData) {
    this.rootView = rootView;
    this.noMoreData = noMoreData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatItemLoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatItemLoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mat_item_lone, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatItemLoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_more_data;
      TextView noMoreData = ViewBindings.findChildViewById(rootView, id);
      if (noMoreData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when a
      // child view is passed to bind instead of the layout's root.
      return new MatItemLoneBinding((LinearLayout) rootView, noMoreData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
