/*
 * Lets the user compose an image post of up to nine pictures in a three-column grid, plus text
 * with @user and #channel mentions, and publish it to a channel. The picture list is kept with a
 * trailing empty-path "add image" tile whenever fewer than nine pictures are chosen. Picking,
 * deleting and leaving the screen all keep that tile in step and store a draft under one
 * preference key. Publishing first checks a channel permission bit. ImageUploader then uploads the
 * pictures one at a time from a queue, watermarking some first, and collects their resource
 * records before IsPostLogic.publishPost sends them with the merged hashtag and mention JSON.
 */
package com.seldetia.app.island.ui.activity.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.MentionTarget;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.island.IsPostDetailEntity;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.req.IsPostPublicParams;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.island.vo.MentionUserVO;
import com.seldetia.app.island.vo.PostImageSaveVO;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.upload.MediaFile;
import com.seldetia.app.logic.upload.MediaUploadLogic;
import com.seldetia.app.logic.upload.UploadCallback;
import com.seldetia.app.logic.upload.UploadParams;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.gallery.ImagePreview;
import com.seldetia.app.ui.view.custom.MentionEditText;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectionModelFork;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import app.helper.AppUtils;

import app.conversation.ConversationManager;

import app.nav.AppNavigator;

import app.prefs.PrefsStore;

import app.ui.binding.MentionInputBinding;

import app.ui2.LocalMediaAdapter;

import io.reactivex.rxjava3.core.ObservableEmitter;

import util.DelayUtils;

import convert.LocalMediaConverter;

import toast.ToastUtils2;

import engine.GlideEngine;

import com.seldetia.app.permission.PermissionManager;

import com.seldetia.app.permission.PermissionBits;

@Deprecated
public class IsPostEditImageActivity extends IsToolbarSwipeBackActivity {

    private MentionInputBinding binding;
    private MediaUploadLogic uploadLogic;
    private IsPostLogic presenter4;

    private LocalMediaAdapter adapter;

    /**
     * Read from the intent on start; used for the permission lookup, the mention choosers and as
     * the publish target.
     */
    private long channelId;
    /**
     * Mention JSON restored from a draft. When it is still empty at publish or back, it is filled
     * from the editor and kept, so a value once set is not read from the editor again.
     */
    private String mentionTargetsJson;
    /**
     * Hashtag JSON array restored from a draft; it is merged with the editor's current hashtags at
     * publish and back, not overwritten.
     */
    private String hashtagJson;
    /**
     * Current account from ConversationManager; only its nickname is used, in the watermark text,
     * and a null account gives an empty nickname there.
     */
    private Account account;

    private ImageUploader uploader;
    /**
     * Resource records of uploaded pictures in upload order; cleared at the start of each publish
     * attempt and sent as imageListJson.
     */
    List<IsResourceInfoEntity> resourceList = new ArrayList<>();



    @BindView(R.id.toolbar_action)
     protected TextView toolbarAction;
    /**
     * Raw saved draft string; an empty string means there is no draft.
     */
    String draftJson;


