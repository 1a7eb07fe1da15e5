/*
 * Binds the mat_choose_jathagam layout, holding its root RelativeLayout and two LinearLayout
 * children. These use the same line_camera and line_gallery ids as the image chooser binding.
 * Either inflate overload leads into bind, which resolves both children before constructing, so
 * the public fields are fixed at creation and never null. A missing child raises a
 * NullPointerException naming its id.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatChooseJathagamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lineCamera;

  @NonNull
  public final LinearLayout lineGallery;

  private MatChooseJathagamBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lineCamera, @NonNull LinearLayout lineGallery) {
    this.rootView = rootView;
    this.lineCamera = lineCamera;
    this.lineGallery = lineGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatChooseJathagamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatChooseJathagamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mat_choose_jathagam, parent, false);
    // Setting attachToParent to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatChooseJathagamBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.line_camera;
      LinearLayout lineCamera = ViewBindings.findChildViewById(rootView, id);
      if (lineCamera == null) {
        break missingId;
      }

      id = R.id.line_gallery;
      LinearLayout lineGallery = ViewBindings.findChildViewById(rootView, id);
      if (lineGallery == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. A root of another type passed to
      // bind throws ClassCastException here, after both children were found.
      return new MatChooseJathagamBinding((RelativeLayout) rootView, lineCamera, lineGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
