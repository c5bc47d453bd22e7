// Stand-in for the banner library (io.github.zguop, package com.to.aboomy.banner), which the registry does
// not serve: what a banner asks of its page indicator.
package com.to.aboomy.banner;

import android.view.View;
import android.widget.RelativeLayout;

public interface Indicator {
    /** The indicator's view, to be added to the banner. */
    View getView();

    /** Where the banner puts the view when it adds it. */
    RelativeLayout.LayoutParams getParams();

    /** The banner now has pagerCount pages. */
    void initIndicatorCount(int pagerCount);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
