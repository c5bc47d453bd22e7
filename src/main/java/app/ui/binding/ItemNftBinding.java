/*
 * Gives typed access to the views of a layout rooted in a tinted ConstraintLayout holding frame
 * sections, several images, two multi-image grids, linear rows and three texts. inflate builds the
 * tree and bind resolves it: the root is cast first, then eighteen children are looked up in a
 * fixed order, each one required. The first missing child ends the lookup with a
 * NullPointerException carrying its resource name, so every listed id must stay in the layout for
 * binding to work. All references are final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.nft.widget.MultiImageView;

public final class ItemNftBinding implements ViewBinding {
            @NonNull
        private final TintConstraintLayout rootLayout;

        /**
         * This is not a separate view. bind passes the root for both this field and rootLayout, so
         * the two always point at the same object.
         */
        @NonNull
            public final TintConstraintLayout contentLayout;

        @NonNull
            public final TintFrameLayout topLayout;

        @NonNull
            public final TintFrameLayout bottomLayout;

        @NonNull
            public final TintImageView coverImage;

        @NonNull
            public final TintImageView avatarImage;

        @NonNull
            public final TintImageView badgeImage;

        @NonNull
            public final TintImageView iconImage;

        /**
         * Both grids are MultiImageView instances, found under the separate ids imageGrid and
         * picGrid.
         */
        @NonNull
            public final MultiImageView imageGrid;

        @NonNull
            public final MultiImageView picGrid;

        @NonNull
            public final TintLinearLayout headerLayout;

        @NonNull
            public final TintLinearLayout infoLayout;

        @NonNull
            public final TintLinearLayout footerLayout;

        @NonNull
            public final TintTextView nameText;

        @NonNull
            public final TintTextView priceText;

        /**
         * Filled from the view with id tvTitle.
         */
        @NonNull
            public final TintTextView timeText;

        /**
         * Parameters follow bind's lookup order, with the root supplied twice: first as itself and
         * then as the content layout.
         */
        private ItemNftBinding(@NonNull TintConstraintLayout rootLayout,
                @NonNull TintConstraintLayout contentLayout, @NonNull TintFrameLayout topLayout,
                @NonNull TintFrameLayout bottomLayout, @NonNull TintImageView coverImage,
                @NonNull TintImageView avatarImage, @NonNull TintImageView extraImageA,
                @NonNull TintImageView badgeImage, @NonNull TintImageView extraImageB,
                @NonNull TintImageView extraImageC, @NonNull TintImageView iconImage,
                @NonNull MultiImageView imageGrid, @NonNull MultiImageView picGrid,
                @NonNull TintLinearLayout headerLayout, @NonNull TintLinearLayout infoLayout,
                @NonNull TintLinearLayout footerLayout, @NonNull TintLinearLayout extraLayout,
                @NonNull TintTextView nameText, @NonNull TintTextView priceText,
                @NonNull TintTextView timeText) {
            this.rootLayout = rootLayout;
            this.contentLayout = contentLayout;
            this.topLayout = topLayout;
            this.bottomLayout = bottomLayout;
            this.coverImage = coverImage;
            this.avatarImage = avatarImage;
            this.badgeImage = badgeImage;
            this.iconImage = iconImage;
            this.imageGrid = imageGrid;
            this.picGrid = picGrid;
            this.headerLayout = headerLayout;
            this.infoLayout = infoLayout;
            this.footerLayout = footerLayout;
            this.nameText = nameText;
            this.priceText = priceText;
            this.timeText = timeText;
        }

        /**
         * Returns the same object that contentLayout exposes.
         */
        @Override
            @NonNull
        public TintConstraintLayout getRoot() {
            return rootLayout;
        }

            @NonNull
        public static ItemNftBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflated detached, so the parent supplies only layout params; a true attachToParent
            // with a null parent fails in addView.
            View root = inflater.inflate(R.layout.toolbar_two_tier_title, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

            @NonNull
        public static ItemNftBinding bind(@NonNull View rootView) {
            int id;
            // The root cast below runs before any id is stored, so a root of the wrong type throws
            // ClassCastException rather than reaching the missing-view path.
            missingId: {
                // the root view doubles as the content layout
                TintConstraintLayout rootLayout = (TintConstraintLayout) rootView;

                id = R.id.topLayout;
                TintFrameLayout topLayout = (TintFrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (topLayout == null) {
                    break missingId;
                }

                id = R.id.bottomLayout;
                TintFrameLayout bottomLayout = (TintFrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (bottomLayout == null) {
                    break missingId;
                }

                id = R.id.coverImage;
                TintImageView coverImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
                if (coverImage == null) {
                    break missingId;
                }

                id = R.id.avatarImage;
                TintImageView avatarImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
                if (avatarImage == null) {
                    break missingId;
                }

                // The images under imageIsHat, imageIsTemplate and imagelsEditing are required
                // like the rest, so dropping any of them from the layout makes bind throw.
                id = R.id.imageIsHat;
                TintImageView extraImageA = (TintImageView) ViewBindings.findChildViewById(rootView, id);
                if (extraImageA == null) {
                    break missingId;
                }

                id = R.id.badgeImage;
                TintImageView badgeImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
                if (badgeImage == null) {
                    break missingId;
                }

                id = R.id.imageIsTemplate;
                TintImageView extraImageB = (TintImageView) ViewBindings.findChildViewById(rootView, id);
                if (extraImageB == null) {
                    break missingId;
                }

                id = R.id.imagelsEditing;
                TintImageView extraImageC = (TintImageView) ViewBindings.findChildViewById(rootView, id);
                if (extraImageC == null) {
                    break missingId;
                }

                id = R.id.iconImage;
                TintImageView iconImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconImage == null) {
                    break missingId;
                }

                id = R.id.imageGrid;
                // MultiImageView is the app's own widget type, so the view at this id must be that
                // class or a subclass for the cast to pass.
                MultiImageView imageGrid = (MultiImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageGrid == null) {
                    break missingId;
                }

                id = R.id.picGrid;
                MultiImageView picGrid = (MultiImageView) ViewBindings.findChildViewById(rootView, id);
                if (picGrid == null) {
                    break missingId;
                }

                id = R.id.headerLayout;
                TintLinearLayout headerLayout = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (headerLayout == null) {
                    break missingId;
                }

                id = R.id.infoLayout;
                TintLinearLayout infoLayout = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (infoLayout == null) {
                    break missingId;
                }

                id = R.id.footerLayout;
                TintLinearLayout footerLayout = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (footerLayout == null) {
                    break missingId;
                }

                // Checked after footerLayout. When several rows are missing, only the first in
                // this order is named in the exception.
                id = R.id.extraLayout;
                TintLinearLayout extraLayout = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (extraLayout == null) {
                    break missingId;
                }

                // The three texts come last: name, then price, then the tvTitle view kept as
                // timeText.
                id = R.id.nameText;
                TintTextView nameText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (nameText == null) {
                    break missingId;
                }

                id = R.id.priceText;
                TintTextView priceText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (priceText == null) {
                    break missingId;
                }

                id = R.id.tvTitle;
                TintTextView timeText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (timeText == null) {
                    break missingId;
                }

                // rootLayout is passed twice, so contentLayout aliases the root; any change made
                // through one is seen through the other.
                return new ItemNftBinding(rootLayout, rootLayout, topLayout, bottomLayout,
                        coverImage, avatarImage, extraImageA, badgeImage, extraImageB, extraImageC,
                        iconImage, imageGrid, picGrid, headerLayout, infoLayout, footerLayout,
                        extraLayout, nameText, priceText, timeText);
            }
            // id still holds the last id tried, which is the missing one. For example, if
            // imageGrid is absent, the message ends with that id's resource name, and picGrid and
            // later views are never searched.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
