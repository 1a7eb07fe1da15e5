/*
 * Holds typed references to nine views of the mat_other_service layout, next to its
 * CoordinatorLayout root. Both inflate overloads create the layout and pass it to bind, and
 * callers with an already inflated view call bind themselves. bind looks each view up by ID and
 * builds the object only when every lookup succeeds. Because the constructor is private, every
 * instance has all fields set and carries no other state.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class MatOtherServiceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and typed as CoordinatorLayout because bind casts the supplied
   * root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView avi;

  @NonNull
  public final LottieAnimationView centerAvi;

  @NonNull
  public final RecyclerView matchList;

  @NonNull
  public final LinearLayout noDataFound;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView resendImg;

  @NonNull
  public final CardView retry;

  @NonNull
  public final TextView txtRetry;

  /**
   * Reached only from bind after all nine lookups returned a view, so no argument here is null.
   */
  private MatOtherServiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView avi, @NonNull LottieAnimationView centerAvi,
      @NonNull RecyclerView matchList, @NonNull LinearLayout noDataFound,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView resend,
      @NonNull TextView resendImg, @NonNull CardView retry, @NonNull TextView txtRetry) {
    this.rootView = rootView;
    this.avi = avi;
    this.centerAvi = centerAvi;
    this.matchList = matchList;
    this.noDataFound = noDataFound;
    this.refreshLayout = refreshLayout;
    this.resend = resend;
    this.resendImg = resendImg;
    this.retry = retry;
    this.txtRetry = txtRetry;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatOtherServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is built detached, without layout parameters that a
    // parent would supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatOtherServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent shape the root's layout parameters while attachment is
    // done by hand below. attachToParent may be true only with a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.mat_other_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatOtherServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before looking it up, so a break leaves id holding the first missing
    // one. For example, if avi is found but center_avi is not, the block exits there with id equal
    // to R.id.center_avi, and later views go unchecked.
    missingId: {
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
      TextView resendImg = ViewBindings.findChildViewById(rootView, id);
      if (resendImg == null) {
        break missingId;
      }

      id = R.id.retry;
      CardView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.txt_retry;
      TextView txtRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtRetry == null) {
        break missingId;
      }

      // The root must really be a CoordinatorLayout; any other class throws ClassCastException
      // here even when all children were found.
      return new MatOtherServiceBinding((CoordinatorLayout) rootView, avi, centerAvi, matchList,
          noDataFound, refreshLayout, resend, resendImg, retry, txtRetry);
    }
    // Reached only through a break; getResourceName turns the int ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
