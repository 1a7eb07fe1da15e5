/*
 * Binds the mat_conformation layout, whose root RelativeLayout holds five required TextViews:
 * buttonContinue, buttonedit, pro_caste, pro_date_of_birth and pro_gender. The inflate overloads
 * create the tree and delegate to bind, which checks each id in that order. The object is built
 * only once all five are found, so callers can use every field without null checks. A missing view
 * stops binding with a NullPointerException carrying the resource name of the first id not found.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatConformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView buttonedit;

  @NonNull
  public final TextView proCaste;

  @NonNull
  public final TextView proDateOfBirth;

  @NonNull
  public final TextView proGender;

  private MatConformationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonContinue, @NonNull TextView buttonedit, @NonNull TextView proCaste,
      @NonNull TextView proDateOfBirth, @NonNull TextView proGender) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonedit = buttonedit;
    this.proCaste = proCaste;
    this.proDateOfBirth = proDateOfBirth;
    this.proGender = proGender;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatConformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatConformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps root as the layout's own view, which
    // bind needs in order to search its children and cast it.
    View root = inflater.inflate(R.layout.mat_conformation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatConformationBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id so the error can name it.
    int id;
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

      // Example: with buttonContinue and buttonedit present but pro_caste absent, id is left at
      // pro_caste and the error reports that name. The two later ids are never searched.
      id = R.id.pro_caste;
      TextView proCaste = ViewBindings.findChildViewById(rootView, id);
      if (proCaste == null) {
        break missingId;
      }

      id = R.id.pro_date_of_birth;
      TextView proDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (proDateOfBirth == null) {
        break missingId;
      }

      id = R.id.pro_gender;
      TextView proGender = ViewBindings.findChildViewById(rootView, id);
      if (proGender == null) {
        break missingId;
      }

      // Reaching here means all five lookups returned views; the root must still be a
      // RelativeLayout or the cast throws.
      return new MatConformationBinding((RelativeLayout) rootView, buttonContinue, buttonedit,
          proCaste, proDateOfBirth, proGender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
