/*
 * Gives typed access to the children of a layout built around a MentionEditText and rooted in a
 * TintFrameLayout. There is no inflate method, so callers pass an already inflated view to bind.
 * bind resolves fifteen IDs one after another and throws through _missing at the first one that is
 * absent. Fourteen of the found views become public final fields. The TintLinearLayout found under
 * extraLayout6 must be present, but it is not kept. The root is cast, so it must be a
 * TintFrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MentionEditText;
import com.makeramen.roundedimageview.RoundedImageView;

/** view binding object for a layout with a mention edit text */
public final class MentionEditorBinding implements ViewBinding {
    /**
     * Returns the root view that bind cast and passed to the constructor.
     */
    @NonNull @Override public TintFrameLayout getRoot() { return rootView; }

    @NonNull private final TintFrameLayout rootView;
    /**
     * Several field names differ from their IDs: sendButton comes from backButton, contentInput
     * from contentInput2, avatarImage from avatarImage8 and divider from divider6.
     */
    @NonNull public final TintImageView closeButton;
    @NonNull public final TintTextView sendButton;
    @NonNull public final MentionEditText contentInput;
    @NonNull public final TintImageView emojiButton;
    @NonNull public final TintImageView atButton;
    @NonNull public final RoundedImageView avatarImage;
    @NonNull public final TintImageView cameraButton;
    @NonNull public final TintImageView imageButton;
    @NonNull public final FrameLayout photoPanel;
    @NonNull public final TintView divider;
    @NonNull public final FrameLayout videoPanel;
    @NonNull public final RelativeLayout relativePanel;
    @NonNull public final FrameLayout optionPanel;
    @NonNull public final FrameLayout footerPanel;

    /**
     * linePanel is a parameter but is assigned to no field, so it only has to exist when bind
     * runs.
     */
    private MentionEditorBinding(@NonNull TintFrameLayout rootView, @NonNull TintImageView closeButton,
                                 @NonNull TintTextView sendButton, @NonNull MentionEditText contentInput,
                                 @NonNull TintImageView emojiButton, @NonNull TintImageView atButton,
                                 @NonNull RoundedImageView avatarImage, @NonNull TintImageView cameraButton,
                                 @NonNull TintImageView imageButton, @NonNull FrameLayout photoPanel,
                                 @NonNull TintView divider, @NonNull FrameLayout videoPanel,
                                 @NonNull RelativeLayout relativePanel, @NonNull FrameLayout optionPanel, @NonNull TintLinearLayout linePanel, @NonNull FrameLayout footerPanel) {
        // Every field is final and set once here, so a binding keeps pointing at the views found
        // in the single bind call that created it.
        this.rootView = rootView; this.closeButton = closeButton; this.sendButton = sendButton; this.contentInput = contentInput;
        this.emojiButton = emojiButton; this.atButton = atButton; this.avatarImage = avatarImage;
        this.cameraButton = cameraButton; this.imageButton = imageButton; this.photoPanel = photoPanel; this.divider = divider;
        this.videoPanel = videoPanel; this.relativePanel = relativePanel; this.optionPanel = optionPanel; this.footerPanel = footerPanel;
    }

    @NonNull
    public static MentionEditorBinding bind(@NonNull View v) {
        int id;
        // Lookups run top to bottom and _missing throws immediately. If both closeButton and
        // backButton are absent, only closeButton is reported.
        id = R.id.closeButton; TintImageView closeButton = ViewBindings.findChildViewById(v , id); if(closeButton == null) { return _missing(id, v); }
        // findChildViewById is generic and its result is assigned to the declared type. A view of
        // some other class under backButton fails with a ClassCastException, not a missing-view
        // error.
        id = R.id.backButton; TintTextView sendButton = ViewBindings.findChildViewById(v , id); if(sendButton == null) { return _missing(id, v); }
        id = R.id.contentInput2; MentionEditText contentInput = ViewBindings.findChildViewById(v , id); if(contentInput == null) { return _missing(id, v); }
        id = R.id.emojiButton; TintImageView emojiButton = ViewBindings.findChildViewById(v , id); if(emojiButton == null) { return _missing(id, v); }
        id = R.id.atButton; TintImageView atButton = ViewBindings.findChildViewById(v , id); if(atButton == null) { return _missing(id, v); }
        id = R.id.avatarImage8; RoundedImageView avatarImage = ViewBindings.findChildViewById(v , id); if(avatarImage == null) { return _missing(id, v); }
        id = R.id.cameraButton; TintImageView cameraButton = ViewBindings.findChildViewById(v , id); if(cameraButton == null) { return _missing(id, v); }
        id = R.id.imageButton; TintImageView imageButton = ViewBindings.findChildViewById(v , id); if(imageButton == null) { return _missing(id, v); }
        id = R.id.photoPanel; FrameLayout photoPanel = ViewBindings.findChildViewById(v , id); if(photoPanel == null) { return _missing(id, v); }
        id = R.id.divider6; TintView divider = ViewBindings.findChildViewById(v , id); if(divider == null) { return _missing(id, v); }
        // videoPanel comes from the ID childPageContainer, and relativePanel on the next line
        // comes from layoutChildren.
        id = R.id.childPageContainer; FrameLayout videoPanel = ViewBindings.findChildViewById(v , id); if(videoPanel == null) { return _missing(id, v); }
        id = R.id.layoutChildren; RelativeLayout relativePanel = ViewBindings.findChildViewById(v , id); if(relativePanel == null) { return _missing(id, v); }
        id = R.id.optionPanel; FrameLayout optionPanel = ViewBindings.findChildViewById(v , id); if(optionPanel == null) { return _missing(id, v); }
        // linePanel is checked like the others and passed to the constructor, which then drops it.
        id = R.id.extraLayout6; TintLinearLayout linePanel = ViewBindings.findChildViewById(v , id); if(linePanel == null) { return _missing(id, v); }
        id = R.id.footerPanel; FrameLayout footerPanel = ViewBindings.findChildViewById(v , id); if(footerPanel == null) { return _missing(id, v); }
        // The arguments are positional and many share a type, so they must follow the
        // constructor's parameter order exactly. Swapping two TintImageView arguments would still
        // compile.
        return new MentionEditorBinding((TintFrameLayout) v, closeButton 		, sendButton, contentInput, emojiButton	  , atButton, avatarImage,
                cameraButton, imageButton, photoPanel, divider, videoPanel, relativePanel, optionPanel, linePanel, footerPanel);
    }

    /** Always throws; typed as the binding so callers can return it. */
    @NonNull
    private static MentionEditorBinding _missing(int id, @NonNull View v) {
        // getResourceName turns the integer ID into its full resource name, and that name is
        // appended to the exception message.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
