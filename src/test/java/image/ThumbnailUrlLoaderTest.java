/*
 * Each test loads a url into a laid-out image view through ThumbnailUrlLoader, then reads back the
 * model of the Glide request kept in the view's tag to see which url was actually asked for.
 */
package image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.bumptech.glide.R;
import com.seldetia.app.ScreenSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** core: the image url the loaders hand to Glide for a screen's image view. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailUrlLoaderTest {

    /** An image view with a size, as on a screen. */
    private static ImageView laidOut() {
        ImageView view = new ImageView(ScreenSteps.host());
        // The view gets a 120 by 120 frame, so it has a size as a view on screen would.
        view.layout(0, 0, 120, 120);
        return view;
    }

    private static Object asked(ImageView view) {
        // Glide keeps its request in the view under glide_custom_view_target_tag; its private
        // "model" field is what was handed to load. No tag means no request was made.
        Object request = view.getTag(R.id.glide_custom_view_target_tag);
        return request == null ? null : ScreenSteps.field(request, "model");
    }

    @Test
    public void thumbnailsAskForTheResizedImageAndDefaultLoadsGoToTheCdn() {
        ImageView thumb = laidOut();
        ThumbnailUrlLoader.loadThumb300("https://img-cdn-two.example/p/a.jpg?timestamp=9", thumb);
        // On the img-cdn-two host, the imageView2 resize to 300 by 300 at quality 85 is put first
        // in the query, and the existing timestamp=9 follows after &.
        assertEquals("https://img-cdn-two.example/p/a.jpg?imageView2/1/w/300/h/300/q/85&timestamp=9", asked(thumb));

        ImageView other = laidOut();
        ThumbnailUrlLoader.loadThumb300("https://files.example/p/b.png?t=5", other);
        // The other host gets an x-oss-process resize instead, which also goes first, with t=5
        // kept after it.
        assertEquals("https://files.example/p/b.png?x-oss-process=image/resize,m_mfit,w_300,h_300&t=5", asked(other));

        ImageView plain = laidOut();
        ThumbnailUrlLoader.loadSafe("http://img.example/u/c.png", plain);
        // loadSafe moves the http img.example address to https on img-cdn-one and keeps the path
        // /u/c.png.
        assertEquals("https://img-cdn-one.example/u/c.png", asked(plain));

        ImageView empty = laidOut();
        ThumbnailUrlLoader.loadThumb300("", empty);
        assertNull(asked(empty));
        // An empty url makes no request at all; the view shows the default avatar resource
        // instead.
        assertEquals(com.seldetia.app.R.drawable.ic_isd_default_avatar, shadowOf(empty.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aThumbnailOfAnImageWithAnotherQueryPutsTheResizeFirst() {
        ImageView thumb = laidOut();
        ThumbnailUrlLoader.loadThumb300("https://files.example/p/b.png?v=2", thumb);
        assertEquals("https://files.example/p/b.png?x-oss-process=image/resize,m_mfit,w_300,h_300&v=2", asked(thumb));
    }
}
