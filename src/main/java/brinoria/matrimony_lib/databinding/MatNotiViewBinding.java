/*
 * Inflates or wraps the mat_noti_view layout and exposes its RelativeLayout root plus five child
 * views: a LinearLayout, a Toolbar, an ImageView, a ListView and a RelativeLayout. Either inflate
 * overload ends in bind, which resolves each child in order and builds the binding only when all
 * five exist. Otherwise it throws, naming the first missing id.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatNotiViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsLay;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final ImageView imgg;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final RelativeLayout txtNoNotification;

  private MatNotiViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsLay,
      @NonNull Toolbar appBar, @NonNull ImageView imgg, @NonNull ListView listView1,
      @NonNull RelativeLayout txtNoNotification) {
    this.rootView = rootView;
    this.adsLay = adsLay;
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
  public static MatNotiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatNotiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can size the root against the
    // parent while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.mat_noti_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatNotiViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The id is stored before each lookup so the break leaves it pointing at the missing view.
      // For example, if app_bar is absent, id equals R.id.app_bar when getResourceName runs.
      id = R.id.ads_lay;
      LinearLayout adsLay = ViewBindings.findChildViewById(rootView, id);
      if (adsLay == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new MatNotiViewBinding((RelativeLayout) rootView, adsLay, appBar, imgg, listView1,
          txtNoNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
