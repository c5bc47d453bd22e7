/*
 * Binds a LinearLayout-rooted editing layout with two MentionEditText fields, a rounded avatar,
 * several images and texts, a card and nested layouts. Both inflate overloads end in bind. bind
 * resolves thirteen ids in a fixed order and throws a NullPointerException naming the first id not
 * found under the root. Callers get twelve views as final public fields, plus the root through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.MentionEditText;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MentionCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * titleEdit is bound from R.id.child0 and contentEdit from R.id.contentEdit. Both are
   * MentionEditText, so the lookups only yield that type.
   */
  @NonNull
  public final MentionEditText titleEdit;

  @NonNull
  public final MentionEditText contentEdit;

  /**
   * avatar is R.id.avatar8, and imageOne and imageTwo are R.id.imageOne2 and R.id.imageTwo2.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  /**
   * textOne is found under R.id.shareText2 and textTwo under R.id.replyText.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * layoutOne comes from R.id.bottomLayout4 and card from R.id.bottomBar2.
   */
  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final CardView card;

  /**
   * layoutTwo, layoutThree and relativeLayout map to R.id.layoutTwo, R.id.layoutThree and
   * R.id.relativeLayout3.
   */
  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Private. bind is the only caller and passes the root plus thirteen views in lookup order.
   */
  private MentionCardBinding(@NonNull LinearLayout rootView,
      @NonNull MentionEditText titleEdit, @NonNull MentionEditText contentEdit,
      @NonNull RoundedImageView avatar, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ImageView playImage, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull LinearLayout layoutOne, @NonNull CardView card, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout layoutThree, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.titleEdit = titleEdit;
    this.contentEdit = contentEdit;
    this.avatar = avatar;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.layoutOne = layoutOne;
    this.card = card;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static MentionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MentionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned for bind, and addView below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.is_activity_post_edit_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentionCardBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // For example, if the five lookups before iv_play succeed but iv_play is missing, the break
    // leaves id as R.id.iv_play and the found views are dropped.
    missingId: {
      id = R.id.child0;
      MentionEditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.contentEdit;
      MentionEditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.avatar8;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.imageOne2;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo2;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // This id comes from the R class of com.seldetia.app.data rather than a literal.
      id = R.id.iv_play;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.shareText2;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.replyText;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.bottomLayout4;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.bottomBar2;
      // The result type is taken from the variable, so a view with this id that is not a CardView
      // raises a ClassCastException here rather than the missing-view error.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layoutThree;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        // Reaching this point means the twelve earlier lookups all succeeded.
        break missingId;
      }

      // The LinearLayout cast runs only after all thirteen lookups have succeeded.
      return new MentionCardBinding((LinearLayout) rootView, titleEdit, contentEdit, avatar,
          imageOne, imageTwo, playImage, textOne, textTwo, layoutOne, card, layoutTwo, layoutThree,
          relativeLayout);
    }
    // The resource name gives the message a readable "package:type/entry" id for the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
