/*
 * Binds the layout R.layout.header_poap_details to typed fields. inflate builds the tree, and bind
 * looks up 33 child views by id, one after another, before any binding exists. Each lookup sits
 * inside the previous one's success branch, so the constructor runs only when every view was
 * found, and the root is cast to ConstraintLayout at that point. 25 of the found views become
 * public fields; the other 8 are passed to the constructor and dropped. Many field names differ
 * from the ids they are found under, so bind is the place to read which id feeds which field.
 */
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
import com.seldetia.app.R;
import com.seldetia.app.nft.widget.PoapDetailCommonAttrView;
import com.seldetia.app.ui.common.tagflowlayout.TagFlowLayout;
import com.seldetia.app.ui.view.custom.GradientTextView2;
import com.google.android.material.imageview.ShapeableImageView;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PoapDetailBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.text, not under an id matching its name. It is typed TintTextView, so the
     * view the layout puts there must be that class or a subclass.
     */
    @NonNull
    public final TintTextView btnNowGet;

    /**
     * Filled from R.id.attrOne, the first of the four PoapDetailCommonAttrView lookups.
     */
    @NonNull
    public final PoapDetailCommonAttrView tvHost;

    /**
     * Filled from R.id.attrThree, although it is declared second among the attr fields.
     */
    @NonNull
    public final PoapDetailCommonAttrView tvMainRoom;

    /**
     * Filled from R.id.attrTwo. Swapping this lookup with tvMainRoom's in bind would swap which
     * attribute view each field points at, and it would still compile because both share a type.
     */
    @NonNull
    public final PoapDetailCommonAttrView tvRaiseAirNumber;

    /**
     * Filled from R.id.attrFour, the last of the attr lookups.
     */
    @NonNull
    public final PoapDetailCommonAttrView tvTokenId;

    /**
     * Holds the TintConstraintLayout under R.id.cardLayout; the one under R.id.cardLayoutTwo is
     * kept separately in cardLayoutTwo.
     */
    @NonNull
    public final TintConstraintLayout clEmpty;

    /**
     * Holds the FrameLayout under R.id.frameLayout4. The FrameLayout under R.id.frameLayoutTwo is
     * also required but not stored.
     */
    @NonNull
    public final FrameLayout flHeld;

    /**
     * From R.id.avatarImage3; the lookup result is assigned as a RoundedImageView.
     */
    @NonNull
    public final RoundedImageView ivAirNftIcon;

    /**
     * From R.id.avatar4, as a ShapeableImageView.
     */
    @NonNull
    public final ShapeableImageView ivImg;

    /**
     * From R.id.shareCardImage.
     */
    @NonNull
    public final TintImageView ivNoChannelCover;

    /**
     * From R.id.shareImage. Both this field and ivNoChannelCover are TintImageView, so exchanging
     * their ids in bind would compile and only misroute the views.
     */
    @NonNull
    public final TintImageView ivState;

    /**
     * From R.id.totem, as a CircleImageView.
     */
    @NonNull
    public final CircleImageView ivVoiceCover;

    /**
     * From R.id.shareButton. It is typed TintLinearLayout, while llRole and llVoice are plain
     * LinearLayout.
     */
    @NonNull
    public final TintLinearLayout llMember;

    /**
     * From R.id.collectionDesignLayout.
     */
    @NonNull
    public final LinearLayout llRole;

    /**
     * From R.id.shareLayout.
     */
    @NonNull
    public final LinearLayout llVoice;

    /**
     * Name and id match here: R.id.cardLayoutTwo.
     */
    @NonNull
    public final TintConstraintLayout cardLayoutTwo;

    /**
     * From R.id.textContainerTag, as a TagFlowLayout.
     */
    @NonNull
    public final TagFlowLayout textContainerTag;

    /**
     * From R.id.headerTextView.
     */
    @NonNull
    public final TintTextView tvAirNftName;

    /**
     * From R.id.textAA.
     */
    @NonNull
    public final TintTextView tvChorusTitle;

    /**
     * From R.id.rarityText. It is the only field typed GradientTextView2.
     */
    @NonNull
    public final GradientTextView2 tvCollectionTime;

    /**
     * From R.id.textAAA. The next id, R.id.textAAAA, is required but not stored, and
     * R.id.textAAAA2 feeds tvEligibilityStatus.
     */
    @NonNull
    public final TintTextView tvDesc;

    /**
     * From R.id.textAAAA2.
     */
    @NonNull
    public final TintTextView tvEligibilityStatus;

    /**
     * From R.id.textAB.
     */
    @NonNull
    public final TintTextView tvHolderCount;

    /**
     * From R.id.textAC.
     */
    @NonNull
    public final TintTextView tvMemberCount;

    /**
     * From R.id.textBB. The neighbouring R.id.textB view must exist for bind to succeed but is not
     * kept.
     */
    @NonNull
    public final TintTextView textBB;

    /**
     * Takes every view bind found, in lookup order, but stores only 25 of them. shareLine,
     * keyImage, frameLayoutTwo, tintFrameLayout, shadowLayout, textAAAA, textB and textDescription
     * are accepted and dropped. Many adjacent parameters share a type, so a reordered argument
     * list would still compile and put views in the wrong fields.
     */
    private PoapDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TintTextView btnNowGet,
            @NonNull PoapDetailCommonAttrView tvHost,
            @NonNull PoapDetailCommonAttrView tvMainRoom,
            @NonNull PoapDetailCommonAttrView tvRaiseAirNumber,
            @NonNull PoapDetailCommonAttrView tvTokenId,
            @NonNull TintConstraintLayout clEmpty, @NonNull TintView shareLine,
            @NonNull FrameLayout flHeld, @NonNull RoundedImageView ivAirNftIcon,
            @NonNull ImageView keyImage, @NonNull ShapeableImageView ivImg,
            @NonNull TintImageView ivNoChannelCover, @NonNull TintImageView ivState,
            @NonNull CircleImageView ivVoiceCover, @NonNull TintLinearLayout llMember,
            @NonNull LinearLayout llRole, @NonNull LinearLayout llVoice,
            @NonNull TintConstraintLayout cardLayoutTwo, @NonNull FrameLayout frameLayoutTwo,
            @NonNull TintFrameLayout tintFrameLayout, @NonNull ShadowLayout shadowLayout,
            @NonNull TagFlowLayout textContainerTag,
            @NonNull TintTextView tvAirNftName, @NonNull TintTextView tvChorusTitle,
            @NonNull GradientTextView2 tvCollectionTime, @NonNull TintTextView tvDesc,
            @NonNull TintTextView textAAAA, @NonNull TintTextView tvEligibilityStatus,
            @NonNull TintTextView tvHolderCount, @NonNull TintTextView tvMemberCount,
            @NonNull TintTextView textB, @NonNull TintTextView textBB,
            @NonNull TintTextView textDescription) {
        // rootView is the same object bind received, already cast; getRoot hands it back
        // unchanged.
        this.rootView = rootView;
        this.btnNowGet = btnNowGet;
        // The attr fields are assigned from parameters, not from ids. tvMainRoom is looked up with
        // the id after tvHost's and before tvRaiseAirNumber's, so field order follows the parameter list,
        // not the names.
        this.tvHost = tvHost;
        this.tvMainRoom = tvMainRoom;
        this.tvRaiseAirNumber = tvRaiseAirNumber;
        this.tvTokenId = tvTokenId;
        // clEmpty receives the R.id.cardLayout view; each remaining assignment copies a parameter
        // into the field of the same name.
        this.clEmpty = clEmpty;
        this.flHeld = flHeld;
        this.ivAirNftIcon = ivAirNftIcon;
        this.ivImg = ivImg;
        this.ivNoChannelCover = ivNoChannelCover;
        this.ivState = ivState;
        this.ivVoiceCover = ivVoiceCover;
        this.llMember = llMember;
        this.llRole = llRole;
        this.llVoice = llVoice;
        this.cardLayoutTwo = cardLayoutTwo;
        this.textContainerTag = textContainerTag;
        this.tvAirNftName = tvAirNftName;
        this.tvChorusTitle = tvChorusTitle;
        this.tvCollectionTime = tvCollectionTime;
        this.tvDesc = tvDesc;
        this.tvEligibilityStatus = tvEligibilityStatus;
        this.tvHolderCount = tvHolderCount;
        this.tvMemberCount = tvMemberCount;
        this.textBB = textBB;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The ViewBinding interface declares a View return; this override narrows it to
        // ConstraintLayout, so callers get the concrete root type without a cast.
        return rootView;
    }

    @NonNull
    public static PoapDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoapDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root rather than parent, which
        // bind needs. parent only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.header_poap_details, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException, before
            // any lookup runs.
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
        // R.id.shareLine and R.id.textDescription are both absent, only R.id.shareLine is reported.
        missingId: {
            id = R.id.text;
            TintTextView btnNowGet = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnNowGet != null) {
                id = R.id.attrOne;
                // tvHost is the first of four PoapDetailCommonAttrView lookups. A missing
                // R.id.attrOne is reported under that id even if later attr views are also absent.
                PoapDetailCommonAttrView tvHost = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (tvHost != null) {
                    id = R.id.attrThree;
                    // tvMainRoom and tvRaiseAirNumber are looked up with consecutive ids in this order. The
                    // names do not follow the numbering, so any mapping between name and id has to
                    // come from these lines.
                    PoapDetailCommonAttrView tvMainRoom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (tvMainRoom != null) {
                        id = R.id.attrTwo;
                        PoapDetailCommonAttrView tvRaiseAirNumber = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (tvRaiseAirNumber != null) {
                            id = R.id.attrFour;
                            // tvTokenId closes the attr group; after it come the layout and image
                            // lookups.
                            PoapDetailCommonAttrView tvTokenId = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (tvTokenId != null) {
                                id = R.id.cardLayout;
                                TintConstraintLayout clEmpty = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (clEmpty != null) {
                                    id = R.id.shareLine;
                                    // shareLine is looked up only to require it. A layout without
                                    // R.id.shareLine fails bind even though the binding never
                                    // exposes that view.
                                    TintView shareLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (shareLine != null) {
                                        id = R.id.frameLayout4;
                                        FrameLayout flHeld = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (flHeld != null) {
                                            id = R.id.avatarImage3;
                                            RoundedImageView ivAirNftIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (ivAirNftIcon != null) {
                                                id = R.id.keyImage;
                                                // keyImage is typed plain ImageView, so any
                                                // ImageView subclass under R.id.keyImage passes. It
                                                // is required but not kept.
                                                ImageView keyImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (keyImage != null) {
                                                    id = R.id.avatar4;
                                                    ShapeableImageView ivImg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (ivImg != null) {
                                                        id = R.id.shareCardImage;
                                                        TintImageView ivNoChannelCover = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (ivNoChannelCover != null) {
                                                            id = R.id.shareImage;
                                                            TintImageView ivState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (ivState != null) {
                                                                id = R.id.totem;
                                                                CircleImageView ivVoiceCover = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (ivVoiceCover != null) {
                                                                    id = R.id.shareButton;
                                                                    TintLinearLayout llMember = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (llMember != null) {
                                                                        id = R.id.collectionDesignLayout;
                                                                        LinearLayout llRole = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                        if (llRole != null) {
                                                                            id = R.id.shareLayout;
                                                                            LinearLayout llVoice = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                            if (llVoice != null) {
                                                                                id = R.id.cardLayoutTwo;
                                                                                TintConstraintLayout cardLayoutTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                if (cardLayoutTwo != null) {
                                                                                    id = R.id.frameLayoutTwo;
                                                                                    // frameLayoutTwo, tintFrameLayout and shadowLayout
                                                                                    // are the next three lookups. All three must be
                                                                                    // present, and none is stored.
                                                                                    FrameLayout frameLayoutTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                    if (frameLayoutTwo != null) {
                                                                                        id = R.id.tintFrameLayout;
                                                                                        TintFrameLayout tintFrameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tintFrameLayout != null) {
                                                                                            id = R.id.shadowLayout;
                                                                                            // A view of another class under R.id.shadowLayout
                                                                                            // ends in ClassCastException at this assignment, not
                                                                                            // in the missing-view message.
                                                                                            ShadowLayout shadowLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                            if (shadowLayout != null) {
                                                                                                id = R.id.textContainerTag;
                                                                                                TagFlowLayout textContainerTag = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textContainerTag != null) {
                                                                                                    id = R.id.headerTextView;
                                                                                                    TintTextView tvAirNftName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvAirNftName != null) {
                                                                                                        id = R.id.textAA;
                                                                                                        TintTextView tvChorusTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvChorusTitle != null) {
                                                                                                            id = R.id.rarityText;
                                                                                                            // tvCollectionTime is a GradientTextView2; the lookup
                                                                                                            // result is assigned to that type, so the view under
                                                                                                            // this id has to be of a compatible class.
                                                                                                            GradientTextView2 tvCollectionTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvCollectionTime != null) {
                                                                                                                id = R.id.textAAA;
                                                                                                                TintTextView tvDesc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvDesc != null) {
                                                                                                                    id = R.id.textAAAA;
                                                                                                                    // textAAAA is required here and then dropped by the
                                                                                                                    // constructor.
                                                                                                                    TintTextView textAAAA = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textAAAA != null) {
                                                                                                                        id = R.id.textAAAA2;
                                                                                                                        TintTextView tvEligibilityStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvEligibilityStatus != null) {
                                                                                                                            id = R.id.textAB;
                                                                                                                            TintTextView tvHolderCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (tvHolderCount != null) {
                                                                                                                                id = R.id.textAC;
                                                                                                                                TintTextView tvMemberCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (tvMemberCount != null) {
                                                                                                                                    id = R.id.textB;
                                                                                                                                    // textB, like textAAAA, must exist but is not
                                                                                                                                    // stored.
                                                                                                                                    TintTextView textB = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (textB != null) {
                                                                                                                                        id = R.id.textBB;
                                                                                                                                        TintTextView textBB = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (textBB != null) {
                                                                                                                                            id = R.id.textDescription;
                                                                                                                                            // textDescription is the last lookup. Only when it
                                                                                                                                            // too is non-null does bind build the binding.
                                                                                                                                            TintTextView textDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (textDescription != null) {
                                                                                                                                                // The ConstraintLayout cast runs after all 33
                                                                                                                                                // lookups, so a root of another class surfaces only
                                                                                                                                                // when no child is missing. The arguments follow the
                                                                                                                                                // constructor's parameter order exactly, and several
                                                                                                                                                // neighbours share a type, so a swap here would
                                                                                                                                                // still compile.
                                                                                                                                                return new PoapDetailBinding((ConstraintLayout) rootView,
                                                                                                                                                        btnNowGet, tvHost, tvMainRoom, tvRaiseAirNumber, tvTokenId, clEmpty,
                                                                                                                                                        shareLine, flHeld, ivAirNftIcon, keyImage,
                                                                                                                                                        ivImg, ivNoChannelCover, ivState, ivVoiceCover,
                                                                                                                                                        llMember, llRole, llVoice,
                                                                                                                                                        cardLayoutTwo, frameLayoutTwo, tintFrameLayout,
                                                                                                                                                        shadowLayout, textContainerTag, tvAirNftName, tvChorusTitle,
                                                                                                                                                        tvCollectionTime, tvDesc, textAAAA, tvEligibilityStatus, tvHolderCount,
                                                                                                                                                        tvMemberCount, textB, textBB, textDescription);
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
        // Reached only when some lookup returned null. getResourceName turns the stored id into a
        // full name of the form package:type/entry, resolved through the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as NullPointerException, so a caller that must tolerate a layout
        // lacking one of these ids has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
