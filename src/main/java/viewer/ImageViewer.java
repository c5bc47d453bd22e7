package viewer;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Full-screen viewer for one picture (a profile's avatar), laid over the activity's window: it
 * opens from the tapped view's picture, loads the full url over it, and closes on a tap or on
 * back (handleBack, called from the page's back handling).
 */
public class ImageViewer {
    private final Activity activity;
    private FrameLayout overlay;

    public ImageViewer(Activity activity) {
        this.activity = activity;
    }

    public void show(ImageView from, String url) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        dismiss();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.BLACK);
        overlay.setClickable(true);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (from != null && from.getDrawable() != null) {
            image.setImageDrawable(from.getDrawable().getConstantState() != null
                    ? from.getDrawable().getConstantState().newDrawable() : from.getDrawable());
        }
        overlay.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setOnClickListener(v -> dismiss());
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(activity).load(url).into(image);
    }

    public boolean isShowing() {
        return overlay != null && overlay.getParent() != null;
    }

    public void dismiss() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    /** True when the viewer was open and back closed it. */
    public boolean handleBack() {
        if (isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }
}
