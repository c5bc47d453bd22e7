/*
 * Shows the detail page for one handbook animal. onCreate reads the item id, closes the page if it
 * is missing, looks up the type config for animalType and requests the animal. When the animal
 * arrives, bindAnimal fills the images, the follow, reside and like buttons, the popularity and
 * amiibo text, and a header row. It then hands the animal and config properties to the detail row.
 * Follow, like and reside clicks each send a request and store the returned status in the shared
 * animal object before redrawing their button. Follow and like also post a FlagState event.
 */
package com.seldetia.app.ac.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.StatusResultEntity;
import com.seldetia.app.data.entity.ac.conf.HbTypeConfigEntity;
import com.seldetia.app.data.entity.ac.hb.HbAnimalEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemResultEntity;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;

import app.config.HbConfigManager;
import app.config.ItemCategories;

import app.ui.binding.DetailCardBinding;
import app.ui.binding.IconTextRowBinding;

import app.model.FlagState;

import image.ThumbnailUrlLoader;

import org.greenrobot.eventbus.EventBus;

import app.service.HbService;

import share.ShareHelper;

import toast.ToastUtils2;

/**
 * 来自动物之森的条目详情页
 */
public class AcHbItemAnimalActivity extends BaseToolbarSwipeBackActivity {
    /**
     * Fixed at 6; used for both the config lookup in onCreate and the title lookup in loadAnimal.
     */
    private int animalType = 6;
    private long animalId;
    private HbAnimalEntity animal;
    private HbTypeConfigEntity typeConfig;
    /**
     * Rebuilt on every bindAnimal call.
     */
    private AnimalHeader header;

    private DetailCardBinding binding;
    /**
     * Both icons load together on the first setLikeState call and are reused afterwards.
     */
    private Drawable inactiveIcon = null;
    private Drawable activeIcon = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailCardBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        animalRepository = new HbService(this);
        addLogic(animalRepository);

