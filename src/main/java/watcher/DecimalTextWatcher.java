package watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an amount input to at most decimalDigits places and at most max: extra decimals are cut
 * off, a leading point gets a "0" before it, and a value above max is replaced by max.
 */
public class DecimalTextWatcher implements TextWatcher {
    private final int decimalDigits;
    private final int max;

    public DecimalTextWatcher(int decimalDigits, int max) {
        this.decimalDigits = decimalDigits;
        this.max = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot == 0) {
            s.insert(0, "0");
            return;
        }
        if (dot > 0 && text.length() - dot - 1 > decimalDigits) {
            s.delete(dot + decimalDigits + 1, s.length());
            return;
        }
        try {
            if (Double.parseDouble(text) > max) {
                s.replace(0, s.length(), String.valueOf(max));
            }
        } catch (NumberFormatException ignored) {
            // Empty or partial input is left as typed.
        }
    }
}
