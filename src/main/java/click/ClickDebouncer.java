package click;

import android.os.SystemClock;
import android.view.View;

/**
 * Guards a view against repeated taps: after a tap is handled, further taps within the given
 * number of seconds are ignored.
 */
public final class ClickDebouncer {

    private ClickDebouncer() {
    }

    public static void attach(View view, long seconds, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last = -1;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (last >= 0 && now - last < seconds * 1000) {
                    return;
                }
                last = now;
                listener.onClick(v);
            }
        });
    }
}
