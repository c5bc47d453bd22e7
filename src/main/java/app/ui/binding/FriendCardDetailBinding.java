package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.island.friends.detail.ui.FriendCardInfoBasic;
import com.seldetia.app.island.friends.detail.ui.FriendCardInfoDescList;
import com.seldetia.app.island.friends.detail.ui.FriendCardInfoPhotoWall;
import com.seldetia.app.island.friends.detail.ui.FriendCardInfoProprietary;
import com.seldetia.app.island.friends.detail.ui.FriendCardInfoSupplementTag;
import com.seldetia.app.island.friends.detail.ui.FriendCardInfoTagList;
import com.seldetia.app.island.friends.detail.ui.FriendCardMatchMakerComment;
import com.seldetia.app.island.friends.detail.ui.FriendCardMatchMakerRemarks;
import com.seldetia.app.island.friends.detail.ui.FriendCardVerifyInfo;
import com.seldetia.app.island.friends.detail.ui.FriendCardWechat;
import com.luck.picture.lib.R;

/**
 * 好友资料详情布局绑定，包含基础信息、描述列表、照片墙、标签与微信等卡片。
 */
public final class FriendCardDetailBinding implements ViewBinding {
    @NonNull
    private final TintConstraintLayout rootView;

    @NonNull
    public final FriendCardInfoBasic basicInfo;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout privacyLayout;

    @NonNull
    public final FriendCardInfoDescList descList;

    @NonNull
    public final TintFrameLayout frameContainer;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final LinearLayout sectionLayout;

    @NonNull
    public final FriendCardInfoPhotoWall photoWall;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FriendCardInfoTagList tagList;

    @NonNull
    public final TintTextView subtitleText;

    @NonNull
    public final FriendCardVerifyInfo verifyInfo;

    @NonNull
    public final ConstraintLayout remarkLayout;

    @NonNull
    public final FriendCardMatchMakerComment comment;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final FriendCardInfoProprietary proprietary;

    @NonNull
    public final FriendCardMatchMakerRemarks remarks;

    @NonNull
    public final FriendCardInfoSupplementTag supplementTag;

    @NonNull
    public final FriendCardWechat wechatCard;

    /**
     * Arguments are matched by position, not by name. bind passes its locals infoLabel2 to
     * infoLabel6 into the slots named infoLabel2, infoLabel, infoLabel4, infoLabel3 and
     * infoLabel5. So detailLayout, extraLayout, titleText, infoLayout and privacyLayout hold, in
     * that order, the views found as infoLabel2, infoLabel3, infoLabel4, infoLabel5 and
     * infoLabel6.
     */
    private FriendCardDetailBinding(
            @NonNull TintConstraintLayout rootView,
            @NonNull FriendCardInfoBasic basicInfo,
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout infoLabel2,
            @NonNull LinearLayout infoLabel,
            @NonNull TextView infoLabel4,
            @NonNull LinearLayout infoLabel3,
            @NonNull LinearLayout infoLabel5,
            @NonNull FriendCardInfoDescList descList,
            @NonNull TintView pageIndicator1,
            @NonNull TintView pageIndicator2,
            @NonNull TintFrameLayout frameContainer,
            @NonNull LinearLayout footerLayout,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull LinearLayout sectionLayout,
            @NonNull FriendCardInfoPhotoWall photoContainer,
            @NonNull NestedScrollView scrollView,
            @NonNull FriendCardInfoTagList photoView,
            @NonNull TintTextView guidelines,
            @NonNull TintTextView output2,
            @NonNull FriendCardVerifyInfo view,
            @NonNull ConstraintLayout layoutFr,
            @NonNull FriendCardMatchMakerComment output3,
            @NonNull LinearLayout label,
            @NonNull FriendCardInfoProprietary output4,
            @NonNull FriendCardMatchMakerRemarks tvPoint,
            @NonNull FriendCardInfoSupplementTag square,
            @NonNull FriendCardWechat header
    ) {
        this.rootView = rootView;
        this.basicInfo = basicInfo;
        this.headerLayout = headerLayout;
        // Parameter names differ from field names throughout, so check the position in bind's call
        // to see which view lands in each field.
        this.detailLayout = infoLabel2;
        this.extraLayout = infoLabel;
        this.titleText = infoLabel4;
        this.infoLayout = infoLabel3;
        this.privacyLayout = infoLabel5;
        this.descList = descList;
        this.frameContainer = frameContainer;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.sectionLayout = sectionLayout;
        this.photoWall = photoContainer;
        this.scrollView = scrollView;
        this.tagList = photoView;
        this.subtitleText = guidelines;
        this.verifyInfo = view;
        this.remarkLayout = layoutFr;
        this.comment = output3;
        this.commentLayout = label;
        this.proprietary = output4;
        this.remarks = tvPoint;
        this.supplementTag = square;
        this.wechatCard = header;
    }

