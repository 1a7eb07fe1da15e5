/*
 * Binds the mat_profile_three layout, a DrawerLayout root that holds the nav_view2 NavigationView.
 * Both inflate overloads end in bind, which either returns a holder with both references set or
 * throws.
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

public final class MatProfileThreeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same object as rootView, because bind hands the one cast root to both constructor
   * parameters.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView2;

  private MatProfileThreeBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView2) {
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
  public static MatProfileThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatProfileThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. Attaching is done by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mat_profile_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatProfileThreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a DrawerLayout throws
      // ClassCastException rather than the missing-ID error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view2;
      NavigationView navView2 = ViewBindings.findChildViewById(rootView, id);
      if (navView2 == null) {
        break missingId;
      }

      return new MatProfileThreeBinding((DrawerLayout) rootView, drawerLayout, navView2);
    }
    // id still holds the ID whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
