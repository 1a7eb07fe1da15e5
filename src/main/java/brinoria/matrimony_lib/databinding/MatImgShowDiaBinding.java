/*
 * Binds the mat_img_show_dia layout to fifteen typed, final view fields, following the same
 * inflate-then-bind path as the image binding above. Unlike that binding, this one types app_bar
 * as a RelativeLayout, adds a back view, and never looks up toolbar or txt_age, so this layout
 * does not need them. Either inflate overload ends in bind. bind resolves every child id in turn
 * and calls the private constructor only after all are found. Any absent id aborts with a
 * NullPointerException that names it.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;
import brinoria.matrimony_lib.imageview.Mat_ViewPager;
import brinoria.matrimony_lib.viewpagerindicator.CirclePageIndicator;

public final class MatImgShowDiaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout here, not an AppBarLayout; the view at R.id.app_bar in this layout must
   * match, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout appBar;

  /**
   * Present only in this binding. It is the second id checked in bind, right after app_bar.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final TextView download;

  @NonNull
  public final RelativeLayout ems;

  @NonNull
  public final RelativeLayout fullViewImage;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final LinearLayout lineBotIntrest;

  @NonNull
  public final LinearLayout lineCall;

  @NonNull
  public final LinearLayout lineNotes;

  @NonNull
  public final TextView mainName;

  @NonNull
  public final ImageView nextImage;

  /**
   * Typed as the library's Mat_ViewPager; a view of any other class at R.id.pager makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final Mat_ViewPager pager;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView toolTitil;

  private MatImgShowDiaBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appBar,
      @NonNull TextView back, @NonNull TextView download, @NonNull RelativeLayout ems,
      @NonNull RelativeLayout fullViewImage, @NonNull CirclePageIndicator indicator,
      @NonNull LinearLayout lineBotIntrest, @NonNull LinearLayout lineCall,
      @NonNull LinearLayout lineNotes, @NonNull TextView mainName, @NonNull ImageView nextImage,
      @NonNull Mat_ViewPager pager, @NonNull ImageView previousImage, @NonNull TextView share,
      @NonNull TextView toolTitil) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.download = download;
    this.ems = ems;
    this.fullViewImage = fullViewImage;
    this.indicator = indicator;
    this.lineBotIntrest = lineBotIntrest;
    this.lineCall = lineCall;
    this.lineNotes = lineNotes;
    this.mainName = mainName;
    this.nextImage = nextImage;
    this.pager = pager;
    this.previousImage = previousImage;
    this.share = share;
    this.toolTitil = toolTitil;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Hands back the RelativeLayout given to bind, unchanged for the life of the binding.
    return rootView;
  }

  @NonNull
  public static MatImgShowDiaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from the inflater, and its
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatImgShowDiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params; inflating with attach false leaves
    // the choice of adding it to the lines below.
    View root = inflater.inflate(R.layout.mat_img_show_dia, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the root goes in as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatImgShowDiaBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below, with its id kept in "id".
    int id;
    missingId: {
      // The checks run top to bottom, so the first absent id in this list is the one reported,
      // even if later ones are also missing.
      id = R.id.app_bar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.ems;
      RelativeLayout ems = ViewBindings.findChildViewById(rootView, id);
      if (ems == null) {
        break missingId;
      }

      id = R.id.full_view_image;
      RelativeLayout fullViewImage = ViewBindings.findChildViewById(rootView, id);
      if (fullViewImage == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.line_bot_intrest;
      LinearLayout lineBotIntrest = ViewBindings.findChildViewById(rootView, id);
      if (lineBotIntrest == null) {
        break missingId;
      }

      id = R.id.line_call;
      LinearLayout lineCall = ViewBindings.findChildViewById(rootView, id);
      if (lineCall == null) {
        break missingId;
      }

      id = R.id.line_notes;
      LinearLayout lineNotes = ViewBindings.findChildViewById(rootView, id);
      if (lineNotes == null) {
        break missingId;
      }

      id = R.id.main_name;
      TextView mainName = ViewBindings.findChildViewById(rootView, id);
      if (mainName == null) {
        break missingId;
      }

      id = R.id.next_image;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.pager;
      Mat_ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.previous_image;
      ImageView previousImage = ViewBindings.findChildViewById(rootView, id);
      if (previousImage == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tool_titil;
      TextView toolTitil = ViewBindings.findChildViewById(rootView, id);
      if (toolTitil == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout happens only after all fifteen lookups succeed, and
      // it throws ClassCastException for any other root type.
      return new MatImgShowDiaBinding((RelativeLayout) rootView, appBar, back, download, ems,
          fullViewImage, indicator, lineBotIntrest, lineCall, lineNotes, mainName, nextImage,
          pager, previousImage, share, toolTitil);
    }
    // id still holds the constant of the failed lookup. For example, if app_bar is found but back
    // is not, the message names back in the form package:id/back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
