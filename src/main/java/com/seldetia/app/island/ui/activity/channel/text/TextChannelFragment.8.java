package com.seldetia.app.island.ui.activity.channel.text;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.R;
import com.seldetia.app.common.util.FileUtils;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.account.RedPacketConfigEntity;
import com.seldetia.app.data.entity.expression.IsExprResultEntity;
import com.seldetia.app.data.entity.expression.IsExpressionEntity;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandGadgetEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;
import com.seldetia.app.expression.entity.EmojiItem;
import com.seldetia.app.expression.entity.ExInfoEntity;
import com.seldetia.app.expression.fragment.ExpressionFragment;
import com.seldetia.app.island.logic.ExpressionLogic;
import com.seldetia.app.island.ui.adapter.IsChannelCmtListAdapter;
import com.seldetia.app.island.ui.adapter.IslandMenuAdapter;
import com.seldetia.app.island.ui.helper.LocalFile;
import com.seldetia.app.island.ui.view.StatusHintBuilder;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.island.vo.MenuItem;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.logic.CommentCallback;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.upload.MediaFile;
import com.seldetia.app.logic.upload.MediaUploadLogic;
import com.seldetia.app.logic.upload.UploadCallback;
import com.seldetia.app.logic.upload.UploadParams;
import com.seldetia.app.ui.base.BaseFragment;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.luck.picture.lib.entity.LocalMedia;

