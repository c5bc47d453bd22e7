/*
 * Binds a ConstraintLayout root and eleven children checked in a fixed order. It offers no inflate
 * method, so callers must already hold the inflated root and pass it to bind. The root doubles as
 * controlWrapper, and two image views are required by bind without being exposed. Many fields
 * carry names that differ from their ids; the mappings are noted at the fields below.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.nft.widget.MultiImageView;
import com.seldetia.app.ui.view.custom.FancyColorTextView;

public final class ImageGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  /**
   * Same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout controlWrapper;

  /**
   * nineGrid is the view with id avatar.
   */
  @NonNull
  public final MultiImageView nineGrid;

  /**
   * pvZoomPic is badgeImage, pvZoomPic2 is findViewById2 and pvZoomPic3 is headerImage.
   */
  @NonNull
  public final ImageView pvZoomPic;

  @NonNull
  public final ImageView pvZoomPic2;

  @NonNull
  public final ImageView pvZoomPic3;

  /**
   * tvAge is headerTextView, and tvName below is fancyColorText.
   */
  @NonNull
  public final TextView tvAge;

  @NonNull
  public final FancyColorTextView tvName;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView tvTimer;

  /**
   * Parameters put pvZoomPic4 and pvZoomPic5 before pvZoomPic3, following the lookup order in bind
   * rather than the numbering; all three are ImageView, so a swap still compiles. pvZoomPic4 and
   * pvZoomPic5 are accepted but not stored.
   */
  private ImageGridBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ConstraintLayout controlWrapper, @NonNull MultiImageView nineGrid,
      @NonNull ImageView pvZoomPic, @NonNull ImageView pvZoomPic2, @NonNull ImageView pvZoomPic4,
      @NonNull ImageView pvZoomPic5, @NonNull ImageView pvZoomPic3, @NonNull TextView tvAge,
      @NonNull FancyColorTextView tvName, @NonNull TextView tvTags, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.group = group;
    this.controlWrapper = controlWrapper;
    this.nineGrid = nineGrid;
    this.pvZoomPic = pvZoomPic;
    this.pvZoomPic2 = pvZoomPic2;
    this.pvZoomPic3 = pvZoomPic3;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvTags = tvTags;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
    public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
    public static ImageGridBinding bind(@NonNull View rootView) {
    // id of the view being looked up; reported if that view is missing
    int id;
    // If a lookup returns null, control falls out of every enclosing if to the throw with id
    // naming that view; a root lacking only badgeImage reports badgeImage.
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group != null) {
        // the root layout itself is the control wrapper
        ConstraintLayout controlWrapper = (ConstraintLayout) rootView;
        id = R.id.avatar;
        MultiImageView nineGrid = ViewBindings.findChildViewById(rootView, id);
        if (nineGrid != null) {
          id = R.id.badgeImage;
          ImageView pvZoomPic = ViewBindings.findChildViewById(rootView, id);
          if (pvZoomPic != null) {
            id = R.id.findViewById2;
            ImageView pvZoomPic2 = ViewBindings.findChildViewById(rootView, id);
            if (pvZoomPic2 != null) {
              id = R.id.pvZoomPic4;
              ImageView pvZoomPic4 = ViewBindings.findChildViewById(rootView, id);
              if (pvZoomPic4 != null) {
                id = R.id.pvZoomPic5;
                ImageView pvZoomPic5 = ViewBindings.findChildViewById(rootView, id);
                if (pvZoomPic5 != null) {
                  id = R.id.headerImage;
                  // headerImage is looked up after pvZoomPic4 and pvZoomPic5, yet it is stored as
                  // pvZoomPic3.
                  ImageView pvZoomPic3 = ViewBindings.findChildViewById(rootView, id);
                  if (pvZoomPic3 != null) {
                    id = R.id.headerTextView;
                    TextView tvAge = ViewBindings.findChildViewById(rootView, id);
                    if (tvAge != null) {
                      id = R.id.fancyColorText;
                      FancyColorTextView tvName = ViewBindings.findChildViewById(rootView, id);
                      if (tvName != null) {
                        id = R.id.tvTags;
                        TextView tvTags = ViewBindings.findChildViewById(rootView, id);
                        if (tvTags != null) {
                          id = R.id.tvTimer;
                          TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
                          if (tvTimer != null) {
                            return new ImageGridBinding((ConstraintLayout) rootView, group, controlWrapper, nineGrid, pvZoomPic, pvZoomPic2, pvZoomPic4, pvZoomPic5, pvZoomPic3, tvAge, tvName, tvTags, tvTimer);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
