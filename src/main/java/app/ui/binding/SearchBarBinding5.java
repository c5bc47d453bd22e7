/*
 * Binds a search-bar style layout rooted in a tinted ConstraintLayout, with a hint text, a
 * clearable edit field, a clear icon, several tinted texts and a frame container. Callers can
 * inflate with or without a parent, and both paths end in bind. bind resolves seven children in
 * order, each required, and throws a NullPointerException naming the first one missing. All
 * references are final and are assigned once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.ClearEditTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class SearchBarBinding5 implements ViewBinding {
            @NonNull
        private final TintConstraintLayout rootLayout;

        @NonNull
            public final TextView hintText;

        @NonNull
            public final ClearEditTextView searchEdit;

        @NonNull
            public final ShapeableImageView clearIcon;

        @NonNull
            public final TintTextView cancelText;

        /**
         * Resolved from the id searchText.
         */
        @NonNull
            public final TintTextView extraText;

        /**
         * Resolved from the id tvTitle.
         */
        @NonNull
            public final TintTextView confirmText;

            /**
             * Found under llSearchLayout and cast to FrameLayout, so the view at that id must be a
             * FrameLayout or a subclass.
             */
            @NonNull
        public final FrameLayout containerLayout;

        private SearchBarBinding5(@NonNull TintConstraintLayout rootLayout, @NonNull TextView hintText,
                @NonNull ClearEditTextView searchEdit, @NonNull ShapeableImageView clearIcon,
                @NonNull TintTextView cancelText, @NonNull TintTextView extraText,
                @NonNull TintTextView confirmText, @NonNull FrameLayout containerLayout) {
            this.rootLayout = rootLayout;
            this.hintText = hintText;
            this.searchEdit = searchEdit;
            this.clearIcon = clearIcon;
            this.cancelText = cancelText;
            this.extraText = extraText;
            this.confirmText = confirmText;
            this.containerLayout = containerLayout;
        }

        @Override
            @NonNull
        public TintConstraintLayout getRoot() {
            return rootLayout;
        }

            @NonNull
        public static SearchBarBinding5 inflate(@NonNull LayoutInflater inflater) {
            // Shortcut for a detached inflate. With a null parent, no container supplies layout
            // params, and attachToParent false skips the addView that would fail on null.
            return inflate(inflater, null, false);
        }

            @NonNull
        public static SearchBarBinding5 inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // With a parent given, it is used only for layout params; attaching is done below, so
            // true with a null parent fails in addView.
            View root = inflater.inflate(R.layout.activity_complete_nick_avatar, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

            @NonNull
        public static SearchBarBinding5 bind(@NonNull View rootView) {
            int id;
            // Order of lookups: hint, edit field, clear icon, cancel, searchText, tvTitle, then
            // container. id always holds the one being tried, so a break names exactly that view.
            missingId: {
                id = R.id.hintText;
                TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (hintText == null) {
                    break missingId;
                }

                id = R.id.searchEdit;
                // The edit field must be the app's ClearEditTextView and the clear icon a
                // ShapeableImageView; a different class at either id throws ClassCastException
                // instead of the missing-view error.
                ClearEditTextView searchEdit = (ClearEditTextView) ViewBindings.findChildViewById(rootView, id);
                if (searchEdit == null) {
                    break missingId;
                }

                id = R.id.clearIcon;
                ShapeableImageView clearIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                if (clearIcon == null) {
                    break missingId;
                }

                id = R.id.cancelText;
                TintTextView cancelText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (cancelText == null) {
                    break missingId;
                }

                id = R.id.searchText;
                TintTextView extraText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (extraText == null) {
                    break missingId;
                }

                id = R.id.tvTitle;
                TintTextView confirmText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
                if (confirmText == null) {
                    break missingId;
                }

                id = R.id.llSearchLayout;
                FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (containerLayout == null) {
                    break missingId;
                }

                // The root must be a TintConstraintLayout; any other root type fails at this cast
                // only after all seven lookups have succeeded.
                return new SearchBarBinding5((TintConstraintLayout) rootView, hintText, searchEdit,
                        clearIcon, cancelText, extraText, confirmText, containerLayout);
            }
            // Builds the message from the last id tried; for example, a missing cancelText leaves
            // id equal to R.id.cancelText, and the four later views are never searched.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