import compress.CompressListener;
import compress.VideoCompressor;
import convert.LocalMediaConverter;
import app.ui.binding.RoomPanelBinding2;
import app.emoji.ExpressionManager;
import app.helper.AppUtils;
import app.helper.VideoUtils;
import imagewatcher.ImageWatcherHelper;
import app.nav.AppNavigator;
import reactive.Emitter;
import rx.RxHelper;
import app.island.IsLiveService;
import app.storage.Storage;
import stream.ListStream;
import stream.StreamCollectors;
import toast.ToastUtils2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class TextChannelFragment extends BaseFragment {
   protected IsChannelCmtListAdapter adapter;
   private StatusHintBuilder commentView;
   private IslandChannelEntity channel;
   private IslandEntity island;
   public List<IslandGadgetEntity> channelGadgets;
   protected RoomPanelBinding2 binding;
   public long channelId;
   private ImageWatcherHelper backHandler;
   private MediaUploadLogic mediaUploadLogic;
   private ExpressionLogic channelLogic2;
   private IsLiveService accountRepository;
   private AccountLogic bindStatusLogic;
   private AppConfigLogic noticeLogic;
   private long aroundId;
   private long loadedMaxId;
   private long loadedMinId;
   protected ChannelMessageHandler uiHandler;
   private CommentSender uploadHelper;
   private ResourceHelper cmtHelper;
   private Account account;
   private boolean hasMoreOlder = true;
   private boolean hasMoreNew = true;
   private boolean fetchingMore = false;
   private boolean canPost = false;
   private boolean blinkPending2 = false;
   private boolean isMember = false;
   private AlphaAnimation fadeAnimation = null;
   private Queue<LocalMedia> mediaQueue = new LinkedList<>();
   private final CommentCallback<IslandChannelCmtResultEntity> cmtResultCallback;
   private int savedPosition;

   class ResourceHelper {
      ExpressionFragment expressionFragment;
      ExpressionManager expressionManager = ExpressionManager.getInstance();

      private void sendResource(@NonNull IsResourceInfoEntity resourceInfo) {
         // Without a resource URL no request is made and only a hint is shown.
         if (StringUtils.isEmpty(resourceInfo.getResourceUrl())) {
            ToastUtils2.showRes(R.string.expr_param_err);
            return;
         }
         channelLogic2.loadExprResultDefault(JSON.toJSONString(resourceInfo), getUserUid(), new ResultCallback<IsExprResultEntity>() {
            @Override
            public void onFinish(IsExprResultEntity result) {
               IsExpressionEntity exi = result.simpleExpression;
               // A result without a simple expression is ignored silently, with no toast.
               if (exi != null) {
                  ExInfoEntity info = ExInfoEntity.instOfUser(
                        exi.id, getUserUid(), exi.resourceInfo
                  );
                  expressionManager.postAddSingleExpression(2, info);
                  ToastUtils2.showRes(R.string.expr_info_add_ok);
               }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
               ToastUtils2.showText(errorMessage);
            }
         });
      }

      public void showExpressionPanel() {
         expressionFragment = expressionManager.newIslandExpressionFragment(
               (androidx.appcompat.app.AppCompatActivity) activity,
               channelId, new ExpressionFragment.ExpressionCallback() {

                  @Override
                  public void onInfoClick(int position, ExInfoEntity info) {
                     // Sending the expression is deferred through loadCmtsThen instead of
                     // happening directly in the click.
                     loadCmtsThen(() -> sendExpression(info));
                  }

                  @Override
                  public void onGroupClick(int position, long groupId) {
                     AppNavigator.getInstance().gotoExprMgr(activity, position, groupId);
                  }

                  @Override
                  public void onPanelClose() {
                     binding.inputEdit.onPanelClosed();
                  }

                  @Override
                  public void onEmojiPick(EmojiItem emoji) {
                     binding.inputEdit.insertText(emoji.getContent());
                  }

                  private void sendExpression(ExInfoEntity info) {
                     sendExpressionCmt(info);
                  }
               }
         );
         // Failures while attaching the panel are only logged, so the panel may simply not appear.
         try {
            if (!expressionFragment.isAdded()) {
               getChildFragmentManager()
                     .beginTransaction()
                     .add(R.id.expr_holder, expressionFragment)
                     .commit();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   class CommentLoader {
      IslandMenuAdapter menuAdapter;

      private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
         // Positions come from the menu adapter's own data list, so red packet and gadget items
         // appended later resolve the same way.
         MenuItem item = menuAdapter.getItem(position);
         onMenuItemClick(item);
      }

      private void onRedPacketConfig(RedPacketConfigEntity entity) {
         if (entity != null && entity.isFeatureOpen()) {
            menuAdapter.getData().add(MenuItem.instOfRedPacket());
            menuAdapter.notifyDataSetChanged();
         }
      }

      private MenuItem toMenuItem(IslandGadgetEntity gadget) {
         return MenuItem.createBy(gadget);
      }

      void setupMenu() {
         // Four columns. Items are appended in order: fixed menu items, then the red packet item,
         // then gadgets.
         binding.menuList.setLayoutManager(new GridLayoutManager(activity, 4));
         menuAdapter = new IslandMenuAdapter();
         binding.menuList.setAdapter(menuAdapter);
         menuAdapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
         menuAdapter.getData().addAll(getMenuItems());
         menuAdapter.notifyDataSetChanged();
         // The red packet entry is only requested when swipe is enabled, and only added if the
         // config reports the feature open. A null config adds nothing.
         if (isSwipeEnabled()) {
            loadRedPacketConfig(entity -> onRedPacketConfig(entity));
         }
      }

      void loadGadgets() {
         // A null or empty gadget list leaves the menu as it is.
         if (channelGadgets == null || channelGadgets.isEmpty()) return;
         menuAdapter.getData().addAll(ListStream.of(channelGadgets).map(gadget -> toMenuItem(gadget)).collect(StreamCollectors.toList()));
         menuAdapter.notifyDataSetChanged();
      }
   }

   class CommentSender {

      private void sendPhoto(@NonNull final MediaFile media, final IslandChannelCmtParams tagParams, boolean processed) {
         final String localPath = media.getPath();
         if (!processed) {
            // A fresh token is written to both the params and the media. Later upload callbacks
            // find the placeholder row through these params.
            tagParams.tk = media.tk = UUID.randomUUID().toString();
            adapter.addResourceCmt(localPath, account, media, tagParams);
            refreshAfterJump();
         } else if (localPath.startsWith("http") || localPath.startsWith("https")) {
            // already uploaded, only the comment is left to send
            sendPhotoCmt(media, tagParams);
            return;
         }
         mediaUploadLogic.uploadPhoto(media, tagParams, new UploadCallback<Object>() {
            @Override
            public void onError(final UploadParams<Object> mediaFileUploadParams, final String s) {
               super.onError(mediaFileUploadParams, s);
               if (mediaFileUploadParams != null) {
                  final IslandChannelCmtParams tagParams = mediaFileUploadParams.cmtParams;
                  final MediaFile mediaFile = mediaFileUploadParams.getMediaFile();
                  adapter.markUploadCancelled(tagParams);
                  refreshAfterJump();
               }
            }

            @Override
            public void onFinish(final UploadParams<Object> mediaFileUploadParams) {
               MediaFile mediaFile = mediaFileUploadParams.getMediaFile();
               final String localPath = mediaFile.getPath();
               final IslandChannelCmtParams tagParams = mediaFileUploadParams.cmtParams;
               adapter.updateDownloadProgressByParams(localPath, mediaFileUploadParams.getPercent(), tagParams);
               sendPhotoCmt(mediaFile, tagParams);
               // continue with the next queued picture
               if (mediaQueue.size() > 0) {
                  final LocalMedia localMedia = mediaQueue.poll();
                  handleLocalMedia(localMedia);
               }
            }

            @Override
            public void onProgress(final UploadParams<Object> mediaFileUploadParams) {
               final IslandChannelCmtParams tagParams = mediaFileUploadParams.cmtParams;
               adapter.updateDownloadProgressByParams(null, mediaFileUploadParams.getPercent(), tagParams);
            }

            @Override
            public void onError(String s) {
            }
         });
      }

      private void addWatermark(MediaFile media, final Emitter emitter) throws Throwable {
         final String sourcePath = media.getPath();
         if (StringUtils.isEmpty(sourcePath)) {
            emitter.onNext(media);
            return;
         }
         // A missing account or nickname still gives the watermark "dodo@" with an empty name.
         final String nickname = account != null ? StringUtils.nullToEmpty(account.getNickName()) : "";
         final String watermark = "dodo@" + nickname;
         final String destPath = IslandLinkHelper.compressImageToFile(activity, sourcePath, watermark);
         // If watermarking yields no file, the original path is kept and the picture is still
         // sent.
         if (StringUtils.isNotEmpty(destPath)) {
            media.setPath(destPath);
         }
         emitter.onNext(media);
      }

      private void onWatermarkOk(MediaFile media) throws Throwable {
         if (media != null) {
            sendPhoto(media, new IslandChannelCmtParams(), false);
         }
      }

      private void onWatermarkError(Throwable error) throws Throwable {
         error.printStackTrace();
         // A failed watermark drops that picture but keeps the queue moving.
         if (mediaQueue.size() > 0) {
            final LocalMedia localMedia = mediaQueue.poll();
            handleLocalMedia(localMedia);
         }
      }

      /**
       * A new selection replaces anything still waiting. Only the first item starts here; the rest
       * are chained from upload completion.
       */
      private void sendMediasExtra(@NonNull final List<LocalMedia> files) {
         mediaQueue.clear();
         mediaQueue.addAll(files);
         if (mediaQueue.size() > 0) {
            handleLocalMedia(mediaQueue.poll());
         }
      }

      private void addLocalFile(LocalFile file) {
         // 104857600 bytes is 100 MiB. Larger files are refused before any row is added.
         if (file.getSize() > 104857600L) {
            ToastUtils2.showRes(R.string.max_file_size_hint);
            return;
         }
         MediaFile media = MediaFile.instOfFile(file.getUri(), file.getPath(), file.getFileName(), file.getSize());
         final IslandChannelCmtParams tagParams = new IslandChannelCmtParams();
         tagParams.tk = media.tk = UUID.randomUUID().toString();
         // The row is shown before the upload starts, and the token links the two.
         adapter.addLocalFileCmt(file, account, tagParams);
         refreshAfterJump();
         uploadFile(media, tagParams);
      }

      private void handleLocalMedia(LocalMedia media) {
         final long size = media.getSize();
         // 20971520 bytes is 20 MiB. Larger pictures are refused with a hint.
         if (size > 20971520L) {
            ToastUtils2.showRes(R.string.max_image_size_hint);
            return;
         }
         final MediaFile mediaFile = LocalMediaConverter.toMediaFile(media);
         if (media.isWaterMark()) {
            RxHelper.runAsync(emitter -> addWatermark(mediaFile, emitter),
                  marked -> onWatermarkOk(marked),
                  error -> onWatermarkError(error)
            );
         } else {
            sendPhoto(mediaFile, new IslandChannelCmtParams(), false);
         }
      }

      private void sendVideo(final LocalMedia media) {
         String videoLocalPath;
         // From API 29 on, the copied sandbox path is preferred over the real path. Earlier
         // versions prefer the real path and fall back to getPath.
         if (Build.VERSION.SDK_INT >= 29) {
            videoLocalPath = media.getAndroidQToPath() == null ? media.getRealPath() : media.getAndroidQToPath();
         } else {
            videoLocalPath = (media.getRealPath() == null ? media.getPath() : media.getRealPath());
         }
         final long videoSize = media.getSize();
         final int videoWidth = media.getWidth();
         final int videoHeight = media.getHeight();
         isVideoMedia(media);
         // 100 MiB limit. It is checked before extracting a cover frame, so oversized videos do no
         // extra work.
         if (videoSize > 104857600L) {
            ToastUtils2.showRes(R.string.max_video_size_hint);
            return;
         }
         final MediaFile media2 = MediaFile.instOfVideo(videoLocalPath, videoWidth, videoHeight, videoSize);
         final String tmpFrameImg = mediaUploadLogic.getTempPhotoFileName();
         // Without a cover frame the video is not sent at all, and no row is added.
         if (!VideoUtils.saveVideoFrame(videoLocalPath, tmpFrameImg)) {
            ToastUtils2.showText("无法获取视频封面");
            return;
         }
         media2.setCover(tmpFrameImg);
         final IslandChannelCmtParams tagParams = new IslandChannelCmtParams();
         tagParams.tk = media2.tk = UUID.randomUUID().toString();
         adapter.addVideoCmt(videoLocalPath, tmpFrameImg, account, media2, tagParams);
         refreshAfterJump();
         compressVideo(media2, tagParams);
      }

      private void compressVideo(final MediaFile media, final IslandChannelCmtParams tagParams) {
         // Videos under 10 MiB (10485760 bytes) are uploaded as they are. Their progress starts at
         // 0 and the original file is never deleted.
         if (media.getSize() < 10485760L) {
            uploadVideo(media, tagParams, false);
         } else {
            final String path = media.getPath();
            final String videoDir = Storage.getVideoDir();
            // The file name has second resolution, so two compressions started in the same second
            // share an output path.
            final String videoFileName = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", AppUtils.getLocale(activity)).format(new Date()) + ".mp4";
            final String outputPath = videoDir + File.separator + videoFileName;
            final CompressListener compressListener = new CompressListener() {
               private int lastPercent = 0;

               @Override
               public void onCancel() {
                  ToastUtils2.showText("压缩取消");
               }

               @Override
               public void onProgress(final double percent) {
                  // Updates are throttled to jumps of more than 3 points. For example, percent
                  // 0.42 gives 42. With lastPercent at 0 the bar shows 42 >> 1 = 21.
                  final int curPercent = (int) (percent * 100);
                  final int diff = curPercent - lastPercent;
                  if (diff > 3) {
                     lastPercent += diff;
                     // compression counts for the first half of the progress bar
                     final int realPercent = Math.round(lastPercent >> 1);
                     adapter.updateDownloadProgressByParams(null, realPercent, tagParams);
                  }
               }

               @Override
               public void onFinish(final int code) {
                  final File compressedFile = new File(outputPath);
                  // Only a successful, non-empty output replaces the source. Otherwise the
                  // original is uploaded and kept (needDel false).
                  if (code == 0 && compressedFile.exists() && compressedFile.length() > 0) {
                     final String originalPath = media.getPath();
                     media.setPath(outputPath);
                     // The row's local path is switched to the compressed file so it keeps showing
                     // the right media.
                     adapter.updateLocalResPath(originalPath, outputPath);
                     uploadVideo(media, tagParams, true);
                  } else {
                     uploadVideo(media, tagParams, false);
                  }
               }

               @Override
               public void onError(@NonNull final Throwable e) {
                  ToastUtils2.showText("压缩失败");
               }
            };
            try {
               // If the compressor cannot start, only a toast is shown and the placeholder row
               // stays as it is.
               VideoCompressor task = VideoCompressor.into(outputPath);
               task.source(path)
                     .listener(compressListener).start();

            } catch (Exception e) {
               ToastUtils2.showText("无法压缩视频");
               e.printStackTrace();
            }
         }
      }

      private void uploadVideo(final MediaFile media, final IslandChannelCmtParams tagParams, final boolean needDel) {
         // The path is read before upload starts. With needDel it is the compressed output that
         // gets deleted afterwards.
         final String path = media.getPath();
         // A compressed upload starts its progress at 50, after the compression half.
         mediaUploadLogic.uploadVideoMedia(media, tagParams, needDel ? 50 : 0, new UploadCallback<Object>() {
            @Override
            public void onError(final UploadParams<Object> mediaFileUploadParams, final String s) {
               super.onError(mediaFileUploadParams, s);
               if (mediaFileUploadParams != null) {
                  final IslandChannelCmtParams cmtParams = mediaFileUploadParams.cmtParams;
                  // Adapter changes on failure are posted to the UI thread.
                  activity.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        adapter.markUploadCancelled(cmtParams);
                        refreshAfterJump();
                     }
                  });
               }
            }

            @Override
            public void onFinish(final UploadParams<Object> mediaFileUploadParams) {
               final MediaFile file = mediaFileUploadParams.getMediaFile();
               final IslandChannelCmtParams cmtParams = mediaFileUploadParams.cmtParams;
               final String localPath = file.getPath();
               adapter.updateDownloadProgressByParams(localPath, mediaFileUploadParams.getPercent(), cmtParams);
               // the compressed copy is only a temporary file
               if (needDel) {
                  FileUtils.deleteFile(path);
               }
               sendVideoComment(file, cmtParams);
            }

            @Override
            public void onProgress(final UploadParams<Object> mediaFileUploadParams) {
               final IslandChannelCmtParams cmtParams = mediaFileUploadParams.cmtParams;
               adapter.updateDownloadProgressByParams(null, mediaFileUploadParams.getPercent(), cmtParams);
            }

            @Override
            public void onError(String s) {
            }
         });
      }

      public void uploadFile(final MediaFile mediaFile, final IslandChannelCmtParams tagParams) {
         final Uri uri = mediaFile.getUri();
         // The content Uri is passed along for the callback, alongside the file path.
         mediaUploadLogic.uploadFile(mediaFile, tagParams, new UploadFileCallback(this, mediaFile, uri));
      }

      public void clearQueue() {
         mediaQueue.clear();
      }
   }

   static class ChannelMessageHandler extends Handler {
      /**
       * The no-argument Handler constructor binds to the Looper of the thread that creates it.
       */
      public ChannelMessageHandler() {
      }

      @Override
      public void handleMessage(final Message msg) {
         super.handleMessage(msg);
      }
   }

   class SlashCommandHandler {
      boolean handleCommand(String input) {
         if (StringUtils.isEmpty(input)) return false;
         // Slash commands are only recognised in debug mode. Otherwise every input is treated as
         // ordinary text.
         if (!AppConfigLogic.debugMode) return false;

         // Matching ignores surrounding whitespace and letter case.
         String command = input.trim();

         if ("/p".equalsIgnoreCase(command)) {
            // With no channel, the dialog shows "0".
            long power = channel != null ? channel.getParsedPermission() : 0L;
            String binaryStr = java.lang.Long.toBinaryString(power);
            SimpleDialogUtils.showOkDialog(activity, binaryStr);
            return true;
         }

         // "/ps" is not consumed, so it falls through like any other text.
         if ("/ps".equalsIgnoreCase(command)) {
            return false;
         }

         return false;
      }
   }
}
