/*
 * Binds the mat_register_new layout, rooted at a RelativeLayout, to eight required children: two
 * LinearLayouts, four TextViews, an androidx Toolbar and a ViewPager2. Both inflate overloads hand
 * the new root to bind. bind looks children up in field order and stops at the first one that is
 * absent, so a returned binding has every field non-null. Only view references are kept; paging
 * and step labels are driven by callers through these fields.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import brinoria.matrimony_lib.R;

public final class MatRegisterNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout skipLay;

  @NonNull
  public final TextView toolTitil;

  /**
   * Typed as the androidx.appcompat Toolbar, so the layout must use that class; a platform
   * android.widget.Toolbar with this ID fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtPrevious;

  @NonNull
  public final TextView txtSteps;

  @NonNull
  public final ViewPager2 viewPager;

  private MatRegisterNewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout line,
      @NonNull LinearLayout skipLay, @NonNull TextView toolTitil, @NonNull Toolbar toolbar,
      @NonNull TextView txtNext, @NonNull TextView txtPrevious, @NonNull TextView txtSteps,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.line = line;
    this.skipLay = skipLay;
    this.toolTitil = toolTitil;
    this.toolbar = toolbar;
    this.txtNext = txtNext;
    this.txtPrevious = txtPrevious;
    this.txtSteps = txtSteps;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatRegisterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatRegisterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached still applies parent's layout params. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mat_register_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatRegisterNewBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that the failure path can name the missing child.
    int id;
    missingId: {
      id = R.id.line;
      // The unchecked result is cast to the declared type at this assignment, so a child whose
      // class differs throws ClassCastException here.
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.skip_lay;
      LinearLayout skipLay = ViewBindings.findChildViewById(rootView, id);
      if (skipLay == null) {
        break missingId;
      }

      id = R.id.tool_titil;
      TextView toolTitil = ViewBindings.findChildViewById(rootView, id);
      if (toolTitil == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_next;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txt_previous;
      TextView txtPrevious = ViewBindings.findChildViewById(rootView, id);
      if (txtPrevious == null) {
        break missingId;
      }

      id = R.id.txt_steps;
      TextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      // Example: if only view_pager is missing, the seven earlier lookups pass, the break leaves
      // id at R.id.view_pager, and the constructor is never called.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root runs last, after all eight children are found.
      return new MatRegisterNewBinding((RelativeLayout) rootView, line, skipLay, toolTitil, toolbar,
          txtNext, txtPrevious, txtSteps, viewPager);
    }
    // The message appends the resource name of the failed ID, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
