/*
 * Collects a market price listing into one shared AcStockPriceParams object, uploads chosen
 * pictures and submits the listing after a confirm dialog. Switch, list and click handlers write
 * into params as the user edits, while the text fields are read only in submitPublish. Picked
 * images go into a queue, and uploadMedia uploads them one at a time, with each callback starting
 * the next upload. The images list is also the grid's data and ends in an empty add slot until
 * nine entries fill it. On success the listing is posted through EventBus and the screen closes.
 */
package com.seldetia.app.ac.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import annotation.BindingAnnotation;

import app.helper.AppUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import throttle.ClickDebouncer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.ac.event.AcStockPriceCreateEvent;
import com.seldetia.app.common.util.NumberParser;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.TimeUtils;
import com.seldetia.app.data.entity.ac.AcStockResultEntity;
import com.seldetia.app.data.entity.ac.req.AcStockPriceParams;
import com.seldetia.app.logic.FileUploadLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.config.ItemCategories;

import decoration.GridSpacingItemDecoration;


import engine.GlideEngine;
import watcher.MaxLengthWatcher;

import image.ThumbnailUrlLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import kotlin.Unit;

import app.nav.AppNavigator;

import org.greenrobot.eventbus.EventBus;

import picker.TimePickerBuilder;

import pickerview.TimePickerView;

import rules.PriceTypeRules;

import app.service.AcStockService;

import toast.ToastUtils2;

import app.ui.binding.FormLayoutBinding;

import views.ViewUtils;

@BindingAnnotation
public class AcMarketPublishActivity extends BaseToolbarSwipeBackActivity
{
   /**
    * One selectable category chip; its typeId is compared with params.type to decide which chip is
    * highlighted.
    */
   class PriceType
   {
      int typeId;

      String typeName;
   }

   /**
    * One grid cell; an empty imageUrl marks the add slot, which shows the select button instead of
    * a picture.
    */
   class ImageItem
   {
      public ImageItem() { }

      public ImageItem(String url)
      {
         this.imageUrl = url;
      }

      String imageUrl;
   }

   /**
    * Request object shared by every handler; fields keep their last written value, so values set
    * during a failed submit remain until overwritten.
    */
   private AcStockPriceParams    params        = new AcStockPriceParams();
   /**
    * Read from the launching intent and 0 when absent; publishStock opens the market line screen
    * only when this is 0 or less.
    */
   private long                  islandId;
   private long                  channelId;
   private AcStockService        stockPresenter;
   private FileUploadLogic       channelLogic;
   /**
    * Created on the first showExpirePicker call and reused afterwards.
    */
   TimePickerView                expirePicker;

   private PriceTypeAdapter      typeAdapter;
   private List<PriceType>       priceTypes    = new ArrayList<>();

   /**
    * Backs ImageAdapter directly, so it is changed in place and each change is followed by
    * notifyDataSetChanged.
    */
   private List<ImageItem>       images        = new ArrayList<>();
   private ImageAdapter          imageAdapter;
   /**
    * Media still waiting to upload; each finished upload polls the next one.
    */
   private Queue<LocalMedia>     pendingMedia  = new LinkedList<>();

   private FormLayoutBinding     binding;

   /**
    * Chip adapter over priceTypes, the same list that loadPriceTypes refills.
    */
   public class PriceTypeAdapter extends BaseQuickAdapter
         <PriceType, BaseViewHolder>
   {
      public PriceTypeAdapter() {
         super(R.layout.price_type_adapter_item, priceTypes);
      }

      @Override
      protected void convert(BaseViewHolder holder, PriceType item) {
         // Only the chip whose typeId equals params.type is drawn as selected, so a new selection
         // needs a full rebind to clear the old highlight.
         final boolean checked   = params.type == item.typeId;
         TextView label = holder.getView(R.id.first_label);
         label.setText(item.typeName);

         holder.setBackgroundResource(R.id.first_label, checked
               ? R.drawable.bubble_acc_shape : R.drawable.bubble_white_shape);

         holder.setTextColor(R.id.first_label,
               ContextCompat.getColor(activity,
                     checked ? com.seldetia.app.data.R.color.white : R.color.colorPrimaryDark));
      }
   }

   public class ImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder>
   {
      public ImageAdapter() {
         super(R.layout.market_publish_adapter_item, images);
      }

