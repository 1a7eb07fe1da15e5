/*
 * Binds the mat_card_container layout, whose FrameLayout root is exposed both through getRoot and
 * through the draggableSurfaceLayout field. Four further FrameLayouts for empty, header, main and
 * footer areas are looked up by id among the root's descendants. inflate builds the tree and
 * passes the root to bind. bind throws with the first missing id's resource name when any lookup
 * fails.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatCardContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same view object as rootView, not a separate child; changes made through this field
   * affect the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout draggableSurfaceLayout;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final FrameLayout mainContainer;

  private MatCardContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout draggableSurfaceLayout, @NonNull FrameLayout emptyLayout,
      @NonNull FrameLayout footerContainer, @NonNull FrameLayout headerContainer,
      @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.draggableSurfaceLayout = draggableSurfaceLayout;
    this.emptyLayout = emptyLayout;
    this.footerContainer = footerContainer;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatCardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mat_card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatCardContainerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still held in 'id'.
    int id;
    missingId: {
      // Taken by casting rootView, with no id check. The lookup used below searches only the
      // root's descendants, so it cannot return the root itself. This step cannot exit the block,
      // but a non-FrameLayout root throws ClassCastException here.
      FrameLayout draggableSurfaceLayout = (FrameLayout) rootView;

      // The first assignment of id happens here, so the earliest name a failure can report is
      // emptyLayout.
      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // Reached only when all four child lookups succeeded; rootView is passed twice, as root and
      // as draggableSurfaceLayout.
      return new MatCardContainerBinding((FrameLayout) rootView, draggableSurfaceLayout,
          emptyLayout, footerContainer, headerContainer, mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
