package swipeback;

import android.app.Activity;
import android.view.View;

import com.seldetia.app.android.support.swipeback.SwipeBackLayout;

/**
 * Gives an activity swipe-to-go-back: the layout is made in onActivityCreate and takes over the
 * content in onPostCreate, once the activity has set it.
 */
public class SwipeBackHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
