/*
 * Binds the mat_filter_scroll layout to a typed holder with a RelativeLayout root and 47 public
 * view fields: 34 TextViews, 11 LinearLayouts, one AppBarLayout and one Toolbar. As in the list
 * binding, inflate builds the tree and defers to bind, and bind can also be called on a tree that
 * already exists. bind looks up each id in a fixed order and builds the instance only after all 47
 * succeed, so a partly bound object is never returned. The first id that cannot be found ends
 * binding with an exception naming it, and later ids are not checked.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import brinoria.matrimony_lib.R;

public final class MatFilterScrollBinding implements ViewBinding {
  /**
   * Stays private so getRoot can return it as a RelativeLayout; bind's cast is the only place that
   * type is enforced.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every TextView field is declared with that exact type, so the layout must use TextView or a
   * subclass for each id; another view class at one of these ids makes bind throw
   * ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final TextView ageTxt;

  @NonNull
  public final TextView annualIncomeTxt;

  /**
   * The only AppBarLayout here. Its id is app_bar, while MatFilterListBinding uses app_lay, so
   * code shared between the two screens cannot reuse one id constant for the app bar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView bodyTypeTxt;

  @NonNull
  public final TextView casteTxt;

  @NonNull
  public final TextView childTxt;

  @NonNull
  public final TextView complexionTxt;

  @NonNull
  public final TextView countryTxt;

  @NonNull
  public final TextView disabilityTxt;

  @NonNull
  public final TextView districtTxt;

  @NonNull
  public final TextView drinkingHabitTxt;

  @NonNull
  public final TextView eatingHabitTxt;

  @NonNull
  public final TextView educationTxt;

  @NonNull
  public final TextView employedTxt;

  @NonNull
  public final TextView familyStatusTxt;

  @NonNull
  public final TextView familyTypeTxt;

  @NonNull
  public final TextView familyValueTxt;

  @NonNull
  public final TextView fatherStatusValue;

  @NonNull
  public final TextView filterDosamTxt;

  @NonNull
  public final TextView havingDosamTxt;

  @NonNull
  public final TextView heightTxt;

  /**
   * The 11 LinearLayout fields, this group plus stateCityLay and the wrk-prefixed ones, are typed
   * as LinearLayout rather than TextView, so changing one of them to another container class in
   * the layout breaks bind at its cast.
   */
  @NonNull
  public final LinearLayout lineChild;

  @NonNull
  public final LinearLayout lineDhosam;

  @NonNull
  public final LinearLayout lineDistrict;

  @NonNull
  public final LinearLayout lineDohamOne;

  @NonNull
  public final LinearLayout lineStar;

  @NonNull
  public final LinearLayout lineState;

  @NonNull
  public final LinearLayout lineZodic;

  @NonNull
  public final TextView maritialStatusTxt;

  @NonNull
  public final TextView motherStatusValue;

  @NonNull
  public final TextView motherTougueTxt;

  @NonNull
  public final TextView natchathiramTxt;

  @NonNull
  public final TextView occupationTxt;

  /**
   * Declared as a TextView like the display fields, so anything that reaches it through this
   * binding sees only TextView methods.
   */
  @NonNull
  public final TextView okFilter;

  @NonNull
  public final TextView photoProfileTxt;

  @NonNull
  public final TextView rasiTxt;

  @NonNull
  public final TextView smokingHabitTxt;

  @NonNull
  public final LinearLayout stateCityLay;

  @NonNull
  public final TextView stateTxt;

  /**
   * Bound from R.id.toolbar, the same constant MatFilterListBinding uses. Lookups search only the
   * tree passed to bind, so the two layouts reusing the id does not cause a clash.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView weightTxt;

  /**
   * The wrk-prefixed fields are bound by their own ids; nothing in this class links them to the
   * unprefixed state, city and country fields.
   */
  @NonNull
  public final TextView wrkCityTxt;

  @NonNull
  public final TextView wrkCountryTxt;

  @NonNull
  public final LinearLayout wrkLineCity;

  @NonNull
  public final LinearLayout wrkLineState;

  @NonNull
  public final LinearLayout wrkStateCityLay;

  @NonNull
  public final TextView wrkStateTxt;

  /**
   * Only bind calls this. Most parameters share the type TextView, so swapping two of them in the
   * call from bind still compiles but binds each field to the wrong view; the argument order there
   * must match this list exactly.
   */
  private MatFilterScrollBinding(@NonNull RelativeLayout rootView, @NonNull TextView ageTxt,
      @NonNull TextView annualIncomeTxt, @NonNull AppBarLayout appBar,
      @NonNull TextView bodyTypeTxt, @NonNull TextView casteTxt, @NonNull TextView childTxt,
      @NonNull TextView complexionTxt, @NonNull TextView countryTxt,
      @NonNull TextView disabilityTxt, @NonNull TextView districtTxt,
      @NonNull TextView drinkingHabitTxt, @NonNull TextView eatingHabitTxt,
      @NonNull TextView educationTxt, @NonNull TextView employedTxt,
      @NonNull TextView familyStatusTxt, @NonNull TextView familyTypeTxt,
      @NonNull TextView familyValueTxt, @NonNull TextView fatherStatusValue,
      @NonNull TextView filterDosamTxt, @NonNull TextView havingDosamTxt,
      @NonNull TextView heightTxt, @NonNull LinearLayout lineChild,
      @NonNull LinearLayout lineDhosam, @NonNull LinearLayout lineDistrict,
      @NonNull LinearLayout lineDohamOne, @NonNull LinearLayout lineStar,
      @NonNull LinearLayout lineState, @NonNull LinearLayout lineZodic,
      @NonNull TextView maritialStatusTxt, @NonNull TextView motherStatusValue,
      @NonNull TextView motherTougueTxt, @NonNull TextView natchathiramTxt,
      @NonNull TextView occupationTxt, @NonNull TextView okFilter,
      @NonNull TextView photoProfileTxt, @NonNull TextView rasiTxt,
      @NonNull TextView smokingHabitTxt, @NonNull LinearLayout stateCityLay,
      @NonNull TextView stateTxt, @NonNull Toolbar toolbar, @NonNull TextView weightTxt,
      @NonNull TextView wrkCityTxt, @NonNull TextView wrkCountryTxt,
      @NonNull LinearLayout wrkLineCity, @NonNull LinearLayout wrkLineState,
      @NonNull LinearLayout wrkStateCityLay, @NonNull TextView wrkStateTxt) {
    // Each final field is assigned exactly once from its argument; no argument is checked here
    // because bind has already rejected nulls.
    this.rootView = rootView;
    this.ageTxt = ageTxt;
    this.annualIncomeTxt = annualIncomeTxt;
    this.appBar = appBar;
    this.bodyTypeTxt = bodyTypeTxt;
    this.casteTxt = casteTxt;
    this.childTxt = childTxt;
    this.complexionTxt = complexionTxt;
    this.countryTxt = countryTxt;
    this.disabilityTxt = disabilityTxt;
    this.districtTxt = districtTxt;
    this.drinkingHabitTxt = drinkingHabitTxt;
    this.eatingHabitTxt = eatingHabitTxt;
    this.educationTxt = educationTxt;
    this.employedTxt = employedTxt;
    this.familyStatusTxt = familyStatusTxt;
    this.familyTypeTxt = familyTypeTxt;
    this.familyValueTxt = familyValueTxt;
    this.fatherStatusValue = fatherStatusValue;
    this.filterDosamTxt = filterDosamTxt;
    this.havingDosamTxt = havingDosamTxt;
    this.heightTxt = heightTxt;
    this.lineChild = lineChild;
    this.lineDhosam = lineDhosam;
    this.lineDistrict = lineDistrict;
    this.lineDohamOne = lineDohamOne;
    this.lineStar = lineStar;
    this.lineState = lineState;
    this.lineZodic = lineZodic;
    this.maritialStatusTxt = maritialStatusTxt;
    this.motherStatusValue = motherStatusValue;
    this.motherTougueTxt = motherTougueTxt;
    this.natchathiramTxt = natchathiramTxt;
    this.occupationTxt = occupationTxt;
    this.okFilter = okFilter;
    this.photoProfileTxt = photoProfileTxt;
    this.rasiTxt = rasiTxt;
    this.smokingHabitTxt = smokingHabitTxt;
    this.stateCityLay = stateCityLay;
    this.stateTxt = stateTxt;
    this.toolbar = toolbar;
    this.weightTxt = weightTxt;
    this.wrkCityTxt = wrkCityTxt;
    this.wrkCountryTxt = wrkCountryTxt;
    this.wrkLineCity = wrkLineCity;
    this.wrkLineState = wrkLineState;
    this.wrkStateCityLay = wrkStateCityLay;
    this.wrkStateTxt = wrkStateTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatFilterScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build layout params from, so the root's
    // layout_* attributes from the XML are not applied until some caller adds the view to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatFilterScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here so the inflater returns the layout's own root,
    // not the parent. Attaching is done by hand on the next line, and a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.mat_filter_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing the view has already been added to
    // parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Performs 47 lookups in order, one per field, each through ViewBindings.findChildViewById,
   * which searches the children of rootView and their descendants.
   */
  @NonNull
  public static MatFilterScrollBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, when a break leaves the labelled block, it still
      // holds the id that failed; nothing after the break reads the local view variables.
      id = R.id.age_txt;
      // findChildViewById is generic, so the cast to TextView happens at this assignment: a view
      // of another class found under age_txt throws ClassCastException here instead of breaking
      // out.
      TextView ageTxt = ViewBindings.findChildViewById(rootView, id);
      if (ageTxt == null) {
        break missingId;
      }

      id = R.id.annual_income_txt;
      TextView annualIncomeTxt = ViewBindings.findChildViewById(rootView, id);
      if (annualIncomeTxt == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.body_type_txt;
      TextView bodyTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeTxt == null) {
        break missingId;
      }

      id = R.id.caste_txt;
      TextView casteTxt = ViewBindings.findChildViewById(rootView, id);
      if (casteTxt == null) {
        break missingId;
      }

      id = R.id.child_txt;
      TextView childTxt = ViewBindings.findChildViewById(rootView, id);
      if (childTxt == null) {
        break missingId;
      }

      id = R.id.complexion_txt;
      TextView complexionTxt = ViewBindings.findChildViewById(rootView, id);
      if (complexionTxt == null) {
        break missingId;
      }

      id = R.id.country_txt;
      TextView countryTxt = ViewBindings.findChildViewById(rootView, id);
      if (countryTxt == null) {
        break missingId;
      }

      id = R.id.disability_txt;
      TextView disabilityTxt = ViewBindings.findChildViewById(rootView, id);
      if (disabilityTxt == null) {
        break missingId;
      }

      id = R.id.district_txt;
      TextView districtTxt = ViewBindings.findChildViewById(rootView, id);
      if (districtTxt == null) {
        break missingId;
      }

      id = R.id.drinking_habit_txt;
      TextView drinkingHabitTxt = ViewBindings.findChildViewById(rootView, id);
      if (drinkingHabitTxt == null) {
        break missingId;
      }

      id = R.id.eating_habit_txt;
      TextView eatingHabitTxt = ViewBindings.findChildViewById(rootView, id);
      if (eatingHabitTxt == null) {
        break missingId;
      }

      id = R.id.education_txt;
      TextView educationTxt = ViewBindings.findChildViewById(rootView, id);
      if (educationTxt == null) {
        break missingId;
      }

      id = R.id.employed_txt;
      TextView employedTxt = ViewBindings.findChildViewById(rootView, id);
      if (employedTxt == null) {
        break missingId;
      }

      id = R.id.family_status_txt;
      TextView familyStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (familyStatusTxt == null) {
        break missingId;
      }

      id = R.id.family_type_txt;
      TextView familyTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (familyTypeTxt == null) {
        break missingId;
      }

      id = R.id.family_value_txt;
      TextView familyValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (familyValueTxt == null) {
        break missingId;
      }

      id = R.id.father_status_value;
      TextView fatherStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (fatherStatusValue == null) {
        break missingId;
      }

      id = R.id.filter_dosam_txt;
      TextView filterDosamTxt = ViewBindings.findChildViewById(rootView, id);
      if (filterDosamTxt == null) {
        break missingId;
      }

      id = R.id.having_dosam_txt;
      TextView havingDosamTxt = ViewBindings.findChildViewById(rootView, id);
      if (havingDosamTxt == null) {
        break missingId;
      }

      id = R.id.height_txt;
      TextView heightTxt = ViewBindings.findChildViewById(rootView, id);
      if (heightTxt == null) {
        break missingId;
      }

      // From here the lookups bind LinearLayout fields; a null check is the only reason any of
      // them leaves the block, so the error message cannot tell a missing view from one that is
      // present under another id.
      id = R.id.line_child;
      LinearLayout lineChild = ViewBindings.findChildViewById(rootView, id);
      if (lineChild == null) {
        break missingId;
      }

      id = R.id.line_dhosam;
      LinearLayout lineDhosam = ViewBindings.findChildViewById(rootView, id);
      if (lineDhosam == null) {
        break missingId;
      }

      id = R.id.line_district;
      LinearLayout lineDistrict = ViewBindings.findChildViewById(rootView, id);
      if (lineDistrict == null) {
        break missingId;
      }

      id = R.id.line_doham_one;
      LinearLayout lineDohamOne = ViewBindings.findChildViewById(rootView, id);
      if (lineDohamOne == null) {
        break missingId;
      }

      id = R.id.line_star;
      LinearLayout lineStar = ViewBindings.findChildViewById(rootView, id);
      if (lineStar == null) {
        break missingId;
      }

      id = R.id.line_state;
      LinearLayout lineState = ViewBindings.findChildViewById(rootView, id);
      if (lineState == null) {
        break missingId;
      }

      id = R.id.line_zodic;
      LinearLayout lineZodic = ViewBindings.findChildViewById(rootView, id);
      if (lineZodic == null) {
        break missingId;
      }

      id = R.id.maritial_status_txt;
      TextView maritialStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (maritialStatusTxt == null) {
        break missingId;
      }

      id = R.id.mother_status_value;
      TextView motherStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (motherStatusValue == null) {
        break missingId;
      }

      id = R.id.mother_tougue_txt;
      TextView motherTougueTxt = ViewBindings.findChildViewById(rootView, id);
      if (motherTougueTxt == null) {
        break missingId;
      }

      id = R.id.natchathiram_txt;
      TextView natchathiramTxt = ViewBindings.findChildViewById(rootView, id);
      if (natchathiramTxt == null) {
        break missingId;
      }

      id = R.id.occupation_txt;
      TextView occupationTxt = ViewBindings.findChildViewById(rootView, id);
      if (occupationTxt == null) {
        break missingId;
      }

      // okFilter is checked like every other view; if it is missing, the whole binding fails, just
      // as it does for any display field.
      id = R.id.ok_filter;
      TextView okFilter = ViewBindings.findChildViewById(rootView, id);
      if (okFilter == null) {
        break missingId;
      }

      id = R.id.photo_profile_txt;
      TextView photoProfileTxt = ViewBindings.findChildViewById(rootView, id);
      if (photoProfileTxt == null) {
        break missingId;
      }

      id = R.id.rasi_txt;
      TextView rasiTxt = ViewBindings.findChildViewById(rootView, id);
      if (rasiTxt == null) {
        break missingId;
      }

      id = R.id.smoking_habit_txt;
      TextView smokingHabitTxt = ViewBindings.findChildViewById(rootView, id);
      if (smokingHabitTxt == null) {
        break missingId;
      }

      id = R.id.state_city_lay;
      LinearLayout stateCityLay = ViewBindings.findChildViewById(rootView, id);
      if (stateCityLay == null) {
        break missingId;
      }

      id = R.id.state_txt;
      TextView stateTxt = ViewBindings.findChildViewById(rootView, id);
      if (stateTxt == null) {
        break missingId;
      }

      // The lookups are ordered by field name, not by position in the layout, so the Toolbar is
      // checked near the end even though the app bar was checked third.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weight_txt;
      TextView weightTxt = ViewBindings.findChildViewById(rootView, id);
      if (weightTxt == null) {
        break missingId;
      }

      id = R.id.wrk_city_txt;
      TextView wrkCityTxt = ViewBindings.findChildViewById(rootView, id);
      if (wrkCityTxt == null) {
        break missingId;
      }

      id = R.id.wrk_country_txt;
      TextView wrkCountryTxt = ViewBindings.findChildViewById(rootView, id);
      if (wrkCountryTxt == null) {
        break missingId;
      }

      id = R.id.wrk_line_city;
      LinearLayout wrkLineCity = ViewBindings.findChildViewById(rootView, id);
      if (wrkLineCity == null) {
        break missingId;
      }

      id = R.id.wrk_line_state;
      LinearLayout wrkLineState = ViewBindings.findChildViewById(rootView, id);
      if (wrkLineState == null) {
        break missingId;
      }

      id = R.id.wrk_state_city_lay;
      LinearLayout wrkStateCityLay = ViewBindings.findChildViewById(rootView, id);
      if (wrkStateCityLay == null) {
        break missingId;
      }

      // This is the last lookup. The constructor call below is reached only when none of the 47
      // checks broke out, so adding a view means adding a lookup here and an argument in the
      // matching place in that call.
      id = R.id.wrk_state_txt;
      TextView wrkStateTxt = ViewBindings.findChildViewById(rootView, id);
      if (wrkStateTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; a different root class
      // throws ClassCastException even when every child id resolves.
      return new MatFilterScrollBinding((RelativeLayout) rootView, ageTxt, annualIncomeTxt, appBar,
          bodyTypeTxt, casteTxt, childTxt, complexionTxt, countryTxt, disabilityTxt, districtTxt,
          drinkingHabitTxt, eatingHabitTxt, educationTxt, employedTxt, familyStatusTxt,
          familyTypeTxt, familyValueTxt, fatherStatusValue, filterDosamTxt, havingDosamTxt,
          heightTxt, lineChild, lineDhosam, lineDistrict, lineDohamOne, lineStar, lineState,
          lineZodic, maritialStatusTxt, motherStatusValue, motherTougueTxt, natchathiramTxt,
          occupationTxt, okFilter, photoProfileTxt, rasiTxt, smokingHabitTxt, stateCityLay,
          stateTxt, toolbar, weightTxt, wrkCityTxt, wrkCountryTxt, wrkLineCity, wrkLineState,
          wrkStateCityLay, wrkStateTxt);
    }
    // Only the first missing id in lookup order is reported. For example, if both age_txt and
    // wrk_state_txt are absent, id holds R.id.age_txt and the message names only age_txt;
    // wrk_state_txt surfaces only on a later run once age_txt is restored.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to handle
    // it and a missing view crashes at the call site unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
