/*
 * Inflates or wraps the mat_notify_item layout and holds typed references to its RelativeLayout
 * root and eleven descendants: a CardView, an AppCompatCheckBox, four TextViews, three
 * LinearLayouts and two RelativeLayouts. The inflate overloads build the view and pass it to bind.
 * bind looks each child up in the same order as the constructor's parameters and builds the
 * binding only if all are present. Because the fields are public and final, callers read the views
 * directly, and the references never change after construction.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatNotifyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatCheckBox checkk;

  @NonNull
  public final TextView cunt;

  @NonNull
  public final LinearLayout dateTimeLay;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final LinearLayout itemLay;

  @NonNull
  public final RelativeLayout lili;

  @NonNull
  public final LinearLayout lineMain;

  @NonNull
  public final RelativeLayout rere;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView timeTxt;

  /**
   * The parameter order must match the argument list in bind: several parameters share a type, so
   * a swap would still compile but point fields at the wrong views.
   */
  private MatNotifyItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatCheckBox checkk, @NonNull TextView cunt,
      @NonNull LinearLayout dateTimeLay, @NonNull TextView dateTxt,
      @NonNull LinearLayout itemLay, @NonNull RelativeLayout lili,
      @NonNull LinearLayout lineMain, @NonNull RelativeLayout rere, @NonNull TextView textView1,
      @NonNull TextView timeTxt) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkk = checkk;
    this.cunt = cunt;
    this.dateTimeLay = dateTimeLay;
    this.dateTxt = dateTxt;
    this.itemLay = itemLay;
    this.lili = lili;
    this.lineMain = lineMain;
    this.rere = rere;
    this.textView1 = textView1;
    this.timeTxt = timeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, and the caller is responsible for adding the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root itself, and the parent, when
    // given, still supplies layout params. The addView below attaches only on request, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mat_notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatNotifyItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Each id is recorded before its lookup so that a break carries the id of the first absent
      // view. For example, a layout lacking rere breaks with id equal to R.id.rere after cardView
      // through lineMain were found.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkk;
      AppCompatCheckBox checkk = ViewBindings.findChildViewById(rootView, id);
      if (checkk == null) {
        break missingId;
      }

      id = R.id.cunt;
      TextView cunt = ViewBindings.findChildViewById(rootView, id);
      if (cunt == null) {
        break missingId;
      }

      id = R.id.date_time_lay;
      LinearLayout dateTimeLay = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLay == null) {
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

      id = R.id.lili;
      RelativeLayout lili = ViewBindings.findChildViewById(rootView, id);
      if (lili == null) {
        break missingId;
      }

      id = R.id.line_main;
      LinearLayout lineMain = ViewBindings.findChildViewById(rootView, id);
      if (lineMain == null) {
        break missingId;
      }

      id = R.id.rere;
      RelativeLayout rere = ViewBindings.findChildViewById(rootView, id);
      if (rere == null) {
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

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new MatNotifyItemBinding((RelativeLayout) rootView, cardView, checkk, cunt,
          dateTimeLay, dateTxt, itemLay, lili, lineMain, rere, textView1, timeTxt);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
