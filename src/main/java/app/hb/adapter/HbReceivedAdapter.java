/*
 * Binds rows of received items, each with an image, a name marked by how many are held, and a
 * count stepper whose edits are sent to the service. A single listener serves every row: the row's
 * entity travels with the stepper through setRelatedObj and comes back in onValueChanged.
 */
package app.hb.adapter;

import androidx.annotation.NonNull;

import toast.ToastUtils2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseActivity;
import com.seldetia.app.ui.view.custom.NumberInput;
import app.service.HbService;
import image.ThumbnailUrlLoader;

public class HbReceivedAdapter extends HbItemAdapter {

    public HbReceivedAdapter(int type, @NonNull BaseActivity activity, @NonNull HbService api) {
        super(R.layout.ac_hb_list_item_three, type, activity, api);
    }

    @Override
    protected void convert(BaseViewHolder helper, HbItemEntity item) {
        if (item == null) return;

        final String picUrl = StringUtils.nullToEmpty(item.picUrl);
        final String itemName = StringUtils.nullToEmpty(item.name);
        final int count = item.count;

        ThumbnailUrlLoader.loadSafe(picUrl, helper.getView(R.id.iv_hb_image));

        String name = StringUtils.nullToEmpty(itemName);
        // A count of exactly 1 gets one suffix, any higher count another, and 0 none.
        if (count > 0) name += (count > 1 ? "（多余）" : "（已捐）");
        helper.setText(R.id.level2, name);

        final NumberInput niCount = helper.getView(R.id.ni_frenzy_item_count);
        niCount.setMin(0);
        niCount.setValue(count);
        niCount.setRelatedObj(item);
        niCount.setActionListener(countListener);
    }

    /**
     * Registers no child clicks; counts change only through the stepper listener.
     */
    @Override
    public void bindClickListeners() {
    }

    NumberInput.OnNumberChangeListener countListener = new NumberInput.OnNumberChangeListener() {
        @Override
        public void onValueChanged(int newValue, Object relatedObj) {
            if (relatedObj == null) return;
            HbItemEntity chatTopicEntity = (HbItemEntity) relatedObj;
            final int destCount = newValue;
            // The count is written and the row redrawn before the request; onError only shows the
            // message, so the local count stays at the new value.
            chatTopicEntity.count = destCount;
            refreshItem(chatTopicEntity);

            api.setItemHave(chatTopicEntity.id, destCount, new ResultCallback<EmptyDataEntity>() {

                @Override
                public void onFinish(EmptyDataEntity resultData) {
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    ToastUtils2.show(errorMsg);
                }
            });
        }

        @Override
        public boolean canChange() {
            // Edits are refused, after redirecting to login, when the user is not logged in.
            return !session.redirectIfNotLogin();
        }
    };
}
