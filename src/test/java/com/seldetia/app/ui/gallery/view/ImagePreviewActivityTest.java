/*
 * Opens the image viewer through the ImagePreview builder with three pictures, starting at index
 * 1. The counter must show the position among the pictures. It starts at "2/3" because the index
 * counts from zero and the counter from one. After the pager moves to the last page and the main
 * looper runs, it must show "3/3".
 */
package com.seldetia.app.ui.gallery.view;

import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.seldetia.app.R;
import com.seldetia.app.ui.gallery.ImagePreview;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The image viewer opened as the post editor opens it: the counter shows the position among the images. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @Test
    public void counterFollowsThePageAmongThePictures() throws Exception {
        // Robolectric creates no provider of the manifest: the download library's provider would hand it its context.
        com.liulishuo.okdownload.OkDownloadProvider.context = RuntimeEnvironment.getApplication();
        List<ImageInfo> images = new ArrayList<>();
        // Each picture gets an origin URL and a thumbnail URL.
        for (int i = 1; i <= 3; i++) {
            ImageInfo info = new ImageInfo();
            info.setOriginUrl("https://img.example/" + i + ".jpg");
            info.setThumbnailUrl("https://img.example/" + i + "_s.jpg");
            images.add(info);
        }
        // The closing start() launches the viewer from the host activity, which next() then picks
        // up.
        ImagePreview.getInstance().setContext(host()).setIndex(1).setImageInfoList(images).setShowCloseButton(false)
                .setShowDownButton(true).setFolderName("BigImageViewDownload").setZoomTransitionDuration(500).start();
        ImagePreviewActivity preview = next(ImagePreviewActivity.class);
        TextView counter = preview.findViewById(R.id.counter_text);
        assertTrue(counter.isShown());
        assertEquals("2/3", counter.getText().toString());
        ((ViewPager2) preview.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", counter.getText().toString());
    }
}
