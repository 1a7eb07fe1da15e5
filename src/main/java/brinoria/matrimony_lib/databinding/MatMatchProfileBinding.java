/*
 * Holds the views of the mat_match_profile layout, rooted at a CoordinatorLayout, as final fields
 * resolved once. inflate creates the layout, optionally adds it to a parent and passes it to bind,
 * while callers can also call bind directly on an existing root. bind looks up each required child
 * in a fixed order and throws naming the first one absent. Otherwise it builds the holder through
 * the private constructor, so every field of a returned instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import brinoria.matrimony_lib.R;

public final class MatMatchProfileBinding implements ViewBinding {
  /**
   * Set from the rootView given to bind, which is cast to CoordinatorLayout only after all child
   * lookups have succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * avi and centerAvi are both LottieAnimationView; bind casts the views under avi and center_avi
   * to that class.
   */
  @NonNull
  public final LottieAnimationView avi;

  @NonNull
  public final LottieAnimationView centerAvi;

  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final LinearLayout lineBottom;

  @NonNull
  public final LinearLayout lineFilShort;

  @NonNull
  public final RecyclerView matchList;

  @NonNull
  public final LinearLayout noDataFound;

  /**
   * Bound from R.id.refreshLayout, the one id in this layout not written in snake case, so the
   * lookup in bind uses that exact spelling.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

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
   * Private and unchecked; bind calls it only once every view has been found.
   */
  private MatMatchProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView avi, @NonNull LottieAnimationView centerAvi,
      @NonNull LinearLayout filter, @NonNull LinearLayout lineBottom,
      @NonNull LinearLayout lineFilShort, @NonNull RecyclerView matchList,
      @NonNull LinearLayout noDataFound, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView resend, @NonNull ImageView resendImg, @NonNull CardView retry,
      @NonNull LinearLayout sorting, @NonNull TextView txtCode, @NonNull TextView txtRetry) {
    this.rootView = rootView;
    this.avi = avi;
    this.centerAvi = centerAvi;
    this.filter = filter;
    this.lineBottom = lineBottom;
    this.lineFilShort = lineFilShort;
    this.matchList = matchList;
    this.noDataFound = noDataFound;
    this.refreshLayout = refreshLayout;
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
    // Returns the CoordinatorLayout passed to bind.
    return rootView;
  }

  @NonNull
  public static MatMatchProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatMatchProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the inflated root and not the parent,
    // while parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.mat_match_profile, parent, false);
    // attachToParent true requires parent to be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which returns null when no view under
   * rootView has the id, and the block breaks on that null.
   */
  @NonNull
  public static MatMatchProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      // avi is searched first, so if the root lacks every required child, the exception names avi.
      id = R.id.avi;
      LottieAnimationView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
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

      id = R.id.match_list;
      RecyclerView matchList = ViewBindings.findChildViewById(rootView, id);
      if (matchList == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      LinearLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      // Looked up with the camel-case id; a layout that writes it as refresh_layout would not
      // match and bind would throw here.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      // Reached only when every lookup returned non-null; the root cast to CoordinatorLayout
      // happens here.
      return new MatMatchProfileBinding((CoordinatorLayout) rootView, avi, centerAvi, filter,
          lineBottom, lineFilShort, matchList, noDataFound, refreshLayout, resend, resendImg, retry,
          sorting, txtCode, txtRetry);
    }
    // Resolves the saved int into a full resource name, for example one ending in id/txt_retry
    // when only the last lookup failed, and the throw below reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
