/*
 * Binds the mat_parent_recyclerview_items layout, exposing four descendant views and its
 * ConstraintLayout root. inflate creates the layout and hands it to bind, which checks the views
 * in a fixed order and throws on the first one absent.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatParentRecyclerviewItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names such as ChildRV and MovieCategory keep the capitalization of their layout IDs,
   * Child_RV and Movie_category.
   */
  @NonNull
  public final RecyclerView ChildRV;

  @NonNull
  public final TextView MovieCategory;

  @NonNull
  public final CardView cardProfileTitle;

  @NonNull
  public final LinearLayout lineViewed;

  /**
   * Private, so bind is the only way to obtain an instance and each field is guaranteed non-null.
   */
  private MatParentRecyclerviewItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ChildRV, @NonNull TextView MovieCategory,
      @NonNull CardView cardProfileTitle, @NonNull LinearLayout lineViewed) {
    this.rootView = rootView;
    this.ChildRV = ChildRV;
    this.MovieCategory = MovieCategory;
    this.cardProfileTitle = cardProfileTitle;
    this.lineViewed = lineViewed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatParentRecyclerviewItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatParentRecyclerviewItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; the explicit addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.mat_parent_recyclerview_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatParentRecyclerviewItemsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run Child_RV first and line_viewed last; whichever is missing first decides the ID
    // left in id, and later lookups never run.
    missingId: {
      id = R.id.Child_RV;
      RecyclerView ChildRV = ViewBindings.findChildViewById(rootView, id);
      if (ChildRV == null) {
        break missingId;
      }

      id = R.id.Movie_category;
      TextView MovieCategory = ViewBindings.findChildViewById(rootView, id);
      if (MovieCategory == null) {
        break missingId;
      }

      id = R.id.card_profile_title;
      CardView cardProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileTitle == null) {
        break missingId;
      }

      id = R.id.line_viewed;
      LinearLayout lineViewed = ViewBindings.findChildViewById(rootView, id);
      if (lineViewed == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root and throws ClassCastException otherwise.
      return new MatParentRecyclerviewItemsBinding((ConstraintLayout) rootView, ChildRV,
          MovieCategory, cardProfileTitle, lineViewed);
    }
    // Only a break reaches this line, and the thrown NullPointerException names the resource
    // through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
