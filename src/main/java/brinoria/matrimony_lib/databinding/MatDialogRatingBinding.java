/*
 * Binds the mat_dialog_rating layout, whose root is a ConstraintLayout. It holds a CardView, a
 * LinearLayout and three TextViews as public final fields. inflate creates the view tree and hands
 * it to bind. bind looks up the five children in a fixed order and builds the object only if none
 * is absent; otherwise it throws, naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatDialogRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final CardView cardClose;

  @NonNull
  public final LinearLayout lineButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView noteTitle;

  private MatDialogRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonContinue, @NonNull CardView cardClose,
      @NonNull LinearLayout lineButton, @NonNull TextView message, @NonNull TextView noteTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.cardClose = cardClose;
    this.lineButton = lineButton;
    this.message = message;
    this.noteTitle = noteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatDialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatDialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is left to
    // addView, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mat_dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatDialogRatingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order buttonContinue, card_close, line_button, message, note_title. If
    // both message and note_title are absent, id still holds R.id.message at the break, so that is
    // the only one reported.
    missingId: {
      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.card_close;
      CardView cardClose = ViewBindings.findChildViewById(rootView, id);
      if (cardClose == null) {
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

      // The root is cast without a check, so the layout must have a ConstraintLayout at its top
      // level.
      return new MatDialogRatingBinding((ConstraintLayout) rootView, buttonContinue, cardClose,
          lineButton, message, noteTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
