/*
 * Binds a frame layout holding a label, an image, a linear progress indicator and a ViewPager2. It
 * offers only bind, which finds four children in order and throws with the first missing id's
 * resource name. The root must be a TintFrameLayout, and getRoot returns it. Every field is
 * assigned once and is final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.data.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressPagerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView label;

    @NonNull
    public final TintImageView imageView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    private final TintFrameLayout rootLayout;

    /**
     * The progress parameter is stored as progressIndicator. The others keep their names.
     */
    private ProgressPagerBinding(@NonNull TintFrameLayout rootLayout, @NonNull TextView label,
            @NonNull TintImageView imageView, @NonNull LinearProgressIndicator progress,
            @NonNull ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.imageView = imageView;
        this.progressIndicator = progress;
        this.pager = pager;
    }

    @Override
    @NonNull
    public TintFrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProgressPagerBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // Lookups run labelText, imageView2, progress, pager2. A null at any step leaves id
            // pointing at that step for the message.
            id = R.id.labelText;
            // The TextView at labelText is held in the local close and ends up in the label field.
            TextView close = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (close != null) {
                id = R.id.imageView2;
                TintImageView imageView = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.progress;
                    LinearProgressIndicator progress = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (progress != null) {
                        id = R.id.pager2;
                        ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (pager != null) {
                            // The root cast comes only after all four children are found, so a
                            // wrong root type is reported as ClassCastException and never as a
                            // missing id.
                            return new ProgressPagerBinding((TintFrameLayout) view, close, imageView, progress, pager);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // The message carries the full resource name of the id still held in id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
