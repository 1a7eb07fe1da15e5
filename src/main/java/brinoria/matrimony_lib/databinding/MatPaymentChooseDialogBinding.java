/*
 * Binds the mat_payment_choose_dialog layout, giving typed access to three TextViews, an
 * ImageView, a LinearLayout and a ListView below a RelativeLayout root. The inflate overloads
 * create the view tree and defer to bind, which resolves the IDs one by one and returns a binding
 * only after every view is found.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatPaymentChooseDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountTxt;

  @NonNull
  public final TextView amountTxtTop;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout linePay;

  @NonNull
  public final ListView paymentList;

  @NonNull
  public final TextView planName;

  /**
   * Private; bind calls it only once all six views have been located, so no field is ever null.
   */
  private MatPaymentChooseDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountTxt, @NonNull TextView amountTxtTop, @NonNull ImageView close,
      @NonNull LinearLayout linePay, @NonNull ListView paymentList, @NonNull TextView planName) {
    this.rootView = rootView;
    this.amountTxt = amountTxt;
    this.amountTxtTop = amountTxtTop;
    this.close = close;
    this.linePay = linePay;
    this.paymentList = paymentList;
    this.planName = planName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatPaymentChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root lacks parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatPaymentChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachment happens only through the addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.mat_payment_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatPaymentChooseDialogBinding bind(@NonNull View rootView) {
    int id;
    // The ID is saved before each search so a break leaves the failing ID in id. If amount_txt,
    // amount_txt_top and close are found but line_pay is not, the exit occurs with id equal to
    // R.id.line_pay and payment_list and plan_name are not searched.
    missingId: {
      id = R.id.amount_txt;
      TextView amountTxt = ViewBindings.findChildViewById(rootView, id);
      if (amountTxt == null) {
        break missingId;
      }

      id = R.id.amount_txt_top;
      TextView amountTxtTop = ViewBindings.findChildViewById(rootView, id);
      if (amountTxtTop == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.line_pay;
      LinearLayout linePay = ViewBindings.findChildViewById(rootView, id);
      if (linePay == null) {
        break missingId;
      }

      id = R.id.payment_list;
      // The generic lookup casts to ListView at this assignment, so a view of another class under
      // this ID throws ClassCastException instead of counting as missing.
      ListView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout or this cast fails.
      return new MatPaymentChooseDialogBinding((RelativeLayout) rootView, amountTxt, amountTxtTop,
          close, linePay, paymentList, planName);
    }
    // Only reached via a break; getResourceName produces the package:type/name text used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
