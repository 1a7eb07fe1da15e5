/*
 * Binds the mat_jathagam layout: a RelativeLayout root with three TextViews, an EditText and a
 * RecyclerView, each looked up by ID beneath the root. The inflate overloads inflate the layout
 * and pass the root to bind. bind checks the five children in a fixed order and builds the binding
 * only when all of them are present. The fields are public and final, so callers read the views
 * directly off the binding once it is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatJathagamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView buttoneditOne;

  @NonNull
  public final EditText edtPlace;

  @NonNull
  public final TextView placeNot;

  @NonNull
  public final RecyclerView recyclerView;

  private MatJathagamBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonContinue,
      @NonNull TextView buttoneditOne, @NonNull EditText edtPlace, @NonNull TextView placeNot,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttoneditOne = buttoneditOne;
    this.edtPlace = edtPlace;
    this.placeNot = placeNot;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatJathagamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatJathagamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mat_jathagam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatJathagamBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the throw after it can report which lookup
    // failed; each step overwrites it before searching.
    int id;
    missingId: {
      id = R.id.buttonContinue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        // Lookups stop at the first missing view. For example, if edt_place is absent,
        // buttonContinue and buttonedit_one are found, the third check breaks out, the message
        // names edt_place, and recycler_view is never searched.
        break missingId;
      }

      id = R.id.buttonedit_one;
      TextView buttoneditOne = ViewBindings.findChildViewById(rootView, id);
      if (buttoneditOne == null) {
        break missingId;
      }

      id = R.id.edt_place;
      EditText edtPlace = ViewBindings.findChildViewById(rootView, id);
      if (edtPlace == null) {
        break missingId;
      }

      id = R.id.place_not;
      TextView placeNot = ViewBindings.findChildViewById(rootView, id);
      if (placeNot == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new MatJathagamBinding((RelativeLayout) rootView, buttonContinue, buttoneditOne,
          edtPlace, placeNot, recyclerView);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
