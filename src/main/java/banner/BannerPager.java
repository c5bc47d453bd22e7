/*
 * A plain ViewPager subclass; both constructors only pass their arguments on, so it behaves as
 * ViewPager does.
 */
package banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager inside a BannerView.
 */
public class BannerPager extends ViewPager {

    public BannerPager(Context context) {
        super(context);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
