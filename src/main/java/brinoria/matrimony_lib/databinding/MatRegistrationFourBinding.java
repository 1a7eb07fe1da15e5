/*
 * Binds the views of the mat_registration_four layout to typed, final fields, so callers reach
 * each view without their own id lookups. Either inflate overload builds the layout's view tree
 * and hands its root to bind. bind finds each required view by id beneath that root, then passes
 * them, with the root cast to RelativeLayout, to the private constructor. bind either returns a
 * binding with every field filled or throws naming the first id it could not find. No instance
 * ever holds a null view, and getRoot gives back the same root object that bind received.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatRegistrationFourBinding implements ViewBinding {
  /**
   * The root that bind received, cast to RelativeLayout; if the layout's root is another type, the
   * cast throws ClassCastException and no instance is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText aboutYourSelf;

  @NonNull
  public final TextView addKyc;

  @NonNull
  public final TextView addPhoto;

  @NonNull
  public final RadioButton allTime;

  @NonNull
  public final EditText assetsInfo;

  @NonNull
  public final TextView assetsNetWorth;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final LinearLayout callTimeLay;

  @NonNull
  public final CheckBox checkPhoto;

  @NonNull
  public final TextView close1;

  @NonNull
  public final TextView close2;

  @NonNull
  public final TextView close3;

  @NonNull
  public final TextView close4;

  @NonNull
  public final TextView closeHoroBack;

  @NonNull
  public final TextView closeHoroFront;

  @NonNull
  public final TextView closeProofBack;

  @NonNull
  public final TextView closeProofFront;

  @NonNull
  public final TextView distictPrefrence;

  /**
   * Declared as TextView rather than EditText, so getText here returns a CharSequence, not an
   * Editable; the same holds for edttimeTo.
   */
  @NonNull
  public final TextView edttimeFrom;

  @NonNull
  public final TextView edttimeTo;

  @NonNull
  public final EditText expctInfo;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView imgHoroscopeBack;

  @NonNull
  public final ImageView imgHoroscopeFront;

  @NonNull
  public final ImageView imgProofBack;

  @NonNull
  public final ImageView imgProofFront;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout lineDistrictPre;

  @NonNull
  public final LinearLayout lineHoroImage;

  @NonNull
  public final LinearLayout lineOtherCaste;

  @NonNull
  public final TextView marraigeUrgency;

  @NonNull
  public final TextView otherCaste;

  @NonNull
  public final RadioButton perticularTime;

  @NonNull
  public final TextView skip;

  @NonNull
  public final LinearLayout skipLay;

  @NonNull
  public final TextView txtHoroImg;

  @NonNull
  public final RadioGroup workmodeGrp;

  /**
   * Private, so instances come only from bind. Many parameters share the TextView, ImageView or
   * LinearLayout type, so the argument order in bind must match this list exactly. Swapping two
   * same-typed views still compiles but wires each field to the other's view.
   */
  private MatRegistrationFourBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText aboutYourSelf, @NonNull TextView addKyc, @NonNull TextView addPhoto,
      @NonNull RadioButton allTime, @NonNull EditText assetsInfo,
      @NonNull TextView assetsNetWorth, @NonNull TextView buttonContinue,
      @NonNull LinearLayout callTimeLay, @NonNull CheckBox checkPhoto, @NonNull TextView close1,
      @NonNull TextView close2, @NonNull TextView close3, @NonNull TextView close4,
      @NonNull TextView closeHoroBack, @NonNull TextView closeHoroFront,
      @NonNull TextView closeProofBack, @NonNull TextView closeProofFront,
      @NonNull TextView distictPrefrence, @NonNull TextView edttimeFrom,
      @NonNull TextView edttimeTo, @NonNull EditText expctInfo, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4,
      @NonNull ImageView imgHoroscopeBack, @NonNull ImageView imgHoroscopeFront,
      @NonNull ImageView imgProofBack, @NonNull ImageView imgProofFront, @NonNull LinearLayout line,
      @NonNull LinearLayout lineDistrictPre, @NonNull LinearLayout lineHoroImage,
      @NonNull LinearLayout lineOtherCaste, @NonNull TextView marraigeUrgency,
      @NonNull TextView otherCaste, @NonNull RadioButton perticularTime, @NonNull TextView skip,
      @NonNull LinearLayout skipLay, @NonNull TextView txtHoroImg,
      @NonNull RadioGroup workmodeGrp) {
    // Plain assignments with no checks; the non-null guarantee rests on bind having found every
    // view before calling here.
    this.rootView = rootView;
    this.aboutYourSelf = aboutYourSelf;
    this.addKyc = addKyc;
    this.addPhoto = addPhoto;
    this.allTime = allTime;
    this.assetsInfo = assetsInfo;
    this.assetsNetWorth = assetsNetWorth;
    this.buttonContinue = buttonContinue;
    this.callTimeLay = callTimeLay;
    this.checkPhoto = checkPhoto;
    this.close1 = close1;
    this.close2 = close2;
    this.close3 = close3;
    this.close4 = close4;
    this.closeHoroBack = closeHoroBack;
    this.closeHoroFront = closeHoroFront;
    this.closeProofBack = closeProofBack;
    this.closeProofFront = closeProofFront;
    this.distictPrefrence = distictPrefrence;
    this.edttimeFrom = edttimeFrom;
    this.edttimeTo = edttimeTo;
    this.expctInfo = expctInfo;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.imgHoroscopeBack = imgHoroscopeBack;
    this.imgHoroscopeFront = imgHoroscopeFront;
    this.imgProofBack = imgProofBack;
    this.imgProofFront = imgProofFront;
    this.line = line;
    this.lineDistrictPre = lineDistrictPre;
    this.lineHoroImage = lineHoroImage;
    this.lineOtherCaste = lineOtherCaste;
    this.marraigeUrgency = marraigeUrgency;
    this.otherCaste = otherCaste;
    this.perticularTime = perticularTime;
    this.skip = skip;
    this.skipLay = skipLay;
    this.txtHoroImg = txtHoroImg;
    this.workmodeGrp = workmodeGrp;
  }

  /**
   * Returns the same RelativeLayout object bind was given, the top of the tree in which every
   * field's view was found.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatRegistrationFourBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout parameters from, so layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatRegistrationFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attachToParent is true, because inflating with
    // attach set would return the parent instead of the layout root, and bind must receive the
    // layout root. A non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.mat_registration_four, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly. The
    // view is added before bind runs, so if an id is missing the exception comes after the view is
    // already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an already inflated root, so it also works for a view tree inflated elsewhere; that root
   * must be a RelativeLayout and contain every id looked up below.
   */
  @NonNull
  public static MatRegistrationFourBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // id is set before each lookup, so at a break it holds the id that was not found. For
      // example, with about_your_self present and add_kyc absent, the block stops at the second
      // lookup and the message names add_kyc.
      id = R.id.about_your_self;
      // findChildViewById returns null when no view with this id exists under rootView. The
      // assignment to an EditText variable casts the found view, so a view of another type under
      // this id throws ClassCastException instead of taking the break.
      EditText aboutYourSelf = ViewBindings.findChildViewById(rootView, id);
      if (aboutYourSelf == null) {
        break missingId;
      }

      id = R.id.add_kyc;
      TextView addKyc = ViewBindings.findChildViewById(rootView, id);
      if (addKyc == null) {
        break missingId;
      }

      id = R.id.add_photo;
      TextView addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.all_time;
      RadioButton allTime = ViewBindings.findChildViewById(rootView, id);
      if (allTime == null) {
        break missingId;
      }

      id = R.id.assets_info;
      EditText assetsInfo = ViewBindings.findChildViewById(rootView, id);
      if (assetsInfo == null) {
        break missingId;
      }

      id = R.id.assets_net_worth;
      TextView assetsNetWorth = ViewBindings.findChildViewById(rootView, id);
      if (assetsNetWorth == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.call_time_lay;
      LinearLayout callTimeLay = ViewBindings.findChildViewById(rootView, id);
      if (callTimeLay == null) {
        break missingId;
      }

      id = R.id.check_photo;
      CheckBox checkPhoto = ViewBindings.findChildViewById(rootView, id);
      if (checkPhoto == null) {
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

      id = R.id.close_horo_back;
      TextView closeHoroBack = ViewBindings.findChildViewById(rootView, id);
      if (closeHoroBack == null) {
        break missingId;
      }

      id = R.id.close_horo_front;
      TextView closeHoroFront = ViewBindings.findChildViewById(rootView, id);
      if (closeHoroFront == null) {
        break missingId;
      }

      id = R.id.close_proof_back;
      TextView closeProofBack = ViewBindings.findChildViewById(rootView, id);
      if (closeProofBack == null) {
        break missingId;
      }

      id = R.id.close_proof_front;
      TextView closeProofFront = ViewBindings.findChildViewById(rootView, id);
      if (closeProofFront == null) {
        break missingId;
      }

      id = R.id.distict_prefrence;
      TextView distictPrefrence = ViewBindings.findChildViewById(rootView, id);
      if (distictPrefrence == null) {
        break missingId;
      }

      id = R.id.edttimeFrom;
      TextView edttimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (edttimeFrom == null) {
        break missingId;
      }

      id = R.id.edttimeTo;
      TextView edttimeTo = ViewBindings.findChildViewById(rootView, id);
      if (edttimeTo == null) {
        break missingId;
      }

      id = R.id.expct_info;
      EditText expctInfo = ViewBindings.findChildViewById(rootView, id);
      if (expctInfo == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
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

      id = R.id.img_proof_back;
      ImageView imgProofBack = ViewBindings.findChildViewById(rootView, id);
      if (imgProofBack == null) {
        break missingId;
      }

      id = R.id.img_proof_front;
      ImageView imgProofFront = ViewBindings.findChildViewById(rootView, id);
      if (imgProofFront == null) {
        break missingId;
      }

      // The same R.id.line constant is also used by the registration-one binding; this lookup only
      // searches beneath this rootView, so it finds this layout's view alone.
      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_district_pre;
      LinearLayout lineDistrictPre = ViewBindings.findChildViewById(rootView, id);
      if (lineDistrictPre == null) {
        break missingId;
      }

      id = R.id.line_horo_image;
      LinearLayout lineHoroImage = ViewBindings.findChildViewById(rootView, id);
      if (lineHoroImage == null) {
        break missingId;
      }

      id = R.id.line_other_caste;
      LinearLayout lineOtherCaste = ViewBindings.findChildViewById(rootView, id);
      if (lineOtherCaste == null) {
        break missingId;
      }

      id = R.id.marraige_urgency;
      TextView marraigeUrgency = ViewBindings.findChildViewById(rootView, id);
      if (marraigeUrgency == null) {
        break missingId;
      }

      id = R.id.other_caste;
      TextView otherCaste = ViewBindings.findChildViewById(rootView, id);
      if (otherCaste == null) {
        break missingId;
      }

      id = R.id.perticular_time;
      RadioButton perticularTime = ViewBindings.findChildViewById(rootView, id);
      if (perticularTime == null) {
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

      id = R.id.txt_horo_img;
      TextView txtHoroImg = ViewBindings.findChildViewById(rootView, id);
      if (txtHoroImg == null) {
        break missingId;
      }

      id = R.id.workmodeGrp;
      RadioGroup workmodeGrp = ViewBindings.findChildViewById(rootView, id);
      if (workmodeGrp == null) {
        break missingId;
      }

      // Reached only when all 40 lookups succeeded. The cast of rootView happens here, after every
      // child was found, so a root of the wrong type fails only at this point.
      return new MatRegistrationFourBinding((RelativeLayout) rootView, aboutYourSelf, addKyc,
          addPhoto, allTime, assetsInfo, assetsNetWorth, buttonContinue, callTimeLay, checkPhoto,
          close1, close2, close3, close4, closeHoroBack, closeHoroFront, closeProofBack,
          closeProofFront, distictPrefrence, edttimeFrom, edttimeTo, expctInfo, img1, img2, img3,
          img4, imgHoroscopeBack, imgHoroscopeFront, imgProofBack, imgProofFront, line,
          lineDistrictPre, lineHoroImage, lineOtherCaste, marraigeUrgency, otherCaste,
          perticularTime, skip, skipLay, txtHoroImg, workmodeGrp);
    }
    // Reached only through a break, with id holding the missing view's id; getResourceName turns
    // it into the package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so a caller either gets a fully filled instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
