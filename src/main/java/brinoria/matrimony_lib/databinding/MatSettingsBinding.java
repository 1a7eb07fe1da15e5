/*
 * Binds the mat_settings layout: inflate builds the RelativeLayout-rooted tree, and bind finds two
 * TextViews and three SwitchCompat toggles by id before creating the instance through the private
 * constructor. Lookups run in a fixed order and the first absent id is named in the thrown
 * NullPointerException, so any binding that is returned has every field set.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView buttonedit;

  @NonNull
  public final SwitchCompat switchDaily;

  @NonNull
  public final SwitchCompat switchRequest;

  @NonNull
  public final SwitchCompat switchViewed;

  private MatSettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonContinue,
      @NonNull TextView buttonedit, @NonNull SwitchCompat switchDaily,
      @NonNull SwitchCompat switchRequest, @NonNull SwitchCompat switchViewed) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonedit = buttonedit;
    this.switchDaily = switchDaily;
    this.switchRequest = switchRequest;
    this.switchViewed = switchViewed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params; the manual addView
    // below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.mat_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching so that, on break, the code after the block resolves
    // the name of exactly the view that failed; with all five present, the return inside the block
    // is reached and the exception is never built.
    missingId: {
      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonedit;
      TextView buttonedit = ViewBindings.findChildViewById(rootView, id);
      if (buttonedit == null) {
        break missingId;
      }

      id = R.id.switch_daily;
      SwitchCompat switchDaily = ViewBindings.findChildViewById(rootView, id);
      if (switchDaily == null) {
        break missingId;
      }

      id = R.id.switch_request;
      SwitchCompat switchRequest = ViewBindings.findChildViewById(rootView, id);
      if (switchRequest == null) {
        break missingId;
      }

      id = R.id.switch_viewed;
      SwitchCompat switchViewed = ViewBindings.findChildViewById(rootView, id);
      if (switchViewed == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout and otherwise throws
      // ClassCastException.
      return new MatSettingsBinding((RelativeLayout) rootView, buttonContinue, buttonedit,
          switchDaily, switchRequest, switchViewed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
