/*
 * Binds the is_include_video_shoot_view layout, whose ConstraintLayout root holds a
 * CircleProgressBar, three FrameLayouts, a cover image, a ShapeableImageView avatar, a play icon,
 * an info LinearLayout and a duration TextView. inflate builds the tree and passes the root to
 * bind, which must find all nine child ids before it constructs the binding. Lookups run in the
 * order pb, duration, item2, preview, cover2, avatar9, iv_play, infoLayout3 and level2. The first
 * id that is absent is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.common.custom.CircleProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

public final class VideoCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final FrameLayout duration;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CircleProgressBar pb;

  @NonNull
  public final ImageView play;

  @NonNull
  public final FrameLayout preview;

  @NonNull
  public final TextView tvDuration;

  /**
   * Arguments follow bind's lookup order, not the field order. duration is the FrameLayout, while
   * tvDuration is a separate TextView.
   */
  private VideoCoverBinding(@NonNull ConstraintLayout rootView, @NonNull CircleProgressBar pb,
      @NonNull FrameLayout duration, @NonNull FrameLayout item, @NonNull FrameLayout preview,
      @NonNull ImageView cover, @NonNull ShapeableImageView avatar, @NonNull ImageView play,
      @NonNull LinearLayout infoLayout, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cover = cover;
    this.duration = duration;
    this.infoLayout = infoLayout;
    this.pb = pb;
    this.play = play;
    this.preview = preview;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the root take parent's layout params while the call still
    // returns the new ConstraintLayout. The root is added to parent only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.is_include_video_shoot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb;
      CircleProgressBar pb = ViewBindings.findChildViewById(rootView, R.id.pb);
      if (pb == null) {
        break missingId;
      }

      id = R.id.duration;
      FrameLayout duration = ViewBindings.findChildViewById(rootView, R.id.duration);
      if (duration == null) {
        break missingId;
      }

      id = R.id.item2;
      FrameLayout item = ViewBindings.findChildViewById(rootView, R.id.item2);
      if (item == null) {
        break missingId;
      }

      id = R.id.preview;
      FrameLayout preview = ViewBindings.findChildViewById(rootView, R.id.preview);
      if (preview == null) {
        break missingId;
      }

      id = R.id.cover2;
      ImageView cover = ViewBindings.findChildViewById(rootView, R.id.cover2);
      if (cover == null) {
        break missingId;
      }

      id = R.id.avatar9;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar9);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView play = ViewBindings.findChildViewById(rootView, R.id.iv_play);
      if (play == null) {
        break missingId;
      }

      id = R.id.infoLayout3;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, R.id.infoLayout3);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.level2;
      // tvDuration is read from the view with id level2, so if that view is missing, the error
      // names level2.
      TextView tvDuration = ViewBindings.findChildViewById(rootView, R.id.level2);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all nine lookups have
      // succeeded.
      return new VideoCoverBinding((ConstraintLayout) rootView, pb, duration, item, preview, cover,
          avatar, play, infoLayout, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
