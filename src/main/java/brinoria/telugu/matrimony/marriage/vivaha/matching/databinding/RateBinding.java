/*
 * Gives typed access to the R.layout.rate layout: two buttons, an AppCompatTextView, an inner
 * frame, and the root frame, which is also exposed as FrameLayout1. The inflate overloads create
 * the tree and delegate to bind. bind resolves the children by ID and refuses to build a binding
 * with any of them missing, so all public fields are non-null on a returned instance.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.telugu.matrimony.marriage.vivaha.matching.R;

public final class RateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout FrameLayout1;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final FrameLayout sharemainlayy;

  @NonNull
  public final AppCompatTextView textView1;

  private RateBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout FrameLayout1,
      @NonNull Button button1, @NonNull Button button2, @NonNull FrameLayout sharemainlayy,
      @NonNull AppCompatTextView textView1) {
    this.rootView = rootView;
    this.FrameLayout1 = FrameLayout1;
    this.button1 = button1;
    this.button2 = button2;
    this.sharemainlayy = sharemainlayy;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request. A true attachToParent therefore
    // needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // FrameLayout1 is the root view itself cast to FrameLayout, not a looked-up child. Both
      // references point to one object, and a non-FrameLayout root fails with a ClassCastException
      // here.
      FrameLayout FrameLayout1 = (FrameLayout) rootView;

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.sharemainlayy;
      FrameLayout sharemainlayy = ViewBindings.findChildViewById(rootView, id);
      if (sharemainlayy == null) {
        break missingId;
      }

      id = R.id.textView1;
      // findChildViewById is generic, so the view found under this ID must be an AppCompatTextView
      // or a subclass. Otherwise the assignment throws a ClassCastException rather than returning
      // null.
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new RateBinding((FrameLayout) rootView, FrameLayout1, button1, button2, sharemainlayy,
          textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
