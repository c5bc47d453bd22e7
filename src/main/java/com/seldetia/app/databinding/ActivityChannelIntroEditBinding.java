/*
 * Wraps an inflated activity_channel_intro_edit tree: bind finds the one EditText under the root
 * and builds the binding from it, and getRoot hands back that root.
 */
package com.seldetia.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

/**
 * View binding of activity_channel_intro_edit: the intro text being edited.
 */
public final class ActivityChannelIntroEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etIntro;

    private ActivityChannelIntroEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etIntro) {
        this.rootView = rootView;
        this.etIntro = etIntro;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that is missing. */
    @NonNull
    public static ActivityChannelIntroEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_intro;
            // The lookup searches the root's descendants, not the root itself, and the result is
            // cast to EditText, so a view with this id of another type throws ClassCastException.
            EditText etIntro = ViewBindings.findChildViewById(rootView, id);
            if (etIntro == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout for this cast to succeed.
            return new ActivityChannelIntroEditBinding((LinearLayout) rootView, etIntro);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
