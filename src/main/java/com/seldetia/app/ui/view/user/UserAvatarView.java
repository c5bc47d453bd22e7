/*
 * Shows a user's avatar inside a rounded card. The constructor inflates the avatar layout into the
 * card, sets 3dp padding, a 12dp corner radius and 2dp elevation, and finds the image view that
 * setAvatar later fills with a 300-size thumbnail.
 */
package com.seldetia.app.ui.view.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.seldetia.app.data.R;

import app.helper.AppUtils;

import image.ThumbnailUrlLoader;

public class UserAvatarView extends CardView {

    public UserAvatarView(Context context, AttributeSet attrs) {
        // Passes the material card style attribute as the default style, so cards inflated from
        // XML get the same setup.
        this(context, attrs, R.attr.materialCardViewStyle);
    }

    private ImageView avatarImage;

    public UserAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        FrameLayout.inflate(getContext(), R.layout.view_user_avatar, this);

        int padding = AppUtils.dp2pxTyped(getContext(), 3.0F);
        setPadding(padding, padding, padding, padding);
        setRadius(AppUtils.dp2pxTyped(getContext(), 12.0F));
        setElevation(AppUtils.dp2pxTyped(getContext(), 2.0F));

        // The lookup only finds the image because the inflate call above attached the layout to
        // this card.
        avatarImage = (ImageView) findViewById(R.id.user_avatar_view_image);
    }

    public void setAvatar(String avatarUrl) {
        ThumbnailUrlLoader.loadThumb300(avatarUrl, avatarImage);
    }
}
