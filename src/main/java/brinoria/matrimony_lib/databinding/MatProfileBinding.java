/*
 * Gives typed access to the mat_profile layout, whose root is a DrawerLayout containing a
 * NavigationView with the id nav_view2. inflate builds the layout and passes its root to bind.
 * bind casts the root to the drawer and looks up the single navigation child, throwing if that
 * child is absent.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import brinoria.matrimony_lib.R;

public final class MatProfileBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * drawerLayout and the private rootView refer to the same object, the layout root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView2;

  private MatProfileBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView2) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navView2 = navView2;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the drawer root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mat_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatProfileBinding bind(@NonNull View rootView) {
    // The drawer is the root view itself, so it is taken with a cast rather than by a child
    // lookup. This throws ClassCastException if the root is some other type.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id;
    missingId: {
      // nav_view2 is the only id that is looked up, so it is the only name the error message below
      // can report.
      id = R.id.nav_view2;
      NavigationView navView2 = ViewBindings.findChildViewById(rootView, id);
      if (navView2 == null) {
        break missingId;
      }

      // The same root object is passed twice, as the root and as drawerLayout.
      return new MatProfileBinding((DrawerLayout) rootView, drawerLayout, navView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
