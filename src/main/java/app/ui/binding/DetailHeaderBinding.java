/*
 * Binds an already-inflated header layout, which must have a TintLinearLayout root, by finding
 * eleven required children by resource ID and exposing ten of them as public final fields.
 * Instances come only from the static bind method. It looks the children up in a fixed order and
 * stops at the first ID it cannot find, then throws with that ID's resource name. Only after every
 * lookup succeeds does it cast the root and call the private constructor. Nothing is inflated
 * here, so callers pass a view already built from the matching layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;
import com.seldetia.app.nft.widget.MultiImageView;
import com.google.android.material.appbar.AppBarLayout;

// View binding for a header layout with an app bar and a list
public final class DetailHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is typed as TintLinearLayout because bind casts the supplied root
     * view to that class before construction.
     */
    @NonNull
    private final TintLinearLayout root;

    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final MultiImageView imageGallery;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Private, so every instance is built by bind after all eleven lookups have returned non-null
     * views. Arguments arrive in lookup order, and the constructor keeps a field for each child
     * that callers can reach.
     */
    private DetailHeaderBinding(@NonNull TintLinearLayout root,
                                 @NonNull FrameLayout headerContainer,
                                 @NonNull MultiImageView imageGallery,
                                 @NonNull ImageView avatarImage,
                                 @NonNull ImageView coverImage,
                                 @NonNull LinearLayout contentLayout,
                                 @NonNull RecyclerView listView,
                                 @NonNull TextView nameText,
                                 @NonNull TextView descriptionText,
                                 @NonNull TextView priceText,
                                 @NonNull TextView collapsingLogo,
                                 @NonNull AppBarLayout appBarLayout) {
        this.root = root;
        this.headerContainer = headerContainer;
        this.imageGallery = imageGallery;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.appBarLayout = appBarLayout;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return root;
    }

    /**
     * Expects a view that is already inflated and whose children carry the IDs below. A root that
     * is not a TintLinearLayout passes all lookups and then fails the cast with
     * ClassCastException.
     */
    @NonNull
    public static DetailHeaderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        // The labeled block has a single exit. Any break skips the return and falls to the error
        // path, with id still holding the ID that failed. For example, if contentLayout is absent,
        // the first four lookups succeed, id is left at R.id.contentLayout, and the exception
        // names that resource.
        missingId: {
            id = R.id.headerContainer2;
            FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.avatar;
            MultiImageView imageGallery = ViewBindings.findChildViewById(rootView, id);
            if (imageGallery == null) {
                break missingId;
            }

            id = R.id.cover;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.coverImage2;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.leftLinear;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.nameText3;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.fancyColorText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.collapsingLogo;
            TextView collapsingLogo = ViewBindings.findChildViewById(rootView, id);
            if (collapsingLogo == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view. The root cast happens here, so a
            // wrong root type shows up as a cast error rather than as a missing ID.
            return new DetailHeaderBinding((TintLinearLayout) rootView, headerContainer, imageGallery,
                avatarImage, coverImage, contentLayout, listView, nameText, descriptionText, priceText,
                collapsingLogo, appBarLayout);
        }
        // getResourceName turns the integer ID into its package:type/entry name for the message.
        // It throws Resources.NotFoundException itself if the view's resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout without a required child always ends in this exception, so callers never get a
        // partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
