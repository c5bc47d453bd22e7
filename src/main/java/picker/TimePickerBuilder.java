package picker;

import android.content.Context;

import pickerview.TimePickerView;

/**
 * Builds a TimePickerView: which fields it asks for (year, month, day, hour, minute, second), its
 * title, whether the wheels wrap around and whether it can be cancelled.
 */
public class TimePickerBuilder {
    final Context context;
    final TimePickerView.OnTimeSelectListener listener;
    boolean[] type = new boolean[]{true, true, true, false, false, false};
    String title;
    boolean cyclic;
    boolean cancelable = true;

    public TimePickerBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, title, cancelable);
    }
}
