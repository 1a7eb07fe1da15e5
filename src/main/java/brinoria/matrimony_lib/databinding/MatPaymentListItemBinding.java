/*
 * Binds the mat_payment_list_item layout, exposing two AppCompatImageViews, a CardView and a
 * TextView under a RelativeLayout root. The inflate overloads and bind share one path: views are
 * resolved by ID in order, and a binding is built only when all four exist, otherwise an exception
 * names the first missing ID.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatPaymentListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView itemCheck;

  @NonNull
  public final CardView itemCrd;

  @NonNull
  public final AppCompatImageView itemImg;

  @NonNull
  public final TextView itemText;

  /**
   * Private, so every instance comes from bind with all four views present.
   */
  private MatPaymentListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView itemCheck, @NonNull CardView itemCrd,
      @NonNull AppCompatImageView itemImg, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.itemCrd = itemCrd;
    this.itemImg = itemImg;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatPaymentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatPaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes layout parameters; attaching requires a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.mat_payment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatPaymentListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves the failing one in id. If item_check
    // and item_crd are found but item_img is absent, id becomes R.id.item_img and item_text is
    // never searched.
    missingId: {
      id = R.id.item_check;
      AppCompatImageView itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.item_crd;
      CardView itemCrd = ViewBindings.findChildViewById(rootView, id);
      if (itemCrd == null) {
        break missingId;
      }

      id = R.id.item_img;
      AppCompatImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other class throws ClassCastException here.
      return new MatPaymentListItemBinding((RelativeLayout) rootView, itemCheck, itemCrd, itemImg,
          itemText);
    }
    // getResourceName converts the missing ID to package:type/name form for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
