/*
 * Holds the R.layout.update layout's ConstraintLayout root and seven required children: four text
 * views, two card views and a linear layout. Both inflate overloads build the tree and pass its
 * root to bind. bind searches for each child by ID in the order of the constructor parameters and
 * returns a binding only if all seven are found. A missing child ends binding with an exception
 * naming that ID.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching.databinding;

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

import brinoria.telugu.matrimony.marriage.vivaha.matching.R;

public final class UpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonContinue and buttoneditOne are declared as TextView. Only TextView members are available
   * through these fields, whatever subclass the layout actually uses.
   */
  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView buttoneditOne;

  @NonNull
  public final CardView cardClose;

  @NonNull
  public final CardView cardEdit;

  @NonNull
  public final LinearLayout lineButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView noteTitle;

  private UpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonContinue,
      @NonNull TextView buttoneditOne, @NonNull CardView cardClose, @NonNull CardView cardEdit,
      @NonNull LinearLayout lineButton, @NonNull TextView message, @NonNull TextView noteTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttoneditOne = buttoneditOne;
    this.cardClose = cardClose;
    this.cardEdit = cardEdit;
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
  public static UpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false for attaching. The addView call below performs the attach, so
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the seven lookups. When a lookup returns null, the break
    // leaves id holding that lookup's ID, and no later lookups run.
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

      id = R.id.card_edit;
      CardView cardEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardEdit == null) {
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

      // The root is cast to ConstraintLayout only after all children are found. A root of any
      // other type fails here with a ClassCastException.
      return new UpdateBinding((ConstraintLayout) rootView, buttonContinue, buttoneditOne,
          cardClose, cardEdit, lineButton, message, noteTitle);
    }
    // Reached only through a break. getResourceName converts the stored numeric ID into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
