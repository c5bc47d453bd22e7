/*
 * Base for the item list adapters: holds the list type, the hosting activity and the service, and
 * provides the three toggle actions that rows call. Each action first sends the user to login if
 * needed, works out the new values, calls the service, and only on success writes them to the
 * entity and redraws its row through refreshItem. A failure shows the server message and leaves
 * the entity unchanged. Subclasses supply the row binding and their click wiring in
 * bindClickListeners.
 */
package app.hb.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseActivity;
import app.service.HbService;
import com.chad.library.adapter.base.module.LoadMoreModule;

public abstract class HbItemAdapter extends BaseQuickAdapter<HbItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Set by whoever creates the adapter; HbWishAdapter switches its row layout when this is 4.
     */
    protected int type;
    protected BaseActivity session;
    protected HbService api;

    public HbItemAdapter(int layoutResId, int type, @NonNull BaseActivity activity, @NonNull HbService api) {
        super(layoutResId);
        this.type = type;
        this.session = activity;
        this.api = api;
    }

    /**
     * On gives the toggle-on text color and background; off gives white text on the off
     * background.
     */
    public void applyToggleStyle(TextView tv, boolean isOn) {
        tv.setTextColor(androidx.core.content.ContextCompat.getColor(session, isOn ? R.color.ac_text_toggle_on : R.color.white));
        tv.setBackgroundResource(isOn ? R.drawable.ac_bg_hb_toggle_on : R.drawable.ac_bg_hb_toggle_off);
    }

    // Flips the exchange flag while keeping the current count
    public void requestExchange(final HbItemEntity hbItem) {
        // A true result from redirectIfNotLogin means no request is sent.
        if (session.redirectIfNotLogin()) {
            return;
        }
        final int destCount = hbItem.count;
        // Any tag of 0 or below becomes 1 and any positive tag becomes 0; for example 0 gives 1
        // and 2 gives 0.
        final int destExchangeTag = hbItem.exchangeTag <= 0 ? 1 : 0;

        api.setItemCountExact(hbItem.id, destCount, destExchangeTag, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity resultData) {
                hbItem.count = destCount;
                hbItem.exchangeTag = destExchangeTag;
                refreshItem(hbItem);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils2.show(errorMsg);
            }
        });
    }

    // Toggles ownership; giving up the item also clears its exchange flag
    public void toggleOwned(final HbItemEntity hbItem) {
        if (session.redirectIfNotLogin()) {
            return;
        }
        // Count 3 gives count 0 and tag 0; count 0 gives count 1 with the old tag kept.
        final int newCount = hbItem.count > 0 ? 0 : 1;
        final int newExchangeTag = newCount == 0 ? 0 : hbItem.exchangeTag;

        api.setItemCount(hbItem.id, newCount, newExchangeTag, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity resultData) {
                hbItem.count = newCount;
                hbItem.exchangeTag = newExchangeTag;
                refreshItem(hbItem);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils2.show(errorMsg);
            }
        });
    }

    public void toggleWanted(final HbItemEntity hbItem) {
        if (session.redirectIfNotLogin()) return;
        // The entity is flipped only in onFinish, so the button keeps its old state until the
        // server confirms.
        int wantedValue = hbItem.wanted ? 0 : 1;
        api.setItemWanted(hbItem.id, wantedValue, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity resultData) {
                hbItem.wanted = (wantedValue > 0);
                refreshItem(hbItem);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils2.show(errorMsg);
            }
        });
    }

    public abstract void bindClickListeners();

    /**
     * getItemPosition gives the data index, or a negative value when the entity is not in the
     * list, in which case nothing is redrawn; one is added when a header is present because the
     * header takes adapter position 0.
     */
    public void refreshItem(HbItemEntity chatTopicEntity) {
        int position = getItemPosition(chatTopicEntity);
        if (position >= 0) {
            notifyItemChanged(position + (hasHeaderLayout() ? 1 : 0));
        }
    }
}
