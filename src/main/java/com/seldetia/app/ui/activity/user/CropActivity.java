/*
 * Lets the user crop an image file named in the intent extras and hands the result back to the
 * caller. onCreate reads the path and target size, then initView decodes the file at half
 * resolution, turns it upright using its EXIF orientation and shows it in the crop view. Tapping
 * save runs cropToFile on a background thread, which writes the crop as a PNG into the temp
 * directory. The resulting MediaFile goes back as the activity result, or a failure toast is shown
 * when it is null. Cancel simply finishes.
 */
package com.seldetia.app.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import app.storage.Storage;

import com.seldetia.app.R;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.logic.upload.MediaFile;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;
import com.seldetia.app.ui.common.custom.CropView;

import statusbar.StatusBarUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import toast.ToastUtils2;

public class CropActivity extends BaseToolbarSwipeBackActivity {
    /**
     * Source image path from the "extra_path" extra; it must be set before initView runs.
     */
    private String filePath;
    /**
     * Size passed to the crop view when the cropped bitmap is made; 500 unless the caller supplies
     * one.
     */
    private int cropSize;

    @BindView(R.id.viewCutView)
    CropView mCutView;

    /**
     * Runs on a worker thread from saveImage. Builds the crop at cropSize, writes it to a
     * timestamped PNG and wraps the path, pixel size and file length in a MediaFile. Returns null
     * when the view yields no bitmap or any step throws.
     */
    private MediaFile cropToFile() {
        Bitmap bitmap = mCutView.createCroppedBitmap(cropSize);
        if (bitmap == null) {
            // 裁剪失败，弹出提示
            return null;
        }

        // Width and height are read here, before the bitmap is recycled below.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Logger.d(this.tag, String.format("[cropImage] w=%d, h=%d", Integer.valueOf(w), Integer.valueOf(h)));
        String tmpDir = Storage.ensureTempDirPath();
        // A millisecond timestamp keeps names distinct between saves, e.g. crop_1712345678901.png.
        String tmpFilename = "crop_" + System.currentTimeMillis() + ".png";
        FileOutputStream fos = null;
        try {
            File bmpFile = new File(tmpDir, tmpFilename);
            fos = new FileOutputStream(bmpFile);
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            bitmap.recycle();
            return MediaFile.instOfImage(bmpFile.getPath(), w, h, bmpFile.length());
        } catch (Exception e) {
        } finally {
            // The finally block closes the stream on both the success and the exception path.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /**
     * @description 获取图片旋转角度
     */
    public static int readExifRotation(String srcPath) {
        // Stays 0 for normal orientation, for flipped or transposed tags, and when the file can't
        // be read. Only the three pure rotation tags map to degrees, e.g. ORIENTATION_ROTATE_90
        // gives 90.
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(srcPath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * @description 根据图片的旋转角度纠正图片
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        // postRotate turns clockwise by the given degrees. For 90 or 270 the output swaps its
        // sides, so a 1000x600 bitmap becomes 600x1000. Passing true filters pixels while
        // transforming.
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void initView() {
        // Orientation is read from the file because the decoded bitmap carries no EXIF data.
        int rotation = readExifRotation(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Halves each side when decoding, so a 4000x3000 photo loads as 2000x1500, a quarter of
        // the pixels.
        options.inSampleSize = 2;
        Bitmap pic = BitmapFactory.decodeFile(filePath, options);
        // decodeFile returns null for a missing or unreadable file, and then no image is set on
        // the view.
        if (pic != null) {
            pic = rotateBitmap(rotation, pic);
            mCutView.setImageBitmap(pic);
        }
    }

    /**
     * Annotated so the binding class can wire the cancel view to it.
     */
    @Override
    @OnClick
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        StatusBarUtils.init(this);
        filePath = getIntent().getStringExtra("extra_path");
        cropSize = getIntent().getIntExtra("extra_size", 500);
        initView();
    }

    @OnClick
    void saveImage() {
        showLoadingDialogWithMessage(getString(R.string.vh_clip_image));
        // The crop and file write run on the thread pool. onPostExecute runs on the main thread,
        // so it can touch the dialog and finish the activity.
        new AsyncTask<Void, Void, MediaFile>() {
            @Override
            protected MediaFile doInBackground(Void... voids) {
                return cropToFile();
            }

            @Override
            protected void onPostExecute(MediaFile mediaFile) {
                dismissLoadingDialog();
                if (mediaFile == null) {
                    ToastUtils2.show(R.string.vh_clip_image_failed);
                } else {
                    Intent intent = new Intent();
                    Bundle data = new Bundle();
                    // The MediaFile is serialized into the result bundle under "extra_media_file"
                    // for the caller to read.
                    data.putSerializable("extra_media_file", mediaFile);
                    intent.putExtras(data);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
