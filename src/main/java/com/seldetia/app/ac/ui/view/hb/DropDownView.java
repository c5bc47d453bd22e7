package com.seldetia.app.ac.ui.view.hb;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.seldetia.app.data.entity.ac.conf.DropDownSettingEntity;
import com.seldetia.app.data.entity.ac.conf.SearchOptionEntity;

import java.util.List;

/**
 * One drop-down of the search bar: shows its setting's title (or the chosen option), with an
 * arrow that points up while its option list is open.
 */
public class DropDownView extends AppCompatTextView {
    private static final String ARROW_DOWN = " \u25BE";
    private static final String ARROW_UP = " \u25B4";

    private DropDownSettingEntity setting;
    private CharSequence label = "";
    private boolean expanded;

    public DropDownView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setSetting(DropDownSettingEntity setting) {
        this.setting = setting;
        setText(setting.title);
    }

    public String getParamsName() {
        return setting == null ? null : setting.paramsName;
    }

    public List<SearchOptionEntity> getOpts() {
        return setting == null ? null : setting.sels;
    }

    /** The label shown before the arrow. */
    public void setText(String text) {
        label = text == null ? "" : text;
        super.setText(label + (expanded ? ARROW_UP : ARROW_DOWN));
    }

    public void expand() {
        expanded = true;
        super.setText(label + ARROW_UP);
    }

    public void collapse() {
        expanded = false;
        super.setText(label + ARROW_DOWN);
    }
}
