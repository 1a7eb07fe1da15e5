/*
 * Holds typed references to the views of the mat_registration_three layout, so callers can reach
 * them without their own id lookups. The inflate overloads build the view tree from that layout
 * and pass its root to bind. Bind looks up each required child by id, stops and throws at the
 * first one it cannot find, and otherwise hands every view it found to the private constructor.
 * The resulting object never changes: getRoot returns the RelativeLayout root and the public final
 * fields expose the children. Callers either inflate a fresh tree or call bind on one that already
 * exists.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

/**
 * Implements ViewBinding so generic code can get the root view through getRoot; instances come
 * only from bind, since the constructor is private.
 */
public final class MatRegistrationThreeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it is given to RelativeLayout to
   * fill this field, so a root of another class fails with ClassCastException before any binding
   * exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and set once in the constructor from a lookup in bind that
   * was already checked against null, so a caller can use them without null checks for the life of
   * the binding.
   */
  @NonNull
  public final TextView annualIncome;

  @NonNull
  public final LinearLayout anualMain;

  @NonNull
  public final TextView broterMarried;

  @NonNull
  public final TextView brotherUnmarried;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView closeGovt;

  @NonNull
  public final TextView drinkingHabits;

  @NonNull
  public final TextView eatingHabits;

  /**
   * Declared as EditText rather than TextView, like fatherName, motherName and occupationRemarks,
   * so these fields give access to editable text; the declared type must match the view class in
   * the layout, or the assignment from findChildViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText edtWorkCity;

  @NonNull
  public final EditText edtWorkState;

  @NonNull
  public final TextView education;

  @NonNull
  public final TextView employed;

  @NonNull
  public final TextView familyStatus;

  @NonNull
  public final TextView familyType;

  @NonNull
  public final TextView familyValue;

  @NonNull
  public final EditText fatherName;

  @NonNull
  public final TextView fatherStatus;

  @NonNull
  public final TextView hobbyInterest;

  @NonNull
  public final ImageView imgGovt;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout lineGovt;

  @NonNull
  public final LinearLayout lineShowExtra;

  @NonNull
  public final LinearLayout lineShowExtraOne;

  @NonNull
  public final LinearLayout mainWorkLocation;

  @NonNull
  public final EditText motherName;

  @NonNull
  public final TextView motherStatus;

  @NonNull
  public final TextView occupation;

  @NonNull
  public final LinearLayout occupationMain;

  @NonNull
  public final EditText occupationRemarks;

  @NonNull
  public final TextView sisterMarried;

  @NonNull
  public final TextView sisterUnmarried;

  @NonNull
  public final TextView skip;

  @NonNull
  public final LinearLayout skipLay;

  @NonNull
  public final TextView smokingHabits;

  /**
   * The workCity, workCountry and workState TextView fields come from lookups separate from
   * edtWorkCity and edtWorkState; each such pair uses two distinct ids and refers to two distinct
   * views.
   */
  @NonNull
  public final TextView workCity;

  @NonNull
  public final TextView workCountry;

  @NonNull
  public final TextView workState;

  /**
   * Takes the root plus one view per field, in the same order as the field declarations; bind is
   * the only caller and passes them by position, so adding or reordering a view means changing the
   * parameter list, the assignments and the call in bind together.
   */
  private MatRegistrationThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView annualIncome, @NonNull LinearLayout anualMain,
      @NonNull TextView broterMarried, @NonNull TextView brotherUnmarried,
      @NonNull TextView buttonContinue, @NonNull TextView closeGovt,
      @NonNull TextView drinkingHabits, @NonNull TextView eatingHabits,
      @NonNull EditText edtWorkCity, @NonNull EditText edtWorkState, @NonNull TextView education,
      @NonNull TextView employed, @NonNull TextView familyStatus, @NonNull TextView familyType,
      @NonNull TextView familyValue, @NonNull EditText fatherName, @NonNull TextView fatherStatus,
      @NonNull TextView hobbyInterest, @NonNull ImageView imgGovt, @NonNull LinearLayout line,
      @NonNull LinearLayout lineGovt, @NonNull LinearLayout lineShowExtra,
      @NonNull LinearLayout lineShowExtraOne, @NonNull LinearLayout mainWorkLocation,
      @NonNull EditText motherName, @NonNull TextView motherStatus, @NonNull TextView occupation,
      @NonNull LinearLayout occupationMain, @NonNull EditText occupationRemarks,
      @NonNull TextView sisterMarried, @NonNull TextView sisterUnmarried, @NonNull TextView skip,
      @NonNull LinearLayout skipLay, @NonNull TextView smokingHabits, @NonNull TextView workCity,
      @NonNull TextView workCountry, @NonNull TextView workState) {
    this.rootView = rootView;
    this.annualIncome = annualIncome;
    this.anualMain = anualMain;
    this.broterMarried = broterMarried;
    this.brotherUnmarried = brotherUnmarried;
    this.buttonContinue = buttonContinue;
    this.closeGovt = closeGovt;
    this.drinkingHabits = drinkingHabits;
    this.eatingHabits = eatingHabits;
    this.edtWorkCity = edtWorkCity;
    this.edtWorkState = edtWorkState;
    this.education = education;
    this.employed = employed;
    this.familyStatus = familyStatus;
    this.familyType = familyType;
    this.familyValue = familyValue;
    this.fatherName = fatherName;
    this.fatherStatus = fatherStatus;
    this.hobbyInterest = hobbyInterest;
    this.imgGovt = imgGovt;
    this.line = line;
    this.lineGovt = lineGovt;
    this.lineShowExtra = lineShowExtra;
    this.lineShowExtraOne = lineShowExtraOne;
    this.mainWorkLocation = mainWorkLocation;
    this.motherName = motherName;
    this.motherStatus = motherStatus;
    this.occupation = occupation;
    this.occupationMain = occupationMain;
    this.occupationRemarks = occupationRemarks;
    this.sisterMarried = sisterMarried;
    this.sisterUnmarried = sisterUnmarried;
    this.skip = skip;
    this.skipLay = skipLay;
    this.smokingHabits = smokingHabits;
    this.workCity = workCity;
    this.workCountry = workCountry;
    this.workState = workState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very view bind received, held in the field, so changes made through it show in
    // the live hierarchy.
    return rootView;
  }

  @NonNull
  public static MatRegistrationThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatRegistrationThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so LayoutInflater returns the layout's own root rather
    // than parent, which is what bind must receive; parent, when not null, still supplies the
    // layout params for that root.
    View root = inflater.inflate(R.layout.mat_registration_three, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the view is attached before binding, so a missing id still throws after the view
    // has been added.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id absent from the inflated tree makes bind throw here, so both inflate
    // overloads share its failure behaviour.
    return bind(root);
  }

  @NonNull
  public static MatRegistrationThreeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, and findChildViewById searches the descendants of rootView; the
    // first id that resolves to null ends the block, so only that one is reported even if several
    // are missing. For example, if skip_lay is absent, id holds R.id.skip_lay when the break
    // happens, and the lookups from smoking_habits onward never run.
    missingId: {
      id = R.id.annual_income;
      TextView annualIncome = ViewBindings.findChildViewById(rootView, id);
      if (annualIncome == null) {
        break missingId;
      }

      id = R.id.anual_main;
      LinearLayout anualMain = ViewBindings.findChildViewById(rootView, id);
      if (anualMain == null) {
        break missingId;
      }

      id = R.id.broter_married;
      TextView broterMarried = ViewBindings.findChildViewById(rootView, id);
      if (broterMarried == null) {
        break missingId;
      }

      id = R.id.brother_unmarried;
      TextView brotherUnmarried = ViewBindings.findChildViewById(rootView, id);
      if (brotherUnmarried == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.close_govt;
      TextView closeGovt = ViewBindings.findChildViewById(rootView, id);
      if (closeGovt == null) {
        break missingId;
      }

      id = R.id.drinking_habits;
      TextView drinkingHabits = ViewBindings.findChildViewById(rootView, id);
      if (drinkingHabits == null) {
        break missingId;
      }

      id = R.id.eating_habits;
      TextView eatingHabits = ViewBindings.findChildViewById(rootView, id);
      if (eatingHabits == null) {
        break missingId;
      }

      id = R.id.edt_work_city;
      EditText edtWorkCity = ViewBindings.findChildViewById(rootView, id);
      if (edtWorkCity == null) {
        break missingId;
      }

      id = R.id.edt_work_state;
      EditText edtWorkState = ViewBindings.findChildViewById(rootView, id);
      if (edtWorkState == null) {
        break missingId;
      }

      id = R.id.education;
      TextView education = ViewBindings.findChildViewById(rootView, id);
      if (education == null) {
        break missingId;
      }

      id = R.id.employed;
      TextView employed = ViewBindings.findChildViewById(rootView, id);
      if (employed == null) {
        break missingId;
      }

      id = R.id.family_status;
      TextView familyStatus = ViewBindings.findChildViewById(rootView, id);
      if (familyStatus == null) {
        break missingId;
      }

      id = R.id.family_type;
      TextView familyType = ViewBindings.findChildViewById(rootView, id);
      if (familyType == null) {
        break missingId;
      }

      id = R.id.family_value;
      TextView familyValue = ViewBindings.findChildViewById(rootView, id);
      if (familyValue == null) {
        break missingId;
      }

      id = R.id.father_name;
      EditText fatherName = ViewBindings.findChildViewById(rootView, id);
      if (fatherName == null) {
        break missingId;
      }

      id = R.id.father_status;
      TextView fatherStatus = ViewBindings.findChildViewById(rootView, id);
      if (fatherStatus == null) {
        break missingId;
      }

      id = R.id.hobby_interest;
      TextView hobbyInterest = ViewBindings.findChildViewById(rootView, id);
      if (hobbyInterest == null) {
        break missingId;
      }

      id = R.id.img_govt;
      ImageView imgGovt = ViewBindings.findChildViewById(rootView, id);
      if (imgGovt == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_govt;
      LinearLayout lineGovt = ViewBindings.findChildViewById(rootView, id);
      if (lineGovt == null) {
        break missingId;
      }

      id = R.id.line_show_extra;
      LinearLayout lineShowExtra = ViewBindings.findChildViewById(rootView, id);
      if (lineShowExtra == null) {
        break missingId;
      }

      id = R.id.line_show_extra_one;
      LinearLayout lineShowExtraOne = ViewBindings.findChildViewById(rootView, id);
      if (lineShowExtraOne == null) {
        break missingId;
      }

      id = R.id.main_work_location;
      LinearLayout mainWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (mainWorkLocation == null) {
        break missingId;
      }

      id = R.id.mother_name;
      EditText motherName = ViewBindings.findChildViewById(rootView, id);
      if (motherName == null) {
        break missingId;
      }

      id = R.id.mother_status;
      TextView motherStatus = ViewBindings.findChildViewById(rootView, id);
      if (motherStatus == null) {
        break missingId;
      }

      id = R.id.occupation;
      TextView occupation = ViewBindings.findChildViewById(rootView, id);
      if (occupation == null) {
        break missingId;
      }

      id = R.id.occupation_main;
      LinearLayout occupationMain = ViewBindings.findChildViewById(rootView, id);
      if (occupationMain == null) {
        break missingId;
      }

      id = R.id.occupation_remarks;
      EditText occupationRemarks = ViewBindings.findChildViewById(rootView, id);
      if (occupationRemarks == null) {
        break missingId;
      }

      id = R.id.sister_married;
      TextView sisterMarried = ViewBindings.findChildViewById(rootView, id);
      if (sisterMarried == null) {
        break missingId;
      }

      id = R.id.sister_unmarried;
      TextView sisterUnmarried = ViewBindings.findChildViewById(rootView, id);
      if (sisterUnmarried == null) {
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

      id = R.id.smoking_habits;
      TextView smokingHabits = ViewBindings.findChildViewById(rootView, id);
      if (smokingHabits == null) {
        break missingId;
      }

      id = R.id.work_city;
      TextView workCity = ViewBindings.findChildViewById(rootView, id);
      if (workCity == null) {
        break missingId;
      }

      id = R.id.work_country;
      TextView workCountry = ViewBindings.findChildViewById(rootView, id);
      if (workCountry == null) {
        break missingId;
      }

      id = R.id.work_state;
      TextView workState = ViewBindings.findChildViewById(rootView, id);
      if (workState == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments follow the constructor's parameter
      // order exactly, and the cast requires the root passed in to be a RelativeLayout.
      return new MatRegistrationThreeBinding((RelativeLayout) rootView, annualIncome, anualMain,
          broterMarried, brotherUnmarried, buttonContinue, closeGovt, drinkingHabits, eatingHabits,
          edtWorkCity, edtWorkState, education, employed, familyStatus, familyType, familyValue,
          fatherName, fatherStatus, hobbyInterest, imgGovt, line, lineGovt, lineShowExtra,
          lineShowExtraOne, mainWorkLocation, motherName, motherStatus, occupation, occupationMain,
          occupationRemarks, sisterMarried, sisterUnmarried, skip, skipLay, smokingHabits,
          workCity, workCountry, workState);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view, for example one ending in id/work_state.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull return contract of bind and of
    // both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
