/*
 * Gives typed access to the mat_profile_four layout, whose root is a DrawerLayout containing a
 * NavigationView with the id nav_view2. Its fields and lookup steps match the profile binding, but
 * it inflates a different layout resource. inflate builds the layout and passes the root to bind.
 * bind casts the root to the drawer and finds the navigation child, or throws if it is absent.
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

public final class MatProfileFourBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same object as rootView. Both hold the DrawerLayout that forms the layout root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView2;

  private MatProfileFourBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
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
  public static MatProfileFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatProfileFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the drawer root is returned rather than the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mat_profile_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatProfileFourBinding bind(@NonNull View rootView) {
    // The root view is the drawer itself and is not searched as a child, so it is cast directly.
    // The cast throws ClassCastException if the root is a different type.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id;
    missingId: {
      // This single lookup is the only one that can fail. When it does, the exception names
      // nav_view2.
      id = R.id.nav_view2;
      NavigationView navView2 = ViewBindings.findChildViewById(rootView, id);
      if (navView2 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the drawerLayout field.
      return new MatProfileFourBinding((DrawerLayout) rootView, drawerLayout, navView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
