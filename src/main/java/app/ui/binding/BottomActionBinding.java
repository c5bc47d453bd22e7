/*
 * Binds the views of R.layout.activity_test_voice_text_channel into typed fields so callers can
 * reach them without repeated lookups. Callers can inflate, which inflates the layout and then
 * hands its root to bind, or they can call bind directly on a root that is already inflated. bind
 * resolves each required child by id, stops at the first one missing, and passes the found views
 * to the private constructor. The child with id child1 is the root of an included layout. It is
 * wrapped by VoiceChannelMenuBinding.bind and exposed as includedHeader, while getRoot returns the
 * root view itself, which must be a TintConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.luck.picture.lib.R;

public final class BottomActionBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout bottom;

    @NonNull
    public final VoiceChannelMenuBinding includedHeader;

    @NonNull
    public final Button submitButton;
    private final TintConstraintLayout rootView;

    private BottomActionBinding(@NonNull TintConstraintLayout rootView, @NonNull FrameLayout bottom, @NonNull VoiceChannelMenuBinding includedHeader, @NonNull Button submitButton, @NonNull FrameLayout root, @NonNull LinearLayout leftLinear) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.includedHeader = includedHeader;
        this.submitButton = submitButton;
    }
    @Override @NonNull public TintConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static BottomActionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no LayoutParams are generated for the inflated root, and the root is
        // left detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false, so the parent only supplies layout
        // params. Attaching is done explicitly below, so parent must be non-null whenever
        // attachToParent is true.
        android.view.View root = inflater.inflate(R.layout.activity_test_voice_text_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomActionBinding bind(@NonNull android.view.View root) {
        // Lookups run in a fixed order and the first absent id throws. For example, if both bottom
        // and child1 are absent, the message names only bottom, in the package:type/entry form
        // that Resources.getResourceName returns.
        FrameLayout child0 = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.bottom);
        if (child0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.bottom)));
        }
        android.view.View child1 = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child1);
        if (child1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child1)));
        }
        // bind runs on the included root before child2 is looked up, so a failure inside the
        // include is thrown before the remaining ids here are checked.
        VoiceChannelMenuBinding binding1 = VoiceChannelMenuBinding.bind(child1);
        Button child2 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child2);
        if (child2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child2)));
        }
        FrameLayout frame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.frame);
        if (frame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.frame)));
        }
        LinearLayout leftLinear = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.leftLinear);
        if (leftLinear == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.leftLinear)));
        }
        // The root is cast only after every lookup has passed, so a root of another class fails
        // here with ClassCastException.
        return new BottomActionBinding((TintConstraintLayout) root, child0, binding1, child2, frame, leftLinear);
    }
}
