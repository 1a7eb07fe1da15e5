/*
 * Holds typed references to the views of the R.layout.noti_view layout, so callers can reach the
 * toolbar, the image, the list and the no-notification container without doing their own lookups.
 * Both inflate overloads build the layout and pass its root to bind. bind resolves every required
 * child by ID and only then constructs the instance. If any child is missing, construction stops
 * with an exception instead of producing a partial binding.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.telugu.matrimony.marriage.vivaha.matching.R;

public final class NotiViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final ImageView imgg;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final RelativeLayout txtNoNotification;

  private NotiViewBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar appBar,
      @NonNull ImageView imgg, @NonNull ListView listView1,
      @NonNull RelativeLayout txtNoNotification) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imgg = imgg;
    this.listView1 = listView1;
    this.txtNoNotification = txtNoNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so parent only supplies layout params. When attaching is
    // requested, addView below does it, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.noti_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotiViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a child is absent, the break leaves
    // id set to that child, so the message below names it. The lookups stop at the first missing
    // view.
    missingId: {
      id = R.id.app_bar;
      Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.imgg;
      ImageView imgg = ViewBindings.findChildViewById(rootView, id);
      if (imgg == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.txtNoNotification;
      RelativeLayout txtNoNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtNoNotification == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a RelativeLayout. A root of any other type
      // fails here with a ClassCastException after all four children were found.
      return new NotiViewBinding((RelativeLayout) rootView, appBar, imgg, listView1,
          txtNoNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
