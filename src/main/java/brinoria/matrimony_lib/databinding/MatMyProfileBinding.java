/*
 * Wraps the view tree of the layout mat_my_profile in one object whose public final fields hold 99
 * child views, so callers find each view by ID once instead of calling findViewById again. Either
 * inflate overload builds the tree from the layout resource and passes its root to bind, and bind
 * can also be called directly on a tree inflated elsewhere. bind looks up every ID in a fixed
 * order and stops at the first one it cannot find, throwing an exception that names that ID. Only
 * when all are present does it call the private constructor. The root itself is held as a
 * NestedScrollView and returned by getRoot.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

/**
 * A view binding class for the layout {@code mat_my_profile.xml}.
 */
public final class MatMyProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept apart from the child fields because it is not looked up by
   * ID: bind receives it and casts it, and getRoot hands it back unchanged. Being private and
   * final, it can be reached only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * An ID field reference {@code action_call_btn}.
   */
  @NonNull
  public final TextView actionCallBtn;

  /**
   * An ID field reference {@code action_call_lay}.
   */
  @NonNull
  public final LinearLayout actionCallLay;

  /**
   * An ID field reference {@code card_first}.
   */
  @NonNull
  public final TextView cardFirst;

  /**
   * An ID field reference {@code card_four}.
   */
  @NonNull
  public final TextView cardFour;

  /**
   * An ID field reference {@code card_second}.
   */
  @NonNull
  public final TextView cardSecond;

  /**
   * An ID field reference {@code card_thired}.
   */
  @NonNull
  public final TextView cardThired;

  /**
   * An ID field reference {@code close_1}.
   */
  @NonNull
  public final TextView close1;

  /**
   * An ID field reference {@code close_2}.
   */
  @NonNull
  public final TextView close2;

  /**
   * An ID field reference {@code close_3}.
   */
  @NonNull
  public final TextView close3;

  /**
   * An ID field reference {@code close_4}.
   */
  @NonNull
  public final TextView close4;

  /**
   * An ID field reference {@code full_dosham}.
   */
  @NonNull
  public final LinearLayout fullDosham;

  /**
   * An ID field reference {@code img_2}.
   */
  @NonNull
  public final ImageView img2;

  /**
   * An ID field reference {@code img_3}.
   */
  @NonNull
  public final ImageView img3;

  /**
   * An ID field reference {@code img_4}.
   */
  @NonNull
  public final ImageView img4;

  /**
   * An ID field reference {@code img_horoscope_back}.
   */
  @NonNull
  public final ImageView imgHoroscopeBack;

  /**
   * An ID field reference {@code img_horoscope_front}.
   */
  @NonNull
  public final ImageView imgHoroscopeFront;

  /**
   * An ID field reference {@code line_action_call_btn}.
   */
  @NonNull
  public final LinearLayout lineActionCallBtn;

  /**
   * An ID field reference {@code line_child_details}.
   */
  @NonNull
  public final LinearLayout lineChildDetails;

  /**
   * An ID field reference {@code line_district_prefrence}.
   */
  @NonNull
  public final LinearLayout lineDistrictPrefrence;

  /**
   * An ID field reference {@code line_division}.
   */
  @NonNull
  public final LinearLayout lineDivision;

  /**
   * An ID field reference {@code line_employed}.
   */
  @NonNull
  public final LinearLayout lineEmployed;

  /**
   * An ID field reference {@code line_gothram}.
   */
  @NonNull
  public final LinearLayout lineGothram;

  /**
   * An ID field reference {@code line_horo_one}.
   */
  @NonNull
  public final LinearLayout lineHoroOne;

  /**
   * An ID field reference {@code line_horo_two}.
   */
  @NonNull
  public final LinearLayout lineHoroTwo;

  /**
   * An ID field reference {@code line_information}.
   */
  @NonNull
  public final LinearLayout lineInformation;

  /**
   * An ID field reference {@code line_is_child}.
   */
  @NonNull
  public final LinearLayout lineIsChild;

  /**
   * An ID field reference {@code line_occupation}.
   */
  @NonNull
  public final LinearLayout lineOccupation;

  /**
   * An ID field reference {@code line_occupation_remark}.
   */
  @NonNull
  public final LinearLayout lineOccupationRemark;

  /**
   * An ID field reference {@code line_other_caste}.
   */
  @NonNull
  public final LinearLayout lineOtherCaste;

  /**
   * An ID field reference {@code line_pro_status}.
   */
  @NonNull
  public final LinearLayout lineProStatus;

  /**
   * An ID field reference {@code line_sub_caste}.
   */
  @NonNull
  public final LinearLayout lineSubCaste;

  /**
   * An ID field reference {@code main_horoscope}.
   */
  @NonNull
  public final LinearLayout mainHoroscope;

  /**
   * An ID field reference {@code main_work_location}.
   */
  @NonNull
  public final LinearLayout mainWorkLocation;

  /**
   * An ID field reference {@code pro_about}.
   */
  @NonNull
  public final TextView proAbout;

  /**
   * An ID field reference {@code pro_alter_mobile}.
   */
  @NonNull
  public final TextView proAlterMobile;

  /**
   * An ID field reference {@code pro_annual_income}.
   */
  @NonNull
  public final TextView proAnnualIncome;

  /**
   * An ID field reference {@code pro_any_disability}.
   */
  @NonNull
  public final TextView proAnyDisability;

  /**
   * An ID field reference {@code pro_assets}.
   */
  @NonNull
  public final TextView proAssets;

  /**
   * An ID field reference {@code pro_assets_net_worth}.
   */
  @NonNull
  public final TextView proAssetsNetWorth;

  /**
   * An ID field reference {@code pro_body_type}.
   */
  @NonNull
  public final TextView proBodyType;

  /**
   * An ID field reference {@code pro_broter_married}.
   */
  @NonNull
  public final TextView proBroterMarried;

  /**
   * An ID field reference {@code pro_brother_unmarried}.
   */
  @NonNull
  public final TextView proBrotherUnmarried;

  /**
   * An ID field reference {@code pro_cast_prefrence}.
   */
  @NonNull
  public final TextView proCastPrefrence;

  /**
   * An ID field reference {@code pro_caste}.
   */
  @NonNull
  public final TextView proCaste;

  /**
   * An ID field reference {@code pro_child_details}.
   */
  @NonNull
  public final TextView proChildDetails;

  /**
   * An ID field reference {@code pro_city}.
   */
  @NonNull
  public final TextView proCity;

  /**
   * An ID field reference {@code pro_complexion}.
   */
  @NonNull
  public final TextView proComplexion;

  /**
   * An ID field reference {@code pro_country}.
   */
  @NonNull
  public final TextView proCountry;

  /**
   * An ID field reference {@code pro_date_of_birth}.
   */
  @NonNull
  public final TextView proDateOfBirth;

  /**
   * An ID field reference {@code pro_district}.
   */
  @NonNull
  public final TextView proDistrict;

  /**
   * An ID field reference {@code pro_district_prefrence}.
   */
  @NonNull
  public final TextView proDistrictPrefrence;

  /**
   * An ID field reference {@code pro_division}.
   */
  @NonNull
  public final TextView proDivision;

  /**
   * An ID field reference {@code pro_dosham}.
   */
  @NonNull
  public final TextView proDosham;

  /**
   * An ID field reference {@code pro_dosham_remark}.
   */
  @NonNull
  public final TextView proDoshamRemark;

  /**
   * An ID field reference {@code pro_drinking}.
   */
  @NonNull
  public final TextView proDrinking;

  /**
   * An ID field reference {@code pro_eating}.
   */
  @NonNull
  public final TextView proEating;

  /**
   * An ID field reference {@code pro_education}.
   */
  @NonNull
  public final TextView proEducation;

  /**
   * An ID field reference {@code pro_email}.
   */
  @NonNull
  public final TextView proEmail;

  /**
   * An ID field reference {@code pro_employed}.
   */
  @NonNull
  public final TextView proEmployed;

  /**
   * An ID field reference {@code pro_expect}.
   */
  @NonNull
  public final TextView proExpect;

  /**
   * An ID field reference {@code pro_family_status}.
   */
  @NonNull
  public final TextView proFamilyStatus;

  /**
   * An ID field reference {@code pro_family_type}.
   */
  @NonNull
  public final TextView proFamilyType;

  /**
   * An ID field reference {@code pro_family_value}.
   */
  @NonNull
  public final TextView proFamilyValue;

  /**
   * An ID field reference {@code pro_father_name}.
   */
  @NonNull
  public final TextView proFatherName;

  /**
   * An ID field reference {@code pro_father_status}.
   */
  @NonNull
  public final TextView proFatherStatus;

  /**
   * An ID field reference {@code pro_gender}.
   */
  @NonNull
  public final TextView proGender;

  /**
   * An ID field reference {@code pro_gothram}.
   */
  @NonNull
  public final TextView proGothram;

  /**
   * An ID field reference {@code pro_havin_dosham}.
   */
  @NonNull
  public final TextView proHavinDosham;

  /**
   * An ID field reference {@code pro_height}.
   */
  @NonNull
  public final TextView proHeight;

  /**
   * An ID field reference {@code pro_hobby_interest}.
   */
  @NonNull
  public final TextView proHobbyInterest;

  /**
   * An ID field reference {@code pro_is_child}.
   */
  @NonNull
  public final TextView proIsChild;

  /**
   * An ID field reference {@code pro_marital_status}.
   */
  @NonNull
  public final TextView proMaritalStatus;

  /**
   * An ID field reference {@code pro_marriage_urgency}.
   */
  @NonNull
  public final TextView proMarriageUrgency;

  /**
   * An ID field reference {@code pro_mobile}.
   */
  @NonNull
  public final TextView proMobile;

  /**
   * An ID field reference {@code pro_mother}.
   */
  @NonNull
  public final TextView proMother;

  /**
   * An ID field reference {@code pro_mother_name}.
   */
  @NonNull
  public final TextView proMotherName;

  /**
   * An ID field reference {@code pro_mother_status}.
   */
  @NonNull
  public final TextView proMotherStatus;

  /**
   * An ID field reference {@code pro_name}.
   */
  @NonNull
  public final TextView proName;

  /**
   * An ID field reference {@code pro_ocupation}.
   */
  @NonNull
  public final TextView proOcupation;

  /**
   * An ID field reference {@code pro_ocupation_remarks}.
   */
  @NonNull
  public final TextView proOcupationRemarks;

  /**
   * An ID field reference {@code pro_profile}.
   */
  @NonNull
  public final TextView proProfile;

  /**
   * An ID field reference {@code pro_profile_id}.
   */
  @NonNull
  public final TextView proProfileId;

  /**
   * An ID field reference {@code pro_rasi}.
   */
  @NonNull
  public final TextView proRasi;

  /**
   * An ID field reference {@code pro_religion}.
   */
  @NonNull
  public final TextView proReligion;

  /**
   * An ID field reference {@code pro_sister_married}.
   */
  @NonNull
  public final TextView proSisterMarried;

  /**
   * An ID field reference {@code pro_sister_unmarried}.
   */
  @NonNull
  public final TextView proSisterUnmarried;

  /**
   * An ID field reference {@code pro_smoking}.
   */
  @NonNull
  public final TextView proSmoking;

  /**
   * An ID field reference {@code pro_star_natchathiram}.
   */
  @NonNull
  public final TextView proStarNatchathiram;

  /**
   * An ID field reference {@code pro_state}.
   */
  @NonNull
  public final TextView proState;

  /**
   * An ID field reference {@code pro_status}.
   */
  @NonNull
  public final TextView proStatus;

  /**
   * An ID field reference {@code pro_sub_caste}.
   */
  @NonNull
  public final TextView proSubCaste;

  /**
   * An ID field reference {@code pro_weight}.
   */
  @NonNull
  public final TextView proWeight;

  /**
   * An ID field reference {@code pro_work_city}.
   */
  @NonNull
  public final TextView proWorkCity;

  /**
   * An ID field reference {@code pro_work_country}.
   */
  @NonNull
  public final TextView proWorkCountry;

  /**
   * An ID field reference {@code pro_work_state}.
   */
  @NonNull
  public final TextView proWorkState;

  /**
   * An ID field reference {@code retry}.
   */
  @NonNull
  public final CardView retry;

  /**
   * An ID field reference {@code tick_tick}.
   */
  @NonNull
  public final TextView tickTick;

  /**
   * An ID field reference {@code txt_how_show}.
   */
  @NonNull
  public final TextView txtHowShow;

  /**
   * An ID field reference {@code verify_mail}.
   */
  @NonNull
  public final TextView verifyMail;

  private MatMyProfileBinding(@NonNull NestedScrollView rootView, @NonNull TextView actionCallBtn,
      @NonNull LinearLayout actionCallLay, @NonNull TextView cardFirst, @NonNull TextView cardFour,
      @NonNull TextView cardSecond, @NonNull TextView cardThired, @NonNull TextView close1,
      @NonNull TextView close2, @NonNull TextView close3, @NonNull TextView close4,
      @NonNull LinearLayout fullDosham, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull ImageView imgHoroscopeBack,
      @NonNull ImageView imgHoroscopeFront, @NonNull LinearLayout lineActionCallBtn,
      @NonNull LinearLayout lineChildDetails, @NonNull LinearLayout lineDistrictPrefrence,
      @NonNull LinearLayout lineDivision, @NonNull LinearLayout lineEmployed,
      @NonNull LinearLayout lineGothram, @NonNull LinearLayout lineHoroOne,
      @NonNull LinearLayout lineHoroTwo, @NonNull LinearLayout lineInformation,
      @NonNull LinearLayout lineIsChild, @NonNull LinearLayout lineOccupation,
      @NonNull LinearLayout lineOccupationRemark, @NonNull LinearLayout lineOtherCaste,
      @NonNull LinearLayout lineProStatus, @NonNull LinearLayout lineSubCaste,
      @NonNull LinearLayout mainHoroscope, @NonNull LinearLayout mainWorkLocation,
      @NonNull TextView proAbout, @NonNull TextView proAlterMobile,
      @NonNull TextView proAnnualIncome, @NonNull TextView proAnyDisability,
      @NonNull TextView proAssets, @NonNull TextView proAssetsNetWorth,
      @NonNull TextView proBodyType, @NonNull TextView proBroterMarried,
      @NonNull TextView proBrotherUnmarried, @NonNull TextView proCastPrefrence,
      @NonNull TextView proCaste, @NonNull TextView proChildDetails, @NonNull TextView proCity,
      @NonNull TextView proComplexion, @NonNull TextView proCountry,
      @NonNull TextView proDateOfBirth, @NonNull TextView proDistrict,
      @NonNull TextView proDistrictPrefrence, @NonNull TextView proDivision,
      @NonNull TextView proDosham, @NonNull TextView proDoshamRemark,
      @NonNull TextView proDrinking, @NonNull TextView proEating, @NonNull TextView proEducation,
      @NonNull TextView proEmail, @NonNull TextView proEmployed, @NonNull TextView proExpect,
      @NonNull TextView proFamilyStatus, @NonNull TextView proFamilyType,
      @NonNull TextView proFamilyValue, @NonNull TextView proFatherName,
      @NonNull TextView proFatherStatus, @NonNull TextView proGender, @NonNull TextView proGothram,
      @NonNull TextView proHavinDosham, @NonNull TextView proHeight,
      @NonNull TextView proHobbyInterest, @NonNull TextView proIsChild,
      @NonNull TextView proMaritalStatus, @NonNull TextView proMarriageUrgency,
      @NonNull TextView proMobile, @NonNull TextView proMother, @NonNull TextView proMotherName,
      @NonNull TextView proMotherStatus, @NonNull TextView proName, @NonNull TextView proOcupation,
      @NonNull TextView proOcupationRemarks, @NonNull TextView proProfile,
      @NonNull TextView proProfileId, @NonNull TextView proRasi, @NonNull TextView proReligion,
      @NonNull TextView proSisterMarried, @NonNull TextView proSisterUnmarried,
      @NonNull TextView proSmoking, @NonNull TextView proStarNatchathiram,
      @NonNull TextView proState, @NonNull TextView proStatus, @NonNull TextView proSubCaste,
      @NonNull TextView proWeight, @NonNull TextView proWorkCity, @NonNull TextView proWorkCountry,
      @NonNull TextView proWorkState, @NonNull CardView retry, @NonNull TextView tickTick,
      @NonNull TextView txtHowShow, @NonNull TextView verifyMail) {
    // Each of the 100 arguments is stored once into a final field, so a binding never changes
    // which view a field points to. The views' own state, such as text or visibility, stays
    // mutable and is shared with anything else that holds the same tree.
    this.rootView = rootView;
    this.actionCallBtn = actionCallBtn;
    this.actionCallLay = actionCallLay;
    this.cardFirst = cardFirst;
    this.cardFour = cardFour;
    this.cardSecond = cardSecond;
    this.cardThired = cardThired;
    this.close1 = close1;
    this.close2 = close2;
    this.close3 = close3;
    this.close4 = close4;
    this.fullDosham = fullDosham;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.imgHoroscopeBack = imgHoroscopeBack;
    this.imgHoroscopeFront = imgHoroscopeFront;
    this.lineActionCallBtn = lineActionCallBtn;
    this.lineChildDetails = lineChildDetails;
    this.lineDistrictPrefrence = lineDistrictPrefrence;
    this.lineDivision = lineDivision;
    this.lineEmployed = lineEmployed;
    this.lineGothram = lineGothram;
    this.lineHoroOne = lineHoroOne;
    this.lineHoroTwo = lineHoroTwo;
    this.lineInformation = lineInformation;
    this.lineIsChild = lineIsChild;
    this.lineOccupation = lineOccupation;
    this.lineOccupationRemark = lineOccupationRemark;
    this.lineOtherCaste = lineOtherCaste;
    this.lineProStatus = lineProStatus;
    this.lineSubCaste = lineSubCaste;
    this.mainHoroscope = mainHoroscope;
    this.mainWorkLocation = mainWorkLocation;
    this.proAbout = proAbout;
    this.proAlterMobile = proAlterMobile;
    this.proAnnualIncome = proAnnualIncome;
    this.proAnyDisability = proAnyDisability;
    this.proAssets = proAssets;
    this.proAssetsNetWorth = proAssetsNetWorth;
    this.proBodyType = proBodyType;
    this.proBroterMarried = proBroterMarried;
    this.proBrotherUnmarried = proBrotherUnmarried;
    this.proCastPrefrence = proCastPrefrence;
    this.proCaste = proCaste;
    this.proChildDetails = proChildDetails;
    this.proCity = proCity;
    this.proComplexion = proComplexion;
    this.proCountry = proCountry;
    this.proDateOfBirth = proDateOfBirth;
    this.proDistrict = proDistrict;
    this.proDistrictPrefrence = proDistrictPrefrence;
    this.proDivision = proDivision;
    this.proDosham = proDosham;
    this.proDoshamRemark = proDoshamRemark;
    this.proDrinking = proDrinking;
    this.proEating = proEating;
    this.proEducation = proEducation;
    this.proEmail = proEmail;
    this.proEmployed = proEmployed;
    this.proExpect = proExpect;
    this.proFamilyStatus = proFamilyStatus;
    this.proFamilyType = proFamilyType;
    this.proFamilyValue = proFamilyValue;
    this.proFatherName = proFatherName;
    this.proFatherStatus = proFatherStatus;
    this.proGender = proGender;
    this.proGothram = proGothram;
    this.proHavinDosham = proHavinDosham;
    this.proHeight = proHeight;
    this.proHobbyInterest = proHobbyInterest;
    this.proIsChild = proIsChild;
    this.proMaritalStatus = proMaritalStatus;
    this.proMarriageUrgency = proMarriageUrgency;
    this.proMobile = proMobile;
    this.proMother = proMother;
    this.proMotherName = proMotherName;
    this.proMotherStatus = proMotherStatus;
    this.proName = proName;
    this.proOcupation = proOcupation;
    this.proOcupationRemarks = proOcupationRemarks;
    this.proProfile = proProfile;
    this.proProfileId = proProfileId;
    this.proRasi = proRasi;
    this.proReligion = proReligion;
    this.proSisterMarried = proSisterMarried;
    this.proSisterUnmarried = proSisterUnmarried;
    this.proSmoking = proSmoking;
    this.proStarNatchathiram = proStarNatchathiram;
    this.proState = proState;
    this.proStatus = proStatus;
    this.proSubCaste = proSubCaste;
    this.proWeight = proWeight;
    this.proWorkCity = proWorkCity;
    this.proWorkCountry = proWorkCountry;
    this.proWorkState = proWorkState;
    // retry is the only CardView parameter. Swapping it with a TextView neighbour would be a
    // compile error, unlike swapping two of the TextViews around it.
    this.retry = retry;
    this.tickTick = tickTick;
    this.txtHowShow = txtHowShow;
    this.verifyMail = verifyMail;
  }

  /**
   * Satisfies the ViewBinding contract. The return type is narrowed from View to NestedScrollView,
   * which Java allows for overrides, so callers get the scroll view without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the field reference passed to bind, so placing it in a window or parent attaches the
    // very views that the public fields refer to.
    return rootView;
  }

  /**
   * Overload for when there is no parent yet, such as when the caller will place getRoot() itself.
   * It inflates with no parent and never attaches.
   */
  @NonNull
  public static MatMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to generate LayoutParams from, so layout_
    // attributes on the layout's root element are not applied to the returned root. Passing false
    // keeps the attach branch in the three-argument overload from running, since that branch would
    // dereference the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then delegates to bind, so it fails the same way
   * bind does when a required view is absent. When attachToParent is true, parent must be non-null
   * because the attach step calls parent.addView directly. With attachToParent false, parent may
   * be null or non-null.
   */
  @NonNull
  public static MatMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when the caller asked to attach. That way inflate
    // returns the layout's own root; when LayoutInflater attaches, it returns the parent instead.
    // A non-null parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.mat_my_profile, parent, false);
    // Attaching here, after inflation, gives the same placement as letting the inflater attach,
    // while root keeps pointing at the inflated scroll view that bind expects.
    if (attachToParent) {
      // Appends root as the last child of parent. If attachToParent is true and parent is null, a
      // NullPointerException is thrown here before bind is reached.
      parent.addView(root);
    }
    // Binding runs after attaching. If a view is missing, the exception is thrown while root is
    // already a child of parent, so a caller that catches it should expect root to remain in
    // parent.
    return bind(root);
  }

  /**
   * Finds every child view by ID beneath rootView and builds the binding, or throws
   * NullPointerException naming the first ID not found. rootView must be a NestedScrollView whose
   * tree holds all these IDs with matching view types, as mat_my_profile's tree does. The cast to
   * NestedScrollView happens only after all lookups succeed, so a wrong root type shows up as
   * ClassCastException rather than as a missing-ID message.
   */
  @NonNull
  public static MatMyProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which is what the error message reports.
    int id;
    // The labeled block is the single exit for failure: any break jumps over the return to the
    // throw below, and the block is left normally only through that return. The label has the same
    // name as the String near the end, which Java allows because labels and local variables live
    // in separate namespaces.
    missingId: {
      // Assigning id just before each lookup keeps it in step with the view being searched, so on
      // failure id names exactly that view. Example: if both card_first and pro_city were absent,
      // the break at card_first is taken first and the message names card_first, never pro_city.
      // Lookups run sorted by ID name.
      id = R.id.action_call_btn;
      // findChildViewById is generic in its return type, so the declared local type decides the
      // cast. If the view under this ID is of another class, a ClassCastException is thrown at
      // this assignment instead of reaching the null check below. The call searches beneath
      // rootView and returns null when no view there has the ID.
      TextView actionCallBtn = ViewBindings.findChildViewById(rootView, id);
      // A null here is the only signal of a missing view. Each later lookup repeats this check, so
      // no null can reach the constructor.
      if (actionCallBtn == null) {
        break missingId;
      }

      // First LinearLayout lookup. The same generic call now casts to LinearLayout, so the view
      // under this ID must be a LinearLayout or a subclass of it.
      id = R.id.action_call_lay;
      LinearLayout actionCallLay = ViewBindings.findChildViewById(rootView, id);
      if (actionCallLay == null) {
        break missingId;
      }

      id = R.id.card_first;
      TextView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.card_four;
      TextView cardFour = ViewBindings.findChildViewById(rootView, id);
      if (cardFour == null) {
        break missingId;
      }

      id = R.id.card_second;
      TextView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.card_thired;
      TextView cardThired = ViewBindings.findChildViewById(rootView, id);
      if (cardThired == null) {
        break missingId;
      }

      // The four close IDs are checked in numeric order, so when several are missing, the
      // lowest-numbered one is reported.
      id = R.id.close_1;
      TextView close1 = ViewBindings.findChildViewById(rootView, id);
      if (close1 == null) {
        break missingId;
      }

      id = R.id.close_2;
      TextView close2 = ViewBindings.findChildViewById(rootView, id);
      if (close2 == null) {
        break missingId;
      }

      id = R.id.close_3;
      TextView close3 = ViewBindings.findChildViewById(rootView, id);
      if (close3 == null) {
        break missingId;
      }

      id = R.id.close_4;
      TextView close4 = ViewBindings.findChildViewById(rootView, id);
      if (close4 == null) {
        break missingId;
      }

      // full_dosham sits between the close text views and the img image views only because of ID
      // order. Its declared local type is what makes this cast a LinearLayout.
      id = R.id.full_dosham;
      LinearLayout fullDosham = ViewBindings.findChildViewById(rootView, id);
      if (fullDosham == null) {
        break missingId;
      }

      // ImageView lookups begin here. As with the text views, a view of another class under this
      // ID fails at the cast, not at the null check.
      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img_horoscope_back;
      ImageView imgHoroscopeBack = ViewBindings.findChildViewById(rootView, id);
      if (imgHoroscopeBack == null) {
        break missingId;
      }

      id = R.id.img_horoscope_front;
      ImageView imgHoroscopeFront = ViewBindings.findChildViewById(rootView, id);
      if (imgHoroscopeFront == null) {
        break missingId;
      }

      // The line_ containers follow the same ID-name order. Moving a block changes only which ID
      // is reported when several are missing, not the resulting binding, because each local is
      // passed to the constructor by its place in the call below.
      id = R.id.line_action_call_btn;
      LinearLayout lineActionCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (lineActionCallBtn == null) {
        break missingId;
      }

      id = R.id.line_child_details;
      LinearLayout lineChildDetails = ViewBindings.findChildViewById(rootView, id);
      if (lineChildDetails == null) {
        break missingId;
      }

      id = R.id.line_district_prefrence;
      LinearLayout lineDistrictPrefrence = ViewBindings.findChildViewById(rootView, id);
      if (lineDistrictPrefrence == null) {
        break missingId;
      }

      id = R.id.line_division;
      LinearLayout lineDivision = ViewBindings.findChildViewById(rootView, id);
      if (lineDivision == null) {
        break missingId;
      }

      id = R.id.line_employed;
      LinearLayout lineEmployed = ViewBindings.findChildViewById(rootView, id);
      if (lineEmployed == null) {
        break missingId;
      }

      id = R.id.line_gothram;
      LinearLayout lineGothram = ViewBindings.findChildViewById(rootView, id);
      if (lineGothram == null) {
        break missingId;
      }

      id = R.id.line_horo_one;
      LinearLayout lineHoroOne = ViewBindings.findChildViewById(rootView, id);
      if (lineHoroOne == null) {
        break missingId;
      }

      id = R.id.line_horo_two;
      LinearLayout lineHoroTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineHoroTwo == null) {
        break missingId;
      }

      id = R.id.line_information;
      LinearLayout lineInformation = ViewBindings.findChildViewById(rootView, id);
      if (lineInformation == null) {
        break missingId;
      }

      id = R.id.line_is_child;
      LinearLayout lineIsChild = ViewBindings.findChildViewById(rootView, id);
      if (lineIsChild == null) {
        break missingId;
      }

      id = R.id.line_occupation;
      LinearLayout lineOccupation = ViewBindings.findChildViewById(rootView, id);
      if (lineOccupation == null) {
        break missingId;
      }

      id = R.id.line_occupation_remark;
      LinearLayout lineOccupationRemark = ViewBindings.findChildViewById(rootView, id);
      if (lineOccupationRemark == null) {
        break missingId;
      }

      id = R.id.line_other_caste;
      LinearLayout lineOtherCaste = ViewBindings.findChildViewById(rootView, id);
      if (lineOtherCaste == null) {
        break missingId;
      }

      id = R.id.line_pro_status;
      LinearLayout lineProStatus = ViewBindings.findChildViewById(rootView, id);
      if (lineProStatus == null) {
        break missingId;
      }

      id = R.id.line_sub_caste;
      LinearLayout lineSubCaste = ViewBindings.findChildViewById(rootView, id);
      if (lineSubCaste == null) {
        break missingId;
      }

      // The two main_ containers end the LinearLayout run. From here to pro_work_state every
      // lookup is a TextView.
      id = R.id.main_horoscope;
      LinearLayout mainHoroscope = ViewBindings.findChildViewById(rootView, id);
      if (mainHoroscope == null) {
        break missingId;
      }

      id = R.id.main_work_location;
      LinearLayout mainWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (mainWorkLocation == null) {
        break missingId;
      }

      // Start of the pro_ text views, the longest run of lookups. A layout change that replaces
      // any of these with a view not derived from TextView makes bind fail at that view's cast.
      id = R.id.pro_about;
      TextView proAbout = ViewBindings.findChildViewById(rootView, id);
      if (proAbout == null) {
        break missingId;
      }

      id = R.id.pro_alter_mobile;
      TextView proAlterMobile = ViewBindings.findChildViewById(rootView, id);
      if (proAlterMobile == null) {
        break missingId;
      }

      id = R.id.pro_annual_income;
      TextView proAnnualIncome = ViewBindings.findChildViewById(rootView, id);
      if (proAnnualIncome == null) {
        break missingId;
      }

      id = R.id.pro_any_disability;
      TextView proAnyDisability = ViewBindings.findChildViewById(rootView, id);
      if (proAnyDisability == null) {
        break missingId;
      }

      id = R.id.pro_assets;
      TextView proAssets = ViewBindings.findChildViewById(rootView, id);
      if (proAssets == null) {
        break missingId;
      }

      id = R.id.pro_assets_net_worth;
      TextView proAssetsNetWorth = ViewBindings.findChildViewById(rootView, id);
      if (proAssetsNetWorth == null) {
        break missingId;
      }

      id = R.id.pro_body_type;
      TextView proBodyType = ViewBindings.findChildViewById(rootView, id);
      if (proBodyType == null) {
        break missingId;
      }

      // pro_broter_married is checked before pro_brother_unmarried because e sorts ahead of h. The
      // IDs are used exactly as spelled in the layout, so renaming either one in XML also means
      // changing its R.id reference here.
      id = R.id.pro_broter_married;
      TextView proBroterMarried = ViewBindings.findChildViewById(rootView, id);
      if (proBroterMarried == null) {
        break missingId;
      }

      id = R.id.pro_brother_unmarried;
      TextView proBrotherUnmarried = ViewBindings.findChildViewById(rootView, id);
      if (proBrotherUnmarried == null) {
        break missingId;
      }

      // pro_cast_prefrence comes before pro_caste because the underscore sorts ahead of the letter
      // e.
      id = R.id.pro_cast_prefrence;
      TextView proCastPrefrence = ViewBindings.findChildViewById(rootView, id);
      if (proCastPrefrence == null) {
        break missingId;
      }

      id = R.id.pro_caste;
      TextView proCaste = ViewBindings.findChildViewById(rootView, id);
      if (proCaste == null) {
        break missingId;
      }

      id = R.id.pro_child_details;
      TextView proChildDetails = ViewBindings.findChildViewById(rootView, id);
      if (proChildDetails == null) {
        break missingId;
      }

      id = R.id.pro_city;
      TextView proCity = ViewBindings.findChildViewById(rootView, id);
      if (proCity == null) {
        break missingId;
      }

      id = R.id.pro_complexion;
      TextView proComplexion = ViewBindings.findChildViewById(rootView, id);
      if (proComplexion == null) {
        break missingId;
      }

      id = R.id.pro_country;
      TextView proCountry = ViewBindings.findChildViewById(rootView, id);
      if (proCountry == null) {
        break missingId;
      }

      id = R.id.pro_date_of_birth;
      TextView proDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (proDateOfBirth == null) {
        break missingId;
      }

      // pro_district is checked before pro_district_prefrence because a name that is a prefix of
      // another sorts first; the same rule orders pro_mother before pro_mother_name and
      // pro_profile before pro_profile_id.
      id = R.id.pro_district;
      TextView proDistrict = ViewBindings.findChildViewById(rootView, id);
      if (proDistrict == null) {
        break missingId;
      }

      id = R.id.pro_district_prefrence;
      TextView proDistrictPrefrence = ViewBindings.findChildViewById(rootView, id);
      if (proDistrictPrefrence == null) {
        break missingId;
      }

      id = R.id.pro_division;
      TextView proDivision = ViewBindings.findChildViewById(rootView, id);
      if (proDivision == null) {
        break missingId;
      }

      id = R.id.pro_dosham;
      TextView proDosham = ViewBindings.findChildViewById(rootView, id);
      if (proDosham == null) {
        break missingId;
      }

      id = R.id.pro_dosham_remark;
      TextView proDoshamRemark = ViewBindings.findChildViewById(rootView, id);
      if (proDoshamRemark == null) {
        break missingId;
      }

      id = R.id.pro_drinking;
      TextView proDrinking = ViewBindings.findChildViewById(rootView, id);
      if (proDrinking == null) {
        break missingId;
      }

      id = R.id.pro_eating;
      TextView proEating = ViewBindings.findChildViewById(rootView, id);
      if (proEating == null) {
        break missingId;
      }

      id = R.id.pro_education;
      TextView proEducation = ViewBindings.findChildViewById(rootView, id);
      if (proEducation == null) {
        break missingId;
      }

      id = R.id.pro_email;
      TextView proEmail = ViewBindings.findChildViewById(rootView, id);
      if (proEmail == null) {
        break missingId;
      }

      id = R.id.pro_employed;
      TextView proEmployed = ViewBindings.findChildViewById(rootView, id);
      if (proEmployed == null) {
        break missingId;
      }

      id = R.id.pro_expect;
      TextView proExpect = ViewBindings.findChildViewById(rootView, id);
      if (proExpect == null) {
        break missingId;
      }

      id = R.id.pro_family_status;
      TextView proFamilyStatus = ViewBindings.findChildViewById(rootView, id);
      if (proFamilyStatus == null) {
        break missingId;
      }

      id = R.id.pro_family_type;
      TextView proFamilyType = ViewBindings.findChildViewById(rootView, id);
      if (proFamilyType == null) {
        break missingId;
      }

      id = R.id.pro_family_value;
      TextView proFamilyValue = ViewBindings.findChildViewById(rootView, id);
      if (proFamilyValue == null) {
        break missingId;
      }

      id = R.id.pro_father_name;
      TextView proFatherName = ViewBindings.findChildViewById(rootView, id);
      if (proFatherName == null) {
        break missingId;
      }

      id = R.id.pro_father_status;
      TextView proFatherStatus = ViewBindings.findChildViewById(rootView, id);
      if (proFatherStatus == null) {
        break missingId;
      }

      id = R.id.pro_gender;
      TextView proGender = ViewBindings.findChildViewById(rootView, id);
      if (proGender == null) {
        break missingId;
      }

      id = R.id.pro_gothram;
      TextView proGothram = ViewBindings.findChildViewById(rootView, id);
      if (proGothram == null) {
        break missingId;
      }

      id = R.id.pro_havin_dosham;
      TextView proHavinDosham = ViewBindings.findChildViewById(rootView, id);
      if (proHavinDosham == null) {
        break missingId;
      }

      id = R.id.pro_height;
      TextView proHeight = ViewBindings.findChildViewById(rootView, id);
      if (proHeight == null) {
        break missingId;
      }

      id = R.id.pro_hobby_interest;
      TextView proHobbyInterest = ViewBindings.findChildViewById(rootView, id);
      if (proHobbyInterest == null) {
        break missingId;
      }

      id = R.id.pro_is_child;
      TextView proIsChild = ViewBindings.findChildViewById(rootView, id);
      if (proIsChild == null) {
        break missingId;
      }

      id = R.id.pro_marital_status;
      TextView proMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (proMaritalStatus == null) {
        break missingId;
      }

      id = R.id.pro_marriage_urgency;
      TextView proMarriageUrgency = ViewBindings.findChildViewById(rootView, id);
      if (proMarriageUrgency == null) {
        break missingId;
      }

      id = R.id.pro_mobile;
      TextView proMobile = ViewBindings.findChildViewById(rootView, id);
      if (proMobile == null) {
        break missingId;
      }

      id = R.id.pro_mother;
      TextView proMother = ViewBindings.findChildViewById(rootView, id);
      if (proMother == null) {
        break missingId;
      }

      id = R.id.pro_mother_name;
      TextView proMotherName = ViewBindings.findChildViewById(rootView, id);
      if (proMotherName == null) {
        break missingId;
      }

      id = R.id.pro_mother_status;
      TextView proMotherStatus = ViewBindings.findChildViewById(rootView, id);
      if (proMotherStatus == null) {
        break missingId;
      }

      id = R.id.pro_name;
      TextView proName = ViewBindings.findChildViewById(rootView, id);
      if (proName == null) {
        break missingId;
      }

      id = R.id.pro_ocupation;
      TextView proOcupation = ViewBindings.findChildViewById(rootView, id);
      if (proOcupation == null) {
        break missingId;
      }

      id = R.id.pro_ocupation_remarks;
      TextView proOcupationRemarks = ViewBindings.findChildViewById(rootView, id);
      if (proOcupationRemarks == null) {
        break missingId;
      }

      id = R.id.pro_profile;
      TextView proProfile = ViewBindings.findChildViewById(rootView, id);
      if (proProfile == null) {
        break missingId;
      }

      id = R.id.pro_profile_id;
      TextView proProfileId = ViewBindings.findChildViewById(rootView, id);
      if (proProfileId == null) {
        break missingId;
      }

      id = R.id.pro_rasi;
      TextView proRasi = ViewBindings.findChildViewById(rootView, id);
      if (proRasi == null) {
        break missingId;
      }

      id = R.id.pro_religion;
      TextView proReligion = ViewBindings.findChildViewById(rootView, id);
      if (proReligion == null) {
        break missingId;
      }

      id = R.id.pro_sister_married;
      TextView proSisterMarried = ViewBindings.findChildViewById(rootView, id);
      if (proSisterMarried == null) {
        break missingId;
      }

      id = R.id.pro_sister_unmarried;
      TextView proSisterUnmarried = ViewBindings.findChildViewById(rootView, id);
      if (proSisterUnmarried == null) {
        break missingId;
      }

      id = R.id.pro_smoking;
      TextView proSmoking = ViewBindings.findChildViewById(rootView, id);
      if (proSmoking == null) {
        break missingId;
      }

      id = R.id.pro_star_natchathiram;
      TextView proStarNatchathiram = ViewBindings.findChildViewById(rootView, id);
      if (proStarNatchathiram == null) {
        break missingId;
      }

      id = R.id.pro_state;
      TextView proState = ViewBindings.findChildViewById(rootView, id);
      if (proState == null) {
        break missingId;
      }

      id = R.id.pro_status;
      TextView proStatus = ViewBindings.findChildViewById(rootView, id);
      if (proStatus == null) {
        break missingId;
      }

      id = R.id.pro_sub_caste;
      TextView proSubCaste = ViewBindings.findChildViewById(rootView, id);
      if (proSubCaste == null) {
        break missingId;
      }

      id = R.id.pro_weight;
      TextView proWeight = ViewBindings.findChildViewById(rootView, id);
      if (proWeight == null) {
        break missingId;
      }

      id = R.id.pro_work_city;
      TextView proWorkCity = ViewBindings.findChildViewById(rootView, id);
      if (proWorkCity == null) {
        break missingId;
      }

      id = R.id.pro_work_country;
      TextView proWorkCountry = ViewBindings.findChildViewById(rootView, id);
      if (proWorkCountry == null) {
        break missingId;
      }

      id = R.id.pro_work_state;
      TextView proWorkState = ViewBindings.findChildViewById(rootView, id);
      if (proWorkState == null) {
        break missingId;
      }

      // retry is the only CardView lookup, so the view under this ID must be a CardView or a
      // subclass. A plain FrameLayout would fail this cast.
      id = R.id.retry;
      CardView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The type switches back to TextView here. tick_tick, txt_how_show and verify_mail are text
      // views even though they follow the CardView.
      id = R.id.tick_tick;
      TextView tickTick = ViewBindings.findChildViewById(rootView, id);
      if (tickTick == null) {
        break missingId;
      }

      id = R.id.txt_how_show;
      TextView txtHowShow = ViewBindings.findChildViewById(rootView, id);
      if (txtHowShow == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 99 lookups found a view, because every
      // earlier failure has already left the block.
      id = R.id.verify_mail;
      TextView verifyMail = ViewBindings.findChildViewById(rootView, id);
      if (verifyMail == null) {
        break missingId;
      }

      // The cast to NestedScrollView is applied to the root only now, after every child was found.
      // Arguments must line up one for one with the constructor's parameters. Most are TextViews,
      // so a transposed pair would still compile but would bind two fields to each other's views.
      return new MatMyProfileBinding((NestedScrollView) rootView, actionCallBtn, actionCallLay,
          cardFirst, cardFour, cardSecond, cardThired, close1, close2, close3, close4, fullDosham,
          img2, img3, img4, imgHoroscopeBack, imgHoroscopeFront, lineActionCallBtn, lineChildDetails,
          lineDistrictPrefrence, lineDivision, lineEmployed, lineGothram, lineHoroOne, lineHoroTwo,
          lineInformation, lineIsChild, lineOccupation, lineOccupationRemark, lineOtherCaste,
          lineProStatus, lineSubCaste, mainHoroscope, mainWorkLocation, proAbout, proAlterMobile,
          proAnnualIncome, proAnyDisability, proAssets, proAssetsNetWorth, proBodyType,
          proBroterMarried, proBrotherUnmarried, proCastPrefrence, proCaste, proChildDetails,
          proCity, proComplexion, proCountry, proDateOfBirth, proDistrict, proDistrictPrefrence,
          proDivision, proDosham, proDoshamRemark, proDrinking, proEating, proEducation, proEmail,
          proEmployed, proExpect, proFamilyStatus, proFamilyType, proFamilyValue, proFatherName,
          proFatherStatus, proGender, proGothram, proHavinDosham, proHeight, proHobbyInterest,
          proIsChild, proMaritalStatus, proMarriageUrgency, proMobile, proMother, proMotherName,
          proMotherStatus, proName, proOcupation, proOcupationRemarks, proProfile, proProfileId,
          proRasi, proReligion, proSisterMarried, proSisterUnmarried, proSmoking,
          proStarNatchathiram, proState, proStatus, proSubCaste, proWeight, proWorkCity,
          proWorkCountry, proWorkState, retry, tickTick, txtHowShow, verifyMail);
    }
    // Reached only through a break. getResourceName turns the numeric ID back into its full name,
    // in package:type/entry form, so the message shows the name used in the layout rather than a
    // bare integer. It throws Resources.NotFoundException if rootView's resources do not know the
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return type true. Callers of
    // either inflate overload see the same exception, since both delegate to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