    @NonNull
    @Override
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * view must be the layout's TintConstraintLayout root. All 27 children below are required, and
     * they are looked up in this order. The first one absent is named in the exception.
     */
    @NonNull
    public static FriendCardDetailBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.basicInfo;
            FriendCardInfoBasic basicInfo = (FriendCardInfoBasic) ViewBindings.findChildViewById(view, id);
            if (basicInfo == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.infoLabel2;
            LinearLayout infoLabel2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (infoLabel2 == null) {
                break missingId;
            }

            // This view goes into the constructor's infoLabel slot and becomes extraLayout.
            id = R.id.infoLabel3;
            LinearLayout infoLabel3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (infoLabel3 == null) {
                break missingId;
            }

            id = R.id.infoLabel4;
            TextView infoLabel4 = (TextView) ViewBindings.findChildViewById(view, id);
            if (infoLabel4 == null) {
                break missingId;
            }

            id = R.id.infoLabel5;
            // This view goes into the constructor's infoLabel3 slot and becomes infoLayout.
            LinearLayout infoLabel5 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (infoLabel5 == null) {
                break missingId;
            }

            // This view goes into the constructor's infoLabel5 slot and becomes privacyLayout.
            id = R.id.infoLabel6;
            LinearLayout infoLabel6 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (infoLabel6 == null) {
                break missingId;
            }

            id = R.id.descList;
            FriendCardInfoDescList descList = (FriendCardInfoDescList) ViewBindings.findChildViewById(view, id);
            if (descList == null) {
                break missingId;
            }

            id = R.id.bottomLine;
            TintView pageIndicator1 = (TintView) ViewBindings.findChildViewById(view, id);
            if (pageIndicator1 == null) {
                break missingId;
            }

            id = R.id.columnLine;
            TintView pageIndicator2 = (TintView) ViewBindings.findChildViewById(view, id);
            if (pageIndicator2 == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            TintFrameLayout frameContainer = (TintFrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.menuLayout;
            LinearLayout sectionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (sectionLayout == null) {
                break missingId;
            }

            id = R.id.photoContainer;
            FriendCardInfoPhotoWall photoContainer = (FriendCardInfoPhotoWall) ViewBindings.findChildViewById(
                    view,
                    id
            );
            if (photoContainer == null) {
                break missingId;
            }

            // Unlike the numeric literals around it, this id comes from the imported R class. The
            // layout's scroll view must carry that same id to be found.
            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.photoView;
            // This one is stored as tagList.
            FriendCardInfoTagList photoView = (FriendCardInfoTagList) ViewBindings.findChildViewById(view, id);
            if (photoView == null) {
                break missingId;
            }

            // This one is stored as subtitleText.
            id = R.id.guidelines;
            TintTextView guidelines = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (guidelines == null) {
                break missingId;
            }

            id = R.id.output2;
            TintTextView output2 = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (output2 == null) {
                break missingId;
            }

            id = R.id.view2;
            // Named view2 because view is already the parameter. It is stored as verifyInfo.
            FriendCardVerifyInfo view2 = (FriendCardVerifyInfo) ViewBindings.findChildViewById(view, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.layoutFr;
            ConstraintLayout layoutFr = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (layoutFr == null) {
                break missingId;
            }

            id = R.id.output3;
            FriendCardMatchMakerComment output3 = (FriendCardMatchMakerComment) ViewBindings.findChildViewById(
                    view,
                    id
            );
            if (output3 == null) {
                break missingId;
            }

            id = R.id.label11;
            LinearLayout label = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.output4;
            FriendCardInfoProprietary output4 = (FriendCardInfoProprietary) ViewBindings.findChildViewById(
                    view,
                    id
            );
            if (output4 == null) {
                break missingId;
            }

            id = R.id.tvPoint;
            FriendCardMatchMakerRemarks tvPoint = (FriendCardMatchMakerRemarks) ViewBindings.findChildViewById(
                    view,
                    id
            );
            if (tvPoint == null) {
                break missingId;
            }

            id = R.id.square;
            FriendCardInfoSupplementTag square = (FriendCardInfoSupplementTag) ViewBindings.findChildViewById(
                    view,
                    id
            );
            if (square == null) {
                break missingId;
            }

            id = R.id.header5;
            FriendCardWechat header = (FriendCardWechat) ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }

            // The order must follow the constructor's parameter list exactly. Neighbouring slots
            // share types, so a swapped argument still compiles and binds the wrong view.
            return new FriendCardDetailBinding(
                    (TintConstraintLayout) view,
                    basicInfo,
                    headerLayout,
                    infoLabel2,
                    infoLabel3,
                    infoLabel4,
                    infoLabel5,
                    infoLabel6,
                    descList,
                    pageIndicator1,
                    pageIndicator2,
                    frameContainer,
                    footerLayout,
                    bottomLayout,
                    sectionLayout,
                    photoContainer,
                    scrollView,
                    photoView,
                    guidelines,
                    output2,
                    view2,
                    layoutFr,
                    output3,
                    label,
                    output4,
                    tvPoint,
                    square,
                    header
            );
        }
        // Reached only through a break, with id still set to the failed lookup.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id)
        );
    }
}
