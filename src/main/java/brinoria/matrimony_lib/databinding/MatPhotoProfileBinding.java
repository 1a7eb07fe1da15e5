/*
 * Binds the views of the mat_photo_profile layout to typed public fields, so callers can reach
 * them without doing their own id lookups. Both inflate overloads inflate
 * R.layout.mat_photo_profile and pass the root to bind. bind looks up thirteen child views by id
 * in a fixed order and stops at the first one that is absent. Otherwise it builds the holder
 * through the private constructor. Callers get the root CoordinatorLayout from getRoot and use it
 * as content or add it to a parent.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import brinoria.matrimony_lib.R;
import brinoria.matrimony_lib.Swaip.CardContainer;

public final class MatPhotoProfileBinding implements ViewBinding {
  /**
   * The root stays private and is exposed only through getRoot, which the ViewBinding interface
   * requires; it is the view passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView avi;

  /**
   * CardContainer is a view type from this library, so the layout entry with id cardContainer must
   * be that class or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardContainer cardContainer;

  @NonNull
  public final LottieAnimationView centerAvi;

  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final LinearLayout lineBottom;

  @NonNull
  public final LinearLayout lineFilShort;

  @NonNull
  public final LinearLayout noDataFound;

  @NonNull
  public final TextView resend;

  @NonNull
  public final ImageView resendImg;

  @NonNull
  public final CardView retry;

  @NonNull
  public final LinearLayout sorting;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtRetry;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field here is ever null.
   */
  private MatPhotoProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull LottieAnimationView avi,
      @NonNull CardContainer cardContainer, @NonNull LottieAnimationView centerAvi,
      @NonNull LinearLayout filter, @NonNull LinearLayout lineBottom,
      @NonNull LinearLayout lineFilShort, @NonNull LinearLayout noDataFound,
      @NonNull TextView resend, @NonNull ImageView resendImg, @NonNull CardView retry,
      @NonNull LinearLayout sorting, @NonNull TextView txtCode, @NonNull TextView txtRetry) {
    this.rootView = rootView;
    this.avi = avi;
    this.cardContainer = cardContainer;
    this.centerAvi = centerAvi;
    this.filter = filter;
    this.lineBottom = lineBottom;
    this.lineFilShort = lineFilShort;
    this.noDataFound = noDataFound;
    this.resend = resend;
    this.resendImg = resendImg;
    this.retry = retry;
    this.sorting = sorting;
    this.txtCode = txtCode;
    this.txtRetry = txtRetry;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatPhotoProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, and the
    // caller must set it as content or add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatPhotoProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the attach is done by hand below. The parent
    // still supplies the root's layout params, and the returned view is the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.mat_photo_profile, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static MatPhotoProfileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported below.
    int id;
    // A break leaves this labeled block with id still holding the failed lookup, and only a full
    // run of all thirteen lookups reaches the return. For example, if avi, cardContainer and
    // centerAvi are found but filter is not, id stays R.id.filter and the nine later lookups never
    // run.
    missingId: {
      id = R.id.avi;
      LottieAnimationView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      CardContainer cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.center_avi;
      LottieAnimationView centerAvi = ViewBindings.findChildViewById(rootView, id);
      if (centerAvi == null) {
        break missingId;
      }

      id = R.id.filter;
      LinearLayout filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      LinearLayout lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_fil_short;
      LinearLayout lineFilShort = ViewBindings.findChildViewById(rootView, id);
      if (lineFilShort == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      LinearLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.resend_img;
      ImageView resendImg = ViewBindings.findChildViewById(rootView, id);
      if (resendImg == null) {
        break missingId;
      }

      id = R.id.retry;
      CardView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.sorting;
      LinearLayout sorting = ViewBindings.findChildViewById(rootView, id);
      if (sorting == null) {
        break missingId;
      }

      id = R.id.txt_code;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_retry;
      TextView txtRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtRetry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a CoordinatorLayout,
      // even when every child was found.
      return new MatPhotoProfileBinding((CoordinatorLayout) rootView, avi, cardContainer,
          centerAvi, filter, lineBottom, lineFilShort, noDataFound, resend, resendImg, retry,
          sorting, txtCode, txtRetry);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message. The
    // local variable may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
