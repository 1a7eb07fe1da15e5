/*
 * Binds the mat_profiless_payment_view layout, rooted at a FrameLayout, to typed fields for seven
 * required children: three TextViews, a CardView, a RelativeLayout and two ImageViews. Inflation
 * always ends in bind, which looks up each child in a fixed order and stops at the first one that
 * is absent. A returned binding therefore never has a null field. The holder keeps no other state,
 * so callers read the fields and getRoot directly.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatProfilessPaymentViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final CardView cardContinue;

  @NonNull
  public final RelativeLayout fullViewImage;

  @NonNull
  public final TextView mainName;

  @NonNull
  public final ImageView proImg1;

  @NonNull
  public final ImageView proImg2;

  @NonNull
  public final TextView proTxt;

  private MatProfilessPaymentViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buttonContinue, @NonNull CardView cardContinue,
      @NonNull RelativeLayout fullViewImage, @NonNull TextView mainName,
      @NonNull ImageView proImg1, @NonNull ImageView proImg2, @NonNull TextView proTxt) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.cardContinue = cardContinue;
    this.fullViewImage = fullViewImage;
    this.mainName = mainName;
    this.proImg1 = proImg1;
    this.proImg2 = proImg2;
    this.proTxt = proTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatProfilessPaymentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatProfilessPaymentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root only borrows parent's layout params. The branch below
    // attaches it, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.mat_profiless_payment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatProfilessPaymentViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on a miss, the code after the labeled block
    // knows which ID to report.
    int id;
    missingId: {
      id = R.id.buttonContinue;
      // The found view is cast to the declared type at this assignment. A child with this ID but
      // another view class throws ClassCastException here, not the missing-ID error.
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.card_continue;
      CardView cardContinue = ViewBindings.findChildViewById(rootView, id);
      if (cardContinue == null) {
        break missingId;
      }

      id = R.id.full_view_image;
      RelativeLayout fullViewImage = ViewBindings.findChildViewById(rootView, id);
      if (fullViewImage == null) {
        break missingId;
      }

      id = R.id.main_name;
      TextView mainName = ViewBindings.findChildViewById(rootView, id);
      if (mainName == null) {
        break missingId;
      }

      id = R.id.pro_img_1;
      ImageView proImg1 = ViewBindings.findChildViewById(rootView, id);
      if (proImg1 == null) {
        break missingId;
      }

      id = R.id.pro_img_2;
      ImageView proImg2 = ViewBindings.findChildViewById(rootView, id);
      if (proImg2 == null) {
        break missingId;
      }

      id = R.id.pro_txt;
      TextView proTxt = ViewBindings.findChildViewById(rootView, id);
      if (proTxt == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven lookups succeed.
      return new MatProfilessPaymentViewBinding((FrameLayout) rootView, buttonContinue, cardContinue,
          fullViewImage, mainName, proImg1, proImg2, proTxt);
    }
    // Example: if every lookup succeeds up to pro_img_2 and that one returns null, id equals
    // R.id.pro_img_2, and the message ends with its name in package:id/pro_img_2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
