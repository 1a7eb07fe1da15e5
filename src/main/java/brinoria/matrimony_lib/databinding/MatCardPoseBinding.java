/*
 * Binds the mat_card_pose layout to fields for a CardView and a FrameLayout found by id. It also
 * exposes the ConstraintLayout root both through getRoot and as cardContainerView. inflate builds
 * the tree and hands its root to bind. bind throws, naming the missing id, if either child lookup
 * fails.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatCardPoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout cardContainerView;

  @NonNull
  public final FrameLayout frame;

  private MatCardPoseBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout cardContainerView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.card = card;
    this.cardContainerView = cardContainerView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatCardPoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatCardPoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mat_card_pose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks card first and frame second, so if card is missing, frame is never searched and the
   * message names card.
   */
  @NonNull
  public static MatCardPoseBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still held in 'id'.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, because the id search covers only the root's
      // descendants. It sits between two checks but cannot trigger a break, and it is the same
      // object getRoot returns.
      ConstraintLayout cardContainerView = (ConstraintLayout) rootView;

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // Reached only when both card and frame were found.
      return new MatCardPoseBinding((ConstraintLayout) rootView, card, cardContainerView, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
