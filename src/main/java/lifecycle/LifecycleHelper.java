package lifecycle;

import android.content.Context;

import com.seldetia.app.logic.BaseLogic;

/**
 * A logic object tied to a screen: registered through addLogic, its requests are disposed when
 * the screen goes away.
 */
public class LifecycleHelper extends BaseLogic {

    public LifecycleHelper(Context context) {
        super(context);
    }
}
