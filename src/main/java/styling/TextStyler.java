package styling;

import android.text.TextPaint;

/**
 * Applies the text style of a span (colour, underline) to the paint.
 */
public interface TextStyler {
    void applyStyle(TextPaint paint);
}
