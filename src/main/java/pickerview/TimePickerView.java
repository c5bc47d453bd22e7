package pickerview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * A date or time picker: with the day fields it asks for a date, then (when the hour or minute
 * fields are on) for a time; with only hour and minute it asks for a time of the set date. The
 * listener gets the chosen moment.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String title;
    private final boolean cancelable;
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String title,
                          boolean cancelable) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.title = title;
        this.cancelable = cancelable;
    }

    /** The moment the picker starts from. */
    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
    }

    public void show() {
        if (type[0] || type[1] || type[2]) {
            showDate();
        } else {
            showTime();
        }
    }

    private void showDate() {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            date.set(year, month, day);
            if (type[3] || type[4]) {
                showTime();
            } else {
                listener.onTimeSelect(date.getTime(), view);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        prepare(dialog);
    }

    private void showTime() {
        TimePickerDialog dialog = new TimePickerDialog(context, (view, hour, minute) -> {
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, minute);
            date.set(Calendar.SECOND, 0);
            listener.onTimeSelect(date.getTime(), view);
        }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true);
        prepare(dialog);
    }

    private void prepare(Dialog dialog) {
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
