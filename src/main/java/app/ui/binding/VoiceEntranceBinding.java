/*
 * Wraps an inflated view tree rooted at a TintConstraintLayout that holds a
 * VoiceChannelRightEntranceView and a NavbarVoiceChannel. Only bind is provided, so the caller
 * supplies the root. bind looks up three child IDs in order and returns the binding when all of
 * them exist. Otherwise it throws an exception naming the first absent ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.VoiceChannelRightEntranceView;
import com.seldetia.app.island.ui.view.nav.NavbarVoiceChannel;

public final class VoiceEntranceBinding implements ViewBinding {
    @NonNull
    private final TintConstraintLayout root;

    /**
     * Resolved from R.id.entranceView, and navbarChannel from R.id.navbarChannel; if a view of
     * another class sits at either ID, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final VoiceChannelRightEntranceView entranceView;

    @NonNull
    public final NavbarVoiceChannel navbarChannel;

    private VoiceEntranceBinding(@NonNull TintConstraintLayout root,
            @NonNull VoiceChannelRightEntranceView entranceView, @NonNull NavbarVoiceChannel navbarChannel,
            @NonNull FrameLayout extraLayout) {
        this.root = root;
        this.entranceView = entranceView;
        this.navbarChannel = navbarChannel;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VoiceEntranceBinding bind(@NonNull View rootView) {
        int id;
        // The order is entranceView, navbarChannel, extraLayout5; if the entrance view is missing,
        // that is the ID reported, even when the other two are also absent.
        missingId: {
            id = R.id.entranceView;
            VoiceChannelRightEntranceView entranceView = ViewBindings.findChildViewById(rootView, id);
            if (entranceView != null) {
                id = R.id.navbarChannel;
                NavbarVoiceChannel navbarChannel = ViewBindings.findChildViewById(rootView, id);
                if (navbarChannel != null) {
                    id = R.id.extraLayout5;
                    FrameLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
                    if (extraLayout != null) {
                        // rootView must be a TintConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new VoiceEntranceBinding((TintConstraintLayout) rootView, entranceView, navbarChannel, extraLayout);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
