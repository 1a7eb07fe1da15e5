/*
 * Binds the mat_delete_account layout: a CoordinatorLayout root with eighteen required children.
 * These include an EditText, a RadioGroup and a CardView, an AppBarLayout, an androidx Toolbar,
 * and several TextViews and LinearLayouts. Both inflate overloads end in bind, which resolves the
 * ids in alphabetical order of field name and constructs the object only after all eighteen are
 * found, so every public field is set once and never null. The first id not found is reported
 * through a NullPointerException, and no later id is checked.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import brinoria.matrimony_lib.R;

public final class MatDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * aboutYourSelf is the only EditText in this binding; the reference is fixed, but the text it
   * holds can change.
   */
  @NonNull
  public final EditText aboutYourSelf;

  @NonNull
  public final AppBarLayout appLay;

  @NonNull
  public final LinearLayout butLay;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView buttonEdit;

  @NonNull
  public final LinearLayout callUs;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView customeNumber;

  @NonNull
  public final CardView editCard;

  @NonNull
  public final TextView feedTit;

  @NonNull
  public final LinearLayout feedbackUs;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final LinearLayout lineFeedback;

  /**
   * memberName and memberName1 bind two separate ids, member_name and member_name1, and both must
   * exist.
   */
  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberName1;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final CardView radiogroupCard;

  /**
   * Typed as the androidx appcompat Toolbar, not the platform android.widget.Toolbar; the lookup's
   * result is cast to this type.
   */
  @NonNull
  public final Toolbar toolbar;

  private MatDeleteAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText aboutYourSelf, @NonNull AppBarLayout appLay, @NonNull LinearLayout butLay,
      @NonNull TextView buttonContinue, @NonNull TextView buttonEdit, @NonNull LinearLayout callUs,
      @NonNull TextView count, @NonNull TextView customeNumber, @NonNull CardView editCard,
      @NonNull TextView feedTit, @NonNull LinearLayout feedbackUs, @NonNull ImageView imgDelete,
      @NonNull LinearLayout lineFeedback, @NonNull TextView memberName,
      @NonNull TextView memberName1, @NonNull RadioGroup radiogroup,
      @NonNull CardView radiogroupCard, @NonNull Toolbar toolbar) {
    // The assignments only store references; the views stay part of the inflated tree under
    // rootView.
    this.rootView = rootView;
    this.aboutYourSelf = aboutYourSelf;
    this.appLay = appLay;
    this.butLay = butLay;
    this.buttonContinue = buttonContinue;
    this.buttonEdit = buttonEdit;
    this.callUs = callUs;
    this.count = count;
    this.customeNumber = customeNumber;
    this.editCard = editCard;
    this.feedTit = feedTit;
    this.feedbackUs = feedbackUs;
    this.imgDelete = imgDelete;
    this.lineFeedback = lineFeedback;
    this.memberName = memberName;
    this.memberName1 = memberName1;
    this.radiogroup = radiogroup;
    this.radiogroupCard = radiogroupCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own CoordinatorLayout, which bind
    // casts. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.mat_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatDeleteAccountBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.about_your_self;
      EditText aboutYourSelf = ViewBindings.findChildViewById(rootView, id);
      if (aboutYourSelf == null) {
        break missingId;
      }

      id = R.id.app_lay;
      AppBarLayout appLay = ViewBindings.findChildViewById(rootView, id);
      if (appLay == null) {
        break missingId;
      }

      id = R.id.but_lay;
      LinearLayout butLay = ViewBindings.findChildViewById(rootView, id);
      if (butLay == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Resource names are case-sensitive, so the id here, buttonEdit, is a different id from
      // buttonedit in the confirmation binding.
      id = R.id.buttonEdit;
      TextView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.call_us;
      LinearLayout callUs = ViewBindings.findChildViewById(rootView, id);
      if (callUs == null) {
        break missingId;
      }

      // Example: if both count and toolbar are missing, the search stops at count, the seventh
      // lookup. The error names count, and the eleven lookups after it, toolbar among them, never
      // run.
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.custome_number;
      TextView customeNumber = ViewBindings.findChildViewById(rootView, id);
      if (customeNumber == null) {
        break missingId;
      }

      id = R.id.edit_card;
      CardView editCard = ViewBindings.findChildViewById(rootView, id);
      if (editCard == null) {
        break missingId;
      }

      id = R.id.feed_tit;
      TextView feedTit = ViewBindings.findChildViewById(rootView, id);
      if (feedTit == null) {
        break missingId;
      }

      id = R.id.feedback_us;
      LinearLayout feedbackUs = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUs == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.line_feedback;
      LinearLayout lineFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedback == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_name1;
      TextView memberName1 = ViewBindings.findChildViewById(rootView, id);
      if (memberName1 == null) {
        break missingId;
      }

      // radiogroup and radiogroup_card are separate required ids, one a RadioGroup and one a
      // CardView; either one missing stops binding.
      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.radiogroup_card;
      CardView radiogroupCard = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Eighteen views are passed in the constructor's parameter order. Several share a type, so
      // swapping two of the same type would still compile; the order must match the field names.
      return new MatDeleteAccountBinding((CoordinatorLayout) rootView, aboutYourSelf, appLay,
          butLay, buttonContinue, buttonEdit, callUs, count, customeNumber, editCard, feedTit,
          feedbackUs, imgDelete, lineFeedback, memberName, memberName1, radiogroup, radiogroupCard,
          toolbar);
    }
    // id still holds the last id tried, which is the one that failed, so getResourceName reports
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
