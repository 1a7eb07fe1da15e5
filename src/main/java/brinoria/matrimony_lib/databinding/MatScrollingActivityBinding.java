/*
 * Holds typed, non-null references to the views of the mat_scrolling_activity layout, so callers
 * reach them as fields instead of searching by id each time. Both inflate overloads build the view
 * tree from that layout and pass its root to bind. bind looks up each required child by id in a
 * fixed order, casts the root to NestedScrollView, and only then calls the private constructor.
 * Because bind is the only path to the constructor, every field of a returned binding is non-null,
 * and the scroll field is the same object as getRoot(). A missing view stops binding with a
 * NullPointerException that names the first absent id, so no partly filled binding is ever
 * returned.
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

public final class MatScrollingActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot(). bind casts this same reference and
   * also stores it in scroll, so the two fields always hold the same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Filled from R.id.action_call_btn, the first id bind checks. If the layout lacks it, binding
   * fails before any other view is looked up, and the error names action_call_btn.
   */
  @NonNull
  public final TextView actionCallBtn;

  /**
   * Filled from R.id.action_call_lay. Because the field is declared LinearLayout, the view with
   * that id must be a LinearLayout or a subclass. Any other class makes bind fail with a
   * ClassCastException at the assignment, not with the missing-view message.
   */
  @NonNull
  public final LinearLayout actionCallLay;

  /**
   * Filled from R.id.available_count. Like every field here it is final, so the binding keeps
   * pointing to this same TextView object even if that view is later removed from the tree at run
   * time.
   */
  @NonNull
  public final TextView availableCount;

  @NonNull
  public final LinearLayout basicInformationLayout;

  /**
   * Filled from R.id.close_1. The fields close1 to close4 map to the ids close_1 to close_4 and
   * are checked in that order. For example, if close_2 and close_4 are both absent, the error
   * names close_2.
   */
  @NonNull
  public final TextView close1;

  @NonNull
  public final TextView close2;

  @NonNull
  public final TextView close3;

  @NonNull
  public final TextView close4;

  @NonNull
  public final TextView emailShow;

  @NonNull
  public final TextView fav;

  /**
   * Filled from R.id.four_bro. Lookups follow id name order, not the numbering in the names, so
   * four_bro is checked long before one_bro, three_bro and two_bro.
   */
  @NonNull
  public final LinearLayout fourBro;

  /**
   * Filled from R.id.full_dosham as a LinearLayout. proDosham, proDoshamRemark and proHavinDosham
   * are separate TextViews with their own pro_ ids, and bind checks them much later.
   */
  @NonNull
  public final LinearLayout fullDosham;

  /**
   * Filled from R.id.full_view. It is a child found under the root, not the root itself; the root
   * is kept in rootView and scroll.
   */
  @NonNull
  public final LinearLayout fullView;

  /**
   * Filled from R.id.hju as a LinearLayout. bind checks it between full_view and horo_download.
   */
  @NonNull
  public final LinearLayout hju;

  /**
   * Filled from R.id.horo_download. bind checks horo_download, horo_view and
   * horoscope_information_layout one after another, in that order.
   */
  @NonNull
  public final TextView horoDownload;

  @NonNull
  public final TextView horoView;

  @NonNull
  public final LinearLayout horoscopeInformationLayout;

  /**
   * Filled from R.id.img_2. Because the field is declared ImageView, a view of another class under
   * that id fails at the assignment in bind. img2, img3 and img4 are checked in that order.
   */
  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  /**
   * Filled from R.id.img_horoscope_back. It is checked before img_horoscope_front because "back"
   * sorts first, and both views must be ImageViews.
   */
  @NonNull
  public final ImageView imgHoroscopeBack;

  @NonNull
  public final ImageView imgHoroscopeFront;

  /**
   * Filled from R.id.intrest, spelled as that id is. intrestMsg, lineIntrest, lineBotIntrest and
   * txtIntrest are distinct fields, and each reads its own id.
   */
  @NonNull
  public final TextView intrest;

  @NonNull
  public final TextView intrestMsg;

  /**
   * The only CardView field. bind requires the view under R.id.lay_hide to be a CardView or a
   * subclass; a LinearLayout there would fail with a ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  public final CardView layHide;

  /**
   * Filled from R.id.line_action_call_btn. It is checked after lay_hide and before
   * line_alternative, following the name order used throughout bind.
   */
  @NonNull
  public final LinearLayout lineActionCallBtn;

  @NonNull
  public final LinearLayout lineAlternative;

  @NonNull
  public final LinearLayout lineAnyDisability;

  @NonNull
  public final LinearLayout lineAssetDetail;

  @NonNull
  public final LinearLayout lineAssetNetWorth;

  @NonNull
  public final LinearLayout lineBlock;

  @NonNull
  public final LinearLayout lineBodyType;

  @NonNull
  public final LinearLayout lineBotIntrest;

  /**
   * Filled from R.id.line_call. lineLastCall (R.id.line_last_call), lineActionCallBtn and
   * actionCallLay are separate LinearLayouts, each with its own lookup.
   */
  @NonNull
  public final LinearLayout lineCall;

  @NonNull
  public final LinearLayout lineChildDetails;

  @NonNull
  public final LinearLayout lineCityLayout;

  @NonNull
  public final LinearLayout lineCmplexion;

  @NonNull
  public final LinearLayout lineContryLayout;

  @NonNull
  public final LinearLayout lineDevision;

  @NonNull
  public final LinearLayout lineDistrictLayout;

  @NonNull
  public final LinearLayout lineDistrictPrefDetails;

  @NonNull
  public final LinearLayout lineDrinkingHabit;

  @NonNull
  public final LinearLayout lineEatingHabit;

  @NonNull
  public final LinearLayout lineEducation;

  @NonNull
  public final LinearLayout lineEmail;

  @NonNull
  public final LinearLayout lineEmployed;

  @NonNull
  public final LinearLayout lineEmployedProfessional;

  @NonNull
  public final LinearLayout lineExpectationDetails;

  @NonNull
  public final LinearLayout lineExpectationMarraige;

  @NonNull
  public final LinearLayout lineFamilyInformation;

  @NonNull
  public final LinearLayout lineFamilyStatus;

  @NonNull
  public final LinearLayout lineFamilyType;

  @NonNull
  public final LinearLayout lineFamilyValue;

  @NonNull
  public final LinearLayout lineFatherName;

  @NonNull
  public final LinearLayout lineFatherStatus;

  @NonNull
  public final LinearLayout lineFav;

  @NonNull
  public final LinearLayout lineGothram;

  @NonNull
  public final LinearLayout lineHavingDosam;

  @NonNull
  public final LinearLayout lineHeight;

  @NonNull
  public final LinearLayout lineHobbiesInterests;

  @NonNull
  public final LinearLayout lineHoroOne;

  /**
   * Filled from R.id.line_int_accept. In name order it is checked just before line_int_deny and
   * line_intrest.
   */
  @NonNull
  public final LinearLayout lineIntAccept;

  @NonNull
  public final LinearLayout lineIntDeny;

  @NonNull
  public final LinearLayout lineIntrest;

  @NonNull
  public final LinearLayout lineIsChild;

  @NonNull
  public final LinearLayout lineLastCall;

  @NonNull
  public final LinearLayout lineLifestyleInformation;

  @NonNull
  public final LinearLayout lineMainworkCity;

  @NonNull
  public final LinearLayout lineMainworkCountry;

  @NonNull
  public final LinearLayout lineMainworkState;

  @NonNull
  public final LinearLayout lineMotherName;

  @NonNull
  public final LinearLayout lineMotherStatus;

  @NonNull
  public final LinearLayout lineNotes;

  @NonNull
  public final LinearLayout lineOccupation;

  @NonNull
  public final LinearLayout lineOccupationRemarks;

  @NonNull
  public final LinearLayout lineOtherInformation;

  @NonNull
  public final LinearLayout lineProfessionalInformation;

  @NonNull
  public final LinearLayout lineProfileFor;

  @NonNull
  public final LinearLayout lineReport;

  @NonNull
  public final LinearLayout lineSibling;

  @NonNull
  public final LinearLayout lineSmokingHabit;

  @NonNull
  public final LinearLayout lineStar;

  @NonNull
  public final LinearLayout lineStateLayout;

  @NonNull
  public final LinearLayout lineSubCaste;

  /**
   * Filled from R.id.line_wight, named as that id is. It is distinct from proWeight, which reads
   * R.id.pro_weight.
   */
  @NonNull
  public final LinearLayout lineWight;

  /**
   * Filled from R.id.line_zodiac, the last of the line_ ids that bind checks.
   * location_information_layout is checked right after it.
   */
  @NonNull
  public final LinearLayout lineZodiac;

  @NonNull
  public final LinearLayout locationInformationLayout;

  /**
   * Filled from R.id.main_horoscope, a LinearLayout distinct from lineHoroOne and
   * horoscopeInformationLayout. Each of the three has its own lookup and its own failure point.
   */
  @NonNull
  public final LinearLayout mainHoroscope;

  @NonNull
  public final LinearLayout mainWorkLocation;

  /**
   * Filled from R.id.matching_lay. matching_lay and matching_show are checked back to back, while
   * pro_matching is looked up much later among the pro_ ids.
   */
  @NonNull
  public final LinearLayout matchingLay;

  @NonNull
  public final TextView matchingShow;

  /**
   * Filled from R.id.mobile_show. It is a separate view from proMobile (R.id.pro_mobile) and
   * proAlterMobile (R.id.pro_alter_mobile).
   */
  @NonNull
  public final TextView mobileShow;

  /**
   * Filled from R.id.notes as a LinearLayout. notesView comes from R.id.notes_view and lineNotes
   * from R.id.line_notes, so these are three independent views.
   */
  @NonNull
  public final LinearLayout notes;

  /**
   * The only field typed as plain View, so bind accepts any view class under R.id.notes_view. Code
   * that needs subclass methods must cast it first, and that cast can fail at run time if the
   * layout uses a different class.
   */
  @NonNull
  public final View notesView;

  @NonNull
  public final LinearLayout oneBro;

  /**
   * Filled from R.id.pro_about, the first of the pro_ TextViews. All pro_ lookups run after
   * one_bro and before the root cast that fills scroll.
   */
  @NonNull
  public final TextView proAbout;

  @NonNull
  public final TextView proAlterMobile;

  @NonNull
  public final TextView proAnnualIncome;

  @NonNull
  public final TextView proAnyDisability;

  @NonNull
  public final TextView proAssets;

  @NonNull
  public final TextView proAssetsNetWorth;

  @NonNull
  public final TextView proBodyType;

  /**
   * Filled from R.id.pro_broter_married, spelled as that id is. Renaming the field alone does not
   * change which view bind looks up, because bind uses the R.id constant.
   */
  @NonNull
  public final TextView proBroterMarried;

  @NonNull
  public final TextView proBrotherUnmarried;

  @NonNull
  public final TextView proCaste;

  @NonNull
  public final TextView proChildDetails;

  @NonNull
  public final TextView proCity;

  @NonNull
  public final TextView proComplexion;

  @NonNull
  public final TextView proCountry;

  @NonNull
  public final TextView proDateOfBirth;

  @NonNull
  public final TextView proDistrict;

  @NonNull
  public final TextView proDistrictPrefrence;

  @NonNull
  public final TextView proDivision;

  @NonNull
  public final TextView proDosham;

  @NonNull
  public final TextView proDoshamRemark;

  @NonNull
  public final TextView proDrinking;

  @NonNull
  public final TextView proEating;

  @NonNull
  public final TextView proEducation;

  @NonNull
  public final TextView proEmail;

  @NonNull
  public final TextView proEmployed;

  @NonNull
  public final TextView proExpect;

  @NonNull
  public final TextView proFamilyStatus;

  @NonNull
  public final TextView proFamilyType;

  @NonNull
  public final TextView proFamilyValue;

  @NonNull
  public final TextView proFatherName;

  @NonNull
  public final TextView proFatherStatus;

  @NonNull
  public final TextView proGender;

  @NonNull
  public final TextView proGothram;

  @NonNull
  public final TextView proHavinDosham;

  @NonNull
  public final TextView proHeight;

  @NonNull
  public final TextView proHobbyInterest;

  @NonNull
  public final TextView proIsChild;

  @NonNull
  public final TextView proMaritalStatus;

  @NonNull
  public final TextView proMarraige;

  @NonNull
  public final TextView proMatching;

  @NonNull
  public final TextView proMobile;

  /**
   * Filled from R.id.pro_mother. It is a separate view from proMotherName (R.id.pro_mother_name)
   * and proMotherStatus (R.id.pro_mother_status), and bind checks it just before them.
   */
  @NonNull
  public final TextView proMother;

  @NonNull
  public final TextView proMotherName;

  @NonNull
  public final TextView proMotherStatus;

  /**
   * Filled from R.id.pro_name. Like every pro_ field it is a TextView, so the view under pro_name
   * must be a TextView or a subclass such as Button.
   */
  @NonNull
  public final TextView proName;

  @NonNull
  public final TextView proOcupation;

  @NonNull
  public final TextView proOcupationRemarks;

  @NonNull
  public final TextView proProfile;

  @NonNull
  public final TextView proProfileDate;

  /**
   * Filled from R.id.pro_profile_id. bind checks pro_profile, pro_profile_date and pro_profile_id
   * in that order, so a missing pro_profile hides any problem with the other two.
   */
  @NonNull
  public final TextView proProfileId;

  @NonNull
  public final TextView proRasi;

  @NonNull
  public final TextView proReligion;

  @NonNull
  public final TextView proSisterMarried;

  @NonNull
  public final TextView proSisterUnmarried;

  @NonNull
  public final TextView proSmoking;

  /**
   * Filled from R.id.pro_star_natchathiram, spelled as that id is. It is distinct from lineStar,
   * which reads R.id.line_star.
   */
  @NonNull
  public final TextView proStarNatchathiram;

  @NonNull
  public final TextView proState;

  @NonNull
  public final TextView proSubCaste;

  @NonNull
  public final TextView proWeight;

  @NonNull
  public final TextView proWorkCity;

  @NonNull
  public final TextView proWorkCountry;

  @NonNull
  public final TextView proWorkState;

  /**
   * Not looked up by id. bind assigns the root view itself, cast to NestedScrollView, so scroll
   * and getRoot() are the same object in every binding.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * Filled from R.id.sec_one. It is the first lookup after the root cast, so it is reached only
   * when the root really was a NestedScrollView.
   */
  @NonNull
  public final LinearLayout secOne;

  @NonNull
  public final LinearLayout shareWhats;

  /**
   * Filled from R.id.sibling as a TextView, while lineSibling reads R.id.line_sibling as a
   * LinearLayout. bind checks line_sibling first.
   */
  @NonNull
  public final TextView sibling;

  @NonNull
  public final LinearLayout threeBro;

  @NonNull
  public final LinearLayout twoBro;

  /**
   * Filled from R.id.txt_favorite. txt_favorite, txt_horo and txt_intrest are the last three ids
   * bind checks, in that order.
   */
  @NonNull
  public final TextView txtFavorite;

  @NonNull
  public final TextView txtHoro;

  /**
   * Filled from R.id.txt_intrest, the last id bind checks. Once it is found, the constructor runs
   * with every field filled.
   */
  @NonNull
  public final TextView txtIntrest;

  /**
   * Private, so instances exist only through bind and the inflate overloads that call it. The
   * constructor runs no checks of its own and stores each argument into the final field of the
   * same name. Callers must pass arguments in exactly this order; many share a type, so a swapped
   * pair would still compile.
   */
  private MatScrollingActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView actionCallBtn, @NonNull LinearLayout actionCallLay,
      @NonNull TextView availableCount, @NonNull LinearLayout basicInformationLayout,
      @NonNull TextView close1, @NonNull TextView close2, @NonNull TextView close3,
      @NonNull TextView close4, @NonNull TextView emailShow, @NonNull TextView fav,
      @NonNull LinearLayout fourBro, @NonNull LinearLayout fullDosham,
      @NonNull LinearLayout fullView, @NonNull LinearLayout hju, @NonNull TextView horoDownload,
      @NonNull TextView horoView, @NonNull LinearLayout horoscopeInformationLayout,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4,
      @NonNull ImageView imgHoroscopeBack, @NonNull ImageView imgHoroscopeFront,
      @NonNull TextView intrest, @NonNull TextView intrestMsg, @NonNull CardView layHide,
      @NonNull LinearLayout lineActionCallBtn, @NonNull LinearLayout lineAlternative,
      @NonNull LinearLayout lineAnyDisability, @NonNull LinearLayout lineAssetDetail,
      @NonNull LinearLayout lineAssetNetWorth, @NonNull LinearLayout lineBlock,
      @NonNull LinearLayout lineBodyType, @NonNull LinearLayout lineBotIntrest,
      @NonNull LinearLayout lineCall, @NonNull LinearLayout lineChildDetails,
      @NonNull LinearLayout lineCityLayout, @NonNull LinearLayout lineCmplexion,
      @NonNull LinearLayout lineContryLayout, @NonNull LinearLayout lineDevision,
      @NonNull LinearLayout lineDistrictLayout, @NonNull LinearLayout lineDistrictPrefDetails,
      @NonNull LinearLayout lineDrinkingHabit, @NonNull LinearLayout lineEatingHabit,
      @NonNull LinearLayout lineEducation, @NonNull LinearLayout lineEmail,
      @NonNull LinearLayout lineEmployed, @NonNull LinearLayout lineEmployedProfessional,
      @NonNull LinearLayout lineExpectationDetails, @NonNull LinearLayout lineExpectationMarraige,
      @NonNull LinearLayout lineFamilyInformation, @NonNull LinearLayout lineFamilyStatus,
      @NonNull LinearLayout lineFamilyType, @NonNull LinearLayout lineFamilyValue,
      @NonNull LinearLayout lineFatherName, @NonNull LinearLayout lineFatherStatus,
      @NonNull LinearLayout lineFav, @NonNull LinearLayout lineGothram,
      @NonNull LinearLayout lineHavingDosam, @NonNull LinearLayout lineHeight,
      @NonNull LinearLayout lineHobbiesInterests, @NonNull LinearLayout lineHoroOne,
      @NonNull LinearLayout lineIntAccept, @NonNull LinearLayout lineIntDeny,
      @NonNull LinearLayout lineIntrest, @NonNull LinearLayout lineIsChild,
      @NonNull LinearLayout lineLastCall, @NonNull LinearLayout lineLifestyleInformation,
      @NonNull LinearLayout lineMainworkCity, @NonNull LinearLayout lineMainworkCountry,
      @NonNull LinearLayout lineMainworkState, @NonNull LinearLayout lineMotherName,
      @NonNull LinearLayout lineMotherStatus, @NonNull LinearLayout lineNotes,
      @NonNull LinearLayout lineOccupation, @NonNull LinearLayout lineOccupationRemarks,
      @NonNull LinearLayout lineOtherInformation, @NonNull LinearLayout lineProfessionalInformation,
      @NonNull LinearLayout lineProfileFor, @NonNull LinearLayout lineReport,
      @NonNull LinearLayout lineSibling, @NonNull LinearLayout lineSmokingHabit,
      @NonNull LinearLayout lineStar, @NonNull LinearLayout lineStateLayout,
      @NonNull LinearLayout lineSubCaste, @NonNull LinearLayout lineWight,
      @NonNull LinearLayout lineZodiac, @NonNull LinearLayout locationInformationLayout,
      @NonNull LinearLayout mainHoroscope, @NonNull LinearLayout mainWorkLocation,
      @NonNull LinearLayout matchingLay, @NonNull TextView matchingShow,
      @NonNull TextView mobileShow, @NonNull LinearLayout notes, @NonNull View notesView,
      @NonNull LinearLayout oneBro, @NonNull TextView proAbout, @NonNull TextView proAlterMobile,
      @NonNull TextView proAnnualIncome, @NonNull TextView proAnyDisability,
      @NonNull TextView proAssets, @NonNull TextView proAssetsNetWorth,
      @NonNull TextView proBodyType, @NonNull TextView proBroterMarried,
      @NonNull TextView proBrotherUnmarried, @NonNull TextView proCaste,
      @NonNull TextView proChildDetails, @NonNull TextView proCity,
      @NonNull TextView proComplexion, @NonNull TextView proCountry,
      @NonNull TextView proDateOfBirth, @NonNull TextView proDistrict,
      @NonNull TextView proDistrictPrefrence, @NonNull TextView proDivision,
      @NonNull TextView proDosham, @NonNull TextView proDoshamRemark,
      @NonNull TextView proDrinking, @NonNull TextView proEating, @NonNull TextView proEducation,
      @NonNull TextView proEmail, @NonNull TextView proEmployed, @NonNull TextView proExpect,
      @NonNull TextView proFamilyStatus, @NonNull TextView proFamilyType,
      @NonNull TextView proFamilyValue, @NonNull TextView proFatherName,
      @NonNull TextView proFatherStatus, @NonNull TextView proGender,
      @NonNull TextView proGothram, @NonNull TextView proHavinDosham,
      @NonNull TextView proHeight, @NonNull TextView proHobbyInterest,
      @NonNull TextView proIsChild, @NonNull TextView proMaritalStatus,
      @NonNull TextView proMarraige, @NonNull TextView proMatching, @NonNull TextView proMobile,
      @NonNull TextView proMother, @NonNull TextView proMotherName,
      @NonNull TextView proMotherStatus, @NonNull TextView proName,
      @NonNull TextView proOcupation, @NonNull TextView proOcupationRemarks,
      @NonNull TextView proProfile, @NonNull TextView proProfileDate,
      @NonNull TextView proProfileId, @NonNull TextView proRasi, @NonNull TextView proReligion,
      @NonNull TextView proSisterMarried, @NonNull TextView proSisterUnmarried,
      @NonNull TextView proSmoking, @NonNull TextView proStarNatchathiram,
      @NonNull TextView proState, @NonNull TextView proSubCaste, @NonNull TextView proWeight,
      @NonNull TextView proWorkCity, @NonNull TextView proWorkCountry,
      @NonNull TextView proWorkState, @NonNull NestedScrollView scroll,
      @NonNull LinearLayout secOne, @NonNull LinearLayout shareWhats, @NonNull TextView sibling,
      @NonNull LinearLayout threeBro, @NonNull LinearLayout twoBro, @NonNull TextView txtFavorite,
      @NonNull TextView txtHoro, @NonNull TextView txtIntrest) {
    // These assignments store references, not copies. The binding and the view tree share the same
    // view objects, so changes made through a field act directly on the views in the tree.
    this.rootView = rootView;
    this.actionCallBtn = actionCallBtn;
    this.actionCallLay = actionCallLay;
    this.availableCount = availableCount;
    this.basicInformationLayout = basicInformationLayout;
    this.close1 = close1;
    this.close2 = close2;
    this.close3 = close3;
    this.close4 = close4;
    this.emailShow = emailShow;
    this.fav = fav;
    this.fourBro = fourBro;
    this.fullDosham = fullDosham;
    this.fullView = fullView;
    this.hju = hju;
    this.horoDownload = horoDownload;
    this.horoView = horoView;
    this.horoscopeInformationLayout = horoscopeInformationLayout;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.imgHoroscopeBack = imgHoroscopeBack;
    this.imgHoroscopeFront = imgHoroscopeFront;
    this.intrest = intrest;
    this.intrestMsg = intrestMsg;
    this.layHide = layHide;
    this.lineActionCallBtn = lineActionCallBtn;
    this.lineAlternative = lineAlternative;
    this.lineAnyDisability = lineAnyDisability;
    this.lineAssetDetail = lineAssetDetail;
    this.lineAssetNetWorth = lineAssetNetWorth;
    this.lineBlock = lineBlock;
    this.lineBodyType = lineBodyType;
    this.lineBotIntrest = lineBotIntrest;
    this.lineCall = lineCall;
    this.lineChildDetails = lineChildDetails;
    this.lineCityLayout = lineCityLayout;
    this.lineCmplexion = lineCmplexion;
    this.lineContryLayout = lineContryLayout;
    this.lineDevision = lineDevision;
    this.lineDistrictLayout = lineDistrictLayout;
    this.lineDistrictPrefDetails = lineDistrictPrefDetails;
    this.lineDrinkingHabit = lineDrinkingHabit;
    this.lineEatingHabit = lineEatingHabit;
    this.lineEducation = lineEducation;
    this.lineEmail = lineEmail;
    this.lineEmployed = lineEmployed;
    this.lineEmployedProfessional = lineEmployedProfessional;
    this.lineExpectationDetails = lineExpectationDetails;
    this.lineExpectationMarraige = lineExpectationMarraige;
    this.lineFamilyInformation = lineFamilyInformation;
    this.lineFamilyStatus = lineFamilyStatus;
    this.lineFamilyType = lineFamilyType;
    this.lineFamilyValue = lineFamilyValue;
    this.lineFatherName = lineFatherName;
    this.lineFatherStatus = lineFatherStatus;
    this.lineFav = lineFav;
    this.lineGothram = lineGothram;
    this.lineHavingDosam = lineHavingDosam;
    this.lineHeight = lineHeight;
    this.lineHobbiesInterests = lineHobbiesInterests;
    this.lineHoroOne = lineHoroOne;
    this.lineIntAccept = lineIntAccept;
    this.lineIntDeny = lineIntDeny;
    this.lineIntrest = lineIntrest;
    this.lineIsChild = lineIsChild;
    this.lineLastCall = lineLastCall;
    this.lineLifestyleInformation = lineLifestyleInformation;
    this.lineMainworkCity = lineMainworkCity;
    this.lineMainworkCountry = lineMainworkCountry;
    this.lineMainworkState = lineMainworkState;
    this.lineMotherName = lineMotherName;
    this.lineMotherStatus = lineMotherStatus;
    this.lineNotes = lineNotes;
    this.lineOccupation = lineOccupation;
    this.lineOccupationRemarks = lineOccupationRemarks;
    this.lineOtherInformation = lineOtherInformation;
    this.lineProfessionalInformation = lineProfessionalInformation;
    this.lineProfileFor = lineProfileFor;
    this.lineReport = lineReport;
    this.lineSibling = lineSibling;
    this.lineSmokingHabit = lineSmokingHabit;
    this.lineStar = lineStar;
    this.lineStateLayout = lineStateLayout;
    this.lineSubCaste = lineSubCaste;
    this.lineWight = lineWight;
    this.lineZodiac = lineZodiac;
    this.locationInformationLayout = locationInformationLayout;
    this.mainHoroscope = mainHoroscope;
    this.mainWorkLocation = mainWorkLocation;
    this.matchingLay = matchingLay;
    this.matchingShow = matchingShow;
    this.mobileShow = mobileShow;
    this.notes = notes;
    this.notesView = notesView;
    this.oneBro = oneBro;
    this.proAbout = proAbout;
    this.proAlterMobile = proAlterMobile;
    this.proAnnualIncome = proAnnualIncome;
    this.proAnyDisability = proAnyDisability;
    this.proAssets = proAssets;
    this.proAssetsNetWorth = proAssetsNetWorth;
    this.proBodyType = proBodyType;
    this.proBroterMarried = proBroterMarried;
    this.proBrotherUnmarried = proBrotherUnmarried;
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
    this.proMarraige = proMarraige;
    this.proMatching = proMatching;
    this.proMobile = proMobile;
    this.proMother = proMother;
    this.proMotherName = proMotherName;
    this.proMotherStatus = proMotherStatus;
    this.proName = proName;
    this.proOcupation = proOcupation;
    this.proOcupationRemarks = proOcupationRemarks;
    this.proProfile = proProfile;
    this.proProfileDate = proProfileDate;
    this.proProfileId = proProfileId;
    this.proRasi = proRasi;
    this.proReligion = proReligion;
    this.proSisterMarried = proSisterMarried;
    this.proSisterUnmarried = proSisterUnmarried;
    this.proSmoking = proSmoking;
    this.proStarNatchathiram = proStarNatchathiram;
    this.proState = proState;
    this.proSubCaste = proSubCaste;
    this.proWeight = proWeight;
    this.proWorkCity = proWorkCity;
    this.proWorkCountry = proWorkCountry;
    this.proWorkState = proWorkState;
    this.scroll = scroll;
    this.secOne = secOne;
    this.shareWhats = shareWhats;
    this.sibling = sibling;
    this.threeBro = threeBro;
    this.twoBro = twoBro;
    this.txtFavorite = txtFavorite;
    this.txtHoro = txtHoro;
    this.txtIntrest = txtIntrest;
  }

  /**
   * Satisfies ViewBinding by returning the NestedScrollView stored at construction. The return
   * type is narrowed from View, so callers get NestedScrollView methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with no parent and no attaching. With a null parent
   * the inflater has no container to build layout parameters from, so the root's layout_
   * attributes are not applied. The caller must place getRoot() in a window or container itself.
   */
  @NonNull
  public static MatScrollingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.mat_scrolling_activity and binds it. parent may be null only when
   * attachToParent is false; with true and a null parent, parent.addView throws a
   * NullPointerException after inflation. A non-null parent with attachToParent false still gives
   * the root layout parameters suited to that parent, without adding it.
   */
  @NonNull
  public static MatScrollingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater.inflate returns the parent
    // rather than the layout's root, and bind would then look up ids and cast from the wrong view.
    View root = inflater.inflate(R.layout.mat_scrolling_activity, parent, false);
    // Attaching is done by hand after inflation, so the view passed to bind is always the layout's
    // own root, whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind starts from root, not from parent. Even when attached, lookups stay inside this
    // layout's tree and cannot pick up a view with the same id elsewhere in the parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated view. rootView must be a NestedScrollView that
   * contains every listed id, each of its declared class. A missing id throws
   * NullPointerException, and a wrong view class throws ClassCastException at its assignment. A
   * root of another class throws ClassCastException at the scroll cast. Checks stop at the first
   * failure.
   */
  @NonNull
  public static MatScrollingActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the failing constant, and
    // control skips to the error code after the block. Success leaves through the return inside
    // the block, so the code after it runs only on failure.
    missingId: {
      // id is set before each lookup, so on a break it names the view just searched for. For
      // example, if available_count is missing, id equals R.id.available_count when control leaves
      // the block.
      id = R.id.action_call_btn;
      // findChildViewById returns null when no view under rootView has this id. Its result is
      // generic, so assigning it to TextView inserts a cast. A view of another class with this id
      // throws ClassCastException here instead of reaching the null check.
      TextView actionCallBtn = ViewBindings.findChildViewById(rootView, id);
      // Null means the id is absent from this tree. Breaking here skips all remaining lookups, so
      // any later missing views go unreported until this one is present.
      if (actionCallBtn == null) {
        break missingId;
      }

      id = R.id.action_call_lay;
      LinearLayout actionCallLay = ViewBindings.findChildViewById(rootView, id);
      if (actionCallLay == null) {
        break missingId;
      }

      id = R.id.available_count;
      TextView availableCount = ViewBindings.findChildViewById(rootView, id);
      if (availableCount == null) {
        break missingId;
      }

      id = R.id.basic_information_layout;
      LinearLayout basicInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicInformationLayout == null) {
        break missingId;
      }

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

      id = R.id.email_show;
      TextView emailShow = ViewBindings.findChildViewById(rootView, id);
      if (emailShow == null) {
        break missingId;
      }

      id = R.id.fav;
      TextView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      // four_bro is looked up here, among the f ids, while one_bro, three_bro and two_bro come
      // much later in name order.
      id = R.id.four_bro;
      LinearLayout fourBro = ViewBindings.findChildViewById(rootView, id);
      if (fourBro == null) {
        break missingId;
      }

      id = R.id.full_dosham;
      LinearLayout fullDosham = ViewBindings.findChildViewById(rootView, id);
      if (fullDosham == null) {
        break missingId;
      }

      id = R.id.full_view;
      LinearLayout fullView = ViewBindings.findChildViewById(rootView, id);
      if (fullView == null) {
        break missingId;
      }

      id = R.id.hju;
      LinearLayout hju = ViewBindings.findChildViewById(rootView, id);
      if (hju == null) {
        break missingId;
      }

      id = R.id.horo_download;
      TextView horoDownload = ViewBindings.findChildViewById(rootView, id);
      if (horoDownload == null) {
        break missingId;
      }

      id = R.id.horo_view;
      TextView horoView = ViewBindings.findChildViewById(rootView, id);
      if (horoView == null) {
        break missingId;
      }

      id = R.id.horoscope_information_layout;
      LinearLayout horoscopeInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeInformationLayout == null) {
        break missingId;
      }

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

      id = R.id.intrest;
      TextView intrest = ViewBindings.findChildViewById(rootView, id);
      if (intrest == null) {
        break missingId;
      }

      id = R.id.intrest_msg;
      TextView intrestMsg = ViewBindings.findChildViewById(rootView, id);
      if (intrestMsg == null) {
        break missingId;
      }

      // Assigning to CardView makes CardView a class requirement for this id. The null check that
      // follows only covers absence.
      id = R.id.lay_hide;
      CardView layHide = ViewBindings.findChildViewById(rootView, id);
      if (layHide == null) {
        break missingId;
      }

      id = R.id.line_action_call_btn;
      LinearLayout lineActionCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (lineActionCallBtn == null) {
        break missingId;
      }

      id = R.id.line_alternative;
      LinearLayout lineAlternative = ViewBindings.findChildViewById(rootView, id);
      if (lineAlternative == null) {
        break missingId;
      }

      id = R.id.line_any_disability;
      LinearLayout lineAnyDisability = ViewBindings.findChildViewById(rootView, id);
      if (lineAnyDisability == null) {
        break missingId;
      }

      id = R.id.line_asset_detail;
      LinearLayout lineAssetDetail = ViewBindings.findChildViewById(rootView, id);
      if (lineAssetDetail == null) {
        break missingId;
      }

      id = R.id.line_asset_net_worth;
      LinearLayout lineAssetNetWorth = ViewBindings.findChildViewById(rootView, id);
      if (lineAssetNetWorth == null) {
        break missingId;
      }

      id = R.id.line_block;
      LinearLayout lineBlock = ViewBindings.findChildViewById(rootView, id);
      if (lineBlock == null) {
        break missingId;
      }

      id = R.id.line_body_type;
      LinearLayout lineBodyType = ViewBindings.findChildViewById(rootView, id);
      if (lineBodyType == null) {
        break missingId;
      }

      id = R.id.line_bot_intrest;
      LinearLayout lineBotIntrest = ViewBindings.findChildViewById(rootView, id);
      if (lineBotIntrest == null) {
        break missingId;
      }

      id = R.id.line_call;
      LinearLayout lineCall = ViewBindings.findChildViewById(rootView, id);
      if (lineCall == null) {
        break missingId;
      }

      id = R.id.line_child_details;
      LinearLayout lineChildDetails = ViewBindings.findChildViewById(rootView, id);
      if (lineChildDetails == null) {
        break missingId;
      }

      id = R.id.line_city_layout;
      LinearLayout lineCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineCityLayout == null) {
        break missingId;
      }

      // The id is spelled line_cmplexion in R.id. If the layout uses a different spelling, this
      // lookup returns null and binding fails here.
      id = R.id.line_cmplexion;
      LinearLayout lineCmplexion = ViewBindings.findChildViewById(rootView, id);
      if (lineCmplexion == null) {
        break missingId;
      }

      id = R.id.line_contry_layout;
      LinearLayout lineContryLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineContryLayout == null) {
        break missingId;
      }

      // The id is spelled line_devision, while the matching TextView field reads
      // R.id.pro_division. The two are separate lookups, and each must be present.
      id = R.id.line_devision;
      LinearLayout lineDevision = ViewBindings.findChildViewById(rootView, id);
      if (lineDevision == null) {
        break missingId;
      }

      id = R.id.line_district_layout;
      LinearLayout lineDistrictLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineDistrictLayout == null) {
        break missingId;
      }

      id = R.id.line_district_pref_details;
      LinearLayout lineDistrictPrefDetails = ViewBindings.findChildViewById(rootView, id);
      if (lineDistrictPrefDetails == null) {
        break missingId;
      }

      id = R.id.line_drinking_habit;
      LinearLayout lineDrinkingHabit = ViewBindings.findChildViewById(rootView, id);
      if (lineDrinkingHabit == null) {
        break missingId;
      }

      id = R.id.line_eating_habit;
      LinearLayout lineEatingHabit = ViewBindings.findChildViewById(rootView, id);
      if (lineEatingHabit == null) {
        break missingId;
      }

      id = R.id.line_education;
      LinearLayout lineEducation = ViewBindings.findChildViewById(rootView, id);
      if (lineEducation == null) {
        break missingId;
      }

      id = R.id.line_email;
      LinearLayout lineEmail = ViewBindings.findChildViewById(rootView, id);
      if (lineEmail == null) {
        break missingId;
      }

      id = R.id.line_employed;
      LinearLayout lineEmployed = ViewBindings.findChildViewById(rootView, id);
      if (lineEmployed == null) {
        break missingId;
      }

      id = R.id.line_employed_professional;
      LinearLayout lineEmployedProfessional = ViewBindings.findChildViewById(rootView, id);
      if (lineEmployedProfessional == null) {
        break missingId;
      }

      id = R.id.line_expectation_details;
      LinearLayout lineExpectationDetails = ViewBindings.findChildViewById(rootView, id);
      if (lineExpectationDetails == null) {
        break missingId;
      }

      id = R.id.line_expectation_marraige;
      LinearLayout lineExpectationMarraige = ViewBindings.findChildViewById(rootView, id);
      if (lineExpectationMarraige == null) {
        break missingId;
      }

      id = R.id.line_family_information;
      LinearLayout lineFamilyInformation = ViewBindings.findChildViewById(rootView, id);
      if (lineFamilyInformation == null) {
        break missingId;
      }

      id = R.id.line_family_status;
      LinearLayout lineFamilyStatus = ViewBindings.findChildViewById(rootView, id);
      if (lineFamilyStatus == null) {
        break missingId;
      }

      id = R.id.line_family_type;
      LinearLayout lineFamilyType = ViewBindings.findChildViewById(rootView, id);
      if (lineFamilyType == null) {
        break missingId;
      }

      id = R.id.line_family_value;
      LinearLayout lineFamilyValue = ViewBindings.findChildViewById(rootView, id);
      if (lineFamilyValue == null) {
        break missingId;
      }

      id = R.id.line_father_name;
      LinearLayout lineFatherName = ViewBindings.findChildViewById(rootView, id);
      if (lineFatherName == null) {
        break missingId;
      }

      id = R.id.line_father_status;
      LinearLayout lineFatherStatus = ViewBindings.findChildViewById(rootView, id);
      if (lineFatherStatus == null) {
        break missingId;
      }

      id = R.id.line_fav;
      LinearLayout lineFav = ViewBindings.findChildViewById(rootView, id);
      if (lineFav == null) {
        break missingId;
      }

      id = R.id.line_gothram;
      LinearLayout lineGothram = ViewBindings.findChildViewById(rootView, id);
      if (lineGothram == null) {
        break missingId;
      }

      id = R.id.line_having_dosam;
      LinearLayout lineHavingDosam = ViewBindings.findChildViewById(rootView, id);
      if (lineHavingDosam == null) {
        break missingId;
      }

      id = R.id.line_height;
      LinearLayout lineHeight = ViewBindings.findChildViewById(rootView, id);
      if (lineHeight == null) {
        break missingId;
      }

      id = R.id.line_hobbies_interests;
      LinearLayout lineHobbiesInterests = ViewBindings.findChildViewById(rootView, id);
      if (lineHobbiesInterests == null) {
        break missingId;
      }

      id = R.id.line_horo_one;
      LinearLayout lineHoroOne = ViewBindings.findChildViewById(rootView, id);
      if (lineHoroOne == null) {
        break missingId;
      }

      id = R.id.line_int_accept;
      LinearLayout lineIntAccept = ViewBindings.findChildViewById(rootView, id);
      if (lineIntAccept == null) {
        break missingId;
      }

      id = R.id.line_int_deny;
      LinearLayout lineIntDeny = ViewBindings.findChildViewById(rootView, id);
      if (lineIntDeny == null) {
        break missingId;
      }

      id = R.id.line_intrest;
      LinearLayout lineIntrest = ViewBindings.findChildViewById(rootView, id);
      if (lineIntrest == null) {
        break missingId;
      }

      id = R.id.line_is_child;
      LinearLayout lineIsChild = ViewBindings.findChildViewById(rootView, id);
      if (lineIsChild == null) {
        break missingId;
      }

      id = R.id.line_last_call;
      LinearLayout lineLastCall = ViewBindings.findChildViewById(rootView, id);
      if (lineLastCall == null) {
        break missingId;
      }

      id = R.id.line_lifestyle_information;
      LinearLayout lineLifestyleInformation = ViewBindings.findChildViewById(rootView, id);
      if (lineLifestyleInformation == null) {
        break missingId;
      }

      id = R.id.line_mainwork_city;
      LinearLayout lineMainworkCity = ViewBindings.findChildViewById(rootView, id);
      if (lineMainworkCity == null) {
        break missingId;
      }

      id = R.id.line_mainwork_country;
      LinearLayout lineMainworkCountry = ViewBindings.findChildViewById(rootView, id);
      if (lineMainworkCountry == null) {
        break missingId;
      }

      id = R.id.line_mainwork_state;
      LinearLayout lineMainworkState = ViewBindings.findChildViewById(rootView, id);
      if (lineMainworkState == null) {
        break missingId;
      }

      id = R.id.line_mother_name;
      LinearLayout lineMotherName = ViewBindings.findChildViewById(rootView, id);
      if (lineMotherName == null) {
        break missingId;
      }

      id = R.id.line_mother_status;
      LinearLayout lineMotherStatus = ViewBindings.findChildViewById(rootView, id);
      if (lineMotherStatus == null) {
        break missingId;
      }

      id = R.id.line_notes;
      LinearLayout lineNotes = ViewBindings.findChildViewById(rootView, id);
      if (lineNotes == null) {
        break missingId;
      }

      id = R.id.line_occupation;
      LinearLayout lineOccupation = ViewBindings.findChildViewById(rootView, id);
      if (lineOccupation == null) {
        break missingId;
      }

      id = R.id.line_occupation_remarks;
      LinearLayout lineOccupationRemarks = ViewBindings.findChildViewById(rootView, id);
      if (lineOccupationRemarks == null) {
        break missingId;
      }

      id = R.id.line_other_information;
      LinearLayout lineOtherInformation = ViewBindings.findChildViewById(rootView, id);
      if (lineOtherInformation == null) {
        break missingId;
      }

      id = R.id.line_professional_information;
      LinearLayout lineProfessionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (lineProfessionalInformation == null) {
        break missingId;
      }

      id = R.id.line_profile_for;
      LinearLayout lineProfileFor = ViewBindings.findChildViewById(rootView, id);
      if (lineProfileFor == null) {
        break missingId;
      }

      id = R.id.line_report;
      LinearLayout lineReport = ViewBindings.findChildViewById(rootView, id);
      if (lineReport == null) {
        break missingId;
      }

      id = R.id.line_sibling;
      LinearLayout lineSibling = ViewBindings.findChildViewById(rootView, id);
      if (lineSibling == null) {
        break missingId;
      }

      id = R.id.line_smoking_habit;
      LinearLayout lineSmokingHabit = ViewBindings.findChildViewById(rootView, id);
      if (lineSmokingHabit == null) {
        break missingId;
      }

      id = R.id.line_star;
      LinearLayout lineStar = ViewBindings.findChildViewById(rootView, id);
      if (lineStar == null) {
        break missingId;
      }

      id = R.id.line_state_layout;
      LinearLayout lineStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineStateLayout == null) {
        break missingId;
      }

      id = R.id.line_sub_caste;
      LinearLayout lineSubCaste = ViewBindings.findChildViewById(rootView, id);
      if (lineSubCaste == null) {
        break missingId;
      }

      id = R.id.line_wight;
      LinearLayout lineWight = ViewBindings.findChildViewById(rootView, id);
      if (lineWight == null) {
        break missingId;
      }

      id = R.id.line_zodiac;
      LinearLayout lineZodiac = ViewBindings.findChildViewById(rootView, id);
      if (lineZodiac == null) {
        break missingId;
      }

      id = R.id.location_information_layout;
      LinearLayout locationInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationInformationLayout == null) {
        break missingId;
      }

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

      id = R.id.matching_lay;
      LinearLayout matchingLay = ViewBindings.findChildViewById(rootView, id);
      if (matchingLay == null) {
        break missingId;
      }

      id = R.id.matching_show;
      TextView matchingShow = ViewBindings.findChildViewById(rootView, id);
      if (matchingShow == null) {
        break missingId;
      }

      id = R.id.mobile_show;
      TextView mobileShow = ViewBindings.findChildViewById(rootView, id);
      if (mobileShow == null) {
        break missingId;
      }

      // notes and notes_view are different ids. notes is checked first, so if both are missing the
      // error names notes.
      id = R.id.notes;
      LinearLayout notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      // Assigned to plain View, so no cast can fail here and only absence is checked.
      id = R.id.notes_view;
      View notesView = ViewBindings.findChildViewById(rootView, id);
      if (notesView == null) {
        break missingId;
      }

      id = R.id.one_bro;
      LinearLayout oneBro = ViewBindings.findChildViewById(rootView, id);
      if (oneBro == null) {
        break missingId;
      }

      // Start of the pro_ lookups, all TextViews. Each uses the same null-then-break step, so an
      // error message always names exactly one id.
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

      id = R.id.pro_marraige;
      TextView proMarraige = ViewBindings.findChildViewById(rootView, id);
      if (proMarraige == null) {
        break missingId;
      }

      id = R.id.pro_matching;
      TextView proMatching = ViewBindings.findChildViewById(rootView, id);
      if (proMatching == null) {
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

      // pro_profile is checked before pro_profile_date and pro_profile_id, so when it is missing,
      // the message names it even if the other two are missing as well.
      id = R.id.pro_profile;
      TextView proProfile = ViewBindings.findChildViewById(rootView, id);
      if (proProfile == null) {
        break missingId;
      }

      id = R.id.pro_profile_date;
      TextView proProfileDate = ViewBindings.findChildViewById(rootView, id);
      if (proProfileDate == null) {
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

      // Last lookup before the root cast, so every earlier view has been found by the time the
      // cast runs.
      id = R.id.pro_work_state;
      TextView proWorkState = ViewBindings.findChildViewById(rootView, id);
      if (proWorkState == null) {
        break missingId;
      }

      // No lookup for scroll: the root itself is used, so this cast fails with ClassCastException
      // when bind gets a root of another class. The cast sits here in name order, so it runs only
      // after all earlier ids are found. For example, a LinearLayout root holding every view
      // passes all lookups through pro_work_state and then fails here.
      NestedScrollView scroll = (NestedScrollView) rootView;

      // First of the s and t lookups, which run only after the root cast has succeeded.
      id = R.id.sec_one;
      LinearLayout secOne = ViewBindings.findChildViewById(rootView, id);
      if (secOne == null) {
        break missingId;
      }

      id = R.id.share_whats;
      LinearLayout shareWhats = ViewBindings.findChildViewById(rootView, id);
      if (shareWhats == null) {
        break missingId;
      }

      id = R.id.sibling;
      TextView sibling = ViewBindings.findChildViewById(rootView, id);
      if (sibling == null) {
        break missingId;
      }

      id = R.id.three_bro;
      LinearLayout threeBro = ViewBindings.findChildViewById(rootView, id);
      if (threeBro == null) {
        break missingId;
      }

      id = R.id.two_bro;
      LinearLayout twoBro = ViewBindings.findChildViewById(rootView, id);
      if (twoBro == null) {
        break missingId;
      }

      id = R.id.txt_favorite;
      TextView txtFavorite = ViewBindings.findChildViewById(rootView, id);
      if (txtFavorite == null) {
        break missingId;
      }

      id = R.id.txt_horo;
      TextView txtHoro = ViewBindings.findChildViewById(rootView, id);
      if (txtHoro == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, every required view is present and correctly typed, and the
      // constructor below runs.
      id = R.id.txt_intrest;
      TextView txtIntrest = ViewBindings.findChildViewById(rootView, id);
      if (txtIntrest == null) {
        break missingId;
      }

      // Reached only when every lookup found its view and the root cast succeeded. The cast on
      // rootView repeats the one made for scroll, so both arguments are the same object. The
      // argument order must match the constructor's parameter order exactly.
      return new MatScrollingActivityBinding((NestedScrollView) rootView, actionCallBtn,
          actionCallLay, availableCount, basicInformationLayout, close1, close2, close3, close4,
          emailShow, fav, fourBro, fullDosham, fullView, hju, horoDownload, horoView,
          horoscopeInformationLayout, img2, img3, img4, imgHoroscopeBack, imgHoroscopeFront,
          intrest, intrestMsg, layHide, lineActionCallBtn, lineAlternative, lineAnyDisability,
          lineAssetDetail, lineAssetNetWorth, lineBlock, lineBodyType, lineBotIntrest, lineCall,
          lineChildDetails, lineCityLayout, lineCmplexion, lineContryLayout, lineDevision,
          lineDistrictLayout, lineDistrictPrefDetails, lineDrinkingHabit, lineEatingHabit,
          lineEducation, lineEmail, lineEmployed, lineEmployedProfessional, lineExpectationDetails,
          lineExpectationMarraige, lineFamilyInformation, lineFamilyStatus, lineFamilyType,
          lineFamilyValue, lineFatherName, lineFatherStatus, lineFav, lineGothram, lineHavingDosam,
          lineHeight, lineHobbiesInterests, lineHoroOne, lineIntAccept, lineIntDeny, lineIntrest,
          lineIsChild, lineLastCall, lineLifestyleInformation, lineMainworkCity,
          lineMainworkCountry, lineMainworkState, lineMotherName, lineMotherStatus, lineNotes,
          lineOccupation, lineOccupationRemarks, lineOtherInformation, lineProfessionalInformation,
          lineProfileFor, lineReport, lineSibling, lineSmokingHabit, lineStar, lineStateLayout,
          lineSubCaste, lineWight, lineZodiac, locationInformationLayout, mainHoroscope,
          mainWorkLocation, matchingLay, matchingShow, mobileShow, notes, notesView, oneBro,
          proAbout, proAlterMobile, proAnnualIncome, proAnyDisability, proAssets, proAssetsNetWorth,
          proBodyType, proBroterMarried, proBrotherUnmarried, proCaste, proChildDetails, proCity,
          proComplexion, proCountry, proDateOfBirth, proDistrict, proDistrictPrefrence, proDivision,
          proDosham, proDoshamRemark, proDrinking, proEating, proEducation, proEmail, proEmployed,
          proExpect, proFamilyStatus, proFamilyType, proFamilyValue, proFatherName, proFatherStatus,
          proGender, proGothram, proHavinDosham, proHeight, proHobbyInterest, proIsChild,
          proMaritalStatus, proMarraige, proMatching, proMobile, proMother, proMotherName,
          proMotherStatus, proName, proOcupation, proOcupationRemarks, proProfile, proProfileDate,
          proProfileId, proRasi, proReligion, proSisterMarried, proSisterUnmarried, proSmoking,
          proStarNatchathiram, proState, proSubCaste, proWeight, proWorkCity, proWorkCountry,
          proWorkState, scroll, secOne, shareWhats, sibling, threeBro, twoBro, txtFavorite, txtHoro,
          txtIntrest);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, for example ending in id/close_3 when close_3 was missing, so the
    // message reads without looking up R.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding. The message names only the first missing id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
