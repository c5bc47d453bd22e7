/*
 * Binds the voice-channel screen under a TintConstraintLayout root, holding its bottom menu,
 * stacked frames, background, status views and footer. bind looks up the seven children in order
 * and stores each id before its lookup, so an early exit leaves the id of the absent view. The
 * results reach the private constructor only when none is null. A missing child raises a
 * NullPointerException naming that resource, and because no inflate method exists, the caller
 * inflates the layout and passes its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.VoiceChannelBottomMenuView;
import com.seldetia.app.island.ui.view.VoiceChannelTopStatusView;
import com.seldetia.app.island.ui.view.VoiceNotJoinedIslandView;

public final class VoiceChannelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TintConstraintLayout rootView;

    @NonNull
    public final VoiceChannelBottomMenuView bottomMenu;

    @NonNull
    public final TintFrameLayout contentFrame;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final TintImageView backgroundImage;

    @NonNull
    public final VoiceChannelTopStatusView topStatus;

    @NonNull
    public final VoiceNotJoinedIslandView notJoinedView;

    @NonNull
    public final LinearLayout footerLayout;

    private VoiceChannelBinding(@NonNull TintConstraintLayout rootView, @NonNull VoiceChannelBottomMenuView bottomMenu,
            @NonNull TintFrameLayout contentFrame, @NonNull FrameLayout overlayFrame,
            @NonNull TintImageView backgroundImage, @NonNull VoiceChannelTopStatusView topStatus,
            @NonNull VoiceNotJoinedIslandView notJoinedView, @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.bottomMenu = bottomMenu;
        this.contentFrame = contentFrame;
        this.overlayFrame = overlayFrame;
        this.backgroundImage = backgroundImage;
        this.topStatus = topStatus;
        this.notJoinedView = notJoinedView;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceChannelBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        missingId: {
            // The bottom menu is resolved under R.id.child1, so that id must stay on the
            // VoiceChannelBottomMenuView in the layout; a view of another class with this id
            // throws ClassCastException at the assignment.
            id = R.id.child1;
            VoiceChannelBottomMenuView bottomMenu = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomMenu == null) {
                break missingId;
            }

            id = R.id.voiceChannelContentFrame;
            TintFrameLayout contentFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.voiceChannelOverlayFrame;
            FrameLayout overlayFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            id = R.id.voiceChannelBackgroundImage;
            TintImageView backgroundImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            // The top status and not-joined views are custom classes, and their lookups require
            // the layout to declare those exact types under these ids.
            id = R.id.topStatus;
            VoiceChannelTopStatusView topStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topStatus == null) {
                break missingId;
            }

            id = R.id.notJoinedView;
            VoiceNotJoinedIslandView notJoinedView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (notJoinedView == null) {
                break missingId;
            }

            id = R.id.voiceChannelFooterLayout;
            LinearLayout footerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The unchecked cast requires the root to be a TintConstraintLayout; any other root
            // type throws ClassCastException even when all seven children were found.
            return new VoiceChannelBinding((TintConstraintLayout) rootView, bottomMenu, contentFrame, overlayFrame,
                    backgroundImage, topStatus, notJoinedView, footerLayout);
        }
        // Worked case: if every view up to the not-joined view exists but the footer does not, id
        // still holds R.id.voiceChannelFooterLayout here, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
