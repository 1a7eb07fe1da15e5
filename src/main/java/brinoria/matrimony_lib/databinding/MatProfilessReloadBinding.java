/*
 * Binds the mat_profiless_reload layout, a FrameLayout root, to the same seven child IDs and view
 * types as the payment view binding. Both inflate overloads pass the new root to bind. bind checks
 * each child in field order and throws on the first missing one, so a returned instance always has
 * every field set. Nothing else is stored; the holder only carries references for callers.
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

public final class MatProfilessReloadBinding implements ViewBinding {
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

  private MatProfilessReloadBinding(@NonNull FrameLayout rootView,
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
  public static MatProfilessReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatProfilessReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the root by hand keeps parent's layout
    // params either way. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.mat_profiless_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatProfilessReloadBinding bind(@NonNull View rootView) {
    // id tracks the most recent lookup, which lets one shared throw site report whichever child
    // was missing.
    int id;
    missingId: {
      id = R.id.buttonContinue;
      // The generic result is cast to TextView at this assignment, so a view with this ID of an
      // unrelated class throws ClassCastException.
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

      // Example: with buttonContinue, card_continue and full_view_image present but main_name
      // absent, the break leaves id as R.id.main_name and the three later lookups never run.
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

      // The root is cast to FrameLayout only after every child is found, so a wrong root type
      // shows up here.
      return new MatProfilessReloadBinding((FrameLayout) rootView, buttonContinue, cardContinue,
          fullViewImage, mainName, proImg1, proImg2, proTxt);
    }
    // The resource name is looked up only on failure, keeping the success path free of string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
