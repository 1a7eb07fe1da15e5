/*
 * Gives typed, final references to the sixteen views of the mat_img_show layout, so callers get
 * them without their own lookups. Either inflate overload inflates the layout and may add it to a
 * parent, then passes the tree to bind. bind can also be called alone on a view inflated
 * elsewhere. It looks up each child id in a fixed order and calls the private constructor only
 * once all of them are found. A failed lookup stops bind with a NullPointerException that names
 * the id, so no instance is ever built with a null field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import brinoria.matrimony_lib.R;
import brinoria.matrimony_lib.imageview.Mat_ViewPager;
import brinoria.matrimony_lib.viewpagerindicator.CirclePageIndicator;

public final class MatImgShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppBarLayout here, so the app_bar view in this layout must be one. The dialog binding
   * later in the document types the same id as RelativeLayout.
   */
  @NonNull
  public final AppBarLayout appBar;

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
   * Declared as the library's own Mat_ViewPager, so the view at R.id.pager must be of that class,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Mat_ViewPager pager;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView toolTitil;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAge;

  private MatImgShowBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView download, @NonNull RelativeLayout ems, @NonNull RelativeLayout fullViewImage,
      @NonNull CirclePageIndicator indicator, @NonNull LinearLayout lineBotIntrest,
      @NonNull LinearLayout lineCall, @NonNull LinearLayout lineNotes, @NonNull TextView mainName,
      @NonNull ImageView nextImage, @NonNull Mat_ViewPager pager,
      @NonNull ImageView previousImage, @NonNull TextView share, @NonNull TextView toolTitil,
      @NonNull Toolbar toolbar, @NonNull TextView txtAge) {
    this.rootView = rootView;
    this.appBar = appBar;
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
    this.toolbar = toolbar;
    this.txtAge = txtAge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root exactly as bind received it, already cast to RelativeLayout; the binding
    // holds no other state and never replaces it.
    return rootView;
  }

  @NonNull
  public static MatImgShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the root's layout_
    // attributes from the XML are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatImgShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // always left false here and done by hand below.
    View root = inflater.inflate(R.layout.mat_img_show, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, and the root is added as that parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatImgShowBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below, with its id kept in "id".
    int id;
    missingId: {
      // Ids are checked in the order written, so when several are absent the error names only the
      // earliest, with app_bar first.
      id = R.id.app_bar;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class under this id throws ClassCastException and never reaches the missing-id error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_age;
      TextView txtAge = ViewBindings.findChildViewById(rootView, id);
      if (txtAge == null) {
        break missingId;
      }

      // The root cast runs only after all sixteen children are found; a layout whose top view is
      // not a RelativeLayout fails here with ClassCastException.
      return new MatImgShowBinding((RelativeLayout) rootView, appBar, download, ems,
          fullViewImage, indicator, lineBotIntrest, lineCall, lineNotes, mainName, nextImage,
          pager, previousImage, share, toolTitil, toolbar, txtAge);
    }
    // Reached only through a break, so id holds the constant that failed. For example, if app_bar
    // exists but download does not, id is R.id.download and the message ends with a name in the
    // form package:id/download.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
