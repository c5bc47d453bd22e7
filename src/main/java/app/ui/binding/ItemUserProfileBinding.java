/*
 * Holds the views of a profile-style layout rooted in a tinted ConstraintLayout: a round avatar, a
 * badge, and texts for nickname, level, counts, signature and likes. bind looks up thirteen
 * children in a fixed order, each required, and stops at the first missing one with a
 * NullPointerException naming its resource. The constructor receives every resolved view and
 * exposes the root and nine of them as public final fields. The header row, VIP icon, stats row
 * and extra text are still required by bind, so they must stay in the layout.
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
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemUserProfileBinding implements ViewBinding {
            @NonNull
        private final TintConstraintLayout rootLayout;

        /**
         * Comes from the circleimageview library; the view at the profileAvatar id must be a
         * CircleImageView for the cast in bind to pass.
         */
        @NonNull
            public final CircleImageView profileAvatar;

        @NonNull
            public final TintImageView badgeImage;

        @NonNull
            public final TintTextView nicknameText;

        @NonNull
            public final TintTextView levelText;

        @NonNull
            public final TintTextView followText;

        @NonNull
            public final TintTextView fansText;

        @NonNull
            public final TintTextView followingText;

        @NonNull
            public final TintTextView signText;

        @NonNull
            public final TintTextView likeText;

        /**
         * Parameter order matches bind's lookup order, with the root first.
         */
        private ItemUserProfileBinding(@NonNull TintConstraintLayout rootLayout,
                @NonNull TintLinearLayout headerLayout, @NonNull TintImageView vipIcon,
                @NonNull CircleImageView profileAvatar, @NonNull TintImageView badgeImage,
                @NonNull TintLinearLayout statsLayout, @NonNull TintTextView nicknameText,
                @NonNull TintTextView levelText, @NonNull TintTextView followText,
                @NonNull TintTextView fansText, @NonNull TintTextView followingText,
                @NonNull TintTextView signText, @NonNull TintTextView extraText,
                @NonNull TintTextView likeText) {
            this.rootLayout = rootLayout;
            this.profileAvatar = profileAvatar;
            this.badgeImage = badgeImage;
            this.nicknameText = nicknameText;
            this.levelText = levelText;
            this.followText = followText;
            this.fansText = fansText;
            this.followingText = followingText;
            this.signText = signText;
            this.likeText = likeText;
        }

        @Override
            @NonNull
        public TintConstraintLayout getRoot() {
            return rootLayout;
        }

            @NonNull
        public static ItemUserProfileBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflated detached, so the parent contributes only layout params; attaching through
            // addView needs a non-null parent.
            View root = inflater.inflate(R.layout.item_share_poster_channel_subscribe, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

            @NonNull
        public static ItemUserProfileBinding bind(@NonNull View rootView) {
            int id;
            // id tracks the current lookup. For example, if followText is absent, headerLayout
            // through levelText have already been found, the break leaves id equal to
            // R.id.followText, and fansText and later views are never searched.
            missingId: {
                id = R.id.headerLayout;
                TintLinearLayout headerLayout = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (headerLayout == null) {
                    break missingId;
                }

                // The VIP icon is resolved from the id avatarVipIcon.
                id = R.id.avatarVipIcon;
                TintImageView vipIcon = (TintImageView) ViewBindings.findChildViewById(rootView, id);
                if (vipIcon == null) {
                    break missingId;
                }

                id = R.id.profileAvatar;
                CircleImageView profileAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                if (profileAvatar == null) {
                    break missingId;
                }

                id = R.id.badgeImage;
                TintImageView badgeImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
                if (badgeImage == null) {
                    break missingId;
                }

                id = R.id.statsLayout;
                TintLinearLayout statsLayout = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (statsLayout == null) {
                    break missingId;
                }

                id = R.id.nicknameText;
                TintTextView nicknameText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (nicknameText == null) {
                    break missingId;
                }

                id = R.id.levelText;
                TintTextView levelText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (levelText == null) {
                    break missingId;
                }

                id = R.id.followText;
                TintTextView followText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (followText == null) {
                    break missingId;
                }

                id = R.id.fansText;
                TintTextView fansText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (fansText == null) {
                    break missingId;
                }

                id = R.id.followingText;
                TintTextView followingText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (followingText == null) {
                    break missingId;
                }

                id = R.id.signText;
                TintTextView signText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (signText == null) {
                    break missingId;
                }

                // extraText is required as well, so removing that view from the layout makes every
                // bind call throw.
                id = R.id.extraText;
                TintTextView extraText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (extraText == null) {
                    break missingId;
                }

                id = R.id.likeText;
                TintTextView likeText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (likeText == null) {
                    break missingId;
                }

                // The root is cast to TintConstraintLayout after all thirteen lookups succeed; a
                // root of another type throws ClassCastException at this point.
                return new ItemUserProfileBinding((TintConstraintLayout) rootView, headerLayout,
                        vipIcon, profileAvatar, badgeImage, statsLayout, nicknameText, levelText,
                        followText, fansText, followingText, signText, extraText, likeText);
            }
            // Converts the missing numeric id into its full resource name for the message; an id
            // unknown to these resources makes getResourceName throw Resources.NotFoundException
            // instead.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
