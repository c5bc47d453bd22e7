/*
 * Binds wish-list rows with grouped backgrounds and the wanted, owned and exchange buttons, whose
 * clicks go to the base adapter's toggle actions once bindClickListeners has registered them. When
 * type is 4 the row shows a count stepper with only the wanted button; otherwise it shows the
 * toggle buttons without a stepper. Button labels and styles come from wanted, count, exchangeTag
 * and canGet on the entity, which the toggle actions update before redrawing the row.
 */
package app.hb.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.ui.base.BaseActivity;
import com.seldetia.app.ui.view.custom.NumberInput;
import app.service.HbService;
import image.ThumbnailUrlLoader;

public class HbWishAdapter extends HbItemAdapter {

    public HbWishAdapter(int type, @NonNull BaseActivity activity, @NonNull HbService api) {
        super(R.layout.ac_hb_list_item_four, type, activity, api);
    }

    @Override
    public void bindClickListeners() {
        addChildClickViewIds(R.id.tv_exchange, R.id.tv_owned, R.id.tv_wanted);
        // Clicks reach onItemChildClick only for the three ids registered just above.
        setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // position is used directly as a data index for getItem.
        final HbItemEntity hbItem = getItem(position);
        if (viewId == R.id.tv_exchange) {
            requestExchange(hbItem);
        } else if (viewId == R.id.tv_owned) {
            toggleOwned(hbItem);
        } else if (viewId == R.id.tv_wanted) {
            toggleWanted(hbItem);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HbItemEntity item) {
        boolean hasHeader = hasHeaderLayout();
        // Subtracting the header turns the adapter position into a data index, so the first data
        // row is 0 with or without a header.
        int listPos = helper.getAdapterPosition() - (hasHeader ? 1 : 0);
        int dataSize = getData().size();
        // With 3 rows, index 0 gets the first-row background, 1 the middle and 2 the last; a
        // single row gets its own background since it is both first and last.
        if (listPos == 0) {
            if (dataSize == 1) {
                helper.setBackgroundResource(R.id.vg_main, R.drawable.ac_bg_hb_row_single);
            } else {
                helper.setBackgroundResource(R.id.vg_main, R.drawable.ac_bg_hb_row_first);
            }
        } else if (listPos == dataSize - 1) {
            helper.setBackgroundResource(R.id.vg_main, R.drawable.ac_bg_hb_row_last);
        } else {
            helper.setBackgroundResource(R.id.vg_main, R.drawable.ac_bg_hb_row_middle);
        }
        // Only the last row hides its divider.
        helper.setGone(R.id.v_line, (listPos == dataSize - 1));

        ThumbnailUrlLoader.loadSafe(item.picUrl, helper.getView(R.id.iv_hb_image));

        helper.setText(R.id.level2, StringUtils.nullToEmpty(item.name));
        helper.setText(R.id.tv_style, StringUtils.nullToEmpty(item.style));

        final TextView tvWanted = helper.getView(R.id.tv_wanted);
        final TextView tvOwned = helper.getView(R.id.tv_owned);
        final TextView tvExchange = helper.getView(R.id.tv_exchange);
        final NumberInput niCount = helper.getView(R.id.ni_frenzy_item_count);

        boolean iWanted = item.wanted;
        boolean iHave = item.count > 0;
        boolean iExchangeable = item.exchangeTag > 0;
        boolean frenzyMode = (type == 4);

        if (frenzyMode) {
            String name = StringUtils.nullToEmpty(item.name);
            // Same count suffix scheme as the received list: one text for exactly 1, another for
            // more.
            if (item.count > 0) name += (item.count > 1 ? "（多余）" : "（已学）");
            helper.setText(R.id.level2, name);

            niCount.setVisibility(View.VISIBLE);
            niCount.setMin(0);
            niCount.setValue(item.count);
            niCount.setRelatedObj(item);
            niCount.setActionListener(countListener);

            // The wanted button hides once the item is owned, in both layouts.
            tvWanted.setVisibility(iHave ? View.GONE : View.VISIBLE);
            tvWanted.setText(iWanted ? "已想要" : "想要");
            applyToggleStyle(tvWanted, iWanted);

            tvOwned.setVisibility(View.GONE);
            tvExchange.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.level2, StringUtils.nullToEmpty(item.name));

            niCount.setVisibility(View.GONE);

            tvWanted.setVisibility(iHave ? View.GONE : View.VISIBLE);
            tvWanted.setText(iWanted ? "已想要" : "想要");
            applyToggleStyle(tvWanted, iWanted);

            tvOwned.setText(iHave ? "已有" : "我有");
            applyToggleStyle(tvOwned, iHave);

            // The exchange button appears only for owned items; its label follows canGet while its
            // on style follows a positive exchangeTag.
            tvExchange.setVisibility(iHave ? View.VISIBLE : View.GONE);
            tvExchange.setText(item.canGet ? "可摸" : "可交换");
            applyToggleStyle(tvExchange, iExchangeable);
        }
    }

    NumberInput.OnNumberChangeListener countListener = new NumberInput.OnNumberChangeListener() {
        @Override
        public void onValueChanged(int newValue, Object relatedObj) {
            if (relatedObj == null) return;
            HbItemEntity hbItem = (HbItemEntity) relatedObj;
            final int destCount = newValue;
            hbItem.count = destCount;
            refreshItem(hbItem);
            // As in the received list, the count is stored and redrawn first; here the request
            // carries no callback, so no result or error is reported.
            api.setItemHave(hbItem.id, destCount, null);
        }

        @Override
        public boolean canChange() {
            return !session.redirectIfNotLogin();
        }
    };
}
