/*
 * Shows a full-screen card for an island and saves it as a QR image. show fills the cover, title
 * and description, requests a QR code for the island, and opens the popup. QrcodeCallback loads
 * the returned URL through DrawableTarget, which puts the image on the card and calls
 * saveQrcodeImage to render the card to a file and add it to the gallery. The hide method is bound
 * to the vg_main and icon5 taps through IslandQrcodeDialog_ViewBinding.
 */
package com.seldetia.app.island.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.ui.base.CompatPopupWindow;

import app.image.ImageUtils;

import java.io.File;

import app.helper.AppUtils;
import app.helper.ImageSaveUtils;

import app.ui.binding.UserItemBinding;

import image.ThumbnailUrlLoader;
import toast.ToastUtils2;

public class IslandQrcodeDialog {
    private CompatPopupWindow popup;
    private AppConfigLogic logic;
    /**
     * Package-private so DrawableTarget can reach the badge and count views through
     * QrcodeCallback's dialog reference.
     */
    UserItemBinding binding;

    public IslandQrcodeDialog(Context context) {
        binding = UserItemBinding.inflate(LayoutInflater.from(context));
        // Connects the @OnClick hide method to the views set up in IslandQrcodeDialog_ViewBinding.
        ButterKnife.bind(this, binding.getRoot());
        // A width and height of MATCH_PARENT make the popup cover the whole screen.
        popup = new CompatPopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setTouchMode(2);
        // Taps outside the content do not dismiss the popup; hide is the way it closes.
        popup.setOutsideTouchable(false);
        logic = LogicFactory.createAppConfigLogic(context);
    }

    private void requestQrcode(Activity activity, IslandEntity islandEntity) {
        // The island id goes into the scene string: id 42 gives id=42&CID=il.
        String scene = String.format("id=%d&CID=il", islandEntity.id);
        // The page path and scene are sent together; the callback carries this dialog, the
        // activity and the island on to the image load.
        logic.fetchWxQrcode("pages/packageIsland/detail/main", scene, new QrcodeCallback(this, activity, islandEntity));
    }

    /**
     * Any earlier file at the island's QR path is deleted first. A failed render or write is
     * logged, any partial file is removed, a toast tells the user, and the gallery step is skipped.
     */
    final void saveQrcodeImage(Context context, IslandEntity islandEntity) {
        String qrCodePath = IslandLinkHelper.getQrCodePath(islandEntity.id);
        File file = new File(qrCodePath);
        if (file.exists()) {
            file.delete();
        }
        Bitmap bitmap = null;
        try {
            bitmap = ImageUtils.createBitmapFromView(binding.avatarWrapper);
            ImageUtils.saveBitmapToFile(bitmap, qrCodePath);
        } catch (Exception e) {
            e.printStackTrace();
            if (file.exists()) {
                file.delete();
            }
            ToastUtils2.show("保存图片失败!");
            return;
        } finally {
            if (bitmap != null) {
                // The bitmap is recycled on both paths, after the file write has finished or
                // failed.
                bitmap.recycle();
            }
        }
        // Reached only after a successful write, and given the file path rather than the bitmap.
        ImageSaveUtils.saveImageToGallery(context, qrCodePath);
    }

    public void show(Activity activity, IslandEntity islandEntity) {
        // The cover, title and description are set before the request; a null title or description
        // shows as empty text.
        ThumbnailUrlLoader.loadSafe(islandEntity.coverUrl, binding.avatar);
        binding.level.setText(StringUtils.nullToEmpty(islandEntity.getTitle()));
        binding.name.setText(StringUtils.nullToEmpty(islandEntity.getDescription()));
        requestQrcode(activity, islandEntity);
        // Gravity 0 with zero offsets over the activity's content view; the badge image arrives
        // later, only through DrawableTarget.
        popup.showAtLocation(AppUtils.getContentView(activity), 0, 0, 0);
    }

    @OnClick
    public void hide() {
        popup.dismiss();
    }
}
