/*
 * Uploads local media (photos, videos with a generated or supplied cover, audio, and files given
 * by URI) and rewrites each MediaFile in place so that its path, and its cover for video, holds
 * the URL the upload returns. Each public upload entry point builds an UploadParams around the
 * MediaFile. It fills in size and dimensions or duration read from disk, hands the transfer to the
 * FileUploadLogic created in the constructor, and reports progress, finish or error to an
 * UploadCallback, always passing that same UploadParams. Video transfers run on AsyncTask's thread
 * pool, uploading the cover first and the video only if the cover succeeded; their callbacks
 * arrive through onPostExecute and onProgressUpdate on the main thread. uploadFile first asks the
 * server whether the content's MD5 is already known and skips the transfer when a resource URL
 * comes back.
 */
package com.seldetia.app.logic.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.seldetia.app.R;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.island.FileMD5ResultEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;
import com.seldetia.app.logic.BaseLogic;
import com.seldetia.app.logic.FileUploadLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.google.gson.Gson;

import java.io.File;

import app.helper.ImageSaver;
import app.helper.Md5Utils;
import app.helper.VideoUtils;
import app.image.BitmapUtils;
import app.storage.Storage;

/**
 * mContext, mRestClient and addSubscription are used here without being declared, so they come
 * from BaseLogic; every server call and string lookup below goes through them.
 */
public class MediaUploadLogic extends BaseLogic {

    /**
     * Performs the actual byte transfers for every upload method here; it is built once in the
     * constructor and shared by all uploads started from this instance.
     */
    FileUploadLogic mFileUploadLogic;

    public MediaUploadLogic(Context context) {
        super(context);
        mFileUploadLogic = LogicFactory.createFileUploadLogic(context);
    }

    /**
     * Asks the server whether content with this MD5 was uploaded before; the entity reaches the
     * callback through addSubscription. uploadFile reads its status (-1 ends the upload with an
     * error) and its resource URL (non-empty means reuse).
     */
    public void checkHistoryFileMD5(String md5, ResultCallback<FileMD5ResultEntity> callback){
        addSubscription(mRestClient.checkFileHistoryMD5(md5), callback);
    }

    /**
     * Makes a temp-directory path named after the current clock in milliseconds, so a reading of
     * 1234 gives "<tempDir>/1234.png". Names differ only between calls made in different
     * milliseconds.
     */
    public String getTempPhotoFileName() {
        String tempFilePath = Storage.ensureTempDirPath();
        return tempFilePath + "/" + System.currentTimeMillis() + ".png";
    }

    /**
     * 把文件信息保存到服务器上
     */
    public void recordFileMD5(String fileName,String path,long size,String fileMd5,int convertType,ResultCallback<FileMD5ResultEntity> callback) {
        // Stores a finished upload's name, URL, size and MD5 on the server so later
        // checkHistoryFileMD5 calls can find it; uploadFile passes convertType 5.
        addSubscription(mRestClient.recordFileMD5(fileName, path, size, fileMd5,convertType), callback);
    }

    /**
     * Picks the upload path from mediaFile.getType(). A null mediaFile or any type other than 0, 1
     * or 2 returns null without ever invoking the callback. Type 1 goes through
     * uploadVideoWithCover, so a cover frame is always extracted, even if the MediaFile already
     * has one.
     */
    public <T> UploadParams<T> upload(MediaFile mediaFile, UploadCallback<T> callback) {
        if (mediaFile == null) {
            return null;
        }

        // 0: photo, 1: video, 2: audio
        int mediaType = mediaFile.getType();
        switch (mediaType) {
            case 0:
                return uploadPhoto(mediaFile, callback);
            case 1:
                return uploadVideoWithCover(mediaFile, callback);
            case 2:
                return uploadAudio(mediaFile, callback);
        }

        // Reached for unknown types; the caller gets null and no callback fires.
        return null;
    }

