/*
 * Binds the mat_profiless_view layout, whose root is a FrameLayout, to eleven required children:
 * five TextViews, three ImageViews, two LinearLayouts and a RelativeLayout. Both inflate overloads
 * create the tree and hand it to bind. bind looks each child up in the same alphabetical order as
 * the fields and throws on the first that is absent. A binding that is returned therefore has all
 * eleven references non-null. The instance stores only these references, so callers wire listeners
 * and content through the public fields after inflation.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatProfilessViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView favirotes;

  @NonNull
  public final RelativeLayout fullViewImage;

  @NonNull
  public final LinearLayout lineIdVerify;

  /**
   * Bound as a TextView, not an ImageView, so callers use TextView methods on it.
   */
  @NonNull
  public final TextView lockImg;

  @NonNull
  public final TextView mainName;

  @NonNull
  public final ImageView nextPro;

  @NonNull
  public final ImageView previousPro;

  @NonNull
  public final ImageView proImg1;

  @NonNull
  public final TextView proTxt;

  @NonNull
  public final LinearLayout relayPremium;

  private MatProfilessViewBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonContinue,
      @NonNull TextView favirotes, @NonNull RelativeLayout fullViewImage,
      @NonNull LinearLayout lineIdVerify, @NonNull TextView lockImg, @NonNull TextView mainName,
      @NonNull ImageView nextPro, @NonNull ImageView previousPro, @NonNull ImageView proImg1,
      @NonNull TextView proTxt, @NonNull LinearLayout relayPremium) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.favirotes = favirotes;
    this.fullViewImage = fullViewImage;
    this.lineIdVerify = lineIdVerify;
    this.lockImg = lockImg;
    this.mainName = mainName;
    this.nextPro = nextPro;
    this.previousPro = previousPro;
    this.proImg1 = proImg1;
    this.proTxt = proTxt;
    this.relayPremium = relayPremium;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatProfilessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatProfilessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is measured with parent's layout params but not added yet.
    // The branch below adds it, and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mat_profiless_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatProfilessViewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a break reports the exact child that
    // was not found.
    int id;
    missingId: {
      id = R.id.buttonContinue;
      // The lookup result is cast to the declared type at this assignment, so a child with this ID
      // but an incompatible class throws ClassCastException instead of the missing-ID message.
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.favirotes;
      TextView favirotes = ViewBindings.findChildViewById(rootView, id);
      if (favirotes == null) {
        break missingId;
      }

      id = R.id.full_view_image;
      RelativeLayout fullViewImage = ViewBindings.findChildViewById(rootView, id);
      if (fullViewImage == null) {
        break missingId;
      }

      id = R.id.line_id_verify;
      LinearLayout lineIdVerify = ViewBindings.findChildViewById(rootView, id);
      if (lineIdVerify == null) {
        break missingId;
      }

      id = R.id.lock_img;
      // The layout must declare lock_img as a TextView or subclass for this assignment to succeed.
      TextView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.main_name;
      TextView mainName = ViewBindings.findChildViewById(rootView, id);
      if (mainName == null) {
        break missingId;
      }

      id = R.id.next_pro;
      ImageView nextPro = ViewBindings.findChildViewById(rootView, id);
      if (nextPro == null) {
        break missingId;
      }

      id = R.id.previous_pro;
      ImageView previousPro = ViewBindings.findChildViewById(rootView, id);
      if (previousPro == null) {
        break missingId;
      }

      id = R.id.pro_img_1;
      ImageView proImg1 = ViewBindings.findChildViewById(rootView, id);
      if (proImg1 == null) {
        break missingId;
      }

      id = R.id.pro_txt;
      TextView proTxt = ViewBindings.findChildViewById(rootView, id);
      if (proTxt == null) {
        break missingId;
      }

      id = R.id.relay_premium;
      LinearLayout relayPremium = ViewBindings.findChildViewById(rootView, id);
      if (relayPremium == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only after all eleven lookups succeed.
      return new MatProfilessViewBinding((FrameLayout) rootView, buttonContinue, favirotes,
          fullViewImage, lineIdVerify, lockImg, mainName, nextPro, previousPro, proImg1, proTxt,
          relayPremium);
    }
    // Example: if relay_premium is the only missing child, all ten earlier lookups pass, id
    // becomes R.id.relay_premium, and the message names it in package:id/relay_premium form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
