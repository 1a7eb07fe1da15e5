/*
 * Exposes the views of the R.layout.send_feedback layout: two editable text fields, a send button,
 * three text views, an inner frame, and the root frame, which is also reachable as FrameLayout1.
 * inflate creates the tree and calls bind. bind looks up seven children by ID in sequence and
 * constructs the binding only when every one is present. Otherwise it throws, naming the first ID
 * that was not found.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.telugu.matrimony.marriage.vivaha.matching.R;

public final class SendFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout FrameLayout1;

  @NonNull
  public final AppCompatTextView appDec;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final AppCompatEditText editText1;

  @NonNull
  public final AppCompatEditText mailTxt;

  @NonNull
  public final AppCompatTextView polcyTxt;

  @NonNull
  public final FrameLayout sharemainlayy1;

  @NonNull
  public final TextView textView1;

  private SendFeedbackBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout FrameLayout1,
      @NonNull AppCompatTextView appDec, @NonNull AppCompatButton btnSend,
      @NonNull AppCompatEditText editText1, @NonNull AppCompatEditText mailTxt,
      @NonNull AppCompatTextView polcyTxt, @NonNull FrameLayout sharemainlayy1,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.FrameLayout1 = FrameLayout1;
    this.appDec = appDec;
    this.btnSend = btnSend;
    this.editText1 = editText1;
    this.mailTxt = mailTxt;
    this.polcyTxt = polcyTxt;
    this.sharemainlayy1 = sharemainlayy1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the returned root is detached and has no layout params from a parent.
    // The caller must add it to a hierarchy or use it as dialog or activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. Attachment is done separately
    // by addView, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as FrameLayout1, so the cast runs first and a root of another type fails
      // before any child lookup.
      FrameLayout FrameLayout1 = (FrameLayout) rootView;

      // Every step assigns id before searching, so a break leaves id naming the child that was
      // missing. For example, a layout without btnSend stops here with id set to btnSend, and the
      // remaining five lookups are skipped.
      id = R.id.app_dec;
      AppCompatTextView appDec = ViewBindings.findChildViewById(rootView, id);
      if (appDec == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editText1;
      AppCompatEditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.mail_txt;
      AppCompatEditText mailTxt = ViewBindings.findChildViewById(rootView, id);
      if (mailTxt == null) {
        break missingId;
      }

      id = R.id.polcy_txt;
      AppCompatTextView polcyTxt = ViewBindings.findChildViewById(rootView, id);
      if (polcyTxt == null) {
        break missingId;
      }

      id = R.id.sharemainlayy1;
      FrameLayout sharemainlayy1 = ViewBindings.findChildViewById(rootView, id);
      if (sharemainlayy1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new SendFeedbackBinding((FrameLayout) rootView, FrameLayout1, appDec, btnSend,
          editText1, mailTxt, polcyTxt, sharemainlayy1, textView1);
    }
    // The numeric ID is turned back into its resource name only on this failure path. The
    // exception message then shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
