/*
 * Declares what each list presenter offers: initView builds the views, loadPage, onRefresh and
 * onReload fetch rows, and handleEvent plus two callbacks apply item changes.
 */
package app.hb;

import app.model.FlagState;
import app.model.IdCount;
import app.model.StatusFlags;

public interface HbListContract {

    void handleEvent(FlagState event);

    /**
     * 初始化界面数据
     */
    void initView();

    void loadPage(boolean isRefresh);

    /**
     * activity 刷新重新加载数据
     */
    void onReload();

    /**
     * 数据刷新
     */
    void onRefresh();

    /**
     * 标记是否选定
     */
    void onItemUpdated(StatusFlags event);

    // 数量发生变更事件
    void onItemCountChanged(IdCount event);
}
