/*
 * Checks the helper input filters by attaching one filter to a real EditText and editing its text:
 * decimal places and a maximum, length and byte limits at full capacity, and excluded text.
 */
package app.helper;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.text.SpannableString;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {
    private EditText field(InputFilter filter) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{filter});
        return editText;
    }

    /**
     * Appends one character per call, so the filter judges each keystroke on its own, as typing
     * would.
     */
    private void type(EditText editText, String text) {
        for (char c : text.toCharArray()) {
            editText.getText().append(String.valueOf(c));
        }
    }

    @Test
    public void decimalFilterKeepsTwoPlacesAndStaysUnderMax() {
        EditText editText = field(new DecimalInputFilter(100.0));
        // The leading point gets a 0 before it, then 7 and 8 are refused past two places: .5678
        // becomes 0.56.
        type(editText, ".5678");
        assertEquals("0.56", editText.getText().toString());
        editText.setText("");
        type(editText, "1234");
        // After 12, appending 3 would make 123, above 100.0, so both 3 and 4 are refused.
        assertEquals("12", editText.getText().toString());
    }

    @Test
    public void filtersAtTheLimitReplaceASelectionAndRefuseASecondPoint() {
        EditText chars = field(new MaxLengthInputFilter(3));
        chars.setText("abc");
        chars.getText().replace(1, 2, "x");
        assertEquals("axc", chars.getText().toString());
        EditText bytes = field(new MaxBytesInputFilter(4));
        bytes.setText("ab中");
        // Each edit swaps one character for one of the same kind, so the length or byte count is
        // unchanged and must be let through at the limit.
        bytes.getText().replace(2, 3, "文");
        assertEquals("ab文", bytes.getText().toString());
        EditText decimal = field(new DecimalInputFilter(100.0));
        decimal.setText("1.5");
        decimal.getText().append(new SpannableString("."));
        assertEquals("1.5", decimal.getText().toString());
    }

    @Test
    public void textLengthFilterRejectsExcludedText() {
        EditText editText = field(new TextLengthFilter(10, new String[]{"#"}, true, false, ""));
        type(editText, "ab#c");
        assertEquals("abc", editText.getText().toString());
    }
}
