/*
 * Binds the R.layout.ac_island_invite_poster_ercode layout, rooted at a FrameLayout, to a
 * CircleImageView, an ImageView, a FrameLayout and four text views. bind looks up nine children in
 * a fixed order and creates the binding only when all exist, tracking the current ID in id for the
 * error message. inflate builds the tree and passes its root to bind. Seven of the nine children
 * end up in public fields.
 */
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
   * The RatioFrameLayout and the final View arguments are required by bind but not kept in fields.
   * The other views map one to one onto fields with the same names.
   */
  private RoomCardBinding(@NonNull FrameLayout rootView, @NonNull RatioFrameLayout ratioFrameLayout, @NonNull CircleImageView civCover, @NonNull ImageView ivBadge, @NonNull FrameLayout llCover, @NonNull TextView tvName, @NonNull TextView tvDesc, @NonNull TextView tvStatus, @NonNull TextView tvTag, @NonNull View view) {
    this.rootView = rootView;
    this.civCover = civCover;
    this.ivBadge = ivBadge;
    this.llCover = llCover;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.tvStatus = tvStatus;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static RoomCardBinding bind(@NonNull View view) {
    View view2;
    int id = R.id.frameLayout5;
    // The first required child is R.id.frameLayout5 as a RatioFrameLayout. A different type there
    // throws ClassCastException instead of the missing-view message.
    RatioFrameLayout ratioFrameLayout = (RatioFrameLayout) ViewBindings.findChildViewById(view, id);
    if (ratioFrameLayout != null) {
      id = R.id.avatarImage9;
      CircleImageView civCover = (CircleImageView) ViewBindings.findChildViewById(view, id);
      if (civCover != null) {
        id = R.id.avatarImage10;
        ImageView ivBadge = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivBadge != null) {
          id = R.id.frameLayout7;
          // llCover comes from R.id.frameLayout7 and must be a FrameLayout; subclasses also pass
          // the cast.
          FrameLayout llCover = (FrameLayout) ViewBindings.findChildViewById(view, id);
          if (llCover != null) {
            // Text views are bound by ID, not by name: R.id.infoText5 to tvName, R.id.subtitle to
            // tvDesc, R.id.statusText4 to tvStatus and R.id.footerText2 to tvTag.
            id = R.id.infoText5;
            TextView tvName = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvName != null) {
              id = R.id.subtitle;
              TextView tvDesc = (TextView) ViewBindings.findChildViewById(view, id);
              if (tvDesc != null) {
                id = R.id.statusText4;
                TextView tvStatus = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvStatus != null) {
                  id = R.id.footerText2;
                  TextView tvTag = (TextView) ViewBindings.findChildViewById(view, id);
                  // id is assigned inside the call. Because && short-circuits, the assignment
                  // happens only once the tag text view exists, keeping the message accurate. The
                  // last child is fetched as a plain View, so any view type passes.
                  if (tvTag != null && (view2 = ViewBindings.findChildViewById(view, (id = R.id.forward))) != null) {
                    // The root cast requires the passed view to be a FrameLayout, otherwise it
                    // throws ClassCastException.
                    return new RoomCardBinding((FrameLayout) view, ratioFrameLayout, civCover, ivBadge, llCover, tvName, tvDesc, tvStatus, tvTag, view2);
                  }
                }
              }
            }
          }
        }
      }
    }
    // The message uses the resource name of the ID that id held when its lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static RoomCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // Inflated detached so bind receives the layout root. viewGroup must be non-null when
    // attachToParent is true.
    View inflate = layoutInflater.inflate(R.layout.ac_island_invite_poster_ercode, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }
}
