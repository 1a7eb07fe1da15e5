/*
 * Binds the mat_customer_service_bottom layout, holding a CoordinatorLayout root and six required
 * children. These are the TextViews buttonContinue and member_name, the ImageViews close and
 * img_delete, the LinearLayout fff and the WebView message. Inflation always ends in bind, which
 * finds the children in that fixed order and builds the object only when all six exist. Ids such
 * as buttonContinue, img_delete and member_name also appear in other bindings, but each lookup
 * searches only under the root passed in.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatCustomerServiceBottomBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout fff;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final WebView message;

  private MatCustomerServiceBottomBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView buttonContinue, @NonNull ImageView close, @NonNull LinearLayout fff,
      @NonNull ImageView imgDelete, @NonNull TextView memberName, @NonNull WebView message) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.close = close;
    this.fff = fff;
    this.imgDelete = imgDelete;
    this.memberName = memberName;
    this.message = message;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatCustomerServiceBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatCustomerServiceBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout's root; attaching
    // happens afterwards by hand when asked.
    View root = inflater.inflate(R.layout.mat_customer_service_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatCustomerServiceBottomBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fff;
      LinearLayout fff = ViewBindings.findChildViewById(rootView, id);
      if (fff == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      // message is the last lookup, so a missing WebView is only reported when every earlier child
      // was found.
      id = R.id.message;
      WebView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a different root type throws ClassCastException
      // after all six lookups succeed.
      return new MatCustomerServiceBottomBinding((CoordinatorLayout) rootView, buttonContinue,
          close, fff, imgDelete, memberName, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name; for example, it ends in the name of
    // fff if that LinearLayout is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
