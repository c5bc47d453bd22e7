/*
 * Caches the views of a layout whose root is a tinted LinearLayout holding left, right, content
 * and action sections, plus a label and an icon. inflate creates the tree and passes it to bind.
 * bind checks each required child in a fixed order and throws on the first one that is absent. All
 * kept references are final and are assigned once in the constructor.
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

public final class ItemMenuBinding2 implements ViewBinding {
            @NonNull
        private final TintLinearLayout rootLayout;

        @NonNull
            public final TintLinearLayout leftLayout;

        @NonNull
            public final TintLinearLayout rightLayout;

        @NonNull
            public final TintConstraintLayout contentLayout;

        @NonNull
            public final TintLinearLayout actionLayout;

        @NonNull
            public final TintTextView labelText;

        /**
         * Parameters follow bind's lookup order, with the root first.
         */
        private ItemMenuBinding2(@NonNull TintLinearLayout rootLayout, @NonNull TintImageView iconImage,
                @NonNull TintLinearLayout leftLayout, @NonNull TintLinearLayout rightLayout,
                @NonNull TintConstraintLayout contentLayout, @NonNull TintLinearLayout actionLayout,
                @NonNull TintTextView labelText) {
            this.rootLayout = rootLayout;
            this.leftLayout = leftLayout;
            this.rightLayout = rightLayout;
            this.contentLayout = contentLayout;
            this.actionLayout = actionLayout;
            this.labelText = labelText;
        }

        @Override
            @NonNull
        public TintLinearLayout getRoot() {
            return rootLayout;
        }

            @NonNull
        public static ItemMenuBinding2 inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // The parent is passed only for layout params; attaching happens through addView
            // below, so a null parent with attachToParent true fails there.
            View root = inflater.inflate(R.layout.voice_channel_right_entrance_view, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

            @NonNull
        public static ItemMenuBinding2 bind(@NonNull View rootView) {
            int id;
            // Lookups run in this order: icon, left, right, content, action, label. Because id
            // always holds the one being tried, a break reports exactly that view, and no later
            // views are searched.
            missingId: {
                id = R.id.iconImage;
                TintImageView iconImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconImage == null) {
                    break missingId;
                }

                id = R.id.leftLayout;
                // Each cast requires the view at that id to be the stated tinted type; a plain
                // LinearLayout there would throw ClassCastException rather than the missing-view
                // error.
                TintLinearLayout leftLayout = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (leftLayout == null) {
                    break missingId;
                }

                id = R.id.rightLayout;
                TintLinearLayout rightLayout = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (rightLayout == null) {
                    break missingId;
                }

                id = R.id.contentLayout;
                TintConstraintLayout contentLayout = (TintConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (contentLayout == null) {
                    break missingId;
                }

                id = R.id.actionLayout;
                TintLinearLayout actionLayout = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (actionLayout == null) {
                    break missingId;
                }

                id = R.id.labelText;
                TintTextView labelText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (labelText == null) {
                    break missingId;
                }

                // The root must itself be a TintLinearLayout; any other root type throws
                // ClassCastException at this cast, even after all six lookups have succeeded.
                return new ItemMenuBinding2((TintLinearLayout) rootView, iconImage, leftLayout,
                        rightLayout, contentLayout, actionLayout, labelText);
            }
            // getResourceName turns the numeric id into its package:type/name form for the
            // message. It throws Resources.NotFoundException if these resources do not know the
            // id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
