/*
 * Binds the mat_fav_notes layout, which has a RelativeLayout root holding five children. Two are
 * TextViews, one is a plain EditText, and two are Material text-input views: a TextInputLayout and
 * a TextInputEditText. inflate builds the views and defers to bind, which finds each child by id
 * and constructs the binding only once all are present. A missing child makes bind throw an
 * exception naming that id, and no binding is returned.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import brinoria.matrimony_lib.R;

public final class MatFavNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView buttoneditOne;

  @NonNull
  public final TextInputEditText edtAbout;

  @NonNull
  public final EditText favNote;

  @NonNull
  public final TextInputLayout mainAbout;

  private MatFavNotesBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonContinue,
      @NonNull TextView buttoneditOne, @NonNull TextInputEditText edtAbout,
      @NonNull EditText favNote, @NonNull TextInputLayout mainAbout) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttoneditOne = buttoneditOne;
    this.edtAbout = edtAbout;
    this.favNote = favNote;
    this.mainAbout = mainAbout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatFavNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatFavNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater only reads the parent's layout params. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mat_fav_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatFavNotesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order buttonContinue, buttonedit_one, edt_about, fav_note, main_about.
    // The first null exits the block with its id still stored, so only that one id is reported.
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

      id = R.id.edt_about;
      // The type comes from the assignment. If a view with edt_about exists but is not a
      // TextInputEditText, it throws ClassCastException here instead of the missing-id error.
      TextInputEditText edtAbout = ViewBindings.findChildViewById(rootView, id);
      if (edtAbout == null) {
        break missingId;
      }

      id = R.id.fav_note;
      EditText favNote = ViewBindings.findChildViewById(rootView, id);
      if (favNote == null) {
        break missingId;
      }

      id = R.id.main_about;
      TextInputLayout mainAbout = ViewBindings.findChildViewById(rootView, id);
      if (mainAbout == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's top-level view to be a RelativeLayout.
      return new MatFavNotesBinding((RelativeLayout) rootView, buttonContinue, buttoneditOne,
          edtAbout, favNote, mainAbout);
    }
    // The resource name of the stored id makes the message readable, for example naming fav_note
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
