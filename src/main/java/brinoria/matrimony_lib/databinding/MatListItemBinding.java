/*
 * Binds the mat_list_item layout: a RelativeLayout root holding a TextView mark, a CardView
 * nextbutt and a TextView title. inflate builds the view tree and passes its root to bind. bind
 * resolves the three children by ID in that order and returns the binding, or throws naming the
 * first ID it could not find.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mark;

  @NonNull
  public final CardView nextbutt;

  @NonNull
  public final TextView title;

  private MatListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView mark,
      @NonNull CardView nextbutt, @NonNull TextView title) {
    this.rootView = rootView;
    this.mark = mark;
    this.nextbutt = nextbutt;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so the returned View is the item's own
    // RelativeLayout, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.mat_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mark;
      TextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.nextbutt;
      CardView nextbutt = ViewBindings.findChildViewById(rootView, id);
      if (nextbutt == null) {
        break missingId;
      }

      // If mark and nextbutt resolve but title does not, id holds R.id.title at the break, and the
      // exception names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which keeps the @NonNull fields
      // from ever holding null.
      return new MatListItemBinding((RelativeLayout) rootView, mark, nextbutt, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
