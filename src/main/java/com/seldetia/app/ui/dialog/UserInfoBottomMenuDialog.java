/*
 * A bottom popup menu that lists key/value items in a RecyclerView and shows only each item's
 * value text. A row click passes the item and its position to the listener, if set, and then
 * dismisses the menu. The cancel button only dismisses. setItems replaces the adapter's data in
 * place and returns the dialog for chaining. Both show methods just call show.
 */
package com.seldetia.app.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.base.BasePopupWindow;
import com.seldetia.app.ui.vo.StringKeyValueVO;

import views.ViewUtils;

import java.util.List;

import app.ui.binding.MenuDialogBinding;

/**
 * bottom menu
 *
 */
public class UserInfoBottomMenuDialog extends BasePopupWindow {

    public interface ItemSelectListener {
        void onItemSelected(StringKeyValueVO item, int position);
    }

    /**
     * An inner class, so each adapter holds a reference to its dialog. It binds only the value;
     * the key reaches the caller through the listener.
     */
    public class MenuItemAdapter extends BaseQuickAdapter<StringKeyValueVO, BaseViewHolder> {
        public MenuItemAdapter() {
            super(R.layout.dialog_bottom_menu_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, StringKeyValueVO item) {
            helper.setText(R.id.tv_content, item.getValue());
        }
    }

    /**
     * Stored for reference; in this class it affects only whether the cancel button is visible.
     */
    private boolean cancelable = true;
    private MenuDialogBinding binding;
    private MenuItemAdapter adapter;

    private ItemSelectListener actionListener;

    public UserInfoBottomMenuDialog(Activity activity) {
        super(activity, true, false);
        binding = MenuDialogBinding.inflate(LayoutInflater.from(activity), bottomPopupContainer, false);
        setView(binding.getRoot());

        binding.moreMenuList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MenuItemAdapter();
        binding.moreMenuList.setAdapter(adapter);
        binding.moreMenuList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        // Item clicks go through the adapter, so positions match the order of the list passed to
        // setItems.
        adapter.setOnItemClickListener(this::onItemClicked);

        binding.tvCancel.setOnClickListener(this::onCancelClicked);

        Handler handler = new Handler();
    }

    /**
     * The item is fetched before dismissing, so the listener gets it even though the menu is
     * closing.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        StringKeyValueVO item = this.adapter.getItem(position);
        if (actionListener != null) {
            actionListener.onItemSelected(item, position);
        }
        dismissMenu();
    }

    private void onCancelClicked(View v) {
        dismissMenu();
    }

    //<editor-fold desc="Items">
    public List<StringKeyValueVO> getItems() {
        // Returns the list the adapter displays. After editing it, call refresh so the rows
        // redraw.
        if (adapter == null) {
            return null;
        }
        return adapter.getData();
    }

    public void dismissMenu() {
        dismiss();
    }

    /**
     * Entries are copied into the adapter's existing list, so the caller's list is not kept.
     * Passing the result of getItems empties the menu, because that list is cleared before the
     * copy.
     */
    public UserInfoBottomMenuDialog setItems(@NonNull List<StringKeyValueVO> items) {
        adapter.getData().clear();
        adapter.getData().addAll(items);
        adapter.notifyDataSetChanged();
        return this;
    }

    public void setActionListener(ItemSelectListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * false hides the cancel button; true shows it.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (binding != null && binding.tvCancel != null) {
            ViewUtils.setGone(binding.tvCancel, !cancelable);
        }
    }

    public void refresh() {
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }
    //</editor-fold>

    public void showMenuDefault(Activity activity) {
        showMenuFlagged(activity, false);
    }

    /**
     * The flagged argument is not read; this behaves the same as showMenuDefault.
     */
    public void showMenuFlagged(Activity activity, boolean flagged) {
        show();
    }
}
