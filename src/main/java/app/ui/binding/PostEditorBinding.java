/*
 * Binds the post editor screen: a link-adding view, an included menu layout, a row of tinted
 * images and a DWebView, all under a MyLinearLayout root. bind makes twelve lookups in a fixed
 * order, and any null result stops it with an error that names that id. The included layout is
 * handed on to MenuListBinding.bind. inflate creates the layout detached, optionally attaches it,
 * and then binds it. The no-parent overload inflates without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.PostEditorAddLinkView;
import com.seldetia.app.ui.view.layout.MyLinearLayout;

import wendu.dsbridge.DWebView;

public final class PostEditorBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final PostEditorAddLinkView addLinkView;

    @NonNull
    public final TintImageView fifthImage;

    @NonNull
    public final TintImageView firstImage;

    @NonNull
    public final TintImageView fourthImage;

    /**
     * Set to a MenuListBinding created from the root of the included layout. Its own fields come
     * from that nested bind.
     */
    @NonNull
    public final MenuListBinding includedBinding;

    @NonNull
    private final MyLinearLayout rootView;

    @NonNull
    public final TintImageView secondImage;

    @NonNull
    public final TintImageView sixthImage;

    @NonNull
    public final TintImageView thirdImage;

    @NonNull
    public final DWebView webView;

    /**
     * Parameter order follows bind's argument list, not field order. The argument at each position
     * decides which found view ends up in which field.
     */
    private PostEditorBinding(@NonNull MyLinearLayout rootView,
            @NonNull PostEditorAddLinkView addLinkView, @NonNull MenuListBinding includedBinding,
            @NonNull TintImageView firstImage, @NonNull TintImageView sevenImage,
            @NonNull TintImageView secondImage, @NonNull TintImageView eightImage,
            @NonNull TintImageView nineImage, @NonNull TintImageView thirdImage,
            @NonNull TintImageView fourthImage, @NonNull TintImageView fifthImage,
            @NonNull TintImageView sixthImage, @NonNull DWebView webView) {
        this.rootView = rootView;
        this.addLinkView = addLinkView;
        this.includedBinding = includedBinding;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.webView = webView;
    }

    @Override
    @NonNull
    public MyLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostEditorBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // Lookups run in this order: addLinkView, includedBinding, iv1, cover, icon5, iv4,
            // avatarImage8, iv6, iv7, iv8, iv9, webView2. Each is tried only after all earlier
            // ones succeed.
            id = R.id.addLinkView;
            PostEditorAddLinkView addLinkView = (PostEditorAddLinkView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (addLinkView != null) {
                id = R.id.includedBinding;
                // The included layout is found as a plain View, and MenuListBinding.bind wraps it.
                // That nested bind applies its own required-child checks, so its failure surfaces
                // before any of the image lookups below run.
                View includedBinding = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (includedBinding != null) {
                    MenuListBinding binding_includedBinding = MenuListBinding.bind(includedBinding);
                    id = R.id.iv1;
                    TintImageView iv1 = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (iv1 != null) {
                        id = R.id.cover;
                        TintImageView iv2 = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (iv2 != null) {
                            id = R.id.icon5;
                            TintImageView iv3 = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (iv3 != null) {
                                id = R.id.iv4;
                                TintImageView iv4 = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (iv4 != null) {
                                    id = R.id.avatarImage8;
                                    // The view at avatarImage8 must be a TintImageView here, so
                                    // the same id cannot hold an incompatible view type in this
                                    // layout.
                                    TintImageView iv5 = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (iv5 != null) {
                                        id = R.id.iv6;
                                        TintImageView iv6 = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (iv6 != null) {
                                            id = R.id.iv7;
                                            TintImageView iv7 = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (iv7 != null) {
                                                id = R.id.iv8;
                                                TintImageView iv8 = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (iv8 != null) {
                                                    id = R.id.iv9;
                                                    TintImageView iv9 = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if (iv9 != null) {
                                                        id = R.id.webView2;
                                                        DWebView web = (DWebView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                        if (web != null) {
                                                            // The fields receive these views: firstImage from
                                                            // iv1, secondImage from icon5, thirdImage from iv6,
                                                            // fourthImage from iv7, fifthImage from iv9, and
                                                            // sixthImage from iv8. The views from cover, iv4 and
                                                            // avatarImage8 fill the sevenImage, eightImage and
                                                            // nineImage parameters. The root must be a
                                                            // MyLinearLayout.
                                                            return new PostEditorBinding((MyLinearLayout) view, addLinkView, binding_includedBinding, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv9, iv8, web);
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // id holds the first lookup that returned null. For example, with everything present
        // except webView2, the message names webView2.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PostEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root gets no layout parameters from a
        // parent at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind. Adding to parent
        // is done separately only when requested.
        View root = inflater.inflate(R.layout.is_activity_post_edit_web_gadget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
