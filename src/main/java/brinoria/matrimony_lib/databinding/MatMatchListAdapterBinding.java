/*
 * Wraps the views of the mat_match_list_adapter layout in one object whose public final fields
 * point straight at its required children, so callers skip repeated id lookups. A caller either
 * inflates the layout through one of the two inflate methods or hands an existing root to bind.
 * Both paths end in bind, which finds every child by id in a fixed order and passes them to the
 * private constructor. If any child is absent, bind throws instead of returning a partly filled
 * object, so a returned binding never holds a null field. The root itself is private and reached
 * through getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import brinoria.matrimony_lib.R;

/**
 * Instances are immutable: each field is assigned once in the private constructor, and only bind
 * calls it, so an instance exists only after every lookup has succeeded.
 */
public final class MatMatchListAdapterBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts its argument to; a root of another class fails with
   * ClassCastException at that cast, after the child lookups have already passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callBut;

  @NonNull
  public final CardView cardProfile;

  @NonNull
  public final CardView cardProfileTitle;

  @NonNull
  public final TextView favirotes;

  @NonNull
  public final TextView intrest;

  @NonNull
  public final LinearLayout lineFavirotes;

  @NonNull
  public final LinearLayout lineFull;

  @NonNull
  public final LinearLayout lineIdVerify;

  @NonNull
  public final LinearLayout lineIntrest;

  @NonNull
  public final LinearLayout lineMore;

  @NonNull
  public final LinearLayout lineNew;

  @NonNull
  public final LinearLayout lineNotes;

  /**
   * Unlike the other line-prefixed fields, this one is typed TextView, and the lookup in bind
   * casts to that type to match.
   */
  @NonNull
  public final TextView lineNotesOne;

  @NonNull
  public final LinearLayout linePremium;

  @NonNull
  public final LinearLayout lineViewed;

  @NonNull
  public final TextView lockImg;

  @NonNull
  public final RelativeLayout nextPageOne;

  @NonNull
  public final TextView profileDetails;

  @NonNull
  public final TextView profileId;

  /**
   * The lookup returns whatever view carries profile_image and the assignment in bind casts it to
   * LottieAnimationView, so a view of another class under that id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView profileImage;

  @NonNull
  public final RelativeLayout profileImageRelay;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final RelativeLayout relayTop;

  @NonNull
  public final TextView tit;

  @NonNull
  public final TextView txtFavorite;

  @NonNull
  public final TextView txtIntrest;

  /**
   * Private, so only bind can create a binding; it checks nothing itself and relies on bind having
   * already rejected every null view.
   */
  private MatMatchListAdapterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout callBut,
      @NonNull CardView cardProfile, @NonNull CardView cardProfileTitle,
      @NonNull TextView favirotes, @NonNull TextView intrest, @NonNull LinearLayout lineFavirotes,
      @NonNull LinearLayout lineFull, @NonNull LinearLayout lineIdVerify,
      @NonNull LinearLayout lineIntrest, @NonNull LinearLayout lineMore,
      @NonNull LinearLayout lineNew, @NonNull LinearLayout lineNotes,
      @NonNull TextView lineNotesOne, @NonNull LinearLayout linePremium,
      @NonNull LinearLayout lineViewed, @NonNull TextView lockImg,
      @NonNull RelativeLayout nextPageOne, @NonNull TextView profileDetails,
      @NonNull TextView profileId, @NonNull LottieAnimationView profileImage,
      @NonNull RelativeLayout profileImageRelay, @NonNull TextView profileName,
      @NonNull RelativeLayout relayTop, @NonNull TextView tit, @NonNull TextView txtFavorite,
      @NonNull TextView txtIntrest) {
    this.rootView = rootView;
    this.callBut = callBut;
    this.cardProfile = cardProfile;
    this.cardProfileTitle = cardProfileTitle;
    this.favirotes = favirotes;
    this.intrest = intrest;
    this.lineFavirotes = lineFavirotes;
    this.lineFull = lineFull;
    this.lineIdVerify = lineIdVerify;
    this.lineIntrest = lineIntrest;
    this.lineMore = lineMore;
    this.lineNew = lineNew;
    this.lineNotes = lineNotes;
    this.lineNotesOne = lineNotesOne;
    this.linePremium = linePremium;
    this.lineViewed = lineViewed;
    this.lockImg = lockImg;
    this.nextPageOne = nextPageOne;
    this.profileDetails = profileDetails;
    this.profileId = profileId;
    this.profileImage = profileImage;
    this.profileImageRelay = profileImageRelay;
    this.profileName = profileName;
    this.relayTop = relayTop;
    this.tit = tit;
    this.txtFavorite = txtFavorite;
    this.txtIntrest = txtIntrest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, which is the view a caller places in
    // its hierarchy.
    return rootView;
  }

  @NonNull
  public static MatMatchListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no LayoutParams from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatMatchListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only to build LayoutParams for the
    // root and returns the inflated root rather than the parent; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.mat_match_list_adapter, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so the missing-view check covers freshly inflated roots as
    // well as roots supplied by a caller.
    return bind(root);
  }

  /**
   * Searches under rootView with ViewBindings.findChildViewById, which returns null when no view
   * carries the id; the labeled block below turns that null into the exception at the end.
   */
  @NonNull
  public static MatMatchListAdapterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    // The block's last statement returns, so control reaches the lines after the block only
    // through a break.
    missingId: {
      // Lookups run in field order: if call_but is present but card_profile is not, id holds
      // R.id.card_profile at the break and no later lookup is tried.
      id = R.id.call_but;
      LinearLayout callBut = ViewBindings.findChildViewById(rootView, id);
      if (callBut == null) {
        break missingId;
      }

      id = R.id.card_profile;
      CardView cardProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.card_profile_title;
      CardView cardProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileTitle == null) {
        break missingId;
      }

      id = R.id.favirotes;
      TextView favirotes = ViewBindings.findChildViewById(rootView, id);
      if (favirotes == null) {
        break missingId;
      }

      id = R.id.intrest;
      TextView intrest = ViewBindings.findChildViewById(rootView, id);
      if (intrest == null) {
        break missingId;
      }

      id = R.id.line_favirotes;
      LinearLayout lineFavirotes = ViewBindings.findChildViewById(rootView, id);
      if (lineFavirotes == null) {
        break missingId;
      }

      id = R.id.line_full;
      LinearLayout lineFull = ViewBindings.findChildViewById(rootView, id);
      if (lineFull == null) {
        break missingId;
      }

      id = R.id.line_id_verify;
      LinearLayout lineIdVerify = ViewBindings.findChildViewById(rootView, id);
      if (lineIdVerify == null) {
        break missingId;
      }

      id = R.id.line_intrest;
      LinearLayout lineIntrest = ViewBindings.findChildViewById(rootView, id);
      if (lineIntrest == null) {
        break missingId;
      }

      id = R.id.line_more;
      LinearLayout lineMore = ViewBindings.findChildViewById(rootView, id);
      if (lineMore == null) {
        break missingId;
      }

      id = R.id.line_new;
      LinearLayout lineNew = ViewBindings.findChildViewById(rootView, id);
      if (lineNew == null) {
        break missingId;
      }

      id = R.id.line_notes;
      LinearLayout lineNotes = ViewBindings.findChildViewById(rootView, id);
      if (lineNotes == null) {
        break missingId;
      }

      id = R.id.line_notes_one;
      // Cast to TextView, unlike the LinearLayout lookups around it.
      TextView lineNotesOne = ViewBindings.findChildViewById(rootView, id);
      if (lineNotesOne == null) {
        break missingId;
      }

      id = R.id.line_premium;
      LinearLayout linePremium = ViewBindings.findChildViewById(rootView, id);
      if (linePremium == null) {
        break missingId;
      }

      id = R.id.line_viewed;
      LinearLayout lineViewed = ViewBindings.findChildViewById(rootView, id);
      if (lineViewed == null) {
        break missingId;
      }

      id = R.id.lock_img;
      TextView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.next_page_one;
      RelativeLayout nextPageOne = ViewBindings.findChildViewById(rootView, id);
      if (nextPageOne == null) {
        break missingId;
      }

      id = R.id.profile_details;
      TextView profileDetails = ViewBindings.findChildViewById(rootView, id);
      if (profileDetails == null) {
        break missingId;
      }

      id = R.id.profile_id;
      TextView profileId = ViewBindings.findChildViewById(rootView, id);
      if (profileId == null) {
        break missingId;
      }

      id = R.id.profile_image;
      LottieAnimationView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_relay;
      RelativeLayout profileImageRelay = ViewBindings.findChildViewById(rootView, id);
      if (profileImageRelay == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.relay_top;
      RelativeLayout relayTop = ViewBindings.findChildViewById(rootView, id);
      if (relayTop == null) {
        break missingId;
      }

      id = R.id.tit;
      TextView tit = ViewBindings.findChildViewById(rootView, id);
      if (tit == null) {
        break missingId;
      }

      id = R.id.txt_favorite;
      TextView txtFavorite = ViewBindings.findChildViewById(rootView, id);
      if (txtFavorite == null) {
        break missingId;
      }

      id = R.id.txt_intrest;
      TextView txtIntrest = ViewBindings.findChildViewById(rootView, id);
      if (txtIntrest == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView is cast to LinearLayout only
      // here, after all the searches.
      return new MatMatchListAdapterBinding((LinearLayout) rootView, callBut, cardProfile,
          cardProfileTitle, favirotes, intrest, lineFavirotes, lineFull, lineIdVerify, lineIntrest,
          lineMore, lineNew, lineNotes, lineNotesOne, linePremium, lineViewed, lockImg,
          nextPageOne, profileDetails, profileId, profileImage, profileImageRelay, profileName,
          relayTop, tit, txtFavorite, txtIntrest);
    }
    // getResourceName turns the saved int into its full resource name, so the card_profile case
    // above yields a message ending in id/card_profile instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not a resource exception, and no binding
    // object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