      @Override
      protected void convert(BaseViewHolder holder, ImageItem item)
      {
         // An item without a URL is the add slot: its picture and delete button hide and its
         // select button shows.
         final boolean isAvailable = StringUtils.isNotEmpty(item.imageUrl);

         holder.setVisible(R.id.first_image, isAvailable);
         holder.setVisible(R.id.first_delete, isAvailable);
         holder.setVisible(R.id.button_select, !isAvailable);

         final ImageView imageView = (ImageView)
               holder.getView(R.id.first_image);

         if (isAvailable)
         {
            ThumbnailUrlLoader
               .loadSafe(item.imageUrl, imageView);
         }
      }
   }

   @OnClick void onClickExpire()
   {
      showExpirePicker();
   }

   @OnClick void onClickPrivateType()
   {
      // A value of 1 becomes 0 and any other value becomes 1.
      params.isPrivate = (params.isPrivate == 1 ? 0 : 1);
      refreshPrivateTypeUi();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      binding = FormLayoutBinding.inflate(
            LayoutInflater.from(activity));

      setContentView(binding.getRoot());
      // Binds the @OnClick handlers through AcMarketPublishActivity_ViewBinding.
      ButterKnife.bind(this);

      stockPresenter = new AcStockService(this);
      addLogic(stockPresenter);

      channelLogic   = LogicFactory.createFileUploadLogic(activity);
      addLogic(channelLogic);

      islandId = getIntent()
            .getLongExtra("ac_island_id", 0);

      channelId = getIntent()
            .getLongExtra("ac_channel_id", 0);

      // Copied into params now, so the create request carries them without reading the intent
      // again.
      params.islandId        = islandId;
      params.islandChannelId = channelId;

      initViews();
   }

   private void initViews()
   {
      setTitle(R.string.action_market_publish);

      final FlexboxLayoutManager
            layoutManager = new FlexboxLayoutManager(this);

      layoutManager.setFlexDirection(FlexDirection.ROW);
      layoutManager.setFlexWrap(FlexWrap.WRAP);
      layoutManager.setJustifyContent(JustifyContent.FLEX_START);

      binding.secondaryList.setLayoutManager(layoutManager);

      typeAdapter = new PriceTypeAdapter();
      binding.secondaryList.setAdapter(typeAdapter);

      typeAdapter.setOnItemClickListener(this::onTypeItemClick);

      binding.nameInput.addTextChangedListener(
            new MaxLengthWatcher(binding.nameInput, 3));

      // Each switch is set from params before its listener is attached, so this setChecked does
      // not run the handler.
      binding.switchThird.setChecked(params.isGratis == 1);
      binding.switchThird
            .setOnCheckedChangeListener(this::onGratisChanged);

      // The listener is attached to addressInput; onScrollTouch decides whether the parent may
      // intercept the gesture.
      binding.addressInput.setOnTouchListener(this::onScrollTouch);

      // Three-column grid for the picture slots, spaced by GridSpacingItemDecoration.
      GridLayoutManager gridLayoutManager =
            new GridLayoutManager(this, 3);

      binding.primaryList.setLayoutManager(gridLayoutManager);

      imageAdapter = new ImageAdapter();
      binding.primaryList.setAdapter(imageAdapter);

      RecyclerView.ItemDecoration itemDecoration
            = new GridSpacingItemDecoration(3, 8);

      binding.primaryList.addItemDecoration(itemDecoration);

		// Seeds the add slot; without it the grid would be empty and offer no way to pick
		// pictures.
		images.add(new ImageItem());
      imageAdapter.notifyDataSetChanged();
      // Registers the select and delete buttons, so onImageChildClick receives their taps along
      // with the cell position.
      imageAdapter.addChildClickViewIds(R.id.button_select, R.id.first_delete);
      imageAdapter.setOnItemChildClickListener(this::onImageChildClick);

      binding.switchFirst
            .setChecked(params.isAutoCall == 1);

      binding.switchFirst
            .setOnCheckedChangeListener(this::onAutoCallChanged);

      binding.switchSecond
            .setChecked(params.autoComplete == 1);

      // Shown only when auto call and auto complete are both on.
      ViewUtils.setVisible(binding.frameSecond,
            params.isAutoCall != 1 || params.autoComplete != 1);

      binding.switchSecond
            .setOnCheckedChangeListener(this::onAutoCompleteChanged);

      binding.quantityInput.setValue(10);
      binding.quantityInput.setMin(5);
      binding.quantityInput.setMax(20);

		binding.quantityInput.setActionListener(
				new MarketPublishNumberListener(this)
		);

      // The first and third frames follow the auto-call flag here, as they do in
      // onAutoCallChanged.
      binding.frameFirst
            .setVisibility(params.isAutoCall == 1 ? View.VISIBLE : View.GONE);
      binding.frameThird
            .setVisibility(params.isAutoCall == 1 ? View.VISIBLE : View.GONE);

      binding.phoneInput.addTextChangedListener(
            new MaxLengthWatcher(binding.phoneInput, 5));

      binding.switchFourth
            .setChecked(params.maxRankLimit > 0);

      binding.switchFourth
            .setOnCheckedChangeListener(this::onRankLimitChanged);

      // Runs before the types load, so the expire label and the requirement text match the current
      // params.type at once.
      refreshPriceTypeUi();
      loadPriceTypes();

      // Submission goes through ClickDebouncer on labelTwo rather than an OnClick binding, which
      // limits repeated taps.
      ClickDebouncer.debounce(binding
            .labelTwo, 2, this::onSubmitConfirmed);
   }

