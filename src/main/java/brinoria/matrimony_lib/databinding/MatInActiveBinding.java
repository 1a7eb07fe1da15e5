/*
 * Binds the mat_in_active layout, whose root is a ConstraintLayout, to eight typed, final view
 * fields. inflate either builds the tree detached or adds it to a parent, then passes it to bind.
 * bind looks up each id in a fixed order and builds the binding only when all eight are present.
 * Otherwise it stops at the first absent id and throws a NullPointerException with that id's
 * resource name. The customer binding later in the document looks up these same ids plus
 * near_by_center.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatInActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView buttoneditOne;

  @NonNull
  public final CardView cardClose;

  @NonNull
  public final CardView cardEdit;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout lineButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView noteTitle;

  private MatInActiveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonContinue,
      @NonNull TextView buttoneditOne, @NonNull CardView cardClose, @NonNull CardView cardEdit,
      @NonNull ImageView closeIcon, @NonNull LinearLayout lineButton, @NonNull TextView message,
      @NonNull TextView noteTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttoneditOne = buttoneditOne;
    this.cardClose = cardClose;
    this.cardEdit = cardEdit;
    this.closeIcon = closeIcon;
    this.lineButton = lineButton;
    this.message = message;
    this.noteTitle = noteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is a ConstraintLayout here, not a RelativeLayout, and is returned just as bind
    // received it.
    return rootView;
  }

  @NonNull
  public static MatInActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without inflater-made layout params, so its XML layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatInActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed in only for layout params; attaching stays false here and is done by
    // the branch below.
    View root = inflater.inflate(R.layout.mat_in_active, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the view is added as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatInActiveBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below, with its id kept in "id".
    int id;
    missingId: {
      // First of eight checks; when several ids are absent, only the earliest in this order
      // appears in the error.
      id = R.id.buttonContinue;
      // The generic lookup is cast to TextView at this assignment, so a view of another class here
      // throws ClassCastException instead of the missing-id error.
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonedit_one;
      TextView buttoneditOne = ViewBindings.findChildViewById(rootView, id);
      if (buttoneditOne == null) {
        break missingId;
      }

      id = R.id.card_close;
      CardView cardClose = ViewBindings.findChildViewById(rootView, id);
      if (cardClose == null) {
        break missingId;
      }

      id = R.id.card_edit;
      CardView cardEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardEdit == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.line_button;
      LinearLayout lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after every child is found, and any other root
      // type fails here with ClassCastException.
      return new MatInActiveBinding((ConstraintLayout) rootView, buttonContinue, buttoneditOne,
          cardClose, cardEdit, closeIcon, lineButton, message, noteTitle);
    }
    // id holds the failing constant. For example, if the first four views exist but close_icon
    // does not, the message names close_icon in the form package:id/close_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
