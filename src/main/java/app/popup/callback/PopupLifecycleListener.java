/*
 * Callbacks for a popup's lifecycle, each receiving the BasePopupView. onBackPressed alone returns
 * a boolean. onScroll and onPageSelected also carry a page position, and onScroll adds an offset
 * and a screen-size flag.
 */
package app.popup.callback;

import com.seldetia.app.ui.xpopup.core.BasePopupView;

/**
 * Description: 弹窗生命周期监听类
 */
public interface PopupLifecycleListener {

    void onCreated(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onScroll(BasePopupView popupView, int position,float positionOffset,boolean isLargeScreen);

    void onDismiss(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);

    void onHide(BasePopupView popupView);

    void onAttached(BasePopupView popupView);

    void onPageSelected(BasePopupView popupView,int position);
}
