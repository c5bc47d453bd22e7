package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ui.common.layout.RatioFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

// class: RoomCardBinding
public final class RoomCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civCover;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final FrameLayout llCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTag;

  /**
   * Arguments follow bind's lookup order, and only some of them are stored in fields. Keep
   * positions aligned with the constructor call in bind when adding or removing views.
   */
  private RoomCardBinding(@NonNull FrameLayout frameLayout, @NonNull RatioFrameLayout ratioFrameLayout, @NonNull CircleImageView circleImageView, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View view) {
    this.rootView = frameLayout;
    this.civCover = circleImageView;
    this.ivBadge = imageView;
    this.llCover = frameLayout2;
    this.tvName = textView;
    this.tvDesc = textView2;
    this.tvStatus = textView3;
    this.tvTag = textView4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  /**
   * Nine children are required, in a fixed order. The first one absent makes this throw. The root
   * must be a FrameLayout, and the cover container must be a RatioFrameLayout, or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static RoomCardBinding bind(@NonNull View view) {
    View view2;
    int i = R.id.frameLayout5;
    RatioFrameLayout ratioFrameLayout = (RatioFrameLayout) ViewBindings.findChildViewById(view, i);
    if (ratioFrameLayout != null) {
      i = R.id.avatarImage9;
      CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, i);
      if (circleImageView != null) {
        i = R.id.avatarImage10;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
          i = R.id.frameLayout7;
          FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
          if (frameLayout != null) {
            i = R.id.infoText5;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
              i = R.id.subtitle;
              TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
              if (textView2 != null) {
                i = R.id.statusText4;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView3 != null) {
                  i = R.id.footerText2;
                  TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                  // i is assigned inside the call. Because && short-circuits, the assignment
                  // happens only once the tag text view exists, keeping the message accurate. The
                  // last child is fetched as a plain View, so any view type passes.
                  if (textView4 != null && (view2 = ViewBindings.findChildViewById(view, (i = R.id.forward))) != null) {
                    return new RoomCardBinding((FrameLayout) view, ratioFrameLayout, circleImageView, imageView, frameLayout, textView, textView2, textView3, textView4, view2);
                  }
                }
              }
            }
          }
        }
      }
    }
    // The message uses the resource name of whichever ID i held when its lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  /**
   * Inflated without attaching so the parent only shapes layout params. attachToParent true with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static RoomCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
    View inflate = layoutInflater.inflate(R.layout.ac_island_invite_poster_ercode, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }
}
