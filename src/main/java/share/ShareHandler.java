package share;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.handler.UMSSOHandler;

import sharecallback.ShareResult;
import sharecallback.ShareResultListener;

/**
 * A platform's share handler as Umeng hands it out (UMShareAPI.getHandler): attached to its
 * platform, it turns the platform's callback intent into a ShareResult for the listener, and
 * passes that result on to the share's callback.
 */
public abstract class ShareHandler extends UMSSOHandler {

    /** Receives the result of the share that this handler started. */
    public interface Callback {
        void handleResult(ShareResult result);
    }

    /** Reads the platform's callback intent and reports the result to the listener. */
    public interface IntentDispatcher {
        void dispatch(Intent intent, ShareResultListener listener);
    }

    private Context context;
    private PlatformConfig.Platform platform;

    public void attach(Context context, PlatformConfig.Platform platform) {
        this.context = context;
        this.platform = platform;
    }

    public abstract Callback getCallback();

    public abstract IntentDispatcher getIntentDispatcher();
}
