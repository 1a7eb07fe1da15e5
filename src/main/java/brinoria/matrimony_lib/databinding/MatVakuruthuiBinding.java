/*
 * Wraps an inflated mat_vakuruthui layout whose root is a ConstraintLayout, and holds typed
 * references to seven of its child views: a card, a linear layout and five text views. Callers
 * either inflate the layout through one of the two inflate overloads or pass in a view that is
 * already inflated to bind. Both paths end in bind, which looks up each child by id and builds the
 * instance through the private constructor. The references are final, so one instance stays tied
 * to one view tree.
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

/**
 * A view binding for mat_vakuruthui.xml.
 */
public final class MatVakuruthuiBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is private, so callers reach it only
   * through the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView buttoneditOne;

  @NonNull
  public final CardView cardClose;

  @NonNull
  public final LinearLayout lineButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final TextView relayOnes;

  /**
   * Private so that an instance can only come from bind, which has already checked that every
   * child argument is non-null.
   */
  private MatVakuruthuiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonContinue, @NonNull TextView buttoneditOne,
      @NonNull CardView cardClose, @NonNull LinearLayout lineButton, @NonNull TextView message,
      @NonNull TextView noteTitle, @NonNull TextView relayOnes) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttoneditOne = buttoneditOne;
    this.cardClose = cardClose;
    this.lineButton = lineButton;
    this.message = message;
    this.noteTitle = noteTitle;
    this.relayOnes = relayOnes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatVakuruthuiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatVakuruthuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // searches the right tree. The parent is still used to build layout params, and the root is
    // attached by hand below when asked.
    View root = inflater.inflate(R.layout.mat_vakuruthui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatVakuruthuiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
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

      id = R.id.relay_ones;
      TextView relayOnes = ViewBindings.findChildViewById(rootView, id);
      if (relayOnes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new MatVakuruthuiBinding((ConstraintLayout) rootView, buttonContinue, buttoneditOne,
          cardClose, lineButton, message, noteTitle, relayOnes);
    }
    // Turns the numeric id into its resource name for the message; for example, when the message
    // view is absent, the name of R.id.message is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
