/*
 * Binds a RelativeLayout-rooted layout containing a tint frame, a plain frame, a tint image, a
 * tint linear layout and a divider. inflate creates the root unattached, adds it to parent on
 * request and passes it to bind. bind looks up five ids in order and throws on the first one
 * missing. Four of the found views are exposed as public fields, alongside getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

public final class RelativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * frame is R.id.frame2, image is R.id.image, layout is R.id.contentLayout5 and divider is
   * R.id.divider4.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TintImageView image;

  @NonNull
  public final TintLinearLayout layout;

  @NonNull
  public final View divider;

  /**
   * Private. bind supplies every argument only after its null check.
   */
  private RelativeBinding(@NonNull RelativeLayout rootView, @NonNull TintFrameLayout container,
      @NonNull FrameLayout frame, @NonNull TintImageView image, @NonNull TintLinearLayout layout,
      @NonNull View divider) {
    this.rootView = rootView;
    this.frame = frame;
    this.image = image;
    this.layout = layout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no parent layout params and stays detached.
   */
  @NonNull
  public static RelativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself reaches bind. Adding it to parent happens
    // separately below.
    View root = inflater.inflate(R.layout.is_activity_channel_voice_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // For example, if R.id.container3 is missing, the first lookup breaks at once, no other id is
    // checked, and the message names container3.
    missingId: {
      id = R.id.container3;
      TintFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frame2;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image;
      TintImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.contentLayout5;
      TintLinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only once all five views are found. A root of another type
      // throws a ClassCastException.
      return new RelativeBinding((RelativeLayout) rootView, container, frame, image, layout,
          divider);
    }
    // The message includes the full resource name of the id that ended the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