    /**
     * Wraps a bare local path in a new MediaFile and adapts the UploadCallback interface to a
     * ResultCallback. Progress is dropped, and errors are reported with code -1 because
     * UploadCallback errors carry no numeric code.
     */
    public void uploadVideo(final String path, final ResultCallback<MediaFile> callback) {
        MediaFile mediaFile = new MediaFile();
        mediaFile.setPath(path);
        uploadVideoWithCover(mediaFile, new UploadCallback<String>() {
            @Override
            public void onProgress(UploadParams<String> params) {
            }

            @Override
            public void onFinish(UploadParams<String> params) {
                // The MediaFile here is the one created above; by the time onFinish runs, its path
                // holds the video URL and its cover holds the cover URL. If params carries no
                // MediaFile, nothing is reported.
                MediaFile mediaFile = params.getMediaFile();
                if (callback != null && mediaFile != null) {
                    callback.onFinish(mediaFile);
                }
            }

            @Override
            public void onError(UploadParams<String> params, String errorString) {
                if (callback != null) {
                    callback.onError(-1, errorString);
                }
            }

            @Override
            public void onError(String errorString) {
                if (callback != null) {
                    callback.onError(-1, errorString);
                }
            }
        });
    }

    /**
     * Saves one frame of the video as a PNG in the temp directory, stores it as the cover, then
     * uploads through the cmtParams overload with empty params and advanceProgress 0. If the frame
     * cannot be saved, onError gets null params and null is returned, so onError(UploadParams,
     * String) implementations must accept a null first argument.
     */
    public  <T> UploadParams<T> uploadVideoWithCover(MediaFile mediaFile, UploadCallback<T> callback) {
        if (mediaFile == null || callback == null) {
            return null;
        }

        String tempFilePath = getTempPhotoFileName();
        boolean success = VideoUtils.saveVideoFrame(mediaFile.getPath(), tempFilePath);
        if (!success) {
            callback.onError(null, "无法保存封面");
            return null;
        }
        // The cover must be set before the upload starts: the background task reads getCover(),
        // and uploadVideoInfoBySync returns null for a null cover, which ends in the save-video
        // error.
        mediaFile.setCover(tempFilePath);

        Logger.f("uploadVideoMedia 11 ");
        return uploadVideoMedia(mediaFile, new IslandChannelCmtParams(), 0, callback);
    }

    /**
     * Blocks and is only called from doInBackground. It uploads the cover, then the video, and
     * returns {coverUrl, videoUrl} with the cover at index 0. It returns null if the cover path is
     * null or either upload yields null. The listener is passed only to the video upload, so
     * reported progress counts video bytes and never cover bytes.
     */
    private String[] uploadVideoInfoBySync(String videoFilePath, String coverFilePath, FileUploadLogic.UploadListener uploadListener) {
        if (coverFilePath == null) {
            return null;
        }

        String coverUrl = mFileUploadLogic.uploadImageSync(coverFilePath);
        String videoUrl = null;
        // The video is sent only after the cover upload returned a URL; a failed cover upload
        // means the video is never transferred.
        if (coverUrl != null) {
            videoUrl = mFileUploadLogic.uploadVideoSync(videoFilePath, uploadListener);
        }

        if (coverUrl != null && videoUrl != null) {
            return new String[]{coverUrl, videoUrl};
        }
        return null;
    }

