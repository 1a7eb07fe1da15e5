/*
 * Wraps the R.layout.rate1 layout, exposing two buttons, a text view and an inner frame. The root
 * frame is exposed twice: through getRoot and through the FrameLayout1 field. inflate builds the
 * view tree and bind pulls each child out by ID. bind throws if any required child is absent, so a
 * returned binding always has all fields set.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.telugu.matrimony.marriage.vivaha.matching.R;

public final class Rate1Binding implements ViewBinding {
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
  public final TextView textView1;

  private Rate1Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout FrameLayout1,
      @NonNull Button button1, @NonNull Button button2, @NonNull FrameLayout sharemainlayy,
      @NonNull TextView textView1) {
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
  public static Rate1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Rate1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly. The tree is created with parent used only for layout
    // params, then added manually when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rate1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Rate1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // FrameLayout1 is not looked up by ID. It is the root itself cast to FrameLayout, so it and
      // getRoot() return the same object. A root of another type fails here with a
      // ClassCastException before any ID is checked.
      FrameLayout FrameLayout1 = (FrameLayout) rootView;

      // The four child lookups run in sequence. The first one that returns null ends the block
      // with id still holding its ID, which is what gets reported.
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
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new Rate1Binding((FrameLayout) rootView, FrameLayout1, button1, button2, sharemainlayy,
          textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
