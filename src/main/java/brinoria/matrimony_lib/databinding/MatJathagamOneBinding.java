/*
 * Binds the mat_jathagam_one layout, whose root is a CoordinatorLayout, to twenty typed child
 * views: an app bar, a toolbar, a card, a RecyclerView, an EditText, an ImageView, and several
 * TextViews and LinearLayouts. The inflate overloads inflate the layout resource and hand its root
 * to bind. bind resolves every child in the same order as the fields and builds the binding only
 * after all twenty are found. A single missing ID stops the whole bind with a NullPointerException
 * that names that ID, so a partly filled binding is never returned.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import brinoria.matrimony_lib.R;

public final class MatJathagamOneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText aboutYourSelf;

  @NonNull
  public final AppBarLayout appLay;

  @NonNull
  public final LinearLayout butLay;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView buttonEdit;

  @NonNull
  public final LinearLayout callUs;

  @NonNull
  public final TextView chooseDate;

  @NonNull
  public final TextView chooseTime;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView customeNumber;

  @NonNull
  public final CardView editCard;

  /**
   * Bound as a TextView here, while MatJathagamBinding binds R.id.edt_place as an EditText. Each
   * class searches only within its own inflated root, so the shared ID does not conflict.
   */
  @NonNull
  public final TextView edtPlace;

  @NonNull
  public final TextView feedTit;

  @NonNull
  public final LinearLayout feedbackUs;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final LinearLayout lineFeedback;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberName1;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The view in the layout
   * must be that class or a subclass, or the assignment after lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private MatJathagamOneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText aboutYourSelf, @NonNull AppBarLayout appLay,
      @NonNull LinearLayout butLay, @NonNull TextView buttonContinue,
      @NonNull TextView buttonEdit, @NonNull LinearLayout callUs, @NonNull TextView chooseDate,
      @NonNull TextView chooseTime, @NonNull TextView count, @NonNull TextView customeNumber,
      @NonNull CardView editCard, @NonNull TextView edtPlace, @NonNull TextView feedTit,
      @NonNull LinearLayout feedbackUs, @NonNull ImageView imgDelete,
      @NonNull LinearLayout lineFeedback, @NonNull TextView memberName,
      @NonNull TextView memberName1, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aboutYourSelf = aboutYourSelf;
    this.appLay = appLay;
    this.butLay = butLay;
    this.buttonContinue = buttonContinue;
    this.buttonEdit = buttonEdit;
    this.callUs = callUs;
    this.chooseDate = chooseDate;
    this.chooseTime = chooseTime;
    this.count = count;
    this.customeNumber = customeNumber;
    this.editCard = editCard;
    this.edtPlace = edtPlace;
    this.feedTit = feedTit;
    this.feedbackUs = feedbackUs;
    this.imgDelete = imgDelete;
    this.lineFeedback = lineFeedback;
    this.memberName = memberName;
    this.memberName1 = memberName1;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatJathagamOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatJathagamOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false. Attaching is done separately because
    // inflating with attach true would return the parent rather than the layout's own root, and
    // bind needs that root to find the children and cast it to CoordinatorLayout.
    View root = inflater.inflate(R.layout.mat_jathagam_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatJathagamOneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block. Control then falls to the throw
    // after it, and id still holds the ID that failed.
    missingId: {
      id = R.id.about_your_self;
      EditText aboutYourSelf = ViewBindings.findChildViewById(rootView, id);
      if (aboutYourSelf == null) {
        break missingId;
      }

      // AppBarLayout comes from the Material Components library, so the layout's app_lay must be
      // that class for the typed lookup to hold.
      id = R.id.app_lay;
      AppBarLayout appLay = ViewBindings.findChildViewById(rootView, id);
      if (appLay == null) {
        break missingId;
      }

      id = R.id.but_lay;
      LinearLayout butLay = ViewBindings.findChildViewById(rootView, id);
      if (butLay == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      TextView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.call_us;
      LinearLayout callUs = ViewBindings.findChildViewById(rootView, id);
      if (callUs == null) {
        break missingId;
      }

      id = R.id.choose_date;
      TextView chooseDate = ViewBindings.findChildViewById(rootView, id);
      if (chooseDate == null) {
        break missingId;
      }

      id = R.id.choose_time;
      TextView chooseTime = ViewBindings.findChildViewById(rootView, id);
      if (chooseTime == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.custome_number;
      TextView customeNumber = ViewBindings.findChildViewById(rootView, id);
      if (customeNumber == null) {
        break missingId;
      }

      // A CardView from androidx.cardview. A plain FrameLayout under this ID would fail the
      // assignment with ClassCastException rather than return null.
      id = R.id.edit_card;
      CardView editCard = ViewBindings.findChildViewById(rootView, id);
      if (editCard == null) {
        break missingId;
      }

      id = R.id.edt_place;
      TextView edtPlace = ViewBindings.findChildViewById(rootView, id);
      if (edtPlace == null) {
        break missingId;
      }

      id = R.id.feed_tit;
      TextView feedTit = ViewBindings.findChildViewById(rootView, id);
      if (feedTit == null) {
        break missingId;
      }

      id = R.id.feedback_us;
      LinearLayout feedbackUs = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUs == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.line_feedback;
      LinearLayout lineFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedback == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_name1;
      TextView memberName1 = ViewBindings.findChildViewById(rootView, id);
      if (memberName1 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // toolbar is the last lookup, so reaching the constructor below means all twenty IDs
      // resolved.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds. It throws ClassCastException if
      // rootView is not a CoordinatorLayout, for example when bind is given an inner view of the
      // layout.
      return new MatJathagamOneBinding((CoordinatorLayout) rootView, aboutYourSelf, appLay,
          butLay, buttonContinue, buttonEdit, callUs, chooseDate, chooseTime, count, customeNumber,
          editCard, edtPlace, feedTit, feedbackUs, imgDelete, lineFeedback, memberName, memberName1,
          recyclerView, toolbar);
    }
    // The message carries the resource name of the single ID that failed, which is enough to find
    // the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
