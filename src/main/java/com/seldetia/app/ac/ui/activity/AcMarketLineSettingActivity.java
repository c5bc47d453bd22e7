/*
 * Edits one market stock price record received as a serialized intent extra: the request text,
 * password, auto-call and auto-complete options, an expiry time and up to nine uploaded images.
 * onCreate creates the service objects and calls initViews, which fills the form from the entity
 * and attaches the listeners; those listeners then write straight back into that same entity.
 * Picked images go from the gallery result into a queue that is uploaded one file at a time, and
 * each returned URL becomes a grid item. Save, expire-now and delete each send a request and, on
 * success, post an EventBus event and close the screen.
 */
package com.seldetia.app.ac.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import toast.ToastUtils2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.TimeUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.ac.AcStockPriceEntity;
import com.seldetia.app.data.entity.ac.req.AcStockPriceUpdateParams;
import com.seldetia.app.logic.FileUploadLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import kotlin.Unit;

import app.service.AcStockService;
import app.model.IdHolder;
import app.model.StockPriceHolder;
import app.ui.binding.SettingsFormBinding2;

import throttle.ClickDebouncer;

import annotation.BindingAnnotation;

import picker.TimePickerBuilder;
import pickerview.TimePickerView;

import stream.ListStream;
import stream.StreamCollectors;

import engine.GlideEngine;
import watcher.MaxLengthWatcher;

import decoration.GridSpacingItemDecoration;

import image.ThumbnailUrlLoader;

import views.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 市场成交价格设置界面
 *
 */
@BindingAnnotation
public class AcMarketLineSettingActivity extends BaseToolbarSwipeBackActivity {

    /**
     * Uploads picked image files; the string its callback returns is stored as an image item's
     * path.
     */
    private FileUploadLogic dataHelper;

    /**
     * Sends the update and delete requests for the record.
     */
    private AcStockService stockPriceApi;

    private SettingsFormBinding2 binding;

    private ImageAdapter imageAdapter;

    /**
     * The record being edited, mutated in place by listeners and by save, and the object posted in
     * events after a successful update; a missing extra finishes the activity before anything
     * reads it.
     */
    private AcStockPriceEntity stockPrice;

    /**
     * Grid data: uploaded image paths followed, while there are fewer than nine, by one item with
     * no path that acts as the add button.
     */
    private List<ImageItem> imageItems = new ArrayList<>();

    /**
     * Files still waiting to upload; uploads run one after another, each success polling the next.
     */
    private Queue<LocalMedia> pendingMedia = new LinkedList<>();


    /**
     * Runs once the delete confirmation is accepted; the dialog callback expects a Kotlin Unit
     * result.
     */
    private Unit onDeleteConfirm(@NonNull MaterialDialog dialog2) {
        deleteStockPrice();
        return Unit.INSTANCE;
    }

    /**
     * timeAppended only adds the tomorrow prefix to the label; the stored value is already the
     * full timestamp.
     */
    private void setExpireTime(final long date, boolean timeAppended) {

        stockPrice.expireTime = date;

        binding.titleText.setText((timeAppended ? "明天 " : "") + TimeUtils.formatTime(stockPrice.expireTime));
    }

    /**
     * An empty path marks the add slot rather than an image.
     */
    class ImageItem {

        String path;

        public ImageItem() {
        }

        public ImageItem(String path) {
            this.path = path;
        }
    }

    private Unit onExpireConfirm(@NonNull MaterialDialog dialog1) {
        expireNow();
        return Unit.INSTANCE;
    }

    /**
     * Picker callback; if the chosen moment is 08:00 while it is now 10:00, it is earlier than
     * now, so 86400000 ms is added and the label shows the tomorrow prefix.
     */
    private void onDateSelected(Date date, View v) {

        final long time = date.getTime();

        // 选择自定义时间
        if (time < System.currentTimeMillis()) {
            // 所选时间已过，顺延一天
            setExpireTime(time + 86400000L, true);
        } else {
            setExpireTime(date.getTime(), false);
        }
    }

    private ImageItem newImageItem(String path) {
        return new ImageItem(path);
    }

