/*
 * Binds the views of the mat_registration_one layout to typed, final fields. Either inflate
 * overload inflates that layout and passes its root to bind. bind looks up each of the 26 required
 * views by id under the root and builds the binding with the root cast to CoordinatorLayout, or
 * throws naming the first id not found. A returned instance therefore never holds a null view.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatRegistrationOneBinding implements ViewBinding {
  /**
   * The root that bind received, cast to CoordinatorLayout; a layout whose root is another type
   * fails with ClassCastException when bind constructs the instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText alterNumber;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView caste;

  @NonNull
  public final EditText childDetails;

  @NonNull
  public final EditText creatorName;

  /**
   * Declared as TextView, so getText returns a CharSequence; only the EditText fields such as name
   * and creatorName return an Editable.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView division;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailMain;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView isChild;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout lineChildDetails;

  @NonNull
  public final LinearLayout lineDivision;

  @NonNull
  public final LinearLayout lineIsChild;

  @NonNull
  public final TextView maritalStatus;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView mother;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView profile;

  @NonNull
  public final TextView religin;

  @NonNull
  public final TextView skip;

  @NonNull
  public final LinearLayout skipLay;

  @NonNull
  public final TextView txtChaneName;

  @NonNull
  public final TextView year;

  /**
   * Private, reachable only from bind. Most parameters are TextView, EditText or LinearLayout, so
   * the order of arguments in bind must match this list; a swap between two same-typed views
   * compiles and silently crosses the fields.
   */
  private MatRegistrationOneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText alterNumber, @NonNull TextView buttonContinue, @NonNull TextView caste,
      @NonNull EditText childDetails, @NonNull EditText creatorName, @NonNull TextView date,
      @NonNull TextView division, @NonNull TextView email, @NonNull LinearLayout emailMain,
      @NonNull TextView gender, @NonNull TextView isChild, @NonNull LinearLayout line,
      @NonNull LinearLayout lineChildDetails, @NonNull LinearLayout lineDivision,
      @NonNull LinearLayout lineIsChild, @NonNull TextView maritalStatus, @NonNull TextView mobile,
      @NonNull TextView month, @NonNull TextView mother, @NonNull EditText name,
      @NonNull TextView profile, @NonNull TextView religin, @NonNull TextView skip,
      @NonNull LinearLayout skipLay, @NonNull TextView txtChaneName, @NonNull TextView year) {
    this.rootView = rootView;
    this.alterNumber = alterNumber;
    this.buttonContinue = buttonContinue;
    this.caste = caste;
    this.childDetails = childDetails;
    this.creatorName = creatorName;
    this.date = date;
    this.division = division;
    this.email = email;
    this.emailMain = emailMain;
    this.gender = gender;
    this.isChild = isChild;
    this.line = line;
    this.lineChildDetails = lineChildDetails;
    this.lineDivision = lineDivision;
    this.lineIsChild = lineIsChild;
    this.maritalStatus = maritalStatus;
    this.mobile = mobile;
    this.month = month;
    this.mother = mother;
    this.name = name;
    this.profile = profile;
    this.religin = religin;
    this.skip = skip;
    this.skipLay = skipLay;
    this.txtChaneName = txtChaneName;
    this.year = year;
  }

  /**
   * Returns the same CoordinatorLayout object bind was given, under which every field's view was
   * found.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatRegistrationOneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without layout parameters from a parent, so layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatRegistrationOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching is done separately so that bind always receives that root.
    View root = inflater.inflate(R.layout.mat_registration_one, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly; the view is
    // attached before bind runs, so a missing id is reported after it is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, provided it is a CoordinatorLayout containing every id
   * looked up below.
   */
  @NonNull
  public static MatRegistrationOneBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it holding the id that failed. For
      // example, if alter_number is found but buttonContinue is not, the message names
      // buttonContinue.
      id = R.id.alter_number;
      // Assigning the result to an EditText casts the found view, so a view of another type under
      // this id throws ClassCastException rather than taking the break.
      EditText alterNumber = ViewBindings.findChildViewById(rootView, id);
      if (alterNumber == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.caste;
      TextView caste = ViewBindings.findChildViewById(rootView, id);
      if (caste == null) {
        break missingId;
      }

      id = R.id.child_details;
      EditText childDetails = ViewBindings.findChildViewById(rootView, id);
      if (childDetails == null) {
        break missingId;
      }

      id = R.id.creator_name;
      EditText creatorName = ViewBindings.findChildViewById(rootView, id);
      if (creatorName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.division;
      TextView division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_main;
      LinearLayout emailMain = ViewBindings.findChildViewById(rootView, id);
      if (emailMain == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.is_child;
      TextView isChild = ViewBindings.findChildViewById(rootView, id);
      if (isChild == null) {
        break missingId;
      }

      // The same R.id.line constant also appears in the registration-four binding; the lookup
      // searches only beneath this rootView, so it finds this layout's view.
      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_child_details;
      LinearLayout lineChildDetails = ViewBindings.findChildViewById(rootView, id);
      if (lineChildDetails == null) {
        break missingId;
      }

      id = R.id.line_division;
      LinearLayout lineDivision = ViewBindings.findChildViewById(rootView, id);
      if (lineDivision == null) {
        break missingId;
      }

      id = R.id.line_is_child;
      LinearLayout lineIsChild = ViewBindings.findChildViewById(rootView, id);
      if (lineIsChild == null) {
        break missingId;
      }

      id = R.id.marital_status;
      TextView maritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (maritalStatus == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.mother;
      TextView mother = ViewBindings.findChildViewById(rootView, id);
      if (mother == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile;
      TextView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.religin;
      TextView religin = ViewBindings.findChildViewById(rootView, id);
      if (religin == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.skip_lay;
      LinearLayout skipLay = ViewBindings.findChildViewById(rootView, id);
      if (skipLay == null) {
        break missingId;
      }

      id = R.id.txt_chane_name;
      TextView txtChaneName = ViewBindings.findChildViewById(rootView, id);
      if (txtChaneName == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeeded; the root is cast here, after the child
      // lookups, so a wrong root type is detected last.
      return new MatRegistrationOneBinding((CoordinatorLayout) rootView, alterNumber, buttonContinue,
          caste, childDetails, creatorName, date, division, email, emailMain, gender, isChild,
          line, lineChildDetails, lineDivision, lineIsChild, maritalStatus, mobile, month, mother,
          name, profile, religin, skip, skipLay, txtChaneName, year);
    }
    // Reached only by a break; getResourceName converts the failed id into its package-qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never receive an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
