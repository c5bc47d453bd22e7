/*
 * Relays a file download's progress and outcome to a dsbridge CompletionHandler. Progress is
 * forwarded only in jumps of more than 5, always by sending the same shared result object. A
 * failure fails the call with code -1. On finish the call completes with that result, and the file
 * at result.url is saved to the gallery through the JsApi's context, with a toast either way.
 */
package com.seldetia.app.web;

import toast.ToastUtils2;

import app.helper.HttpUtils;
import app.helper.ImageSaveUtils;

import com.seldetia.app.web.entity.DownloadResultEntity;

import wendu.dsbridge.CompletionHandler;

class DownloadProgressListener implements HttpUtils.ProgressCallback {
    /**
     * The last progress value sent; it starts at 0, so the first update sent is above 5.
     */
    private int lastProgress;
    final JsApi api;
    final CompletionHandler handler;
    /**
     * Updated in place and handed to the handler on every step and on completion.
     */
    final DownloadResultEntity result;

    DownloadProgressListener(JsApi api, CompletionHandler handler, DownloadResultEntity result) {
        this.api = api;
        this.handler = handler;
        this.result = result;
        this.lastProgress = 0;
    }

    @Override
    public void onProgress(int progress) {
        // Throttles updates. From 0, a value of 5 is skipped; 6 is sent and becomes the new base,
        // so the next update needs at least 12.
        if (progress - this.lastProgress > 5) {
            this.lastProgress = progress;
            this.result.progress = progress;
            if (this.handler != null) {
                this.handler.setProgressData(this.result);
            }
        }

    }

    @Override
    public void onError() {
        if (handler != null) {
            handler.fail(-1, "下载失败");
            ToastUtils2.show("下载失败");
        }

    }

    @Override
    public void onFinish() {
        if (handler != null) {
            handler.complete(result);
        }
        // Runs even when handler is null, so the gallery save does not depend on a JS caller.
        ImageSaveUtils.saveImageToGallery(api.mContext, result.url);
        ToastUtils2.show("保存成功");
    }
}