    private void onSaveClick(Object v) throws Throwable {
        saveStockPrice();
    }

    /**
     * Auto-call controls all three optional frames. The auto-complete row also needs the
     * auto-complete switch on.
     */
    private void onAutoCallChanged(CompoundButton buttonView, boolean isChecked) {

        // The flags are stored as 1 or 0 because the update request sends them as integers.
        stockPrice.isAutoCall = isChecked ? 1 : 0;

        binding.firstFrame.setVisibility(isChecked ? View.VISIBLE : View.GONE);

        binding.secondFrame.setVisibility(isChecked && stockPrice.autoComplete == 1 ? View.VISIBLE : View.GONE);

        binding.thirdFrame.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Only secondFrame depends on this switch, and it shows only while auto-call is also 1, the
     * same rule onAutoCallChanged applies from the other side.
     */
    private void onAutoCompleteChanged(CompoundButton buttonView, boolean isChecked) {

        stockPrice.autoComplete = isChecked ? 1 : 0;

        ViewUtils.setGone(binding.secondFrame, !(isChecked && stockPrice.isAutoCall == 1));
    }

    private void onDeleteClick(Object v) throws Throwable {
        showDeleteDialog();
    }

    private void onExpireNowClick(Object v) throws Throwable {
        showExpireDialog();
    }

    public class ImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.image_item_view_layout, imageItems);
        }

        /**
         * The add slot shows only the add icon; an image item shows its thumbnail and delete icon,
         * and the thumbnail is loaded from the stored path.
         */
        @Override
        protected void convert(BaseViewHolder helper, ImageItem item) {

            boolean hasItem = StringUtils.isNotEmpty(item.path);

            helper.setVisible(R.id.thumbnail_iv, hasItem);

            helper.setVisible(R.id.delete_iv, hasItem);

            helper.setVisible(R.id.add_iv, !hasItem);

            final ImageView thumbnailIv = helper.getView(R.id.thumbnail_iv);

            if (hasItem) {
                ThumbnailUrlLoader.loadSafe(item.path, thumbnailIv);
            }
        }
    }


    /**
     * Stores dialog as the auto-complete time that saveStockPrice later sends.
     */
    private void setAutoCompleteTime(int dialog, Object each) {
        stockPrice.autoCompleteTime = dialog;
    }

    /**
     * Handles the child views registered in initViews: the add icon opens the gallery, the delete
     * icon removes the item at that position.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        int viewId = view.getId();

        if (viewId == R.id.add_iv) {

            openGallery2();

        } else if (viewId == R.id.delete_iv) {

            removeImage(position);
        }
    }


    private void initViews() {

        //标题
        setTitle(R.string.market_line_setting_title);

        //求购
        binding.secondInput.setText(StringUtils.nullToEmpty(stockPrice.require));

        //市场口令
        binding.firstInput.setText(StringUtils.nullToEmpty(stockPrice.password));

        //同时求货组数
        binding.secondNumberInput.setValue(Math.max(1,stockPrice.sameTimeCount));

        // The checked state is set before the listener is attached, so restoring the saved flag
        // does not run onAutoCallChanged.
        binding.firstSwitch.setChecked(stockPrice.isAutoCall==1);

        binding.firstSwitch.setOnCheckedChangeListener(this::onAutoCallChanged);

        //自动成交打开
        binding.secondSwitch.setChecked(stockPrice.autoComplete==1);

        // Initial visibility uses the same rule as the switch listeners: secondFrame only when
        // both flags are 1.
        ViewUtils.setGone(binding.secondFrame,!(stockPrice.isAutoCall==1&&stockPrice.autoComplete==1));

        binding.secondSwitch.setOnCheckedChangeListener(this::onAutoCompleteChanged);

        //自动成交时间
        int autoCompleteTime = stockPrice.autoCompleteTime;

        binding.firstNumberInput.setValue(autoCompleteTime);

        binding.firstNumberInput.setMin(5);

        binding.firstNumberInput.setMax(20);

        binding.firstNumberInput.setActionListener(new MarketLineSettingNumberListener(this));

        binding.firstFrame.setVisibility(stockPrice.isAutoCall==1 ? View.VISIBLE : View.GONE);
        binding.thirdFrame.setVisibility(stockPrice.isAutoCall==1 ? View.VISIBLE : View.GONE);
        // 限制密码长度
        EditText offerOrc = binding.firstInput;
        offerOrc.addTextChangedListener(new MaxLengthWatcher(offerOrc, 5));

        ClickDebouncer.debounce(binding.secondButton, 2, this::onSaveClick);

        ClickDebouncer.debounce(binding.thirdButton, 2, this::onDeleteClick);

        ClickDebouncer.debounce(binding.firstButton, 2, this::onExpireNowClick);

        long expireTime = stockPrice.expireTime;

        // A stored expiry after the end of today belongs to tomorrow, so the label gets the
        // tomorrow prefix.
        setExpireTime(expireTime, expireTime>TimeUtils.getDayEnd(System.currentTimeMillis()));

        // Three columns; the spacing decoration below uses the same column count.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        binding.recyclerView.setLayoutManager(layoutManager);

        // 圖片适配器
        imageAdapter = new ImageAdapter();

        binding.recyclerView.setAdapter(imageAdapter);

        RecyclerView.ItemDecoration gridDecoration =
                new GridSpacingItemDecoration(3, 8);

        binding.recyclerView.addItemDecoration(gridDecoration);

        // 添加item
        imageItems.add(new ImageItem());

        // The grid starts with only the add slot, so a record without stored images still offers
        // uploads.
        imageAdapter.notifyDataSetChanged();

        imageAdapter.addChildClickViewIds(R.id.add_iv, R.id.delete_iv);

        imageAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // imageUrls holds a JSON array of strings, the format saveStockPrice writes.
        if (StringUtils.isNotEmpty(stockPrice.imageUrls)) {

            try {

                // If parsing throws, the empty catch below leaves the grid with its single add
                // slot.
                List<String> imageUrls = new ArrayList<> (JSON.parseArray(stockPrice.imageUrls, String.class));

                List<ImageItem> items = ListStream.of(imageUrls)
                        .map(this::newImageItem)
                        .collect(StreamCollectors.toList());

                // An add slot is appended only below nine, so nine stored images fill the grid
                // without one; for example 4 URLs give 5 items.
                if (items.size() < 9) {
                    items.add(new ImageItem());
                }

                // The parsed list replaces the lone add slot added earlier.
                imageAdapter.getData().clear();

                imageAdapter.getData().addAll(items);

                imageAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }


    /**
     * Static entry that writes i into the record's autoCompleteTime through setAutoCompleteTime,
     * passing obj along.
     */
    public static void applyAutoCompleteTime(AcMarketLineSettingActivity context, int i, Object obj) {
        context.setAutoCompleteTime(i, obj);
    }

    //选择图片
    private void openGallery2() {

        // The selection comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST;
        // multiple selection lets one pick start a batch upload.
        PictureSelector.create(this)
                // 仅图片
                .openGallery(PictureMimeType.ofImage())
                // 是否是GIF
                .isGif(true)
                // 多选 or 单选
                .selectionMode(PictureConfig.MULTIPLE)
                // 单独图片是否直接返回
                .isSingleDirectReturn(true)
                // 图片引擎
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Replaces any queued files with the new selection and starts the first upload; the rest are
     * chained from uploadImage's success callback. The progress argument is (count − 1) × 10, so 3
     * files give 20.
     */
    public void uploadImages(@NonNull List<LocalMedia> list) {

        pendingMedia.clear();

        pendingMedia.addAll(list);

        if (pendingMedia .size() > 0) {
            showLoadingWithProgress("正在上传", ( pendingMedia .size() - 1 )*10);
            uploadImage( pendingMedia.poll());
        }
    }

    private void uploadImage(final LocalMedia path) {

        String absolutePath;
        // On Android Q and later the picker's copied path is used when present, otherwise the real
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && path.getAndroidQToPath() != null) {
            absolutePath = path.getAndroidQToPath();
        } else {
            absolutePath = path.getRealPath();
        }

        Logger.d(tag,
                String.format("[addImg] leftSize=%d, currentPath=%s",
                       pendingMedia.size(), absolutePath));

        dataHelper.upload(absolutePath,
                new ResultCallback<String>() {
                    @Override
                    public void onFinish(String logicResult) {

                        // With nine items already present the last one is replaced, so the grid
                        // stops at nine with no add slot; otherwise the URL is inserted just
                        // before the add slot, e.g. three images plus the slot (size 4) inserts at
                        // index 3, giving size 5.
                        if (imageItems.size()>=9) {

                            imageItems.set(imageItems.size()-1,newImageItem(logicResult));

                        } else {
                            imageItems.add(imageItems.size()-1,newImageItem(logicResult));
                        }

                        imageAdapter.notifyDataSetChanged();

                        // The next upload starts only after this one finishes, and the loading
                        // dialog stays up until the queue is empty.
                        if ( pendingMedia.size() > 0) {
                            uploadImage(pendingMedia.poll());
                        } else {
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // On failure the dialog closes and the files still queued are not uploaded
                        // in this batch.
                        dismissLoadingDialog();
                        ToastUtils2.show(errorMessage);
                    }
                });
    }

    /**
     * Removes an image while keeping one add slot at the end whenever fewer than nine images
     * remain.
     */
    private void removeImage(int position) {

        int size = imageItems.size();

        // Size 1 means only the add slot is present, so there is nothing to remove.
        if (size <= 1) {
            return;
        }

        // A grid of nine whose last item has a path has no add slot, so one is re-added after
        // removal; deleting index 2 from nine images leaves eight plus a blank item, size 9.
        if (size >= 9) {

            ImageItem last = imageItems.get(size - 1);

            imageItems.remove(position);

            if (StringUtils.isNotEmpty(last.path)) {
                imageItems.add(new ImageItem());
            }
        } else {

            imageItems.remove(position);
        }

        imageAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful gallery pick is handled; a cancelled pick or another request code is
        // ignored here.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            if (selectList != null && selectList.size() > 0) {
                uploadImages(selectList);
            }
        }
    }



    /**
     * Attached to first_button by the generated binding class.
     */
    @OnClick
    void onClickExpire() {
        showDatePicker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated and set as content before ButterKnife.bind, which looks views up
        // in this layout.
        binding = SettingsFormBinding2.inflate(LayoutInflater.from(activity));

        setContentView(binding.getRoot());

        ButterKnife.bind(this);

        stockPriceApi = new AcStockService(this);

        // Both logic objects are passed to addLogic before the extra is read or any request is
        // made.
        addLogic(stockPriceApi);

        dataHelper = LogicFactory.createFileUploadLogic(activity);

        addLogic(dataHelper);

        // The key must match the one the caller used when putting the entity.
        stockPrice = (AcStockPriceEntity) getIntent().getSerializableExtra("ac_stock_price");

        // Every later step dereferences stockPrice, so without it the screen closes and initViews
        // is skipped.
        if (stockPrice==null) {
            finish();
            return;
        }

        initViews();
    }

    /**
     * Built lazily on first use and reused afterwards.
     */
    TimePickerView datePicker;

    public void showDatePicker() {

        // Created once; the type array enables only the fourth and fifth fields, and the result
        // goes to onDateSelected.
        if (datePicker ==null) {

            // 时间选择器
            datePicker = new TimePickerBuilder(this, this::onDateSelected)
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setTitleText("过期时间").setCyclic(true)
                    .setCancelable(true).build();
        }

        long expireTime = stockPrice.expireTime;

        // With no expiry stored (0 or less) the picker opens at its own default.
        if (expireTime>0) {

            // A stored tomorrow time is moved back one day before its date is replaced.
            if (expireTime>TimeUtils.getDayEnd(System.currentTimeMillis())) {
                expireTime = expireTime-86400000L;
            }

            Calendar calendar = Calendar.getInstance();

            calendar.setTimeInMillis(expireTime);

            Calendar today = Calendar.getInstance();

            // Keeps the stored hour and minute but moves the date to today; an expiry of tomorrow
            // 09:30 loses a day and the picker opens at 09:30 today.
            calendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

            datePicker.setDate(calendar);
        }

        datePicker.show();
    }

    /**
     * Accepting the dialog leads to expireNow through onExpireConfirm.
     */
    void showExpireDialog() {

        SimpleDialogUtils.showDefaultConfirmDialog(
                activity,
                getString(R.string.expire_stock_price_now),
                (each)-> onExpireConfirm(each));
    }

    /**
     * Sends only the id and the new expiry, but posts the whole entity, including any flag changes
     * the switches already wrote into it.
     */
    void expireNow() {

        // 时间设置成当前时间
        stockPrice.expireTime = System.currentTimeMillis();

        AcStockPriceUpdateParams params = new AcStockPriceUpdateParams();

        params.stockPriceId = stockPrice.id;

        params.expireTime = stockPrice.expireTime;

        stockPriceApi.updateStockPrice(params,
                new ResultCallback<EmptyDataEntity>() {
                    @Override
                    public void onFinish(EmptyDataEntity entity) {

                        // Listeners elsewhere receive the updated entity before the screen closes.
                        EventBus.getDefault().post(new StockPriceHolder(stockPrice));

                        AcMarketLineSettingActivity.this.finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        ToastUtils2.show(errorMessage);
                    }
                });
    }


    void showDeleteDialog() {

        SimpleDialogUtils.showDefaultConfirmDialog(
                activity,
                getString(R.string.delete_stock_price_msg),
                (each)-> onDeleteConfirm(each));
    }

    /**
     * On success only the id is posted, so listeners can drop the record.
     */
    void deleteStockPrice() {

        stockPriceApi.deleteStockPrice(stockPrice.id,
                new ResultCallback<EmptyDataEntity>() {
                    @Override
                    public void onFinish(EmptyDataEntity result) {

                        EventBus.getDefault().post(new IdHolder(stockPrice.id));

                        AcMarketLineSettingActivity.this.finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        ToastUtils2.show(errorMessage);
                    }
                });
    }

    /**
     * Validates the form and copies it into stockPrice before building the request, so the entity
     * posted on success matches what was sent.
     */
    void saveStockPrice() {

        String require = binding.secondInput.getText().toString();

        if (StringUtils.isEmpty(require)) {
            ToastUtils2.show(R.string.require_empty);
            return;
        }

        stockPrice.require = require;

        String password = binding.firstInput.getText().toString();

        // The password is required and the group count read only when auto-call is on; with it off
        // the stored count is kept, while the password text is still saved.
        if (stockPrice.isAutoCall==1) {
            if (StringUtils.isEmpty(password)) {
                ToastUtils2.show(R.string.mstpwd_empty);
                return;
            }

            stockPrice.sameTimeCount = binding.secondNumberInput.getValue();
        }

        stockPrice.password = password;

        List<String> imageUrls = new ArrayList<>();

        // The add slot has no path, so it is skipped.
        for (ImageItem imageItem : imageItems) {
            if (StringUtils.isNotEmpty(imageItem.path)) {
                imageUrls.add(imageItem.path);
            }
        }

        // Stored as a JSON string array, the format initViews parses back.
        stockPrice.imageUrls = JSON.toJSONString(imageUrls);

        AcStockPriceUpdateParams params = new AcStockPriceUpdateParams();

        params.stockPriceId = stockPrice.id;

        params.require = stockPrice.require;

        params.isAutoCall = stockPrice.isAutoCall;

        params.autoComplete = stockPrice.autoComplete;

        params.sameTimeCount = stockPrice.sameTimeCount;

        params.password = stockPrice.password;

        params.expireTime = stockPrice.expireTime;

        params.imageUrls = stockPrice.imageUrls;

        // autoCompleteTime was set through setAutoCompleteTime, not read from the input here.
        params.autoCompleteTime = stockPrice.autoCompleteTime;

        stockPriceApi.updateStockPrice(params,
                new ResultCallback<EmptyDataEntity>() {
                    @Override
                    public void onFinish(EmptyDataEntity data) {

                        EventBus.getDefault().post(new StockPriceHolder(stockPrice));

                        AcMarketLineSettingActivity.this.finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        ToastUtils2.show(errorMessage);
                    }
                });
    }

}
