/*
 * Binds the mat_partner_calculation_inflate layout, whose LinearLayout root holds two
 * RelativeLayouts, an AppCompatImageView and two TextViews that this class exposes. Control flows
 * from either inflate overload into bind, which resolves the five views in order and either
 * returns a fully populated binding or throws naming the first missing ID.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatPartnerCalculationInflateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imgWriteDash;

  @NonNull
  public final RelativeLayout imgWriteOne;

  @NonNull
  public final AppCompatImageView tickImg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleSecond;

  /**
   * Private: instances exist only when bind has located all five views.
   */
  private MatPartnerCalculationInflateBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout imgWriteDash, @NonNull RelativeLayout imgWriteOne,
      @NonNull AppCompatImageView tickImg, @NonNull TextView title, @NonNull TextView titleSecond) {
    this.rootView = rootView;
    this.imgWriteDash = imgWriteDash;
    this.imgWriteOne = imgWriteOne;
    this.tickImg = tickImg;
    this.title = title;
    this.titleSecond = titleSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatPartnerCalculationInflateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatPartnerCalculationInflateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.mat_partner_calculation_inflate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatPartnerCalculationInflateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit: a failed lookup breaks out with id still set to
    // that lookup's ID. If img_write_dash and img_write_one are found but tick_img is absent, id
    // is R.id.tick_img and title and title_second are not searched.
    missingId: {
      id = R.id.img_write_dash;
      RelativeLayout imgWriteDash = ViewBindings.findChildViewById(rootView, id);
      if (imgWriteDash == null) {
        break missingId;
      }

      id = R.id.img_write_one;
      RelativeLayout imgWriteOne = ViewBindings.findChildViewById(rootView, id);
      if (imgWriteOne == null) {
        break missingId;
      }

      id = R.id.tick_img;
      // The generic lookup casts to the assigned type, so a view with this ID of an incompatible
      // class throws ClassCastException instead of yielding null.
      AppCompatImageView tickImg = ViewBindings.findChildViewById(rootView, id);
      if (tickImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_second;
      TextView titleSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleSecond == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; any other class fails this cast.
      return new MatPartnerCalculationInflateBinding((LinearLayout) rootView, imgWriteDash,
          imgWriteOne, tickImg, title, titleSecond);
    }
    // getResourceName renders the missing ID as package:type/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
