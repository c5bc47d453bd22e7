/*
 * Shows a text next to a coloured status icon, where a type from 1 to 4 picks one of four colours
 * for both the icon and the text. The constructor inflates the layout and resolves the colour
 * resources into colorValues. colorDrawables is static, so only the first instance fills it and
 * every later instance shares it. initView applies no colour, so setType must be called to show
 * one even though the field defaults to 4.
 */
package com.seldetia.app.ac.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;

import java.util.ArrayList;
import java.util.List;

public class MarketItemStatusView extends RelativeLayout {

    private static final List<ColorDrawable> colorDrawables = new ArrayList<>();
    // 内容
    private TextView contentText;
    // 状态图标
    private ImageView statusIcon;
    // 类型，取值1~4，默认为4
    private int type = 4;
    // 对应不同状态颜色
    private int[] colorResIds = new int[]{
            R.color.ac_market_status_1, R.color.ac_market_status_2, R.color.ac_market_status_3, R.color.ac_market_status_4};
    private List<Integer> colorValues = new ArrayList<>();

    public MarketItemStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(@NonNull Context context) {
        inflate(getContext(), R.layout.ac_view_market_item_status, this);
        contentText = findViewById(R.id.tv_content);
        statusIcon = findViewById(R.id.icon);
        for (int temp : colorResIds) {
            colorValues.add(ContextCompat.getColor(getContext(), temp));
        }
        // Filled only while empty, so the shared drawables keep the colours resolved through the
        // first instance's context, while the text colours are resolved again for each instance.
        if (colorDrawables.size() <= 0) {
            for (Integer temp : colorValues) {
                colorDrawables.add(new ColorDrawable(temp));
            }
        }

        // 设置默认背景
        setBackgroundResource(R.drawable.ac_bg_market_item_status);
    }

    public void setText(String content) {
        contentText.setText(StringUtils.nullToEmpty(content));
    }

    /**
     * 设置类型
     */
    public void setType(int type) {
        // Out-of-range input falls back to 4: for example 0 or 7 both become index 3, the fourth
        // colour, for icon and text alike.
        if (type < 1 || type > 4) {
            type = 4;
        }
        this.type = type;
        statusIcon.setImageDrawable(colorDrawables.get(type - 1));
        contentText.setTextColor(colorValues.get(type - 1));
    }

    public MarketItemStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
