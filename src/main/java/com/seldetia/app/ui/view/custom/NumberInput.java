/*
 * Plus/minus stepper: a layout is inflated with two buttons and a text field showing an integer
 * that the buttons keep between minValue and maxValue. Each click first asks the listener's
 * canChange, then steps the value by one, rewrites the field, updates the button icons and reports
 * the new value together with relatedObj. The value changes only through the buttons and setValue;
 * text typed into the field is not read back. setMin, setMax and setValue do not clamp the value.
 */
package com.seldetia.app.ui.view.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldetia.app.R;

public class NumberInput extends FrameLayout {

    /**
     * Defaults give a range of 1 up to Integer.MAX_VALUE, starting at 1.
     */
    private int maxValue = Integer.MAX_VALUE;
    private int minValue = 1;
    private int value = 1;
    private EditText valueEdit;
    private ImageView plusBtn, minusBtn;
    /**
     * Opaque object handed back unchanged with every value report.
     */
    private Object relatedObj;
    protected OnNumberChangeListener actionListener;

    public interface OnNumberChangeListener {
        boolean canChange();
        void onValueChanged(int newVal, Object relatedObj);
    }


    public NumberInput(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void updateButtonIcons() {
        // The max check comes first, so when min equals max the plus icon shows disabled and the
        // minus icon shows enabled.
        if (value >= maxValue) {
            plusBtn.setImageResource(R.drawable.ic_flat_plus_disabled);
            minusBtn.setImageResource(R.drawable.ic_flat_minus_enable);
        } else if (value <= minValue) {
            plusBtn.setImageResource(R.drawable.ic_flat_plus_enable);
            minusBtn.setImageResource(R.drawable.ic_flat_minus_disabled);
        } else {
            plusBtn.setImageResource(R.drawable.ic_flat_plus_enable);
            minusBtn.setImageResource(R.drawable.ic_flat_minus_enable);
        }
    }

    private void initView(@NonNull Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_number_button, this, true);

        plusBtn = findViewById(R.id.riFwndPlusBtn);
        minusBtn = findViewById(R.id.riFwndMinusBtn);
        valueEdit = findViewById(R.id.riEtValue);
        valueEdit.setText(String.valueOf(value));
        plusBtn.setOnClickListener(this::onPlusClicked);
        minusBtn.setOnClickListener(this::onMinusClicked);

        valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onPlusClicked(View view) {
        // The listener can veto a change before the bounds check; with no listener, changes are
        // only limited by the bounds.
        if (actionListener != null && !actionListener.canChange()) {
            return;
        }
        if (value >= maxValue) {
            return;
        }
        // Icons change only at the bounds: leaving min re-enables minus, and reaching max disables
        // plus.
        if (value == minValue) {
            minusBtn.setImageResource(R.drawable.ic_flat_minus_enable);
        }
        value++;
        valueEdit.setText(String.valueOf(value));
        if (value >= maxValue) {
            plusBtn.setImageResource(R.drawable.ic_flat_plus_disabled);
        }
        if (actionListener != null) {
            actionListener.onValueChanged(value, relatedObj);
        }
    }

    private void onMinusClicked(View view) {
        if (actionListener != null && !actionListener.canChange()) {
            return;
        }
        if (value <= minValue) {
            return;
        }
        if (value == maxValue) {
            plusBtn.setImageResource(R.drawable.ic_flat_plus_enable);
        }
        value--;
        valueEdit.setText(String.valueOf(value));
        if (value <= minValue) {
            minusBtn.setImageResource(R.drawable.ic_flat_minus_disabled);
        }
        if (actionListener != null) {
            actionListener.onValueChanged(value, relatedObj);
        }
    }

    public int getValue() {
        return value;
    }

    public void setActionListener(OnNumberChangeListener listener) {
        actionListener = listener;
    }

    public void setMax(int max) {
        // Neither clamps the current value nor refreshes the icons; a following setValue brings
        // the icons in line.
        this.maxValue = max;
    }

    public void setMin(int min) {
        this.minValue = min;
    }

    public void setRelatedObj(Object obj) {
        relatedObj = obj;
    }

    public void setValue(int value) {
        // Takes the value as given and does not call the listener; only the icons are recomputed.
        this.value = value;
        valueEdit.setText(String.valueOf(this.value));
        updateButtonIcons();
    }

}
