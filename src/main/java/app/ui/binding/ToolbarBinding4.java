/*
 * Binds an already inflated toolbar layout whose root is a TintToolbar and exposes its back
 * button, avatar, name and action views as typed fields. IDs come from the com.seldetia.app.data R
 * class. The caller inflates the layout and passes its root to bind. bind casts the root first,
 * then looks up six child IDs in order and passes everything to the constructor. A missing child
 * ends binding with a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintToolbar;
import com.seldetia.app.data.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolbarBinding4
    implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintToolbar rootView;

  @NonNull
  public final TintImageView back;

  @NonNull
  public final CircleImageView headLayoutHead;

  @NonNull
  public final LinearLayout headLayoutHeadLeft;

  @NonNull
  public final TintImageView infoMb;

  @NonNull
  public final TintTextView nameText;

  @NonNull
  public final TintTextView shareForm;

  @NonNull
  public final TintImageView shareImage;

  /**
   * root and rootView are the same view, since bind passes the passed-in root for both; only
   * rootView is stored.
   */
  private ToolbarBinding4(@NonNull TintToolbar rootView, @NonNull TintToolbar root,
      @NonNull TintImageView back, @NonNull TintImageView infoMb, @NonNull TintTextView nameText,
      @NonNull TintTextView shareForm, @NonNull TintImageView shareImage,
      @NonNull CircleImageView headLayoutHead, @NonNull LinearLayout headLayoutHeadLeft) {
    this.rootView = rootView;
    this.back = back;
    this.headLayoutHead = headLayoutHead;
    this.headLayoutHeadLeft = headLayoutHeadLeft;
    this.infoMb = infoMb;
    this.nameText = nameText;
    this.shareForm = shareForm;
    this.shareImage = shareImage;
  }

  @Override
  @NonNull
  public TintToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding4 bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a TintToolbar fails with
      // ClassCastException before any missing-view check.
      TintToolbar root = (TintToolbar) rootView;

      id = R.id.back;
      TintImageView back = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The infoMb field is filled from R.id.extraLayout4 and cast to TintImageView.
      id = R.id.extraLayout4;
      TintImageView infoMb = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoMb == null) {
        break missingId;
      }

      id = R.id.nameText2;
      TintTextView nameText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The shareForm field comes from R.id.toolbar_title, so changing that ID in the layout
      // breaks binding here.
      id = R.id.toolbar_title;
      TintTextView shareForm = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareForm == null) {
        break missingId;
      }

      // The shareImage field is filled from R.id.actionImage.
      id = R.id.actionImage;
      TintImageView shareImage = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.headLayoutHead;
      // CircleImageView from the hdodenhof library; any other view type under this ID throws
      // ClassCastException.
      CircleImageView headLayoutHead = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headLayoutHead == null) {
        break missingId;
      }

      id = R.id.headLayoutHeadLeft;
      LinearLayout headLayoutHeadLeft = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headLayoutHeadLeft == null) {
        break missingId;
      }

      // The argument order must match the constructor, where back, infoMb and shareImage share one
      // type and could be swapped without a compile error.
      return new ToolbarBinding4((TintToolbar) rootView, root, back, infoMb, nameText, shareForm,
          shareImage, headLayoutHead, headLayoutHeadLeft);
    }
    // id holds the last ID tried; if R.id.headLayoutHeadLeft is missing, the five earlier lookups
    // passed and the message names headLayoutHeadLeft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
