package com.seldetia.app.ui.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.seldetia.app.ui.gallery.view.ImagePreviewActivity;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;

import java.util.List;

/**
 * The settings of one image preview: callers fill them in through the chained setters and call
 * start, and ImagePreviewActivity reads them back from the shared instance. The activity calls
 * reset on destroy, so every launch configures them again.
 */
public class ImagePreview {

    /** Shows the loading of an original image in the custom progress view (getProgressLayoutId). */
    public interface ProgressListener {
        void onProgress(View parentView, int progress);

        void onFinish(View parentView);
    }

    /** A long press on the page at position; true when it is consumed. */
    public interface OnLongClickListener {
        boolean onLongClick(View view, int position);
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private List<ImageInfo> imageInfoList;
    private int index;
    private boolean showDownloadButton;
    private boolean showCloseButton;
    private boolean showIndicator;
    private boolean enableClickClose;
    private boolean enableDragClose;
    private boolean fullScreen;
    private String folderName;
    private int zoomTransitionDuration;
    private View transitionView;
    private String transitionName;
    private String longClickTip;
    private String transformModeTip;
    private String downloadTip;
    private OnLongClickListener longClickListener;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private ProgressListener progressListener;
    private int progressLayoutId;
    private int downloadIconResId;
    private int closeIconResId;

    private ImagePreview() {
        reset();
    }

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        this.imageInfoList = imageInfoList;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownloadButton) {
        this.showDownloadButton = showDownloadButton;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        this.enableClickClose = enableClickClose;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /** The folder that saved images go to. */
    public ImagePreview setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    /** The length in ms of the zoom animation that opens and closes the preview. */
    public ImagePreview setZoomTransitionDuration(int zoomTransitionDuration) {
        this.zoomTransitionDuration = zoomTransitionDuration;
        return this;
    }

    /** The view the preview zooms out of. */
    public ImagePreview setTransitionView(View transitionView) {
        this.transitionView = transitionView;
        return this;
    }

    /** The shared element's name (img_transition_name); with a transition view it starts the preview with a scene transition. */
    public ImagePreview setTransitionName(String transitionName) {
        this.transitionName = transitionName;
        return this;
    }

    public ImagePreview setLongClickTip(String longClickTip) {
        this.longClickTip = longClickTip;
        return this;
    }

    public ImagePreview setTransformModeTip(String transformModeTip) {
        this.transformModeTip = transformModeTip;
        return this;
    }

    public ImagePreview setDownloadTip(String downloadTip) {
        this.downloadTip = downloadTip;
        return this;
    }

    public ImagePreview setLongClickListener(OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
        return this;
    }

    public OnLongClickListener getLongClickListener() {
        return longClickListener;
    }

    /** Opens ImagePreviewActivity from the context set; without images the activity finishes at once. */
    public void start() {
        ImagePreviewActivity.start(context);
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public int getIndex() {
        return index;
    }

    public boolean isShowDownloadButton() {
        return showDownloadButton;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    /** The original button shows where the picture at index has an original apart from its thumbnail. */
    public boolean isShowOriginButton(int index) {
        if (imageInfoList == null || index < 0 || index >= imageInfoList.size()) {
            return false;
        }
        ImageInfo info = imageInfoList.get(index);
        return !TextUtils.isEmpty(info.getOriginUrl()) && !info.getOriginUrl().equals(info.getThumbnailUrl());
    }

    public View getTransitionView() {
        return transitionView;
    }

    public String getTransitionName() {
        return transitionName;
    }

    public ViewPager2.OnPageChangeCallback getPageChangeCallback() {
        return pageChangeCallback;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    /** -1 means no custom progress view. */
    public int getProgressLayoutId() {
        return progressLayoutId;
    }

    public int getDownloadIconResId() {
        return downloadIconResId;
    }

    public int getCloseIconResId() {
        return closeIconResId;
    }

    /**
     * Called when the save button is pressed; the activity does the saving itself. No caller
     * registers a listener for the click, so there is no one to tell.
     */
    public void notifyDownloadClick() {
    }

    /** Back to the defaults, dropping the context and views so that no activity is held. */
    public void reset() {
        context = null;
        imageInfoList = null;
        index = 0;
        showDownloadButton = true;
        showCloseButton = false;
        showIndicator = true;
        enableClickClose = true;
        enableDragClose = false;
        fullScreen = true;
        folderName = "";
        zoomTransitionDuration = 200;
        transitionView = null;
        transitionName = null;
        longClickTip = null;
        transformModeTip = null;
        downloadTip = null;
        longClickListener = null;
        pageChangeCallback = null;
        progressListener = null;
        progressLayoutId = -1;
        downloadIconResId = android.R.drawable.stat_sys_download;
        closeIconResId = android.R.drawable.ic_menu_close_clear_cancel;
    }
}
