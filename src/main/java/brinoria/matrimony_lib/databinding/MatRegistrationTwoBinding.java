/*
 * Wraps the views of the mat_registration_two layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Callers get an instance from inflate,
 * which builds the view tree from the layout resource, or from bind, when the tree already exists.
 * Both paths end in bind, which finds every required child by id and hands them to the private
 * constructor. If any child is missing, bind throws instead of returning a partly filled object,
 * so every field of a returned instance refers to a real view.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

/**
 * Holds only references and sets no text or listeners itself; callers read and update the views
 * through the public fields.
 */
public final class MatRegistrationTwoBinding implements ViewBinding {
  /**
   * Top of the tree passed to bind, kept private and exposed through getRoot so its type stays
   * fixed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor and never reassigned, so it points at
   * the same view for the life of this object. Its declared class must match the view the layout
   * gives that id, or bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView anyDisability;

  @NonNull
  public final TextView bodyType;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView complexion;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView dhosam;

  @NonNull
  public final TextView district;

  /**
   * The EditText fields (this one, edtCity, edtDistrict, edtState, gothram and subCaste) are the
   * ones typed as editable; the other fields are TextView or LinearLayout.
   */
  @NonNull
  public final EditText doshamRemark;

  @NonNull
  public final EditText edtCity;

  @NonNull
  public final EditText edtDistrict;

  @NonNull
  public final EditText edtState;

  @NonNull
  public final EditText gothram;

  @NonNull
  public final TextView havingDhosam;

  @NonNull
  public final TextView height;

  /**
   * Typed as LinearLayout, so container methods such as changing the visibility of the whole group
   * work through this one reference without a cast.
   */
  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout lineBodyType;

  @NonNull
  public final LinearLayout lineComplexion;

  @NonNull
  public final LinearLayout lineGothram;

  @NonNull
  public final LinearLayout lineHaving;

  @NonNull
  public final LinearLayout lineStar;

  @NonNull
  public final LinearLayout lineSubCaste;

  @NonNull
  public final LinearLayout lineZodic;

  @NonNull
  public final LinearLayout linerHavingDosam;

  @NonNull
  public final TextView natchathiram;

  @NonNull
  public final TextView rasi;

  @NonNull
  public final TextView skip;

  @NonNull
  public final LinearLayout skipLay;

  @NonNull
  public final TextView state;

  @NonNull
  public final EditText subCaste;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtDistrict;

  @NonNull
  public final TextView txtHoro;

  @NonNull
  public final TextView txtState;

  @NonNull
  public final TextView weight;

