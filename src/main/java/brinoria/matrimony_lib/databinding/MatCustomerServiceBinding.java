/*
 * Binds the mat_customer_service layout: a CoordinatorLayout root with eleven required children,
 * ten CardViews and one ImageView under img_delete. Inflation leads into bind, which walks the ids
 * in a fixed order from about to term_condition. It keeps the current id in a local so that a
 * failed lookup can report it. Only after all eleven are found is the private constructor called,
 * so an instance never holds a null field and the final fields cannot be reassigned.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView about;

  @NonNull
  public final CardView bankDetails;

  @NonNull
  public final CardView contact;

  @NonNull
  public final CardView faq;

  @NonNull
  public final CardView feedback;

  @NonNull
  public final CardView franceDetails;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final CardView privacyPolicy;

  @NonNull
  public final CardView reportProfile;

  @NonNull
  public final CardView secureMatrimony;

  @NonNull
  public final CardView termCondition;

  private MatCustomerServiceBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView about,
      @NonNull CardView bankDetails, @NonNull CardView contact, @NonNull CardView faq,
      @NonNull CardView feedback, @NonNull CardView franceDetails, @NonNull ImageView imgDelete,
      @NonNull CardView privacyPolicy, @NonNull CardView reportProfile,
      @NonNull CardView secureMatrimony, @NonNull CardView termCondition) {
    this.rootView = rootView;
    this.about = about;
    this.bankDetails = bankDetails;
    this.contact = contact;
    this.faq = faq;
    this.feedback = feedback;
    this.franceDetails = franceDetails;
    this.imgDelete = imgDelete;
    this.privacyPolicy = privacyPolicy;
    this.reportProfile = reportProfile;
    this.secureMatrimony = secureMatrimony;
    this.termCondition = termCondition;
  }

  /**
   * The return type narrows ViewBinding's View to CoordinatorLayout, so callers get the root as
   * its own type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot generate LayoutParams for the root from its XML
    // layout attributes. The caller decides how the returned root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mat_customer_service, parent, false);
    // An attachToParent of true is only valid with a non-null parent, since addView is invoked on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatCustomerServiceBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.about;
      CardView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.bank_details;
      CardView bankDetails = ViewBindings.findChildViewById(rootView, id);
      if (bankDetails == null) {
        break missingId;
      }

      id = R.id.contact;
      CardView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.faq;
      CardView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.feedback;
      CardView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.france_details;
      CardView franceDetails = ViewBindings.findChildViewById(rootView, id);
      if (franceDetails == null) {
        break missingId;
      }

      // img_delete is the one non-card child. The result of the generic lookup is cast to
      // ImageView, so a view of another class with this id fails with ClassCastException instead
      // of the missing-view error.
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      CardView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.report_profile;
      CardView reportProfile = ViewBindings.findChildViewById(rootView, id);
      if (reportProfile == null) {
        break missingId;
      }

      id = R.id.secure_matrimony;
      CardView secureMatrimony = ViewBindings.findChildViewById(rootView, id);
      if (secureMatrimony == null) {
        break missingId;
      }

      // Example: if every card is present except term_condition, all ten earlier lookups succeed,
      // id ends as term_condition, and the NullPointerException names that id.
      id = R.id.term_condition;
      CardView termCondition = ViewBindings.findChildViewById(rootView, id);
      if (termCondition == null) {
        break missingId;
      }

      return new MatCustomerServiceBinding((CoordinatorLayout) rootView, about, bankDetails,
          contact, faq, feedback, franceDetails, imgDelete, privacyPolicy, reportProfile,
          secureMatrimony, termCondition);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
