/*
 * Holds direct references to the views of one inflated layout: a ConstraintLayout root, an avatar
 * image, a name text and a title text. inflate builds the view tree and hands it to bind. bind
 * looks up each child by id and throws a NullPointerException naming the first id it cannot find.
 * The references are final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ItemIslandUserBinding implements ViewBinding {
            @NonNull
        private final ConstraintLayout rootView;

        @NonNull
            public final TintImageView avatarImage;

        @NonNull
            public final TintTextView nameText;

        @NonNull
            public final TintTextView titleText;

        private ItemIslandUserBinding(@NonNull ConstraintLayout rootView, @NonNull TintImageView avatarImage,
                @NonNull TintTextView nameText, @NonNull TintTextView titleText) {
            this.rootView = rootView;
            this.avatarImage = avatarImage;
            this.nameText = nameText;
            this.titleText = titleText;
        }

        @Override
            @NonNull
        public ConstraintLayout getRoot() {
            return rootView;
        }

            @NonNull
        public static ItemIslandUserBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflated without attaching, so the parent only supplies layout params. When
            // attachToParent is true, the parent must be non-null for the addView below.
            View root = inflater.inflate(R.layout.is_channel_post_model_item_view, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

            @NonNull
        public static ItemIslandUserBinding bind(@NonNull View rootView) {
            int id;
            // Each lookup stores its id first, so breaking out of this block leaves id holding the
            // missing view's id, which the message below turns into a resource name.
            missingId: {
                id = R.id.avatarImage;
                TintImageView avatarImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
                if (avatarImage == null) {
                    break missingId;
                }

                id = R.id.nameText;
                TintTextView nameText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (nameText == null) {
                    break missingId;
                }

                // The title is resolved from the id tv_title, and the view there must be a
                // TintTextView for the cast to pass.
                id = R.id.tv_title;
                TintTextView titleText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText == null) {
                    break missingId;
                }

                // The root is cast to ConstraintLayout, so a layout whose root is another type
                // fails here with a ClassCastException instead of the missing-view error.
                return new ItemIslandUserBinding((ConstraintLayout) rootView, avatarImage, nameText,
                        titleText);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