    /**
     * Uploads a video whose cover path is already set on the MediaFile. It returns the
     * UploadParams at once, while the transfer continues in the background. The returned object is
     * the same one later passed to onProgress, onFinish or onError and mutated by them.
     */
    public <T> UploadParams<T> uploadVideoMedia(MediaFile mediaFile, UploadCallback<T> uploadCallback) {
        if (mediaFile == null || uploadCallback == null) {
            return null;
        }
        final UploadParams uploadParams = new UploadParams<T>(null);
        uploadParams.setMediaFile(mediaFile);

        String videoPath = mediaFile.getPath();
        //长度
        File videoFile = new File(videoPath);
        // File.length() returns 0 for a missing or unreadable file, so size becomes 0 here rather
        // than an exception being thrown.
        long fileSize = videoFile.length();
        mediaFile.setSize(fileSize);
        //时长、高宽
        try {
            // A null VideoInfo leaves duration, width and height unchanged and the upload
            // continues. Only an exception stops it: onError then fires synchronously before this
            // method returns, and no task is started.
            VideoUtils.VideoInfo videoInfo = VideoUtils.getVideoInfo(videoPath);
            if (videoInfo != null) {
                mediaFile.setDuration(videoInfo.duration);
                mediaFile.setWidth(videoInfo.width);
                mediaFile.setHeight(videoInfo.height);
            }
        } catch (Exception e) {
            e.printStackTrace();
            uploadCallback.onError(uploadParams, "无法获取视频文件信息");
            return uploadParams;
        }

        // executeOnExecutor with THREAD_POOL_EXECUTOR lets several uploads run in parallel instead
        // of queuing on AsyncTask's default serial executor.
        new AsyncTask<Void, Long, String[]>() {
            @Override
            protected String[] doInBackground(Void... params) {
                return uploadVideoInfoBySync(mediaFile.getPath(), mediaFile.getCover(), new FileUploadLogic.UploadListener() {
                    @Override
                    public void onProgress(long completeSize, long totalSize) {
                        //先publishProgress ,  再 onProgressUpdate
                        Long[] pParams = new Long[]{completeSize, totalSize};
                        // publishProgress moves the (complete, total) pair from the worker thread
                        // to onProgressUpdate on the main thread, where the callback is invoked.
                        publishProgress(pParams);
                    }

                    @Override
                    public void onError(String errorString) {
                        // Only marks status 1 and logs; the error callback itself comes later from
                        // onPostExecute, when the sync upload returns null.
                        uploadParams.setStatus(1);
                        Logger.f("uploadVideoMedia upload error " + errorString);
                    }
                });
            }

            @Override
            protected void onPostExecute(String[] resultUrls) {
                if (resultUrls != null) {
                    // Index 1 is the video URL and index 0 the cover URL, matching the array order
                    // built in uploadVideoInfoBySync.
                    String fileUrl = resultUrls[1];
                    String coverUrl = resultUrls[0];
                    mediaFile.setPath(fileUrl);
                    mediaFile.setCover(coverUrl);
                    uploadCallback.onFinish(uploadParams);
                } else {
                    uploadParams.setStatus(1);
                    uploadCallback.onError(uploadParams, mContext.getString(R.string.save_video_fails));
                }
            }

            @Override
            protected void onProgressUpdate(Long... values) {

                if (uploadCallback != null) {
                    long completeSize = values[0];
                    long totalSize = values[1];
                    // setPercent takes the total first and the completed bytes second, the reverse
                    // of the listener's (completeSize, totalSize) order.
                    uploadParams.setPercent(totalSize, completeSize);
                    uploadCallback.onProgress(uploadParams);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return uploadParams;
    }

    /**
     * 发岛视频视频
     * @param mediaFile 视频文件
     * @param cmtParams 请求数据
     * @param advanceProgress 提前进度
     * @param uploadCallback callback
     * @param <T> 泛型
     * @return 参数
     */
    public <T> UploadParams<T> uploadVideoMedia(MediaFile mediaFile, IslandChannelCmtParams cmtParams,
                                                int advanceProgress,
                                                UploadCallback<T> uploadCallback) {
        // Same flow as the two-argument uploadVideoMedia, but it also keeps the request data and
        // advanceProgress on the UploadParams so callbacks can read them. advanceProgress comes
        // straight from the caller; uploadVideoWithCover passes 0.
        if (mediaFile == null ||  uploadCallback == null) {
            return null;
        }
        final UploadParams uploadParams = new UploadParams<T>(null);
        // Copied onto the params before any callback fires, so every progress, finish and error
        // report carries it.
        uploadParams.advanceProgress = advanceProgress;
        uploadParams.setMediaFile(mediaFile);
        if (cmtParams != null) {
            // Logs the request data as JSON via Gson, and only when it is non-null; a null
            // cmtParams is still stored below.
            Logger.f("uploadVideoMedia 000 " + new Gson().toJson(cmtParams));
        }
        uploadParams.cmtParams = cmtParams;

        String videoPath = mediaFile.getPath();
        //长度
        File videoFile = new File(videoPath);
        long fileSize = videoFile.length();
        mediaFile.setSize(fileSize);
        //时长、高宽
        try {
            VideoUtils.VideoInfo videoInfo = VideoUtils.getVideoInfo(videoPath);
            if (videoInfo != null) {
                mediaFile.setDuration(videoInfo.duration);
                mediaFile.setWidth(videoInfo.width);
                mediaFile.setHeight(videoInfo.height);
            }
        } catch (Exception e) {
            e.printStackTrace();
            uploadCallback.onError(uploadParams, "无法获取视频文件信息");
            return uploadParams;
        }

        new AsyncTask<Void, Long, String[]>() {
            @Override
            protected String[] doInBackground(Void... params) {
                return uploadVideoInfoBySync(mediaFile.getPath(), mediaFile.getCover(), new FileUploadLogic.UploadListener() {
                    @Override
                    public void onProgress(long completeSize, long totalSize) {
                        //先publishProgress ,  再 onProgressUpdate
                        Long[] pParams = new Long[]{completeSize, totalSize};
                        publishProgress(pParams);
                    }

                    @Override
                    public void onError(String errorString) {
                        uploadParams.setStatus(1);
                        // Assigned again at each callback point, so whatever reads
                        // uploadParams.cmtParams in a callback sees this call's request data.
                        uploadParams.cmtParams = cmtParams;
                        Logger.f("uploadVideoMedia upload error " + errorString);
                    }
                });
            }

            @Override
            protected void onPostExecute(String[] resultUrls) {
                if (resultUrls != null) {
                    String fileUrl = resultUrls[1];
                    String coverUrl = resultUrls[0];
                    mediaFile.setPath(fileUrl);
                    mediaFile.setCover(coverUrl);
                    // Set right before onFinish; the MediaFile's path and cover already hold the
                    // uploaded URLs at this point.
                    uploadParams.cmtParams = cmtParams;
                    uploadCallback.onFinish(uploadParams);
                } else {
                    // Failure carries the same request data, so the caller can tell which request
                    // the failure belongs to.
                    uploadParams.cmtParams = cmtParams;
                    uploadParams.setStatus(1);
                    uploadCallback.onError(uploadParams, mContext.getString(R.string.save_video_fails));
                }
            }

            @Override
            protected void onProgressUpdate(Long... values) {

                if (uploadCallback != null) {
                    long completeSize = values[0];
                    long totalSize = values[1];
                    // Re-assigned on every progress tick before the percent is updated and the
                    // callback fires.
                    uploadParams.cmtParams = cmtParams;
                    uploadParams.setPercent(totalSize, completeSize);
                    uploadCallback.onProgress(uploadParams);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return uploadParams;
    }

    /**
     * 带了封面文件
     * @param mediaFile 上传文件
     * @param advanceProgress 提前进度
     * @param uploadCallback callback
     * @param <T> 泛型
     * @return 参数
     */
    public <T> UploadParams<T> uploadVideoMedia(MediaFile mediaFile, int advanceProgress,
                                                UploadCallback<T> uploadCallback) {
        // Variant that stores advanceProgress but no request data; like the two-argument form, it
        // needs getCover() already set or it ends in the save-video error.
        if (mediaFile == null || uploadCallback == null) {
            return null;
        }
        final UploadParams uploadParams = new UploadParams<T>(null);
        uploadParams.setMediaFile(mediaFile);
        uploadParams.advanceProgress = advanceProgress;

        String videoPath = mediaFile.getPath();
        //长度
        File videoFile = new File(videoPath);
        long fileSize = videoFile.length();
        mediaFile.setSize(fileSize);
        //时长、高宽
        try {
            VideoUtils.VideoInfo videoInfo = VideoUtils.getVideoInfo(videoPath);
            if (videoInfo != null) {
                mediaFile.setDuration(videoInfo.duration);
                mediaFile.setWidth(videoInfo.width);
                mediaFile.setHeight(videoInfo.height);
            }
        } catch (Exception e) {
            e.printStackTrace();
            uploadCallback.onError(uploadParams, "无法获取视频文件信息");
            return uploadParams;
        }

        new AsyncTask<Void, Long, String[]>() {
            @Override
            protected String[] doInBackground(Void... params) {
                return uploadVideoInfoBySync(mediaFile.getPath(), mediaFile.getCover(), new FileUploadLogic.UploadListener() {
                    @Override
                    public void onProgress(long completeSize, long totalSize) {
                        //先publishProgress ,  再 onProgressUpdate
                        Long[] pParams = new Long[]{completeSize, totalSize};
                        publishProgress(pParams);
                    }

                    @Override
                    public void onError(String errorString) {
                        uploadParams.setStatus(1);
                        Logger.f("uploadVideoMedia upload error " + errorString);
                    }
                });
            }

            @Override
            protected void onPostExecute(String[] resultUrls) {
                if (resultUrls != null) {
                    String fileUrl = resultUrls[1];
                    String coverUrl = resultUrls[0];
                    mediaFile.setPath(fileUrl);
                    mediaFile.setCover(coverUrl);
                    uploadCallback.onFinish(uploadParams);
                } else {
                    uploadParams.setStatus(1);
                    uploadCallback.onError(uploadParams, mContext.getString(R.string.save_video_fails));
                }
            }

            @Override
            protected void onProgressUpdate(Long... values) {

                if (uploadCallback != null) {
                    long completeSize = values[0];
                    long totalSize = values[1];
                    uploadParams.setPercent(totalSize, completeSize);
                    uploadCallback.onProgress(uploadParams);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return uploadParams;
    }
    /**
     * 上传文件，并记录到应用服务器。
     */
    public <T> void uploadFile(final MediaFile mediaFile, final IslandChannelCmtParams cmtParams, final UploadCallback<T> uploadCallback) {
        // Returns nothing; the caller sees the UploadParams only through callbacks. The sequence
        // is MD5 of the URI content, a 0% progress report, a server check, and then either an
        // error, reuse of an existing URL at 100%, or a real upload followed by a metadata record.
        // A null mediaFile or callback returns silently.
        if (mediaFile  == null || uploadCallback == null) {
            return;
        }
        //生成的uploadParams
        final UploadParams uploadParams = new UploadParams<T>(null);
        uploadParams.setMediaFile(mediaFile);
        uploadParams.cmtParams = cmtParams;
        // The MD5 is computed on the caller's thread from the URI content before any network call;
        // it keys both the history check and the later record.
        final String md5 = Md5Utils.md5OfUri(mContext, mediaFile.getUri());
        Logger.f("SendFile upload 1.生成的md5值：" + md5);
        uploadParams.setPercent(0);
        // This progress report at 0 is sent synchronously, before the history check runs.
        uploadCallback.onProgress(uploadParams);
        //验证是否已经上传过
        checkHistoryFileMD5(md5, new ResultCallback<FileMD5ResultEntity>() {
            @Override
            public void onError(int code, String errorString) {
                Logger.f("SendFile upload 调用接口验证error!! " + errorString );
                // A failed history check ends the upload with the server's message; the transfer
                // is not attempted.
                uploadCallback.onError(uploadParams, errorString);
            }

            @Override
            public void onFinish(final FileMD5ResultEntity entity) {
                Logger.f("SendFile upload 2. 调用接口验证：");
                // The status is checked before the resource URL, so an entity with status -1 is
                // reported as an error even if it also carries a URL.
                if ( entity.getStatus() == -1) {//文件违规
                    Logger.f("SendFile upload >>文件违规！");
                    uploadCallback.onError(uploadParams, "文件违规");
                } else if (!TextUtils.isEmpty(entity.getResourceUrl())) {//有历史上传
                    // 已经上传过则直接返回地址,不再上传文件
                    Logger.f("SendFile upload >>查询到有历史上传：" + entity.getResourceUrl());
                    // Only the path is replaced with the existing URL; size and other fields stay
                    // as they were, and recordFileMD5 is not called on this branch.
                    mediaFile.setPath(entity.getResourceUrl());//返回服务器地址
                    uploadParams.setPercent(100);
                    uploadCallback.onFinish(uploadParams);
                } else {//没有
                    // 未上传过则真正执行上传
                    Logger.f("SendFile upload >>继续上传：");
                    AsyncTask<Void,Long,String> task = new AsyncTask<Void, Long, String>() {
                        @Override
                        protected String doInBackground(Void... params) {
                            isCancelled();
                            // Sends the URI content with its name and the precomputed MD5; the
                            // result is the file URL, or null when the upload failed.
                            return  mFileUploadLogic.uploadFileSync(mediaFile.getUri(),
                                    mediaFile.getName(), md5, new FileUploadLogic.UploadListener() {
                                        @Override
                                        public void onProgress(long completeSize, long totalSize) {
                                            //先publishProgress ,  再 onProgressUpdate
                                            Long[] pParams = new Long[]{completeSize, totalSize};
                                            publishProgress(pParams);
                                        }

                                        @Override
                                        public void onError(String errorString) {
                                            // Only marks status 1 and logs; the error callback
                                            // fires from onPostExecute when the result is null.
                                            uploadParams.setStatus(1);
                                            Logger.f("SendFile upload error!! " + errorString);
                                        }
                                    });
                        }

                        @Override
                        protected void onPostExecute(final String fileUrl) {
                            if (fileUrl != null) {
                                mediaFile.setPath(fileUrl);
                                // onFinish fires before the metadata record, so the caller's
                                // success does not depend on recordFileMD5.
                                uploadCallback.onFinish(uploadParams);

                                // The record uses the MediaFile's current size, which this method
                                // never sets, together with convertType 5; both of its outcomes
                                // are only logged.
                                Logger.f("SendFile upload 4. 上传完成：（"+ fileUrl +"） 调用接口put文件信息：");
                                // 上传成功后往服务器记录一下文件信息
                                recordFileMD5(mediaFile.getName(), fileUrl, mediaFile.getSize(), md5, 5,
                                        new ResultCallback<FileMD5ResultEntity>() {
                                            @Override
                                            public void onError(int code, String errorString) {
                                                //忽略错误，就算记录失败成功回调函数也会返回
                                                Logger.f("SendFile upload save file error!! " + errorString );
                                            }

                                            @Override
                                            public void onFinish(FileMD5ResultEntity resultEntity) {
                                                Logger.f("SendFile upload save file success! " + resultEntity.getResourceUrl());
                                            }
                                        });
                            } else {
                                // A null URL from uploadFileSync is the only failure signal here;
                                // the caller gets the upload-failed string resource.
                                uploadParams.setStatus(1);
                                uploadCallback.onError(uploadParams, mContext.getString(R.string.upload_file_fails));
                            }
                        }

                        @Override
                        protected void onProgressUpdate(Long... values) {

                            if (uploadCallback != null) {
                                long completeSize = values[0];
                                long totalSize = values[1];
                                uploadParams.setPercent(totalSize, completeSize);
                                uploadCallback.onProgress(uploadParams);

                                // The log prints total before complete, the same order setPercent
                                // takes them.
                                Logger.f("SendFile upload >上传进度：" + totalSize + " " + completeSize);
                            }
                        }
                    };
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            }
        });


    }

    /**
     * 上传照片
     */
    public <E> UploadParams<E> uploadPhoto(MediaFile mediaFile, UploadCallback<E> callback) {
        // Resolves the path through ImageSaver and reads dimensions and size from the resolved
        // file, but only when they are missing (<= 0), so values the caller already set are kept.
        // The upload itself is asynchronous inside FileUploadLogic; the UploadParams is returned
        // immediately.
        if (mediaFile == null || callback == null) {
            return null;
        }
        String filePath = mediaFile.getPath();
        String resolvedPath = ImageSaver.INSTANCE.resolveImagePath(filePath);
        //宽高
        if (mediaFile.getWidth() <= 0 || mediaFile.getHeight() <= 0) {
            // If the image size cannot be read, the missing width and height stay as they are and
            // the upload still proceeds.
            BitmapUtils.ImageSize imageSize = BitmapUtils.getImageSize(resolvedPath);
            if (imageSize != null) {
                mediaFile.setWidth(imageSize.width);
                mediaFile.setHeight(imageSize.height);
            }
        }
        //长度
        if (mediaFile.getSize() <= 0) {
            File file = new File(resolvedPath);
            mediaFile.setSize(file.length());
        }
        final UploadParams uploadParams = new UploadParams<E>(null);
        uploadParams.setMediaFile(mediaFile);

        mFileUploadLogic.uploadImage(resolvedPath, new ResultCallback<String>() {
            @Override
            public void onFinish(String imageUrl) {
                // The MediaFile's local path is overwritten with the returned URL; the resolved
                // local path was used only for reading.
                mediaFile.setPath(imageUrl);
                if (callback != null) {
                    callback.onFinish(uploadParams);
                }
            }

            @Override
            public void onError(int code, String errorString) {
                if (callback != null) {
                    // Passes the server's own error message through, unlike the listener's onError
                    // below, which sends a fixed message.
                    callback.onError(uploadParams, errorString);
                }
            }
        }, new FileUploadLogic.UploadListener() {
            @Override
            public void onProgress(long completeSize, long totalSize) {
                // The percent is updated before the callback null check, so the UploadParams stays
                // current even when nothing is listening.
                uploadParams.setPercent(totalSize, completeSize);
                if (callback != null) {
                    callback.onProgress(uploadParams);
                }
            }

            @Override
            public void onError(String errorString) {
                if (callback != null) {
                    // Listener-level failures report a fixed upload-failed message instead of the
                    // errorString received.
                    callback.onError(uploadParams, "上传失败!");
                }
            }
        });
        return uploadParams;
    }

    /**
     * 发岛上传
     * @param mediaFile 照片文件
     * @param cmtParams 请求参数
     * @param callback callback
     * @return 上传参数
     */
    public <E> UploadParams<E> uploadPhoto(MediaFile mediaFile, IslandChannelCmtParams cmtParams,
                                           UploadCallback<E> callback) {
        // Same as the two-argument uploadPhoto, with the request data attached to the UploadParams
        // before each progress, finish and error callback.
        if (mediaFile == null || callback == null) {
            return null;
        }
        String filePath = mediaFile.getPath();
        // As in the other overload, measurement and upload use the resolved path, while the
        // MediaFile keeps its original path until the URL replaces it.
        String resolvedPath = ImageSaver.INSTANCE.resolveImagePath(filePath);
        //宽高
        if (mediaFile.getWidth() <= 0 || mediaFile.getHeight() <= 0) {
            BitmapUtils.ImageSize imageSize = BitmapUtils.getImageSize(resolvedPath);
            if (imageSize != null) {
                mediaFile.setWidth(imageSize.width);
                mediaFile.setHeight(imageSize.height);
            }
        }
        //长度
        if (mediaFile.getSize() <= 0) {
            File file = new File(resolvedPath);
            mediaFile.setSize(file.length());
        }
        final UploadParams uploadParams = new UploadParams<E>(null);
        uploadParams.setMediaFile(mediaFile);

        mFileUploadLogic.uploadImage(resolvedPath, new ResultCallback<String>() {
            @Override
            public void onFinish(String imageUrl) {
                mediaFile.setPath(imageUrl);
                // Set on the finish path so the caller can pair the uploaded URL with the request
                // it belongs to.
                uploadParams.cmtParams = cmtParams;
                if (callback != null) {
                    callback.onFinish(uploadParams);
                }
            }

            @Override
            public void onError(int code, String errorString) {
                uploadParams.cmtParams = cmtParams;
                if (callback != null) {
                    callback.onError(uploadParams, errorString);
                }
            }
        }, new FileUploadLogic.UploadListener() {
            @Override
            public void onProgress(long completeSize, long totalSize) {
                // Set on every progress tick as well, so progress reports carry the request data
                // before any finish or error arrives.
                uploadParams.cmtParams = cmtParams;
                uploadParams.setPercent(totalSize, completeSize);
                if (callback != null) {
                    callback.onProgress(uploadParams);
                }
            }

            @Override
            public void onError(String errorString) {
                uploadParams.cmtParams = cmtParams;
                if (callback != null) {
                    callback.onError(uploadParams, "上传失败!");
                }
            }
        });
        return uploadParams;
    }

    /**
     * Reached only through upload() with type 2. Unlike the photo path, the size is always
     * overwritten from the file on disk, the path is used as given without resolving, and no
     * dimensions or duration are read.
     */
    private <T> UploadParams<T> uploadAudio(MediaFile mediaFile, UploadCallback<T> callback) {
        if (mediaFile == null || callback == null) {
            return null;
        }
        String filePath = mediaFile.getPath();
        File file = new File(filePath);
        // A missing file makes length() return 0, so size becomes 0 and the upload is still
        // attempted.
        mediaFile.setSize(file.length());

        final UploadParams uploadParams = new UploadParams<T>(null);
        uploadParams.setMediaFile(mediaFile);

        mFileUploadLogic.uploadAudio(filePath, new ResultCallback<String>() {
            @Override
            public void onFinish(String fileUrl) {
                // As with the other media types, the path is replaced by the uploaded URL before
                // onFinish.
                mediaFile.setPath(fileUrl);
                if (callback != null) {
                    callback.onFinish(uploadParams);
                }
            }

            @Override
            public void onError(int code, String errorString) {
                if (callback != null) {
                    callback.onError(uploadParams, errorString);
                }
            }
        }, new FileUploadLogic.UploadListener() {
            @Override
            public void onProgress(long completeSize, long totalSize) {
                if (callback != null) {
                    // Unlike the photo path, the percent is only updated when a callback exists.
                    uploadParams.setPercent(totalSize, completeSize);
                    callback.onProgress(uploadParams);
                }
            }

            @Override
            public void onError(String errorString) {
                if (callback != null) {
                    // Listener-level failures report a fixed upload-failed message, not the
                    // received errorString.
                    callback.onError(uploadParams, "上传失败！");
                }
            }
        });

        return uploadParams;
    }
}
