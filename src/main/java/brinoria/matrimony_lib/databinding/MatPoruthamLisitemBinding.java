/*
 * Gives typed access to the five child views of the mat_porutham_lisitem layout, whose root is a
 * RelativeLayout. inflate builds the layout and passes its root to bind. bind looks up back_lay,
 * backk, porutham_item, porutham_tit and validate_icon in that order, and throws on the first one
 * it cannot find.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatPoruthamLisitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * backLay is a child RelativeLayout found by id. It is a different view from the private root,
   * even though both have the same type.
   */
  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final CardView backk;

  @NonNull
  public final TextView poruthamItem;

  @NonNull
  public final TextView poruthamTit;

  @NonNull
  public final ImageView validateIcon;

  private MatPoruthamLisitemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLay, @NonNull CardView backk, @NonNull TextView poruthamItem,
      @NonNull TextView poruthamTit, @NonNull ImageView validateIcon) {
    this.rootView = rootView;
    this.backLay = backLay;
    this.backk = backk;
    this.poruthamItem = poruthamItem;
    this.poruthamTit = poruthamTit;
    this.validateIcon = validateIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatPoruthamLisitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatPoruthamLisitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attach is false. When attachToParent is
    // true, parent must then be non-null for the addView below.
    View root = inflater.inflate(R.layout.mat_porutham_lisitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be this layout's root. Its children are searched, and it is cast to
   * RelativeLayout once all five lookups succeed.
   */
  @NonNull
  public static MatPoruthamLisitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.backk;
      CardView backk = ViewBindings.findChildViewById(rootView, id);
      if (backk == null) {
        break missingId;
      }

      id = R.id.porutham_item;
      TextView poruthamItem = ViewBindings.findChildViewById(rootView, id);
      if (poruthamItem == null) {
        break missingId;
      }

      id = R.id.porutham_tit;
      TextView poruthamTit = ViewBindings.findChildViewById(rootView, id);
      if (poruthamTit == null) {
        break missingId;
      }

      id = R.id.validate_icon;
      ImageView validateIcon = ViewBindings.findChildViewById(rootView, id);
      if (validateIcon == null) {
        break missingId;
      }

      // Reached only when none of the five lookups returned null.
      return new MatPoruthamLisitemBinding((RelativeLayout) rootView, backLay, backk, poruthamItem,
          poruthamTit, validateIcon);
    }
    // id holds the first id that was not found. For example, if backk is missing, the message ends
    // in id/backk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
