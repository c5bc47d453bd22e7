package throttle;

import android.os.SystemClock;
import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Lets clicks on a view through to the action at most once per interval: the first click runs it,
 * later clicks within the interval are dropped.
 */
public final class ClickDebouncer {

    private ClickDebouncer() {
    }

    public static void debounce(View view, long intervalSeconds, Consumer<Object> action) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick = -1L;

            @Override
            public void onClick(View clicked) {
                long now = SystemClock.elapsedRealtime();
                if (lastClick >= 0 && now - lastClick < intervalSeconds * 1000L) {
                    return;
                }
                lastClick = now;
                try {
                    action.accept(clicked);
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