   /**
    * Stores the tapped category in params, rebinds every chip so only the new one is highlighted,
    * then resets the dependent form parts through refreshPriceTypeUi.
    */
   private void onTypeItemClick(BaseQuickAdapter
         quickAdapter, View view, int position)
   {
      PriceType priceType = typeAdapter.getItem(position);
      params.type = priceType.typeId;

      quickAdapter.notifyDataSetChanged();
      refreshPriceTypeUi();
   }

   private void onGratisChanged(CompoundButton button, boolean isChecked)
   {
      params.isGratis = (isChecked ? 1 : 0);
   }

   /**
    * While a finger is down it asks the parent not to take the gesture and releases that request
    * on ACTION_UP; returning false lets the field still handle the touch.
    */
   private boolean onScrollTouch(View v, MotionEvent event)
   {
      // Let the text field scroll its own content instead of the page
      if (v.getId() == R.id.select_value &&
            ViewUtils.isVisible(binding.addressInput))
      {
         v.getParent().requestDisallowInterceptTouchEvent(true);

         if (event.getAction()==MotionEvent.ACTION_UP)
            v.getParent().requestDisallowInterceptTouchEvent(false);
      }

      return false;
   }

   /**
    * Dispatches on which child was tapped; i is the adapter position of the cell.
    */
   private void onImageChildClick(BaseQuickAdapter
         quickAdapter, View view, int i)
   {
      final int viewId = view.getId();

      if (viewId == R.id.button_select) {
         openImagePicker();
      }
      else if (viewId == R.id.first_delete)
      {
         removeImage(i);
      }
   }

   /**
    * Writes the flag and shows or hides the three auto-call frames together; the password field's
    * hint changes with it, and submitPublish requires a password only while this flag is 1.
    */
   private void onAutoCallChanged(CompoundButton button, boolean isChecked)
   {
      params.isAutoCall = (isChecked ? 1 : 0);

      binding.frameFirst.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      binding.frameSecond.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      binding.frameThird.setVisibility(isChecked ? View.VISIBLE : View.GONE);

      binding.phoneInput.setHint(isChecked
            ? "请输入上岛密码" : "选填");
   }

   /**
    * onAutoCallChanged also sets frameSecond, so its visibility reflects whichever handler ran
    * last.
    */
   private void onAutoCompleteChanged(CompoundButton button, boolean isChecked)
   {
      params.autoComplete = (isChecked ? 1 : 0);

      ViewUtils.setVisible(binding.frameSecond, !isChecked);
   }

   /**
    * Only toggles the panel; params.maxRankLimit is written from the switch state in
    * submitPublish.
    */
   private void onRankLimitChanged(CompoundButton button, boolean isChecked)
   {
      binding.panelFirst.setVisibility(isChecked ? View.VISIBLE : View.GONE);
   }

   private void onSubmitConfirmed(Object event) throws Throwable
   {
      submitPublish();
   }

   /**
    * Static entry point that forwards to the private setter, so outside callers can set the
    * auto-complete time.
    */
   public static void applyAutoCompleteTime(AcMarketPublishActivity
         autoActivity, int rc, Object payload)
   {
      autoActivity.setAutoCompleteTime(rc, payload);
   }

