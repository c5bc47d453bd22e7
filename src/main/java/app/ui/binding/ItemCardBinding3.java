/*
 * Binds the dialog_fc_upload_tips layout, rooted in a ConstraintLayout, and checks fourteen child
 * ids before it builds an instance. inflate builds the layout and passes its root to bind. bind
 * walks the ids in a fixed order and throws on the first one that is absent. The finished binding
 * exposes labelText, imageView and titleText as public fields, along with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCardBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TintTextView titleText;

  private ItemCardBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
      @NonNull ShapeableImageView imageView, @NonNull ShapeableImageView imageView2,
      @NonNull ShapeableImageView imageView3, @NonNull ShapeableImageView imageView4,
      @NonNull ShapeableImageView imageView5, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TintTextView titleText, @NonNull TintLinearLayout tabLayout1,
      @NonNull TintLinearLayout tabLayout2, @NonNull TintLinearLayout tabLayout3) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root itself reaches bind; attaching, when asked
    // for, is done by addView.
    View root = inflater.inflate(R.layout.dialog_fc_upload_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding3 bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that failed. For
    // example, if the first ten lookups succeed and tv_title is absent, R.id.tv_title is the name
    // reported.
    missingId: {
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The public imageView field comes from R.id.imageView3, not from an id named imageView.
      id = R.id.imageView3;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The close id must resolve to a ShapeableImageView. The generic result is cast to the
      // local's type, so any other widget class under that id throws ClassCastException rather
      // than the missing-id error.
      id = R.id.close;
      ShapeableImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView32;
      ShapeableImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ShapeableImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ShapeableImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.cardType4;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.cardType5;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.cardTypeTip;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // titleText uses tv_title, the underscore form, which is a different id from tvTitle.
      id = R.id.tv_title;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tabLayout1;
      TintLinearLayout tabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.tabLayout22;
      TintLinearLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout2 == null) {
        break missingId;
      }

      id = R.id.tabLayout32;
      TintLinearLayout tabLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout3 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemCardBinding3((ConstraintLayout) rootView, labelText, imageView, imageView2,
          imageView3, imageView4, imageView5, textView1, textView2, textView3, textView4, titleText,
          tabLayout1, tabLayout2, tabLayout3);
    }
    // Only reached through a break; the message carries the full resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
