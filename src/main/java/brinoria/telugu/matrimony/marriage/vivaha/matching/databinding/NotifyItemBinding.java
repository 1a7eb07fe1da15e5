/*
 * Binds the R.layout.notify_item layout and exposes its close card, checkbox, image, date, time
 * and text views, and layout containers as final fields. The static inflate overloads create the
 * view tree and hand its root to bind. bind looks up nine children in a fixed order and constructs
 * the binding only once all of them are found. The instance keeps no state beyond these references
 * and the root.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.telugu.matrimony.marriage.vivaha.matching.R;

public final class NotifyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardClose;

  @NonNull
  public final AppCompatCheckBox checkk;

  @NonNull
  public final ImageView cunt;

  @NonNull
  public final RelativeLayout cunt1;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final LinearLayout itemLay;

  @NonNull
  public final TextView markk;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView timeTxt;

  private NotifyItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardClose,
      @NonNull AppCompatCheckBox checkk, @NonNull ImageView cunt,
      @NonNull RelativeLayout cunt1, @NonNull TextView dateTxt, @NonNull LinearLayout itemLay,
      @NonNull TextView markk, @NonNull TextView textView1, @NonNull TextView timeTxt) {
    this.rootView = rootView;
    this.cardClose = cardClose;
    this.checkk = checkk;
    this.cunt = cunt;
    this.cunt1 = cunt1;
    this.dateTxt = dateTxt;
    this.itemLay = itemLay;
    this.markk = markk;
    this.textView1 = textView1;
    this.timeTxt = timeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater ignores the root's layout_ attributes and the
    // returned tree is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to generate layout params for the root. Attaching happens through
    // addView below, so a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyItemBinding bind(@NonNull View rootView) {
    int id;
    // IDs are resolved in the same order as the constructor arguments. id is overwritten before
    // every search, so after a break it holds exactly the first ID that found no view.
    missingId: {
      id = R.id.card_close;
      CardView cardClose = ViewBindings.findChildViewById(rootView, id);
      if (cardClose == null) {
        break missingId;
      }

      id = R.id.checkk;
      AppCompatCheckBox checkk = ViewBindings.findChildViewById(rootView, id);
      if (checkk == null) {
        break missingId;
      }

      id = R.id.cunt;
      ImageView cunt = ViewBindings.findChildViewById(rootView, id);
      if (cunt == null) {
        break missingId;
      }

      id = R.id.cunt1;
      RelativeLayout cunt1 = ViewBindings.findChildViewById(rootView, id);
      if (cunt1 == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.item_lay;
      LinearLayout itemLay = ViewBindings.findChildViewById(rootView, id);
      if (itemLay == null) {
        break missingId;
      }

      id = R.id.markk;
      TextView markk = ViewBindings.findChildViewById(rootView, id);
      if (markk == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout. The nine children were already
      // checked for presence, but not the root's type.
      return new NotifyItemBinding((RelativeLayout) rootView, cardClose, checkk, cunt, cunt1,
          dateTxt, itemLay, markk, textView1, timeTxt);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, a
    // missing date_txt produces a message ending in ":id/date_txt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