    /**
     * Backing list of the grid adapter, tile included; restoreDraft may replace it before the
     * adapter is created, so the adapter and this field hold the same list instance.
     */
    private List<LocalMedia> imageList = new ArrayList<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which uses its editor and recycler view.
        binding = MentionInputBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        uploadLogic = LogicFactory.createMediaUploadLogic(activity);
        addLogic(uploadLogic);
        presenter4 = new IsPostLogic(this);
        addLogic(presenter4);
        uploader = new ImageUploader();
        account = ConversationManager.getInstance().getAccount();
        initViews();
    }


    private void initViews() {
        
        setTitle(R.string.new_picture);
        showToolbarAction();
        setToolbarActionText("发布");
        setBackNavigation();
        
        getIntent().getLongExtra("is_island_id", 0);
        channelId = getIntent().getLongExtra("is_channel_id", 0L);

        // Typing @ opens the channel user chooser and # opens the channel chooser; other trigger
        // words do nothing.
        binding.mentionEditText.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionTriggered(String triggerWord) {
                if ("@".equals(triggerWord)) {
                    AppNavigator.getInstance().gotoIsChannelUser(activity, islandId, channelId);

                } else if ("#".equals(triggerWord)) {
                    AppNavigator.getInstance().gotoChannelChoice(activity, islandId, null, "CHOICE_ISLAND");
                }
            }
        });

        draftJson = PrefsStore.getString2("image_draft", "");
        restoreDraft();

    }

    /**
     * Rebuilds imageList and the editor from the draft, adds the tile when fewer than nine
     * pictures are present, then builds the grid adapter and its listener. Example: a draft with
     * three pictures gives four entries, shown as three pictures and the add tile.
     */
    private void restoreDraft(){
        // A LocalMedia with empty paths is the trailing "add image" tile
        if (StringUtils.isNotEmpty(draftJson)) {
            PostImageSaveVO vo = JSON.parseObject(draftJson, PostImageSaveVO.class);
            binding.mentionEditText.setText(vo.text);
            hashtagJson = vo.hashtagJson;
            mentionTargetsJson = vo.mentionTargetsJson;
            imageList = vo.imgs;
            // Nine is the picture cap, so a draft with nine pictures gets no add tile.
            if(imageList.size()<9){
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath("");
                localMedia.setCompressPath("");
                localMedia.setCutPath("");
                localMedia.setOriginalPath("");
                localMedia.setRealPath("");
                localMedia.setAndroidQToPath("");
                imageList.add(localMedia);
            }
        }else{
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("");
            localMedia.setCompressPath("");
            localMedia.setCutPath("");
            localMedia.setOriginalPath("");
            localMedia.setRealPath("");
            localMedia.setAndroidQToPath("");
            imageList.add(localMedia);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter gets imageList itself, so later changes to the list only need
        // notifyDataSetChanged.
        adapter = new LocalMediaAdapter(activity, imageList,true,false);
        binding.recyclerView.setAdapter(adapter);
        adapter.setListener(new LocalMediaAdapter.ActionListener() {
            @Override
            public void onDeleteClick(int position) {
                // If the list now has eight entries and its last one has a path, it held nine
                // pictures with no tile, so the tile is put back. Example: nine pictures, delete
                // one, eight remain, the tile is added, nine entries.
                imageList.remove(position);
                if(StringUtils.isNotEmpty(LocalMediaConverter.toPath(imageList.get(imageList.size()-1))) && imageList.size()==8){
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath("");
                    localMedia.setCompressPath("");
                    localMedia.setCutPath("");
                    localMedia.setOriginalPath("");
                    localMedia.setRealPath("");
                    localMedia.setAndroidQToPath("");
                    imageList.add(imageList.size(),localMedia);
                }

                // After a delete the draft keeps only the pictures; text, hashtags and mentions
                // are stored empty.
                PostImageSaveVO vo = new PostImageSaveVO();
                vo.text = "";
                vo.hashtagJson = "";
                vo.mentionTargetsJson = "";
                // t becomes true if any entry has an empty path. The last entry is then taken to
                // be the tile and left out through a subList view that is serialized at once.
                boolean t = false;
                for (int i = 0; i < imageList.size(); i++) {
                    if(StringUtils.isEmpty(LocalMediaConverter.toPath(imageList.get(i)))){
                        t = true;
                    }

                }
                if(t){
                    vo.imgs = imageList.subList(0, imageList.size()-1);
                }else{
                    vo.imgs = imageList;
                }
                PrefsStore.putString2("image_draft", new Gson().toJson(vo));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(int position) {
                // The tile, which has an empty path, opens the picker; any real picture opens the
                // preview at its position.
                if(StringUtils.isEmpty(LocalMediaConverter.toPath(imageList.get(position)))){
                    // getCurrentFocus returns null when no view has focus; the resulting exception
                    // is swallowed so the picker still opens.
                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                    }
                    openImagePicker();
                }else{

                    previewImages(imageList, position);
                }
            }
        });


    }



    /**
     * Builds preview items only for entries with a path. The loop bound comes from the parameter,
     * but the paths are read from the field; the one caller passes that same list. Because the
     * tile sits last, each item's index equals its grid position.
     */
    private void previewImages(List<LocalMedia> imageList, int index) {
        List<ImageInfo> imageInfoList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            if(StringUtils.isNotEmpty(LocalMediaConverter.toPath(this.imageList.get(i)))){
                ImageInfo info = new ImageInfo();
                info.setOriginUrl(LocalMediaConverter.toPath(this.imageList.get(i)));
                info.setThumbnailUrl(LocalMediaConverter.toPath(this.imageList.get(i)));
                info.setSize(0L);
                info.setIndex(i);
                imageInfoList.add(info);
            }
        }
        // Opens the preview at the tapped index with the download button hidden, a close button
        // shown and a 500 ms zoom transition.
        ImagePreview.getInstance()
                .setContext(this)
                .setIndex(index)
                .setImageInfoList(imageInfoList)
                .setShowDownButton(false)
                .setShowCloseButton(true)
                .setFolderName("BigImageViewDownload")
                .setZoomTransitionDuration(500)
                .start();
    }

    /**
     * Shows the loading dialog and fetches the channel's permission bits. Only bit 8192 allows the
     * upload-and-publish chain to start.
     */
    @OnClick
    void onClickToolbarAction(){
        showLoadingDialog();
        PermissionManager.getInstance().fetchChannelPermission(channelId, new ResultCallback<Long>() {
            @Override
            public void onFinish(Long permissions) {
                PermissionBits permissionBits = new PermissionBits();
                permissionBits.setBits(permissions);
                if (permissionBits.hasBit8192()) {
                    // Stays disabled from here until publishPost reports success or failure (or no
                    // image was chosen), to keep repeated taps from starting parallel uploads.
                    toolbarAction.setEnabled(false);
                    // More than one entry means at least one real picture, because the tile is
                    // present whenever there are fewer than nine.
                    if(imageList.size()>1){
                        // Clearing here stops records from an earlier failed attempt from being
                        // published again.
                        resourceList.clear();
                        uploader.enqueueMedia(imageList);

                    }else{
                        dismissLoadingDialog();
                        ToastUtils2.show("请选择图片");
                        toolbarAction.setEnabled(true);
                    }
                } else {
                    // Without the bit the button was never disabled, so only the dialog is closed.
                    dismissLoadingDialog();
                    ToastUtils2.show("没有权限！");

                }
            }

            @Override
            public void onError(int code, String errMsg) {
               dismissLoadingDialog();
               ToastUtils2.show(errMsg);

            }
        });
    }


    /**
     * Runs uploads strictly one after another. Each finished upload, and each watermark failure,
     * polls the next item from pendingQueue, and the post is published only once the queue is
     * empty. An upload error clears the queue, which ends the chain.
     */
    class ImageUploader {
        private Queue<LocalMedia> pendingQueue = new LinkedList<>();

        /**
         * Hands one file to uploadLogic.uploadPhoto; its callback either starts the next upload,
         * publishes, or ends the attempt.
         */
        private void uploadFile(MediaFile uploadResult){
            UploadCallback<Object> callback = new UploadCallback<Object>() {
                @Override
                public void onProgress(UploadParams<Object> uploadParams) {
                }

                @Override
                public void onError(String errorMessage) {
                    // Records already uploaded stay in resourceList until the next tap clears
                    // them.
                    pendingQueue.clear();
                    dismissLoadingDialog();
                    ToastUtils2.show(R.string.tips_upload_resource_filed);
                    toolbarAction.setEnabled(true);
                }

                @Override
                public void onFinish(UploadParams<Object> uploadParams) {

                    MediaFile mediaFile = uploadParams.getMediaFile();
                    String resourceUrl = mediaFile.getPath();

                    IsResourceInfoEntity resourceInfoEntity = new IsResourceInfoEntity();
                    resourceInfoEntity.setResourceUrl(resourceUrl);
                    resourceInfoEntity.width = mediaFile.getWidth();
                    resourceInfoEntity.height = mediaFile.getHeight();
                    resourceInfoEntity.resourceType = 1;
                    resourceInfoEntity.isOriginalPhoto = mediaFile.isOrigin() ? 1 : 0;
                    resourceInfoEntity.size = mediaFile.getSize();
                    // Uploads run one at a time, so resourceList follows the order of the picture
                    // list.
                    resourceList.add(resourceInfoEntity);
                    
                    if(pendingQueue.size()>0) {
                        LocalMedia m = pendingQueue.poll();
                        uploadNext(m);
                    }else{
                        // All images uploaded, publish the post
                        String hashtagJson = binding.mentionEditText.getHashTargetListJson();
                        String mergedHashtagJson = IsPostEditImageActivity.this.hashtagJson;
                        if(StringUtils.isEmpty(mergedHashtagJson)){
                            mergedHashtagJson = hashtagJson;
                        }else{
                            if(StringUtils.isNotEmpty(hashtagJson)){
                                mergedHashtagJson = mergedHashtagJson.replace("]",",") + hashtagJson.replace("[","");
                            }
                        }
                        // A mention value from the draft takes precedence; the editor's mentions
                        // are used only when none was restored.
                        if(StringUtils.isEmpty(mentionTargetsJson)){
                            mentionTargetsJson = binding.mentionEditText.getMentionTargetsJson(1);
                        }
                        IsPostPublicParams params = new IsPostPublicParams();
                        params.type = 2;
                        params.content = binding.mentionEditText.getText().toString();
                        // The collected resource records are serialized with Gson as the image
                        // list.
                        params.imageListJson = new Gson().toJson(resourceList);
                        params.mentionTargetsJson = mentionTargetsJson;
                        params.hashtagJson = mergedHashtagJson;
                        // On success the draft key is emptied and the activity finishes. Posts
                        // still under review get a different toast.
                        presenter4.publishPost(channelId,params,new ResultCallback<IsPostDetailEntity>() {
                            @Override
                            public void onFinish(IsPostDetailEntity isPostDetailEntity) {
                                dismissLoadingDialog();
                                postEvent(isPostDetailEntity);
                                if (isPostDetailEntity.article.isAuditing()) {
                                    ToastUtils2.show("发布成功，待通过审核后即可正常展示");
                                } else {
                                    ToastUtils2.show("发布成功");
                                }
                                PrefsStore.putString2("image_draft", "");
                                finish();
                                toolbarAction.setEnabled(true);
                            }

                            @Override
                            public void onError(int code, String errMsg) {
                                // A publish error keeps the screen open and re-enables the button
                                // so the user can retry, which re-uploads every picture.
                                dismissLoadingDialog();
                                ToastUtils2.show(errMsg);
                                toolbarAction.setEnabled(true);


                            }
                        });

                    }

                }
            };
            uploadLogic.uploadPhoto(uploadResult, callback);
        }


        /**
         * A file with an empty path is passed on unchanged. Otherwise compressImageToFile gets a
         * text made of a fixed prefix and the nickname, and a non-empty returned path replaces the
         * file's path. An empty return keeps the original path for upload.
         */
        private void applyWatermark(MediaFile mediaResult, ObservableEmitter<MediaFile> emitter) throws Throwable {
            String imgPath = mediaResult.getPath();
            if(StringUtils.isEmpty(imgPath)){
                emitter.onNext(mediaResult);
                return;
            }
            String name = "dodo@" + (account != null? StringUtils.nullToEmpty(account.getNickName()) : "");
            String bitmapPath = IslandLinkHelper.compressImageToFile(activity, imgPath, name);
            if (StringUtils.isNotEmpty(bitmapPath)) {
                mediaResult.setPath(bitmapPath);
            }

            emitter.onNext(mediaResult);
        }



        /**
         * Forwards a watermarked file to uploadFile; a null result is not uploaded.
         */
        private void onWatermarkApplied(MediaFile mediaResult) throws Throwable {
            if(mediaResult !=null){
                uploadFile(mediaResult);
            }
        }

        /**
         * The failed image is left out and the next queued one is started; if none is left, the
         * attempt ends.
         */
        private void onWatermarkError(Throwable throwable) throws Throwable {
            throwable.printStackTrace();
            if(pendingQueue.size()>0) {
                LocalMedia m = pendingQueue.poll();
                uploadNext(m);
            }else{
                dismissLoadingDialog();
                ToastUtils2.show(R.string.tips_upload_resource_filed);
                toolbarAction.setEnabled(true);
            }
        }




        /**
         * Fills pendingQueue and starts the first upload; the upload callbacks start the rest.
         * Example: three pictures plus the tile queue three, one is polled at once and two wait.
         * The tile check scans the field imageList, which is the list the one caller passes.
         */
        private void enqueueMedia(@NonNull List<LocalMedia> mediaList) {
            // Leave out the trailing "add image" tile if present
            boolean t = false;
            for (int i = 0; i < imageList.size(); i++) {
                if(StringUtils.isEmpty(LocalMediaConverter.toPath(imageList.get(i)))){
                    t = true;
                }
            }
            if(t){
                pendingQueue.addAll(mediaList.subList(0, mediaList.size()-1));
            }else{
                pendingQueue.addAll(mediaList);
            }
            
            if(pendingQueue.size()>0) {
                LocalMedia m = pendingQueue.poll();
                uploadNext(m);
            }

        }

        /**
         * Converts the entry to a MediaFile. Entries flagged for a watermark go through
         * applyWatermark via DelayUtils.runAsync before upload; the rest upload directly.
         */
        private void uploadNext(LocalMedia listBean) {
            MediaFile mediaResult = LocalMediaConverter.toMediaFile(listBean);
            if (PictureSelectionModelFork.isWaterMark(listBean)) {

                DelayUtils.<MediaFile>runAsync(emitter -> applyWatermark(mediaResult, emitter),this::onWatermarkApplied,this::onWatermarkError);

            }else{
                uploadFile(mediaResult);
            }

        }
    }


    /**
     * The Long passed by the delay is ignored.
     */
    private void showKeyboardForUser(Long aLong) throws Throwable {
        AppUtils.showSoftInput(activity, binding.mentionEditText);
    }
    /**
     * Requests focus at once and shows the soft keyboard 100 ms later through DelayUtils.delay.
     */
    private void focusEditorForUser() {
        binding.mentionEditText.requestFocus();
        DelayUtils.delay(100L, TimeUnit.MILLISECONDS,this::showKeyboardForUser);
    }

    private void showKeyboardForChannel(Long aLong) throws Throwable {
        AppUtils.showSoftInput(activity, binding.mentionEditText);
    }
    private void focusEditorForChannel() {
        binding.mentionEditText.requestFocus();
        DelayUtils.delay(100L, TimeUnit.MILLISECONDS,this::showKeyboardForChannel);
    }


    /**
     * The limit 10 minus the list size counts the tile, so it equals nine minus the pictures.
     * Example: four pictures plus the tile give five entries, so up to five more can be picked,
     * nine in all. GIFs are allowed, picked images are compressed with a 512 minimum size, and an
     * original-image toggle is shown.
     */
    private void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isGif(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(10-imageList.size())
                .isSingleDirectReturn(false)
                .isWeChatStyle(true)
                .isCompress(true)
                .minimumCompressSize(512)
                .isOriginalImageControl(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }




        /**
         * One confirm dialog callback stores the draft built in handleBackPress and closes the
         * screen; the dialog argument is not used.
         */
        private void saveDraftAndExit(PostImageSaveVO vo, MaterialDialog dialog){
                    PrefsStore.putString2("image_draft", new Gson().toJson(vo));
                    finish();
        }
            /**
             * The other callback empties the draft key before closing the screen.
             */
            private void discardDraftAndExit(MaterialDialog dialog){
                        PrefsStore.putString2("image_draft", "");
                        finish();
            }
    private void handleBackPress() {
        // Text in the editor, or a path on the first entry, means there is content worth saving.
        // The tile is last, so a path on entry zero means a real picture.
        if (StringUtils.isNotEmpty(binding.mentionEditText.getText().toString()) || (imageList.size()>0 && StringUtils.isNotEmpty(LocalMediaConverter.toPath(imageList.get(0))))) {

            // Merges hashtags and fills mentions the same way the publish path does; see the
            // upload callback.
            String hashtagJson =  binding.mentionEditText.getHashTargetListJson();
            String mergedHashtagJson = this.hashtagJson;
            if(StringUtils.isEmpty(mergedHashtagJson)){
                    mergedHashtagJson = hashtagJson;
            }else{
                    if(StringUtils.isNotEmpty(hashtagJson)){
                        mergedHashtagJson = mergedHashtagJson.replace("]",",") + hashtagJson.replace("[","");
                    }
            }
            if(StringUtils.isEmpty(mentionTargetsJson)){
                mentionTargetsJson = binding.mentionEditText.getMentionTargetsJson(1);
            }
            PostImageSaveVO vo = new PostImageSaveVO();
            vo.text = binding.mentionEditText.getText().toString();
            vo.hashtagJson = mergedHashtagJson;
            vo.mentionTargetsJson = mentionTargetsJson;
            boolean t = false;
            for (int i = 0; i < imageList.size(); i++) {
                if(StringUtils.isEmpty(LocalMediaConverter.toPath(imageList.get(i)))){
                    t = true;
                }
            }
            // As after a delete, the tile is left out through a subList view before the draft is
            // built.
            if(t){
                vo.imgs = imageList.subList(0, imageList.size()-1);
            }else{
                vo.imgs = imageList;
            }

            // Leaving is deferred to the dialog; nothing is saved or closed until one of its
            // callbacks runs.
            SimpleDialogUtils.showConfirmDialog(activity, "是否保存为草稿？", "不保存", "保存", dialog -> {saveDraftAndExit(vo,dialog);return Unit.INSTANCE;},dialog -> {discardDraftAndExit(dialog);return Unit.INSTANCE;});

        } else {
            // With no content, any older draft is removed so the next visit starts empty.
            PrefsStore.putString2("image_draft", "");
            finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key sends it to handleBackPress instead of closing the screen
        // directly; onBackPressed is routed the same way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> resultMediaList = PictureSelector.obtainMultipleResult(data);
                    
                    // New pictures go in before the last entry, the tile. If the list then exceeds
                    // nine, the tile is removed. Example: seven pictures plus the tile, pick two,
                    // giving ten entries; the tile is dropped, leaving nine pictures.
                    imageList.addAll(imageList.size()-1,resultMediaList);
                    if(imageList.size()>9){
                        imageList.remove(imageList.size()-1);
                    }
                    adapter.notifyDataSetChanged();
                    if(resultMediaList!=null && resultMediaList.size()>0) {
                        // The draft written after picking holds only the pictures; text, hashtags
                        // and mentions are stored empty.
                        PostImageSaveVO vo = new PostImageSaveVO();
                        vo.text = "";
                        vo.hashtagJson = "";
                        vo.mentionTargetsJson = "";
                        boolean t = false;
                        for (int i = 0; i < imageList.size(); i++) {
                            if(StringUtils.isEmpty(LocalMediaConverter.toPath(imageList.get(i)))){
                                t = true;
                            }
                        }
                        if(t){
                            vo.imgs = imageList.subList(0, imageList.size()-1);
                        }else{
                            vo.imgs = imageList;
                        }
                        PrefsStore.putString2("image_draft", new Gson().toJson(vo));
                    }
                    break;

                case 2001:
                    if (data != null) {
                        // The chosen user is inserted at the cursor. Refocusing is posted to the
                        // editor so that it runs after the insert has been laid out.
                        MentionUserVO mentionUserVO = data.getParcelableExtra("is_mention_target");
                        if (mentionUserVO != null) {
                            binding.mentionEditText.insertMentionAtCursor(MentionTarget.instOfUserVO(mentionUserVO));
                            binding.mentionEditText.post(this::focusEditorForUser);
                        }
                    }
                    break;
                case 2004:
                    if (data != null) {
                        // The chosen channel is inserted as a mention at the cursor, with the same
                        // posted refocus.
                        IslandChannelEntity channelEntity = (IslandChannelEntity) data.getSerializableExtra("is_channel");
                        if (channelEntity != null) {
                            binding.mentionEditText.insertMentionAtCursor(MentionTarget.instOfChannel(channelEntity));
                            binding.mentionEditText.post(this::focusEditorForChannel);
                        }
                    }
                    break;
            }
        }
    }


}
