/*
 * Screen for managing a set of expression images, either the current user's own (type 2) or one
 * group's (type 1), chosen by the launching intent. onCreate checks the ids and registers three
 * logic objects, then checkPermissionAndInit decides whether editing is allowed before initView
 * adds the list fragment. Adding goes through M0 and the permission aspect to openImagePicker. The
 * picked files come back in onActivityResult, and UploadQueue uploads them one at a time, with
 * saveMediaAsExpression saving each finished upload. Delete and move act on the fragment's
 * selection and, on success, pass the resulting list to ExpressionManager.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.annotation.Names;

import butterknife.OnClick;

import toast.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.expression.IsExprResultEntity;
import com.seldetia.app.data.entity.expression.IsExprSortEntity;
import com.seldetia.app.data.entity.expression.IsExpressionEntity;
import com.seldetia.app.expression.entity.ExInfoEntity;
import com.seldetia.app.expression.fragment.ExpressionListFragment;
import com.seldetia.app.island.logic.ExpressionLogic;
import com.seldetia.app.logic.FileUploadLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.upload.MediaFile;
import com.seldetia.app.logic.upload.MediaUploadLogic;
import com.seldetia.app.logic.upload.UploadCallback;
import com.seldetia.app.logic.upload.UploadParams;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.permission.PermissionManager;
import com.seldetia.app.ui.base.ToolbarActivity;
import com.seldetia.app.ui.common.entity.CommonResInfoEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.image.BitmapUtils;

import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;

import app.ui.binding.CommentBarBinding;

import convert.LocalMediaConverter;

import stream.ListStream;

import engine.GlideEngine;

import image.ImageLoader;

import app.emoji.ExpressionManager;

import aspect.PermissionChecker;

public class IsExprMgrActivity extends ToolbarActivity {
    /**
     * Names annotation of M0, looked up by reflection on the first call and reused after that.
     */
    private static Annotation pickerPermissionAnnotation;
    /**
     * Static join point part for the picker method, set once by initJoinPoints from the static
     * block; M0 reads it on every call.
     */
    private static JoinPoint.StaticPart showImgPickerStaticPart = null;

    private CommentBarBinding binding;
    /**
     * Overwritten from the intent in onCreate and passed unchanged to
     * ExpressionManager.refreshExpressList.
     */
    private int type = 1;
    /**
     * Read from is_group_id, defaulting to 0; used for the permission lookup, the fragment and
     * every group-side request.
     */
    private long groupId = 0;
    private ExpressionListFragment expressionFragment = null;
    private ExpressionLogic expressionLogic;
    /**
     * Set from type == 2 once in onCreate; every later choice between user and group requests
     * reads this flag instead of type.
     */
    private boolean isUserMode = false;
    private MediaUploadLogic mediaUploadLogic;
    /**
     * Uploads the thumbnail string of animated images; its result becomes the cover of the media
     * file.
     */
    FileUploadLogic coverLogic;
    /**
     * Toggled by the toolbar text button; while true, the content layout is shown and selection
     * changes update the title.
     */
    private boolean isEditMode = false;
    /**
     * Decides whether the edit button and the add entry exist; always true in user mode, otherwise
     * taken from the island permission bits.
     */
    private boolean canEdit = true;
    /**
     * Title set by initView and restored when leaving edit mode, after a delete or move, and when
     * the selection becomes empty.
     */
    private String defaultTitle = null;
    private UploadQueue uploadQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommentBarBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // 2: the user's own expressions, 1: a group's expressions
        type = intent.getIntExtra("is_type", 1);
        groupId = getIntent().getLongExtra("is_group_id", 0);
        // A negative uid in user mode or a negative group id in group mode ends the screen before
        // any logic is registered; a missing group id defaults to 0 and passes.
        if ((type == 2 && getUserUid() < 0) ||
                (type == 1 && groupId < 0)) {
            ToastUtils2.show(R.string.error_param);
            finish();
            return;
        }
        expressionLogic = new ExpressionLogic(activity);
        addLogic(expressionLogic);
        mediaUploadLogic = LogicFactory.createMediaUploadLogic(activity);
        addLogic(mediaUploadLogic);
        coverLogic = LogicFactory.createFileUploadLogic(activity);
        addLogic(coverLogic);

        // Must be set before checkPermissionAndInit, which branches on it.
        isUserMode = (type == 2);
        uploadQueue = new UploadQueue();
        checkPermissionAndInit();
    }

    /**
     * In user mode the view is built at once. In group mode initView runs only after the island
     * permission arrives; if the lookup fails, only a toast is shown and initView is not called.
     */
    private void checkPermissionAndInit() {
        if (isUserMode) {
            canEdit = true;
            initView();
        } else {
            PermissionManager.getInstance().fetchIslandPermission(groupId, new ResultCallback<Long>() {
                @Override
                public void onFinish(Long permission) {
                    PermissionBits permissionBits = new PermissionBits();
                    permissionBits.setBits(permission);
                    // This path is only reached in group mode, so isUserMode is false here and the
                    // result rests on hasBit8 alone.
                    canEdit = isUserMode || permissionBits.hasBit8();
                    initView();
                }

                @Override
                public void onError(int status, String errorMessage) {
                    ToastUtils2.show(StringUtils.nullToEmpty(errorMessage));
                }
            });
        }
    }

    /**
     * Owner id passed to ExpressionManager: the user's uid in user mode, the group id otherwise.
     */
    private long getCurrentId() {
        return isUserMode ? getUserUid() : groupId;
    }

    private void initView() {
        // The title is kept in defaultTitle as it is set, so later code can restore it.
        setTitle(defaultTitle = getString(isUserMode ? R.string.is_expr_mine : R.string.is_expr_group));
        if (canEdit) {
            // The listener passes itself as this to setRightText, so the same toggle keeps
            // handling clicks after the label changes between edit and done.
            setRightText(getString(R.string.action_edit),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isEditMode) {
                                isEditMode = false;
                                // Leaving edit mode drops any selection-count title.
                                setTitle(defaultTitle);
                                setRightText(getString(R.string.action_edit), this);
                            } else {
                                isEditMode = true;
                                setRightText(getString(R.string.action_done), this);
                            }
                            binding.contentLayout.setVisibility((canEdit && isEditMode) ? View.VISIBLE : View.GONE);
                            expressionFragment.setEditMode(isEditMode);
                        }
                    });
        }

        // User mode shows the recent list; group mode shows the list of this group.
        expressionFragment = isUserMode ? ExpressionListFragment.ofRecent() : ExpressionListFragment.ofGroup(groupId, null);
        expressionFragment.setShowAddEntry(canEdit);
        expressionFragment.setObserveEvents(false);
        expressionFragment.setListener(new ExpressionListFragment.OnExpressionListener() {
            @Override
            public void onAddClick(int id, long groupId) {
                int count = expressionFragment.getExpressionCount();
                // Caps the total at 200 expressions and one pick at 9 images. With 195 items the
                // picker allows 5, with 50 it allows 9, and at 200 or more only a toast appears.
                if (count >= 200) {
                    ToastUtils2.show(R.string.is_expr_max_add);
                } else {
                    int limit = (200 - count);
                    M0(Math.min(9, limit));
                }
            }

            @Override
            public void onItemClick(int id, ExInfoEntity expression) {
                // NO-OP
            }

            @Override
            public void onSelectChange(ExInfoEntity expression, boolean isSelected) {
                // Selection changes only affect the title while editing: with 3 selected it shows
                // the count string, and with none it shows the default title.
                if (isEditMode) {
                    int selectedCount = expressionFragment.getSelectedCount();
                    setTitle((selectedCount > 0) ? getString(R.string.is_expr_select_count, selectedCount) : defaultTitle);
                }
            }
        });
        expressionFragment.setTitle(getString(R.string.is_expr_default_title));
        expressionFragment.setCountVisible(true);
        // Added to the embedFragment container only after the listener and flags are set on the
        // fragment.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.embedFragment, expressionFragment)
                .commit();
    }

    // Woven method: the permission aspect runs first and proceeds to openImagePicker.
    @Names("android.permission.READ_EXTERNAL_STORAGE")
    private void M0(int count) {
        try {
            // Builds the runtime join point with the boxed count as its argument. A closure
            // holding this, the count and the join point then goes to PermissionChecker together
            // with the Names annotation.
            JoinPoint joinPoint = Factory.makeJP(showImgPickerStaticPart, this, this, Conversions.intObject(count));
            PermissionChecker checker = PermissionChecker.aspectOf();
            Object[] state = {this, Conversions.intObject(count), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ExprMgrAspectClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = pickerPermissionAnnotation;
            // Reflection runs only while the static cache is still null.
            if (annotation == null) {
                annotation = IsExprMgrActivity.class.getDeclaredMethod("M0", int.class).getAnnotation(Names.class);
                pickerPermissionAnnotation = annotation;
            }
            checker.checkPermission(proceedingJoinPoint, (Names) annotation);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves through sneakyThrow without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens a multi-select image picker with GIFs allowed. maxSelectNum is the limit computed in
     * onAddClick. The result comes back in onActivityResult under request code CHOOSE_REQUEST.
     */
    static final void openImagePicker(IsExprMgrActivity isExprMgrActivity, int count, JoinPoint joinPoint) {
        // Static, so the activity arrives as an explicit argument; the join point argument is not
        // read here.
        PictureSelector.create(isExprMgrActivity)
                .openGallery(PictureMimeType.ofImage())
                .isGif(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(count)
                .isSingleDirectReturn(false)
                .isWeChatStyle(true)                // 是否开启微信图片选择风格
                .isCompress(true)// 是否压缩
                .minimumCompressSize(256)// 小于多少kb的图片不压缩
                .filterMaxFileSize((long) 20 * 1024)// 图片过滤最大文件大小(kb为单位)
                .isOriginalImageControl(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must match the one passed to forResult in openImagePicker.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectedMediaList = PictureSelector.obtainMultipleResult(data);
            // A null or empty result starts no upload; a non-empty one replaces whatever was still
            // pending.
            if (selectedMediaList != null && selectedMediaList.size() > 0) {
                uploadQueue.enqueue(selectedMediaList);
            }
        }
    }

    /**
     * Uploads the picked media strictly one after another. enqueue starts the first item, and each
     * finished upload polls the next from the same queue. In the code shown, pending is touched
     * only by enqueue and the upload callback.
     */
    class UploadQueue {
        private Queue<LocalMedia> pending;

        UploadQueue() {
            this.pending = new LinkedList<>();
        }

        private void enqueue(@NonNull List<LocalMedia> fileList) {
            // Clearing first means a new pick discards items left behind by an earlier failed
            // batch.
            pending.clear();
            pending.addAll(fileList);
            if (pending.size() > 0) {
                // The value passed is (size - 1) * 10, taken before the first poll: three files
                // give 20, and a single file gives 0.
                showLoadingWithProgress("正在上传", (pending.size() - 1) * 10);
                uploadMedia(pending.poll());
            }
        }

        /**
         * Animated images get a cover first: the file is loaded as a string, that string is
         * uploaded through coverLogic and stored as the cover. An empty string or a failed step
         * still goes on to uploadFile without a cover, so the queue keeps moving. Other images go
         * straight to uploadFile.
         */
        private void uploadMedia(LocalMedia media) {
            String localFilePath = LocalMediaConverter.toPath(media);
            Logger.d(tag, String.format("[uploadImage] localFilePath=%s", localFilePath));
            MediaFile file = LocalMediaConverter.toMediaFile(media);
            if (BitmapUtils.isAnimated(localFilePath)) {
                ImageLoader.loadAsString(activity, file.getPath(), new ResultCallback<String>() {
                    @Override
                    public void onFinish(String thumbnailUrl) {
                        if (StringUtils.isNotEmpty(thumbnailUrl)) {
                            coverLogic.uploadImage(thumbnailUrl, new ResultCallback<String>() {
                                @Override
                                public void onFinish(String cover) {
                                    file.setCover(cover);
                                    uploadFile(file);
                                }

                                @Override
                                public void onError(int status, String errorMessage) {
                                    uploadFile(file);
                                }
                            });
                        } else {
                            uploadFile(file);
                        }
                    }

                    @Override
                    public void onError(int status, String errorMessage) {
                        // A failed load shows its message and then continues without a cover.
                        ToastUtils2.show(errorMessage);
                        uploadFile(file);
                    }
                });
            } else {
                uploadFile(file);
            }
        }

        /**
         * On success the file is saved as an expression and the next pending item starts, or the
         * loading dialog closes when none is left. On failure the dialog closes and the chain
         * stops, and the remaining items stay queued until the next enqueue clears them.
         */
        final void uploadFile(MediaFile file) {
            mediaUploadLogic.uploadPhoto(file, new UploadCallback<Object>() {
                @Override
                public void onProgress(UploadParams<Object> uploadParams) {
                }

                @Override
                public void onFinish(UploadParams<Object> uploadParams) {
                    MediaFile mediaFile = uploadParams.getMediaFile();
                    // The save is started without waiting for its result, so the next upload can
                    // overlap the save request.
                    saveMediaAsExpression(mediaFile);
                    if (pending.size() > 0) {
                        uploadMedia(pending.poll());
                    } else {
                        dismissLoadingDialog();
                    }
                }

                @Override
                public void onError(String message) {
                    dismissLoadingDialog();
                    ToastUtils2.show(R.string.uploading_failed);
                }
            });
        }
    }

    /**
     * Describes the uploaded file as a resource of type 1 and sends it as JSON. User mode sends it
     * with the uid through loadExprResultByText. Group mode uses loadExprResult with a position
     * one past the current count, so 12 shown expressions give index 13.
     */
    private void saveMediaAsExpression(MediaFile inputFile) {
        CommonResInfoEntity photo = new CommonResInfoEntity();
        photo.setResourceUrl(inputFile.getPath());
        photo.resourceType = 1;
        photo.width = inputFile.getWidth();
        photo.height = inputFile.getHeight();
        photo.size = inputFile.getSize();
        photo.isOriginalPhoto = inputFile.isOrigin() ? 1 : 0;
        String cover = inputFile.getCover();
        // Without a cover, as for still images or a failed cover upload, the resource URL also
        // serves as the cover URL.
        photo.setCoverUrl(StringUtils.isNotEmpty(cover) ? cover : photo.getResourceUrl());

        ResultCallback<IsExprResultEntity> callback = new ResultCallback<IsExprResultEntity>() {
            @Override
            public void onFinish(IsExprResultEntity result) {
                IsExpressionEntity expression = result.simpleExpression;
                // A result without simpleExpression adds nothing to the list.
                if (expression != null) {
                    ExInfoEntity newExpression = (isUserMode ?
                            ExInfoEntity.instOfUser(expression.id, getUserUid(), expression.resourceInfo) :
                            ExInfoEntity.instOfGroup(expression.id, groupId, expression.resourceInfo));
                    expressionFragment.addExpression(newExpression);
                    // The full fragment list, new item included, is passed under the current type
                    // and owner id.
                    ExpressionManager.getInstance().refreshExpressList(type, getCurrentId(), expressionFragment.getExpressions());
                }
            }

            @Override
            public void onError(int status, String errorMessage) {
                ToastUtils2.show(errorMessage);
            }
        };
        if (isUserMode) {
            expressionLogic.loadExprResultByText(JSON.toJSONString(photo), getUserUid(), 0, callback);
        } else {
            int index = expressionFragment.getExpressionCount() + 1;
            expressionLogic.loadExprResult(groupId, JSON.toJSONString(photo), index, callback);
        }
    }

    @OnClick
    void onClickDelete() {
        // An empty selection sends no request.
        List<ExInfoEntity> expressList = expressionFragment.getSelected();
        if (expressList.size() == 0) {
            return;
        }
        // Ids are joined with commas, so 5, 8 and 13 become the string 5,8,13.
        List<Long> expressIdList = ListStream.of(expressList).map(expr -> expr.id).toList();
        ResultCallback<EmptyDataEntity> callback = new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity result) {
                // Selected items leave the fragment only after the server call succeeds, and the
                // list returned by removeSelected is what ExpressionManager receives.
                List<ExInfoEntity> originList = expressionFragment.removeSelected();
                ExpressionManager.getInstance().refreshExpressList(type, getCurrentId(), originList);
                setTitle(defaultTitle);
            }

            @Override
            public void onError(int status, String errorMessage) {
                ToastUtils2.show(errorMessage);
            }
        };
        if (isUserMode) {
            expressionLogic.deleteExpressionTag(StringUtils.join(expressIdList, ","), callback);
        } else {
            expressionLogic.submitExpressionStatus(groupId, StringUtils.join(expressIdList, ","), callback);
        }
    }

    @OnClick
    void onClickMove() {
        List<ExInfoEntity> expressList = expressionFragment.getSelected();
        if (expressList.size() == 0) {
            return;
        }
        // Works on a copy: the fragment keeps its order until the server accepts the new one.
        List<ExInfoEntity> originList = new ArrayList<>(expressionFragment.getExpressions());
        // removeAll matches items by ExInfoEntity.equals; the selection is then inserted at index
        // 0 in the order getSelected returns, with the rest keeping their old order.
        originList.removeAll(expressList);
        originList.addAll(0, expressList);
        ResultCallback<CommonListResultEntity<IsExpressionEntity>> callback = new ResultCallback<CommonListResultEntity<IsExpressionEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IsExpressionEntity> result) {
                dismissLoadingDialog();
                setTitle(defaultTitle);
                // On error this never runs, so the displayed order stays as it was.
                expressionFragment.replaceExpressions(originList);
                ExpressionManager.getInstance().refreshExpressList(type, getCurrentId(), originList);
            }

            @Override
            public void onError(int status, String errorMessage) {
                dismissLoadingDialog();
                ToastUtils2.show(errorMessage);
            }
        };
        int count = originList.size();
        List<IsExprSortEntity> idList =
                ListStream.of(originList).mapIndexed((index, item) -> new IsExprSortEntity(item.id, count - index)).toList();
        showLoadingDialog();
        if (isUserMode) {
            expressionLogic.loadExpressionByKey(JSON.toJSONString(idList), callback);
        } else {
            expressionLogic.loadExpressionList(groupId, JSON.toJSONString(idList), callback);
        }
    }

    /**
     * Creates the static join point describing the picker method's execution. Running it from the
     * static block sets showImgPickerStaticPart before any M0 call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("IsExprMgrActivity.java", IsExprMgrActivity.class);
        showImgPickerStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showImgPicker", "com.seldetia.app.island.ui.activity.IsExprMgrActivity", "int",
                        "maxLimit", "", "void"), 299);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without a throws clause; the
        // throwable is rethrown unchanged, and no value is ever returned.
        throw (T) thrown;
    }

    static {
        IsExprMgrActivity.initJoinPoints();
    }
}
