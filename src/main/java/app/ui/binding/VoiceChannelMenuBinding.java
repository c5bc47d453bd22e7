/*
 * Binds a bottom-menu layout rooted in a TintConstraintLayout, exposing its frame, four menu
 * buttons, a linear layout, a text view and a vertical seek bar as final fields. inflate creates
 * the tree without attaching it, adds it to the parent on request, and then hands the root to
 * bind. bind looks up each child in constructor order, casts the root, and constructs the binding
 * only when every lookup succeeds; otherwise it throws with the name of the first absent ID.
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
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.ItemButtonVoiceChannelBottomMenuView;
import com.seldetia.app.island.ui.view.VerticalSeekBar;

public final class VoiceChannelMenuBinding implements ViewBinding {

    @NonNull
    public final TintFrameLayout frameLayout;

    @NonNull
    public final ItemButtonVoiceChannelBottomMenuView menuButton1;

    @NonNull
    public final ItemButtonVoiceChannelBottomMenuView menuButton2;

    @NonNull
    public final ItemButtonVoiceChannelBottomMenuView menuButton3;

    @NonNull
    public final ItemButtonVoiceChannelBottomMenuView menuButton4;

    @NonNull
    public final TintLinearLayout linearLayout;

    @NonNull
    public final TintTextView textView;

    @NonNull
    public final VerticalSeekBar volumeSeekBar;
    /**
     * The same view bind received, typed as TintConstraintLayout through the cast in bind and
     * returned by getRoot.
     */
    @NonNull
    private final TintConstraintLayout rootView;

    /**
     * Reached only from bind after all eight child lookups returned non-null views, so every field
     * holds a live child of rootView.
     */
    private VoiceChannelMenuBinding(@NonNull TintConstraintLayout rootView,
                                    @NonNull TintFrameLayout frameLayout, @NonNull ItemButtonVoiceChannelBottomMenuView menuButton1,
                                    @NonNull ItemButtonVoiceChannelBottomMenuView menuButton2, @NonNull ItemButtonVoiceChannelBottomMenuView menuButton3,
                                    @NonNull ItemButtonVoiceChannelBottomMenuView menuButton4, @NonNull TintLinearLayout linearLayout,
                                    @NonNull TintTextView textView, @NonNull VerticalSeekBar volumeSeekBar) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.menuButton1 = menuButton1;
        this.menuButton2 = menuButton2;
        this.menuButton3 = menuButton3;
        this.menuButton4 = menuButton4;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.volumeSeekBar = volumeSeekBar;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceChannelMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent supplies layout params for the root without adding
        // it; the add happens explicitly below, and only when requested.
        View root = inflater.inflate(R.layout.voice_channel_bottom_menu_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A root created elsewhere can go straight to bind, and it gets exactly the same
        // required-child checks as one built by inflate.
        return bind(root);
    }

    @NonNull
    public static VoiceChannelMenuBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The block can only be left early by a break, which skips the return and leads to the
        // exception below, so a partly built binding is never returned.
        missingId:
        {
            // Setting id before the lookup keeps it pointing at the view just tried; if
            // frameLayout is present but menuButton1 is not, id equals R.id.menuButton1 when the
            // error is built.
            id = R.id.frameLayout;
            TintFrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.menuButton1;
            ItemButtonVoiceChannelBottomMenuView menuButton1 = ViewBindings.findChildViewById(rootView, id);
            if (menuButton1 == null) {
                break missingId;
            }

            id = R.id.menuButton2;
            ItemButtonVoiceChannelBottomMenuView menuButton2 = ViewBindings.findChildViewById(rootView, id);
            if (menuButton2 == null) {
                break missingId;
            }

            id = R.id.menuButton3;
            ItemButtonVoiceChannelBottomMenuView menuButton3 = ViewBindings.findChildViewById(rootView, id);
            if (menuButton3 == null) {
                break missingId;
            }

            id = R.id.menuButton4;
            ItemButtonVoiceChannelBottomMenuView menuButton4 = ViewBindings.findChildViewById(rootView, id);
            if (menuButton4 == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            TintLinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.textView2;
            TintTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The seek bar is found under the ID sliderControl; a view of another class under that
            // ID fails this assignment with ClassCastException rather than taking the missing-view
            // path.
            id = R.id.sliderControl;
            VerticalSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (volumeSeekBar == null) {
                break missingId;
            }

            // The root cast runs only after every child is found, so a root of a different type
            // throws ClassCastException here.
            return new VoiceChannelMenuBinding((TintConstraintLayout) rootView, frameLayout, menuButton1, menuButton2,
                    menuButton3, menuButton4, linearLayout, textView, volumeSeekBar);
        }
        // getResourceName converts the remembered ID into a readable resource name for the
        // message, and it throws Resources.NotFoundException if the ID has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