        // A missing extra defaults to 0, which fails the check and closes the page before any
        // request is made.
        animalId = getIntent().getLongExtra("ac_handbook_item_id", 0L);
        if (animalId <= 0) {
            finish();
            return;
        }
        // Loaded before the request, because bindAnimal reads typeConfig.properties.
        typeConfig = HbConfigManager.getInstance().getHbTypeConfig(animalType);
        loadAnimal();
    }

    /**
     * Inflates its own row binding when it is constructed. bindHeader reads the outer animal, so a
     * header is only created after animal has been set.
     */
    class AnimalHeader {
        IconTextRowBinding binding = IconTextRowBinding.inflate(LayoutInflater.from(activity));

        public void bindHeader() {
            binding.unitText.setText(StringUtils.nullToEmpty(animal.name));
            // Gender 1 shows the male icon; any other value shows the female icon.
            binding.iconView.setImageResource(animal.gender == 1
                    ? R.drawable.ic_male : R.drawable.ic_female);

            // Empty names are skipped, and each name kept ends with a space; English "A" with no
            // Japanese name gives "A(英) ".
            StringBuilder builder = new StringBuilder();
            if (StringUtils.isNotEmpty(animal.englishName)) {
                builder.append(animal.englishName + "(英) ");
            }
            if (StringUtils.isNotEmpty(animal.japaneseName)) {
                builder.append(animal.japaneseName + "(日) ");
            }
            binding.hintText.setText(builder.toString());

            // Month 3 and date 15 would read "3月15日".
            binding.valueText.setText(String.format("%d月%d日",
                    animal.birthMonth, animal.birthDate));
            binding.footerText.setText(StringUtils.nullToEmpty(animal.race));
            binding.subText.setText(StringUtils.nullToEmpty(animal.nature));
            binding.extraText.setText(StringUtils.nullToEmpty(animal.petPhrase));
        }
    }

    void loadAnimal() {
        // Falls back to "图鉴" when ItemCategories has no name for animalType.
        setTitle(StringUtils.defaultIfEmpty(ItemCategories.subCategoryNames.get(animalType), "图鉴"));
        animalRepository.getAnimalInfo(animalId, new ResultCallback<HbItemResultEntity>() {

            @Override
            public void onFinish(HbItemResultEntity resultEntity) {
                // A null result or null animal closes the page, since there is nothing to show; an
                // error only shows a toast.
                if (resultEntity == null || resultEntity.animal == null) {
                    finish();
                    return;
                }
                animal = resultEntity.animal;
                bindAnimal();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils2.show(errorMessage);
            }
        });
    }

    void bindAnimal() {
        ThumbnailUrlLoader.loadSafe(animal.picUrl, binding.avatarView);
        updateResideButton();
        updateFollowButton();
        setLikeState(binding.durationUnitView, animal.liked);
        updateLikeCount();
        binding.tvPrice.setText("Amiibo " + animal.amiibo);
        ThumbnailUrlLoader.loadSafe(animal.housePicUrl, binding.imageView19);
        ThumbnailUrlLoader.loadSafe(animal.inHousePicUrl, binding.imageView20);

        // A new header with freshly inflated views is made each time, then installed as the detail
        // row's header.
        header = new AnimalHeader();
        header.bindHeader();
        binding.rowHbDetail.setHeaderView(header.binding.getRoot());
        binding.rowHbDetail.bindProperties(animal, typeConfig.properties);
    }

    private void updateFollowButton() {
        boolean followed = animal.followed;
        binding.contentView.setText(followed ? "已关注" : "关注");
        setButtonStyle(binding.contentView, followed);
    }

    private void updateResideButton() {
        boolean hadAmiibo = animal.had;
        binding.durationView.setText(hadAmiibo ? "已入住" : "入住");
        setButtonStyle(binding.durationView, hadAmiibo);
    }

    private void updateLikeCount() {
        binding.tvScore.setText("人气 " + animal.likes);
    }

    /**
     * Puts the filled or outline heart as the button's left drawable, using the drawable's own
     * size.
     */
    public void setLikeState(TextView likeButton, boolean liked) {
        if (inactiveIcon == null || activeIcon == null) {
            inactiveIcon = getResources().getDrawable(R.drawable.ic_heart, null);
            activeIcon = getResources().getDrawable(R.drawable.ic_heart_filled, null);
        }
        likeButton.setCompoundDrawablesWithIntrinsicBounds(liked ? activeIcon : inactiveIcon,
                null, null, null);
    }

    /**
     * Active shows dark text on the normal rounded background; inactive shows white text on the
     * inverted background.
     */
    void setButtonStyle(TextView button, boolean active) {
        button.setTextColor(ContextCompat.getColor(activity, active
                ? R.color.ac_background_white_dark : R.color.ac_background_white));
        button.setBackgroundResource(active
                ? R.drawable.bg_shape_rounded_normal : R.drawable.bg_shape_rounded_normal_inverted);
    }

    @OnClick
    void onClickFollow() {
        animalRepository.setAnimalFollow(animalId, new ResultCallback<StatusResultEntity>() {
            @Override
            public void onFinish(StatusResultEntity status) {
                // Stores the status the server returns instead of toggling locally, so the button
                // matches the server state.
                animal.followed = status.status;
                updateFollowButton();
                EventBus.getDefault().post(FlagState.ofFlagD(animalId, animal.followed));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils2.show(errorMessage);
            }
        });
    }

    @OnClick
    void onClickLike() {
        animalRepository.likeAnimal(animalId, new ResultCallback<StatusResultEntity>() {
            @Override
            public void onFinish(StatusResultEntity status) {
                animal.liked = status.status;
                setLikeState(binding.durationUnitView, animal.liked);
                EventBus.getDefault().post(FlagState.ofFlagC(animalId, animal.liked));
                // Popularity is adjusted locally after liked is updated, for example 10 becomes 11
                // when the reply says liked. This line depends on liked being assigned first.
                animal.likes += animal.liked ? 1 : -1;
                updateLikeCount();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils2.show(errorMessage);
            }
        });
    }

    @OnClick
    void onClickReside() {
        animalRepository.setAnimalHave(animalId, new ResultCallback<StatusResultEntity>() {
            @Override
            public void onFinish(StatusResultEntity status) {
                // Only the reside button is redrawn.
                animal.had = status.status;
                updateResideButton();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils2.show(errorMessage);
            }
        });
    }

    @OnClick
    void onClickShare() {
        ShareHelper.shareHandbookAnimalWithUrl(activity, animal,
                animal.picUrl, ShareHelper.getImageType(animal.picUrl));
    }

    private HbService animalRepository;
}
