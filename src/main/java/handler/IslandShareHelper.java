package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread Handler that hands each message to the screen's Handler.Callback (the post detail
 * and link editor screens send their load results through it).
 */
public class IslandShareHelper extends Handler {

    public IslandShareHelper(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