  /**
   * Private, so bind is the only way to get an instance. It stores the references it is given in
   * the order bind passes them and performs no checks of its own.
   */
  private MatRegistrationTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anyDisability, @NonNull TextView bodyType, @NonNull TextView buttonContinue,
      @NonNull TextView city, @NonNull TextView complexion, @NonNull TextView country,
      @NonNull TextView dhosam, @NonNull TextView district, @NonNull EditText doshamRemark,
      @NonNull EditText edtCity, @NonNull EditText edtDistrict, @NonNull EditText edtState,
      @NonNull EditText gothram, @NonNull TextView havingDhosam, @NonNull TextView height,
      @NonNull LinearLayout line, @NonNull LinearLayout lineBodyType,
      @NonNull LinearLayout lineComplexion, @NonNull LinearLayout lineGothram,
      @NonNull LinearLayout lineHaving, @NonNull LinearLayout lineStar,
      @NonNull LinearLayout lineSubCaste, @NonNull LinearLayout lineZodic,
      @NonNull LinearLayout linerHavingDosam, @NonNull TextView natchathiram, @NonNull TextView rasi,
      @NonNull TextView skip, @NonNull LinearLayout skipLay, @NonNull TextView state,
      @NonNull EditText subCaste, @NonNull TextView txtCity, @NonNull TextView txtDistrict,
      @NonNull TextView txtHoro, @NonNull TextView txtState, @NonNull TextView weight) {
    this.rootView = rootView;
    this.anyDisability = anyDisability;
    this.bodyType = bodyType;
    this.buttonContinue = buttonContinue;
    this.city = city;
    this.complexion = complexion;
    this.country = country;
    this.dhosam = dhosam;
    this.district = district;
    this.doshamRemark = doshamRemark;
    this.edtCity = edtCity;
    this.edtDistrict = edtDistrict;
    this.edtState = edtState;
    this.gothram = gothram;
    this.havingDhosam = havingDhosam;
    this.height = height;
    this.line = line;
    this.lineBodyType = lineBodyType;
    this.lineComplexion = lineComplexion;
    this.lineGothram = lineGothram;
    this.lineHaving = lineHaving;
    this.lineStar = lineStar;
    this.lineSubCaste = lineSubCaste;
    this.lineZodic = lineZodic;
    this.linerHavingDosam = linerHavingDosam;
    this.natchathiram = natchathiram;
    this.rasi = rasi;
    this.skip = skip;
    this.skipLay = skipLay;
    this.state = state;
    this.subCaste = subCaste;
    this.txtCity = txtCity;
    this.txtDistrict = txtDistrict;
    this.txtHoro = txtHoro;
    this.txtState = txtState;
    this.weight = weight;
  }

  /**
   * Returns the same view that was passed to bind, typed as RelativeLayout as the ViewBinding
   * contract allows; this is the view a caller attaches or returns as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With no parent, the root's layout_
   * attributes from the layout file are not applied to any container, and the caller must add the
   * root somewhere itself.
   */
  @NonNull
  public static MatRegistrationTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatRegistrationTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach, so the inflater
    // returns the layout's own root rather than parent and bind receives the right view. parent is
    // still passed so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.mat_registration_two, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true needs a non-null parent;
    // otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, as long as it holds the mat_registration_two
   * children and rootView itself is a RelativeLayout.
   */
  @NonNull
  public static MatRegistrationTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only the path that finds every view reaches the return inside the block; everything after
    // the block is the error path. For example, with body_type absent, the second check breaks out
    // and id is R.id.body_type at the throw, even though any_disability was found.
    missingId: {
      // Each step stores the id before looking it up, so id names the current lookup when a null
      // check breaks out. The order of the steps decides which id is reported when several views
      // are missing.
      id = R.id.any_disability;
      // The generic lookup returns whatever view carries this id, and assigning it to a TextView
      // casts it. A layout that puts another class under any_disability therefore fails here with
      // a ClassCastException, not at the null check.
      TextView anyDisability = ViewBindings.findChildViewById(rootView, id);
      if (anyDisability == null) {
        break missingId;
      }

      id = R.id.body_type;
      TextView bodyType = ViewBindings.findChildViewById(rootView, id);
      if (bodyType == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.complexion;
      TextView complexion = ViewBindings.findChildViewById(rootView, id);
      if (complexion == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.dhosam;
      TextView dhosam = ViewBindings.findChildViewById(rootView, id);
      if (dhosam == null) {
        break missingId;
      }

      id = R.id.district;
      TextView district = ViewBindings.findChildViewById(rootView, id);
      if (district == null) {
        break missingId;
      }

      id = R.id.dosham_remark;
      EditText doshamRemark = ViewBindings.findChildViewById(rootView, id);
      if (doshamRemark == null) {
        break missingId;
      }

      id = R.id.edt_city;
      EditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.edt_district;
      EditText edtDistrict = ViewBindings.findChildViewById(rootView, id);
      if (edtDistrict == null) {
        break missingId;
      }

      id = R.id.edt_state;
      EditText edtState = ViewBindings.findChildViewById(rootView, id);
      if (edtState == null) {
        break missingId;
      }

      id = R.id.gothram;
      EditText gothram = ViewBindings.findChildViewById(rootView, id);
      if (gothram == null) {
        break missingId;
      }

      id = R.id.having_dhosam;
      TextView havingDhosam = ViewBindings.findChildViewById(rootView, id);
      if (havingDhosam == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_body_type;
      LinearLayout lineBodyType = ViewBindings.findChildViewById(rootView, id);
      if (lineBodyType == null) {
        break missingId;
      }

      id = R.id.line_complexion;
      LinearLayout lineComplexion = ViewBindings.findChildViewById(rootView, id);
      if (lineComplexion == null) {
        break missingId;
      }

      id = R.id.line_gothram;
      LinearLayout lineGothram = ViewBindings.findChildViewById(rootView, id);
      if (lineGothram == null) {
        break missingId;
      }

      id = R.id.line_having;
      LinearLayout lineHaving = ViewBindings.findChildViewById(rootView, id);
      if (lineHaving == null) {
        break missingId;
      }

      id = R.id.line_star;
      LinearLayout lineStar = ViewBindings.findChildViewById(rootView, id);
      if (lineStar == null) {
        break missingId;
      }

      id = R.id.line_sub_caste;
      LinearLayout lineSubCaste = ViewBindings.findChildViewById(rootView, id);
      if (lineSubCaste == null) {
        break missingId;
      }

      id = R.id.line_zodic;
      LinearLayout lineZodic = ViewBindings.findChildViewById(rootView, id);
      if (lineZodic == null) {
        break missingId;
      }

      id = R.id.liner_having_dosam;
      LinearLayout linerHavingDosam = ViewBindings.findChildViewById(rootView, id);
      if (linerHavingDosam == null) {
        break missingId;
      }

      id = R.id.natchathiram;
      TextView natchathiram = ViewBindings.findChildViewById(rootView, id);
      if (natchathiram == null) {
        break missingId;
      }

      id = R.id.rasi;
      TextView rasi = ViewBindings.findChildViewById(rootView, id);
      if (rasi == null) {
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

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.sub_caste;
      EditText subCaste = ViewBindings.findChildViewById(rootView, id);
      if (subCaste == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_district;
      TextView txtDistrict = ViewBindings.findChildViewById(rootView, id);
      if (txtDistrict == null) {
        break missingId;
      }

      id = R.id.txt_horo;
      TextView txtHoro = ViewBindings.findChildViewById(rootView, id);
      if (txtHoro == null) {
        break missingId;
      }

      id = R.id.txt_state;
      TextView txtState = ViewBindings.findChildViewById(rootView, id);
      if (txtState == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every required child exists.
      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a RelativeLayout throws a
      // ClassCastException only after all children were found.
      return new MatRegistrationTwoBinding((RelativeLayout) rootView, anyDisability, bodyType,
          buttonContinue, city, complexion, country, dhosam, district, doshamRemark, edtCity,
          edtDistrict, edtState, gothram, havingDhosam, height, line, lineBodyType, lineComplexion,
          lineGothram, lineHaving, lineStar, lineSubCaste, lineZodic, linerHavingDosam, natchathiram,
          rasi, skip, skipLay, state, subCaste, txtCity, txtDistrict, txtHoro, txtState, weight);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message names the missing view instead of giving an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller ever holds a binding with an absent field;
    // both inflate overloads pass the exception on to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
