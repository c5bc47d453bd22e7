/*
 * Wraps a layout whose root is a LinearLayout containing an icon image and a title text. bind
 * finds the two children by id and throws a NullPointerException naming the first one absent. It
 * then reuses the root itself as the content layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.data.R;

public final class ItemTitleIconBinding implements ViewBinding {
            @NonNull
        private final LinearLayout rootView;

        @NonNull
            public final TintImageView iconImage;

        @NonNull
            public final TextView titleText;

            /**
             * Same object as the root that getRoot returns, because bind casts rootView twice and
             * passes it for both.
             */
            @NonNull
        public final LinearLayout contentLayout;

        private ItemTitleIconBinding(@NonNull LinearLayout rootView, @NonNull TintImageView iconImage,
                @NonNull TextView titleText, @NonNull LinearLayout contentLayout) {
            this.rootView = rootView;
            this.iconImage = iconImage;
            this.titleText = titleText;
            this.contentLayout = contentLayout;
        }

        @Override
            @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

            @NonNull
        public static ItemTitleIconBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // The parent only gives layout params here; the addView below does the attaching and
            // needs a non-null parent.
            View root = inflater.inflate(R.layout.is_item_identity_sort, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

            @NonNull
        public static ItemTitleIconBinding bind(@NonNull View rootView) {
            int id;
            missingId: {
                id = R.id.iconImage;
                TintImageView iconImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconImage == null) {
                    break missingId;
                }

                // The title is found under tv_title and only has to be a TextView, so any TextView
                // subclass at that id passes the cast.
                id = R.id.tv_title;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText == null) {
                    break missingId;
                }

                // No lookup happens here: the root doubles as the content layout. This step cannot
                // hit the missing-view error, but a root that is not a LinearLayout throws
                // ClassCastException.
                LinearLayout contentLayout = (LinearLayout) rootView;

                return new ItemTitleIconBinding((LinearLayout) rootView, iconImage, titleText,
                        contentLayout);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
