/*
 * Binds the mat_female_random layout, whose root is a ConstraintLayout. It holds seven children:
 * three TextViews, a CardView, an ImageView and a LinearLayout. inflate creates the tree and
 * passes it to bind. bind looks each child up by id in a fixed order and builds the binding only
 * when all seven are found. Otherwise it throws, naming the first absent id, and leaves no binding
 * behind.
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

public final class MatFemaleRandomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView buttoneditOne;

  @NonNull
  public final CardView cardClose;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final LinearLayout lineButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView noteTitle;

  /**
   * The constructor only stores the references it is given. The non-null guarantee on the fields
   * comes from bind, which checks each lookup before this is called.
   */
  private MatFemaleRandomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonContinue, @NonNull TextView buttoneditOne,
      @NonNull CardView cardClose, @NonNull ImageView imgView,
      @NonNull LinearLayout lineButton, @NonNull TextView message,
      @NonNull TextView noteTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttoneditOne = buttoneditOne;
    this.cardClose = cardClose;
    this.imgView = imgView;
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
  public static MatFemaleRandomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatFemaleRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes layout params. addView does
    // the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mat_female_random, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatFemaleRandomBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order buttonContinue, buttonedit_one, card_close, img_view,
    // line_button, message, note_title. If the first three are found but img_view is not, the
    // break leaves id as R.id.img_view, and the last three are never searched.
    missingId: {
      id = R.id.buttonContinue;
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

      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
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

      // The cast needs a ConstraintLayout root; a layout with another top-level type throws
      // ClassCastException.
      return new MatFemaleRandomBinding((ConstraintLayout) rootView, buttonContinue, buttoneditOne,
          cardClose, imgView, lineButton, message, noteTitle);
    }
    // The exception text carries the resource name of the first missing id instead of its numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
