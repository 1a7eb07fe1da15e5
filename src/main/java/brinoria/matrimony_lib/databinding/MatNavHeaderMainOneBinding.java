/*
 * Inflates or wraps the mat_nav_header_main_one layout and holds typed references to its
 * RelativeLayout root and seven descendant views found by id. Both inflate overloads end in bind,
 * which looks up every child in a fixed order and only then calls the private constructor. An
 * instance therefore exists only when all seven views were found. The fields are final and public,
 * set once, and getRoot returns the same root on every call.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One;

public final class MatNavHeaderMainOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView drawerBack;

  @NonNull
  public final TextView drawerId;

  @NonNull
  public final Mat_CircularImageView_One drawerImage;

  @NonNull
  public final LinearLayout drawerLine;

  @NonNull
  public final TextView drawerName;

  @NonNull
  public final TextView drawerVerCode;

  @NonNull
  public final TextView drawerVerName;

  /**
   * Private so that bind is the only way to build an instance, and it passes views that have
   * already been checked for null.
   */
  private MatNavHeaderMainOneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView drawerBack, @NonNull TextView drawerId,
      @NonNull Mat_CircularImageView_One drawerImage, @NonNull LinearLayout drawerLine,
      @NonNull TextView drawerName, @NonNull TextView drawerVerCode,
      @NonNull TextView drawerVerName) {
    this.rootView = rootView;
    this.drawerBack = drawerBack;
    this.drawerId = drawerId;
    this.drawerImage = drawerImage;
    this.drawerLine = drawerLine;
    this.drawerName = drawerName;
    this.drawerVerCode = drawerVerCode;
    this.drawerVerName = drawerVerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatNavHeaderMainOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the view is inflated detached, and the caller must add the root to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatNavHeaderMainOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root rather than the parent, while
    // a non-null parent still supplies the root's layout params. Attaching is done by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mat_nav_header_main_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatNavHeaderMainOneBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the missing view.
      // For example, a layout without drawer_ver_name passes six lookups and leaves id equal to
      // R.id.drawer_ver_name.
      id = R.id.drawer_back;
      TextView drawerBack = ViewBindings.findChildViewById(rootView, id);
      if (drawerBack == null) {
        break missingId;
      }

      id = R.id.drawer_id;
      TextView drawerId = ViewBindings.findChildViewById(rootView, id);
      if (drawerId == null) {
        break missingId;
      }

      id = R.id.drawer_image;
      Mat_CircularImageView_One drawerImage = ViewBindings.findChildViewById(rootView, id);
      if (drawerImage == null) {
        break missingId;
      }

      id = R.id.drawer_line;
      LinearLayout drawerLine = ViewBindings.findChildViewById(rootView, id);
      if (drawerLine == null) {
        break missingId;
      }

      id = R.id.drawer_name;
      TextView drawerName = ViewBindings.findChildViewById(rootView, id);
      if (drawerName == null) {
        break missingId;
      }

      id = R.id.drawer_ver_code;
      TextView drawerVerCode = ViewBindings.findChildViewById(rootView, id);
      if (drawerVerCode == null) {
        break missingId;
      }

      id = R.id.drawer_ver_name;
      TextView drawerVerName = ViewBindings.findChildViewById(rootView, id);
      if (drawerVerName == null) {
        break missingId;
      }

      return new MatNavHeaderMainOneBinding((RelativeLayout) rootView, drawerBack, drawerId,
          drawerImage, drawerLine, drawerName, drawerVerCode, drawerVerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