   private void setAutoCompleteTime(int rc, Object payload)
   {
      // Stores rc as the auto-complete time sent with the request.
      params.autoCompleteTime = rc;
   }

   /**
    * Builds the picker once, with cyclic wheels and only two of its six columns enabled, and shows
    * the same instance on later taps.
    */
   public void showExpirePicker()
   {
      if (expirePicker == null)
      {
         expirePicker = new TimePickerBuilder(this,
               (date, v) -> onExpireDateSelected(date, v))
               .setType(new boolean[]{false, false, false,
                     true, true, false})
               .setTitleText("过期时间").setCyclic(true)
               .setCancelable(true)
               .build();
      }

      expirePicker.show();
   }

   /**
    * A chosen time earlier than now is moved forward one day (86400000 ms) and labelled as
    * tomorrow; for example, if the picker returns today's 08:00 at 14:00, tomorrow's 08:00 is
    * stored.
    */
   private void onExpireDateSelected(Date date, View v)
   {
      long expireTime = date.getTime();
      boolean before = expireTime < System.currentTimeMillis();
      // A time already passed today means the same time tomorrow
      if (before)
      {
         expireTime += 86400000L;
      }

      showExpireTime(expireTime, before);
   }

   /**
    * Rebuilds the chips from ItemCategories.categoryNames in its key iteration order and skips key
    * 0; clearing first keeps repeat calls from duplicating chips.
    */
   private void loadPriceTypes()
   {
      priceTypes.clear();

      for (Integer key : ItemCategories
            .categoryNames.keySet())
      {
         if (key == 0) continue;
         PriceType priceType = new PriceType();
         priceType.typeId    = key;
         priceType.typeName  = ItemCategories
               .categoryNames.get(key);

         priceTypes.add(priceType);
      }

      typeAdapter.notifyDataSetChanged();
   }

   /**
    * Type 1 moves to today's 12:00 before noon and to 22:00 before 22:00; from 22:00 on it adds
    * four hours and marks the time as tomorrow, so 23:30 becomes 03:30. Other types always add
    * four hours and mark tomorrow from 20:00 on, so 20:15 becomes 00:15 while 19:30 becomes 23:30
    * today.
    */
   private void applyDefaultExpire(int type)
   {
      final Calendar   calendar = Calendar.getInstance();
      final int        hourOfDay = calendar
            .get(Calendar.HOUR_OF_DAY);
      boolean tomorrow = false;

      if (type == 1)
      {
         if (hourOfDay < 12)
         {
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, 0);
         }
         else if (hourOfDay < 22)
         {
            calendar.set(Calendar.HOUR_OF_DAY, 22);
            calendar.set(Calendar.MINUTE, 0);
         }
         else
         {
            calendar.add(Calendar.HOUR_OF_DAY, 4);
            tomorrow = true;
         }
      }
      else
      {
         if (hourOfDay >= 20)
         {
            tomorrow = true;
         }

         calendar.add(Calendar.HOUR_OF_DAY, 4);
      }

