package app.helper;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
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

    private void type(EditText editText, String text) {
        for (char c : text.toCharArray()) {
            editText.getText().append(String.valueOf(c));
        }
    }

    @Test
    public void decimalFilterKeepsTwoPlacesAndStaysUnderMax() {
        EditText editText = field(new DecimalInputFilter(100.0));
        type(editText, ".5678");
        assertEquals("0.56", editText.getText().toString());
        editText.setText("");
        type(editText, "1234");
        assertEquals("12", editText.getText().toString());
    }

    @Test
    public void textLengthFilterRejectsExcludedText() {
        EditText editText = field(new TextLengthFilter(10, new String[]{"#"}, true, false, ""));
        type(editText, "ab#c");
        assertEquals("abc", editText.getText().toString());
    }
}
