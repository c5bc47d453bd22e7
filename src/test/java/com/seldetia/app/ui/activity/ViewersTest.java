/*
 * Opens the file preview and the video player through the same entry points the app uses. It then
 * reads their private fields and shadowed views to check what each screen shows. It also checks
 * the outside intent or the video path that each screen produces.
 */
package com.seldetia.app.ui.activity;

import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.seldetia.app.R;
import com.seldetia.app.ui.activity.media.VideoPlayActivity;
import com.seldetia.app.ui.view.video.SimpleVideoPlayer;
import com.seldetia.app.ui.vo.VideoDetailVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.nav.AppNavigator;
import app.ui.binding.ButtonTextBinding;

/** The file and video viewers opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    @Test
    public void fileFromAChannelShowsNameAndSizeAndOpensInAnotherApp() throws Exception {
        // As the channel's message list opens a file message that has a download link.
        PreFileActivity.startWithResource(host(), "攻略.pdf", 1536L, "content://files.example/攻略.pdf", 7L, null);
        PreFileActivity file = next(PreFileActivity.class);
        ButtonTextBinding b = field(file, "binding");
        assertEquals("攻略.pdf", b.labelText.getText().toString());
        // 1536 bytes is shown as 1536 / 1024 = 1.5 with the KB unit.
        assertEquals("1.5KB", b.valueText.getText().toString());
        // The open button must hand the content URI to another app as an ACTION_VIEW intent.
        tap(file.findViewById(R.id.biding1));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://files.example/攻略.pdf", view.getData().toString());
    }

    @Test
    public void videoPlaysItsUrlUnderItsTitle() throws Exception {
        VideoDetailVO video = new VideoDetailVO();
        video.url = "https://cdn.example/v/1.mp4";
        video.title = "开荒实况";
        AppNavigator.getInstance().gotoVideoPlay(host(), null, video);
        SimpleVideoPlayer player = field(next(VideoPlayActivity.class), "videoPlayer");
        assertEquals("开荒实况", player.getTitleTextView().getText().toString());
        // The shadow VideoView records the path the player set, which must be the VO's url.
        assertEquals(video.url, shadowOf((VideoView) field(player, "videoView")).getVideoPath());
    }
}
