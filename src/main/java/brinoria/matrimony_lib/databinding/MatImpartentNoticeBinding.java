/*
 * Binds the mat_impartent_notice layout, whose RelativeLayout root holds four required views: a
 * TextView, a CardView, a LinearLayout and a WebView. Each inflate overload hands the tree to
 * bind. bind checks the ids in a fixed order and throws a NullPointerException that names the
 * first one absent, so every field of a built binding is set.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatImpartentNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttoneditOne;

  @NonNull
  public final CardView cardEdit;

  @NonNull
  public final LinearLayout lineButton;

  /**
   * Kept as a plain platform WebView; the binding only stores the reference and does no setup on
   * it.
   */
  @NonNull
  public final WebView loadPay;

  private MatImpartentNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttoneditOne, @NonNull CardView cardEdit,
      @NonNull LinearLayout lineButton, @NonNull WebView loadPay) {
    this.rootView = rootView;
    this.buttoneditOne = buttoneditOne;
    this.cardEdit = cardEdit;
    this.lineButton = lineButton;
    this.loadPay = loadPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatImpartentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML get no layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatImpartentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the layout params; adding to it happens below, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mat_impartent_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatImpartentNoticeBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below, with its id kept in "id".
    int id;
    missingId: {
      // Checked first of the four; with several ids absent, only the earliest in this order is
      // reported.
      id = R.id.buttonedit_one;
      TextView buttoneditOne = ViewBindings.findChildViewById(rootView, id);
      if (buttoneditOne == null) {
        break missingId;
      }

      id = R.id.card_edit;
      CardView cardEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardEdit == null) {
        break missingId;
      }

      id = R.id.line_button;
      LinearLayout lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.load_pay;
      WebView loadPay = ViewBindings.findChildViewById(rootView, id);
      if (loadPay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and this cast runs only after all four children are
      // found, so it throws ClassCastException for any other root type.
      return new MatImpartentNoticeBinding((RelativeLayout) rootView, buttoneditOne, cardEdit,
          lineButton, loadPay);
    }
    // id holds the constant that failed, for example R.id.load_pay when the WebView is absent, and
    // the message ends with its name in the form package:id/load_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
