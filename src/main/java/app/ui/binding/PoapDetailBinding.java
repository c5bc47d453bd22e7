package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.nft.widget.PoapDetailCommonAttrView;
import com.seldetia.app.ui.common.tagflowlayout.TagFlowLayout;
import com.seldetia.app.ui.view.custom.GradientTextView2;
import com.google.android.material.imageview.ShapeableImageView;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the POAP detail layout. bind requires all thirty-three looked-up views to be present under
 * the root; a single absent one makes it throw. The root must be a ConstraintLayout.
 */
public final class PoapDetailBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TintTextView text;

    @NonNull
    public final PoapDetailCommonAttrView attrOne;

    @NonNull
    public final PoapDetailCommonAttrView attrThree;

    @NonNull
    public final PoapDetailCommonAttrView attrTwo;

    @NonNull
    public final PoapDetailCommonAttrView attrFour;

    @NonNull
    public final TintConstraintLayout cardLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RoundedImageView shareMapImage;

    @NonNull
    public final ShapeableImageView qrcodeImage;

    @NonNull
    public final TintImageView shareCardImage;

    @NonNull
    public final TintImageView shareImage;

    @NonNull
    public final CircleImageView totem;

    @NonNull
    public final LinearLayout collectionDesignLayout;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final TintConstraintLayout cardLayoutTwo;

    @NonNull
    public final TagFlowLayout textContainerTag;

    @NonNull
    public final TintTextView textA;

    @NonNull
    public final TintTextView textAA;

    @NonNull
    public final GradientTextView2 rarityText;

    @NonNull
    public final TintTextView textAAA;

    @NonNull
    public final TintTextView textAAAA2;

    @NonNull
    public final TintTextView textAB;

    @NonNull
    public final TintTextView textAC;

    @NonNull
    public final TintTextView textBB;

    /**
     * The constructor takes thirty-four arguments matched purely by position. Four are
     * PoapDetailCommonAttrView and most others are TintTextView, TintImageView, FrameLayout or
     * LinearLayout. Swapping two same-typed arguments here or in the call in bind compiles without
     * complaint but binds the wrong view to a field.
     */
    private PoapDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TintTextView text,
            @NonNull PoapDetailCommonAttrView attrOne,
            @NonNull PoapDetailCommonAttrView attrThree,
            @NonNull PoapDetailCommonAttrView attrTwo,
            @NonNull PoapDetailCommonAttrView attrFour,
            @NonNull TintConstraintLayout cardLayout, @NonNull TintView shareLine,
            @NonNull FrameLayout frameLayout, @NonNull RoundedImageView shareMapImage,
            @NonNull ImageView keyImage, @NonNull ShapeableImageView qrcodeImage,
            @NonNull TintImageView shareCardImage, @NonNull TintImageView shareImage,
            @NonNull CircleImageView totem, @NonNull TintLinearLayout shareButton,
            @NonNull LinearLayout collectionDesignLayout, @NonNull LinearLayout shareLayout,
            @NonNull TintConstraintLayout cardLayoutTwo, @NonNull FrameLayout frameLayoutTwo,
            @NonNull TintFrameLayout tintFrameLayout, @NonNull ShadowLayout shadowLayout,
            @NonNull TagFlowLayout textContainerTag,
            @NonNull TintTextView textA, @NonNull TintTextView textAA,
            @NonNull GradientTextView2 rarityText, @NonNull TintTextView textAAA,
            @NonNull TintTextView textAAAA, @NonNull TintTextView textAAAA2,
            @NonNull TintTextView textAB, @NonNull TintTextView textAC,
            @NonNull TintTextView textB, @NonNull TintTextView textBB,
            @NonNull TintTextView textDescription) {
        this.rootView = rootView;
        this.text = text;
        // The attr fields are assigned from parameters, not from ids. attrThree is looked up with
        // the id after attrOne's and before attrTwo's, so field order follows the parameter list,
        // not the names.
        this.attrOne = attrOne;
        this.attrThree = attrThree;
        this.attrTwo = attrTwo;
        this.attrFour = attrFour;
        this.cardLayout = cardLayout;
        this.frameLayout = frameLayout;
        this.shareMapImage = shareMapImage;
        this.qrcodeImage = qrcodeImage;
        this.shareCardImage = shareCardImage;
        this.shareImage = shareImage;
        this.totem = totem;
        this.collectionDesignLayout = collectionDesignLayout;
        this.shareLayout = shareLayout;
        this.cardLayoutTwo = cardLayoutTwo;
        this.textContainerTag = textContainerTag;
        this.textA = textA;
        this.textAA = textAA;
        this.rarityText = rarityText;
        this.textAAA = textAAA;
        this.textAAAA2 = textAAAA2;
        this.textAB = textAB;
        this.textAC = textAC;
        this.textBB = textBB;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoapDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container until something attaches
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoapDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root, which bind casts to
        // ConstraintLayout. With true the parent would be returned instead.
        View root = inflater.inflate(2131558796, parent, false);
        // Attaching after inflation, rather than during it, gives the parent the same view that
        // bind receives.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoapDetailBinding bind(@NonNull View rootView) {
        // Reports the id of the first required view that is missing.
        int id;
        // Each lookup first stores its id, so falling out of the nested ifs on any null leaves id
        // set to the view that failed. The checks run in increasing id order. If, for example,
        // 2131362229 and 2131364164 are both absent, only 2131362229 is reported.
        missingId: {
            // Every id literal is used both for the lookup and for the error report, so editing it
            // keeps the two in step. Inserting a new required view means adding a new id
            // assignment and nesting level, in id order if the reporting order is to stay
            // ascending.
            id = 2131361967;
            TintTextView text = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                id = 2131362024;
                PoapDetailCommonAttrView attrOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (attrOne != null) {
                    id = 2131362025;
                    // attrThree and attrTwo are looked up with consecutive ids in this order. The
                    // names do not follow the numbering, so any mapping between name and id has to
                    // come from these lines.
                    PoapDetailCommonAttrView attrThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (attrThree != null) {
                        id = 2131362026;
                        PoapDetailCommonAttrView attrTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (attrTwo != null) {
                            id = 2131362027;
                            PoapDetailCommonAttrView attrFour = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (attrFour != null) {
                                id = 2131362083;
                                TintConstraintLayout cardLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (cardLayout != null) {
                                    id = 2131362229;
                                    TintView shareLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (shareLine != null) {
                                        id = 2131362403;
                                        FrameLayout frameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (frameLayout != null) {
                                            id = 2131362609;
                                            RoundedImageView shareMapImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (shareMapImage != null) {
                                                id = 2131362635;
                                                ImageView keyImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (keyImage != null) {
                                                    id = 2131362664;
                                                    ShapeableImageView qrcodeImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (qrcodeImage != null) {
                                                        id = 2131362684;
                                                        TintImageView shareCardImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (shareCardImage != null) {
                                                            id = 2131362719;
                                                            TintImageView shareImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (shareImage != null) {
                                                                id = 2131362746;
                                                                CircleImageView totem = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (totem != null) {
                                                                    id = 2131363046;
                                                                    TintLinearLayout shareButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (shareButton != null) {
                                                                        id = 2131363075;
                                                                        LinearLayout collectionDesignLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                        if (collectionDesignLayout != null) {
                                                                            id = 2131363106;
                                                                            LinearLayout shareLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                            if (shareLayout != null) {
                                                                                id = 2131363131;
                                                                                TintConstraintLayout cardLayoutTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                if (cardLayoutTwo != null) {
                                                                                    id = 2131363445;
                                                                                    FrameLayout frameLayoutTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                    if (frameLayoutTwo != null) {
                                                                                        id = 2131363446;
                                                                                        TintFrameLayout tintFrameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tintFrameLayout != null) {
                                                                                            id = 2131363619;
                                                                                            ShadowLayout shadowLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                            if (shadowLayout != null) {
                                                                                                id = 2131363709;
                                                                                                TagFlowLayout textContainerTag = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textContainerTag != null) {
                                                                                                    id = 2131363887;
                                                                                                    TintTextView textA = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textA != null) {
                                                                                                        id = 2131363900;
                                                                                                        TintTextView textAA = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (textAA != null) {
                                                                                                            id = 2131363939;
                                                                                                            // rarityText is a GradientTextView2; the lookup
                                                                                                            // result is assigned to that type, so the view under
                                                                                                            // this id has to be of a compatible class.
                                                                                                            GradientTextView2 rarityText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (rarityText != null) {
                                                                                                                id = 2131363956;
                                                                                                                TintTextView textAAA = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (textAAA != null) {
                                                                                                                    id = 2131363974;
                                                                                                                    TintTextView textAAAA = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textAAAA != null) {
                                                                                                                        id = 2131363975;
                                                                                                                        TintTextView textAAAA2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (textAAAA2 != null) {
                                                                                                                            id = 2131364021;
                                                                                                                            TintTextView textAB = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (textAB != null) {
                                                                                                                                id = 2131364042;
                                                                                                                                TintTextView textAC = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (textAC != null) {
                                                                                                                                    id = 2131364073;
                                                                                                                                    TintTextView textB = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (textB != null) {
                                                                                                                                        id = 2131364163;
                                                                                                                                        TintTextView textBB = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (textBB != null) {
                                                                                                                                            id = 2131364164;
                                                                                                                                            TintTextView textDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (textDescription != null) {
                                                                                                                                                // Only reached when none of the thirty-three lookups
                                                                                                                                                // returned null. The root cast throws
                                                                                                                                                // ClassCastException if the layout root is not a
                                                                                                                                                // ConstraintLayout.
                                                                                                                                                return new PoapDetailBinding((ConstraintLayout) rootView,
                                                                                                                                                        text, attrOne, attrThree, attrTwo, attrFour, cardLayout,
                                                                                                                                                        shareLine, frameLayout, shareMapImage, keyImage,
                                                                                                                                                        qrcodeImage, shareCardImage, shareImage, totem,
                                                                                                                                                        shareButton, collectionDesignLayout, shareLayout,
                                                                                                                                                        cardLayoutTwo, frameLayoutTwo, tintFrameLayout,
                                                                                                                                                        shadowLayout, textContainerTag, textA, textAA,
                                                                                                                                                        rarityText, textAAA, textAAAA, textAAAA2, textAB,
                                                                                                                                                        textAC, textB, textBB, textDescription);
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. The numeric id is turned into its resource name so the
        // message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is signalled as NullPointerException with the resource name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