      showExpireTime(calendar.getTimeInMillis(), tomorrow);
   }

   /**
    * Every expire path ends here, so the stored time and its label stay in step; the tomorrow flag
    * only adds a prefix to the label and does not change the time.
    */
   private void showExpireTime(long time, boolean tomorrow)
   {
      params.expireTime = time;
      binding.labelOne
            .setText((tomorrow ? "明天 " : "") +
                  TimeUtils.formatTime(params.expireTime));
   }

   /**
    * Allows several images, GIFs included; the selection comes back through onActivityResult under
    * CHOOSE_REQUEST.
    */
   private void openImagePicker()
   {
      PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isGif(true)
            .selectionMode(PictureConfig.MULTIPLE)
            .isSingleDirectReturn(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST);


   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Cancelled or empty selections are ignored and leave the grid unchanged.
      if (resultCode == RESULT_OK) {
         switch (requestCode) {
         case PictureConfig.CHOOSE_REQUEST:
         {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
               onMediaSelected(selectList);
            }
            break;
         }
         }
      }
   }

   /**
    * Runs on every category change: panelSecond shows only for type 1, the expire time resets to
    * that type's default, and the requirement text is overwritten, so anything typed there before
    * is lost.
    */
   private void refreshPriceTypeUi()
   {
      final int  priceType    = params.type;

      binding.panelSecond
            .setVisibility(priceType == 1 ? View.VISIBLE : View.GONE);

		applyDefaultExpire(priceType);

      // Types 2, 3 and 7 get a requirement prefilled from the category name, which first passes
      // through StringUtils.nullToEmpty.
      if (priceType == 2 || priceType == 3 || priceType == 7)
      {
         final String typeName = StringUtils
               .nullToEmpty(ItemCategories.categoryNames.get(priceType));

         binding.addressInput.setText(String.format("%s来了", typeName));
      }
      else
      {
         binding.addressInput.setText("");
      }
   }

   /**
    * Swaps the two labels' outline and text colour so the active choice stands out and updates the
    * caption. When private, the avatar moves right with an 80 dp right margin; otherwise it moves
    * left with an 80 dp left margin.
    */
   private void refreshPrivateTypeUi()
   {
      final boolean isPrivate = params.isPrivate == 1;

      binding.labelThree.setBackgroundResource(
            isPrivate ? R.drawable.bubble_line_shape
                  : R.drawable.bubble_red_line_shape);

      binding.labelFour.setBackgroundResource(
            isPrivate ? R.drawable.bubble_red_line_shape
                  : R.drawable.bubble_line_shape);

      binding.labelThree.setTextColor(ContextCompat.getColor(activity,
            isPrivate ? R.color.colorPrimaryDark : com.seldetia.app.data.R.color.white));

      binding.labelFour.setTextColor(ContextCompat.getColor(activity,
            isPrivate ? com.seldetia.app.data.R.color.white : R.color.colorPrimaryDark));

      binding.labelFive.setText(getString(isPrivate
            ? R.string.ac_market_publish_private
            : R.string.ac_market_publish_public));

      // This local params hides the request field of the same name, so below it means the avatar's
      // layout parameters.
      final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
            binding.avatar.getLayoutParams();

      if (isPrivate)
      {
         params.gravity = Gravity.RIGHT;
         params.leftMargin  = 0;
         params.rightMargin = AppUtils.dp2px(activity, 80.0F);
      }
      else
      {
         params.gravity = Gravity.LEFT;
         params.leftMargin  = AppUtils.dp2px(activity, 80.0F);
         params.rightMargin = 0;
      }

      binding.avatar.setLayoutParams(params);
   }

   /**
    * Replaces any leftover queue with the new selection and starts the first upload; the loading
    * value is (count - 1) * 10, so three images give 20.
    */
   public void onMediaSelected(@NonNull List<LocalMedia> result)
   {
      pendingMedia.clear();
      pendingMedia.addAll(result);

      if (pendingMedia.size() > 0)
      {
         showLoadingWithProgress("正在上传",
               (pendingMedia.size() - 1) * 10);

         uploadMedia(pendingMedia.poll());
      }
   }

   private void removeImage(int index)
   {
      final int
            imageNum = images.size();

      // Nothing is removed while the list holds one item or fewer, which keeps the lone add slot.
      if (imageNum <= 1) return;

      // A full grid has no add slot, so one is restored after removing
      if (imageNum >= 9)
      {
         // The last item is read before removing, because removal shifts the indexes; nine
         // uploaded images minus one leave eight, and a new add slot brings the count back to
         // nine.
         ImageItem lastImage = images
               .get(imageNum - 1);

         images.remove(index);

         if (StringUtils.isNotEmpty(lastImage.imageUrl))
            images.add(new ImageItem());
      }
      else
      {
         images.remove(index);
      }

      imageAdapter.notifyDataSetChanged();
   }

   private void uploadMedia(LocalMedia media)
   {
      // On Android Q or later the Q copy path is used when present; otherwise the real path is
      // used.
      String path;

      if (Build.VERSION.SDK_INT
            >= Build.VERSION_CODES.Q
            && media.getAndroidQToPath() != null)
      {
         path = media.getAndroidQToPath();
      }
      else
      {
         path = media.getRealPath();
      }

      if (TextUtils.isEmpty(path))
      {
         ToastUtils2.show("图片不存在！");
         // Skips this image and moves on to the rest of the batch, or closes the loading dialog.
         if (pendingMedia.size() > 0) uploadMedia(pendingMedia.poll());
         else dismissLoadingDialog();
         return;
      }

      // The callback either uploads the next queued item or closes the loading dialog, so uploads
      // run strictly one after another.
      channelLogic.upload(path, new ResultCallback<String>()
      {
         @Override
         public void onFinish(String result) //返回的url地址
         {
            // Once the grid is full the last slot is overwritten,
            // otherwise the image goes in front of the add slot
            if (images.size() >= 9)
            {
               // For example, eight items (seven images plus the add slot) grow to nine; the next
               // upload then replaces the add slot, and any later one replaces the last image.
               images.set(images.size() - 1, new ImageItem(result));
            }
            else
            {
               images.add(images.size() - 1, new ImageItem(result));
            }

            imageAdapter.notifyDataSetChanged();

            if (pendingMedia.size() > 0)
            {
               uploadMedia(pendingMedia.poll());
            }
            else
            {
               dismissLoadingDialog();
            }
         }

         @Override
         public void onError(int code, String desc)
         {
            // After a failure the remaining queued media are not uploaded; the next
            // onMediaSelected clears them.
            dismissLoadingDialog();
            ToastUtils2.show(desc);
         }
      });
   }

   /**
    * Checks the price, then the requirement text, then the password when auto call is on, and
    * stops at the first failure with a toast; fields already copied into params stay set. The
    * confirm dialog opens only after all checks pass.
    */
   void submitPublish()
   {
      final int    price       = NumberParser
                                 .parseInt(binding.nameInput.getText().toString());

      final int    priceType = params.type;

      // The price check applies only to types that PriceTypeRules marks as needing a price; other
      // types accept any parsed value.
      if (PriceTypeRules.requiresPrice(priceType) && price <= 0)
      {
         ToastUtils2.show(R.string.ac_market_publish_no_price);
         return;
      }

      params.price = price;

      final String require    = binding.addressInput.getText().toString();
      if (StringUtils.isEmpty(require))
      {
         ToastUtils2.show(R.string.ac_market_publish_no_require);
         return;
      }

      params.require = require;

      // Items without a URL, such as the add slot, are skipped, so the JSON array holds only
      // uploaded URLs.
      List<String> imageUrls = new ArrayList<>();

      for (ImageItem imgItem : images)
      {
         if (StringUtils.isNotEmpty(imgItem.imageUrl))
            imageUrls.add(imgItem.imageUrl);
      }

      params.imageUrls = JSON.toJSONString(imageUrls);
      final String password   = binding.phoneInput.getText().toString();

      if (params.isAutoCall == 1)
      {
         if (StringUtils.isEmpty(password))
         {
            ToastUtils2.show(R.string.ac_market_publish_no_password);
            return;
         }

         // The count is read only when auto call is on; otherwise params keeps its previous value.
         params.sameTimeCount = binding.countInput.getValue();
      }

      // The password is stored even when auto call is off, possibly as an empty string.
      params.password = password;

      final Integer
            maxRankLimit = NumberParser
                           .toInteger(binding.emailInput.getText().toString());

      // Cleared when the switch is off; otherwise written only when the field parses, else the
      // earlier value stays.
      if (!binding.switchFourth.isChecked())
      {
         params.maxRankLimit = 0;
      }
      else if (maxRankLimit != null)
      {
         params.maxRankLimit = maxRankLimit;
      }

      SimpleDialogUtils.showDefaultConfirmDialog(
            activity, getString(R.string.ac_market_publish_confirm), this::onConfirmDialog);
   }

   /**
    * Returns Unit.INSTANCE because the dialog helper expects a Kotlin function result.
    */
   private Unit onConfirmDialog(MaterialDialog dialog)
   {
      publishStock();
      return Unit.INSTANCE;
   }

   /**
    * When the result carries a listing, it opens the market line screen only if no island was
    * given and posts AcStockPriceCreateEvent to EventBus subscribers. Any onFinish closes the
    * screen, even with a null result, while an error only shows a toast and keeps the form open.
    */
   void publishStock()
   {
      stockPresenter.createStockPrice(params, new ResultCallback<AcStockResultEntity>()
      {
         @Override
         public void onFinish(AcStockResultEntity result)
         {
            if (result != null && result.stockPrice != null)
            {
               if (islandId <= 0)
               {
                  AppNavigator.getInstance()
                        .gotoAcMarketLine(activity, result.stockPrice.id);
               }

               EventBus.getDefault().post(new
                     AcStockPriceCreateEvent(islandId, channelId, result.stockPrice));
            }

            finish();
         }

         @Override
         public void onError(int code, String desc)
         {
            ToastUtils2.show(desc);
         }
      });
   }
}
