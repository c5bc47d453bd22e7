/*
 * Shows a row of equal-width drop-down headers, one per DropDownSettingEntity, sharing one
 * SearchDialog that lists the options of the selected header. Picked options are kept in
 * selectedOptions, keyed by each header's parameter name. Each pick is also shown as the header's
 * text and reported to the listener as the whole map. setDropDownSettings creates the headers and
 * stores the settings that selectOption reads, so it must run first. Calling it again adds another
 * set of headers.
 */
package com.seldetia.app.ac.ui.view.hb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.seldetia.app.ac.ui.dialog.SearchDialog;
import com.seldetia.app.data.entity.ac.conf.DropDownSettingEntity;
import com.seldetia.app.data.entity.ac.conf.SearchOptionEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stream.ListStream;

public class HbSearchViewGroup extends LinearLayout {

    private List<DropDownView> dropDownViews = new ArrayList<>();
    // 当前选中的视图
    private DropDownView selectedView;
    private SearchDialog dialog;
    private List<DropDownSettingEntity> settings = null;
    // 选择列表
    private Map<String, SearchOptionEntity> selectedOptions = new HashMap<>();
    protected OnSelectionChangedListener listener;

    public HbSearchViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void onDropDownClick(View view) {
        showDropDown((DropDownView) view);
    }

    /**
     * 展示指定弹框
     */
    private void showDropDown(DropDownView view) {
        // Created on the first tap and then reused. Its listener reads selectedView when it fires,
        // so a pick is stored under whichever header is current at that moment.
        if (dialog == null) {
            dialog = new SearchDialog(getContext());
            dialog.setListener(new SearchDialog.SelectionListener() {
                @Override
                public void onSelected(SearchOptionEntity value) {
                    // A null value or no current header stores nothing, but the dialog is hidden
                    // either way.
                    if (value != null && selectedView != null) {
                        String name = selectedView.getParamsName();
                        selectedOptions.put(name, value);
                        selectedView.setText(value.name);
                        if (listener != null) {
                            listener.onSelectionChanged(selectedOptions);
                        }
                    }
                    dialog.hide();
                }

                @Override
                public void onDismiss() {
                    if (selectedView != null) {
                        selectedView.collapse();
                    }
                }
            });
        }

        boolean isSameView = (view == selectedView);

        // Tapping the open header again hides the dialog, collapses the header and returns.
        // Tapping another header while the dialog is open swaps in its options and current pick.
        // Tapping while it is closed shows the dialog for the tapped header.
        if (dialog.isShowing()) {
            if (isSameView) {
                dialog.hide();
                view.collapse();
                return;
            } else {
                String name = view.getParamsName();
                dialog.setOptions(view.getOpts(), selectedOptions.get(name));
            }
        } else {
            String name = view.getParamsName();
            dialog.showWithOptions(view, view.getOpts(), selectedOptions.get(name));
        }

        // The previous view is collapsed only when a different view was tapped. The tapped view is
        // expanded unless the dialog was just hidden for it.
        DropDownView old = selectedView;

        selectedView = view;
        if (!isSameView && old != null) {
            old.collapse();
        }

        view.expand();
    }

    /**
     * Returns the live map, not a copy, so callers see later picks and any change they make alters
     * this view's state.
     */
    public Map<String, SearchOptionEntity> getSelectedOpts() {
        return selectedOptions;
    }

    public void setDropDownSettings(@NonNull List<DropDownSettingEntity> settings) {
        this.settings = settings;

        for (DropDownSettingEntity setting : settings) {
            DropDownView dv = new DropDownView(getContext());
            // Zero width with weight 1 splits the row evenly: three settings give each header a
            // third of the width.
            android.widget.LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            dv.setLayoutParams(lp);
            dv.setSetting(setting);
            dropDownViews.add(dv);
            addView(dv);
        }

        for (DropDownView view : dropDownViews) {
            view.setOnClickListener(v -> onDropDownClick(v));
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 选中某个选项
     */
    public SearchOptionEntity selectOption(@NonNull String paramsName, String value) {
        // Only the first setting whose paramsName matches is used.
        DropDownSettingEntity setting = ListStream.of(settings)
                .filter(s -> s.paramsName.equals(paramsName))
                .findFirst()
                .orElse(null);

        SearchOptionEntity option = null;

        if (setting != null && setting.sels != null) {
            // 先按 value 匹配，再按 name 匹配
            option = ListStream.of(setting.sels)
                    .filter(v -> v.value.equals(value))
                    .findFirst()
                    .orElse(null);
            if (option == null) {
                option = ListStream.of(setting.sels)
                        .filter(v -> v.name.equals(value))
                        .findFirst()
                        .orElse(null);
            }

            if (option != null) {
                // Updates the map and header text but, unlike a pick in the dialog, does not
                // notify the listener. When no setting or option matches, null is returned and
                // nothing changes.
                selectedOptions.put(paramsName, option);
                DropDownView view = ListStream.of(this.dropDownViews)
                        .filter(v -> paramsName.equals(v.getParamsName()))
                        .findFirst()
                        .orElse(null);

                if (view != null) {
                    view.setText(option.name);
                }
            }

        }

        return option;
    }

    public void setActionListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public HbSearchViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(Map<String, SearchOptionEntity> selectedOptions);
    }
}
