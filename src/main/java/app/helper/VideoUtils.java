/*
 * Reads video files through MediaMetadataRetriever: a single frame as a Bitmap, which can be saved
 * to a file, and the display width, height and duration. Each reading method creates its own
 * retriever and releases it in a finally block, so a failed read does not leave it open.
 */
package app.helper;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.image.ImageUtils;

import com.seldetia.app.common.util.NumberParser;
import com.seldetia.app.component.log.Logger;

public class VideoUtils {
  private static final String TAG = "[" + VideoUtils.class.getSimpleName() + "] ";

  public static Bitmap getVideoFrame(String videoPath) {
    Bitmap frame = null;
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(videoPath);
      frame = retriever.getFrameAtTime();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      releaseRetriever(retriever);
    }
    return frame;
  }

  private static void releaseRetriever(MediaMetadataRetriever retriever) {
    try {
      retriever.release();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static VideoInfo getVideoInfo(String videoFilePath) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
    Logger.log("getVideoInfo  videoFilePath:" + videoFilePath);
    // Unlike in getVideoFrame, errors from setDataSource propagate to the caller; only the release
    // is guaranteed.
    retriever.setDataSource(videoFilePath);
    long duration = NumberParser.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    int width = NumberParser.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
    int height = NumberParser.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
    String rotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    Logger.d(TAG, " rotationStr=" + rotationStr);
    int rotation = NumberParser.parseInt(rotationStr);
    // Width and height are stored unrotated, so a 1920x1080 file with rotation 90 is reported as
    // 1080x1920, the size as it is shown.
    if (rotation == 90 || rotation == 270) {
      int temp = width;
      width = height;
      height = temp;
    }
    return new VideoInfo(width, height, duration);
    } finally {
      releaseRetriever(retriever);
    }
  }

  public static boolean saveVideoFrame(String source, String target) {
    Bitmap frame = getVideoFrame(source);
    if (frame == null) {
      return false;
    }

    // Without a frame nothing is written and the result is false.
    return ImageUtils.saveBitmapToFile(frame, target);
  }

  public static class VideoInfo {
    public final int width;
    public final int height;
    public final long duration;

    public VideoInfo(int width, int height, long duration) {
      this.width = width;
      this.height = height;
      this.duration = duration;
    }

    @Override
    public String toString() {
      return "width=" + width + ",height=" + height + ",duration=" + duration;
    }
  }
}
