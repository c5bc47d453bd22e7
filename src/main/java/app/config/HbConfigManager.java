/*
 * Holds process-wide configuration behind one eagerly created instance: gratitude sample texts, a
 * list of HbTypeConfigEntity records, and the shared category names in ItemCategories. Type
 * configs start from a bundled asset that ensureLoaded reads lazily, and fetchConfigFromServer may
 * later swap in a non-empty list downloaded from the server. fetchGratitudeSample and
 * fetchStockTypes go through AcStockService and copy results into public lists or the category
 * map. fetchStockTypes then posts StockTypesChangedEvent so listeners can re-read categories. Each
 * refresh keeps the old data when the new data is empty.
 */
package app.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.MyApplication;
import com.seldetia.app.common.util.StreamUtils;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.ac.AcGratitudeSampleEntity;
import com.seldetia.app.data.entity.ac.AcStockTypeEntity;
import com.seldetia.app.data.entity.ac.AcStockTypeListEntity;
import com.seldetia.app.data.entity.ac.conf.HbTypeConfigEntity;
import com.seldetia.app.logic.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.helper.HttpUtils;

import app.model.StockTypesChangedEvent;

import app.service.AcStockService;

import stream.ListStream;

/**
 * AC超大晒物配置管理
 */
public class HbConfigManager {

    private static String TAG = "[" + HbConfigManager.class.getSimpleName() + "] ";

    /**
     * Built with the application context, so MyApplication.getAppContext() must be available when
     * this class is first loaded, because the eager INSTANCE runs the constructor at that moment.
     */
    private AcStockService service;
    private static HbConfigManager INSTANCE = new HbConfigManager();

    private HbConfigManager() {
        service = new AcStockService(MyApplication.getAppContext());
    }

    public static HbConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Filled by fetchGratitudeSample, which replaces only the contents and keeps the same list
     * object, so callers holding a reference see updates.
     */
    public List<String> toHostList = new ArrayList<>();

    public List<String> toVisitorList = new ArrayList<>();

    public void fetchGratitudeSample(final ResultCallback<AcGratitudeSampleEntity> callback) {

        service.getGratitudeSample(new ResultCallback<AcGratitudeSampleEntity>() {
            @Override
            public void onFinish(AcGratitudeSampleEntity data) {
                // A null result returns here, so the caller's callback gets neither onFinish nor
                // onError.
                if (data == null) {
                    return;
                }

                // An empty or missing list leaves the previously stored entries in place rather
                // than clearing them.
                if (data.toHost != null && data.toHost.size() > 0) {
                    toHostList.clear();
                    toHostList.addAll(data.toHost);
                }
                if (data.toVisitor != null && data.toVisitor.size() > 0) {
                    toVisitorList.clear();
                    toVisitorList.addAll(data.toVisitor);
                }

                if (callback != null) {
                    callback.onFinish(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });

    }

    /**
     * Null until ensureLoaded reads the asset successfully; if the asset load fails it stays null,
     * and the next ensureLoaded call tries again.
     */
    public List<HbTypeConfigEntity> hbTypeConfigs = null;

    private void ensureLoaded(Context context) {
        if (hbTypeConfigs == null) {
            hbTypeConfigs = loadConfigFromLocal(context);
        }
    }

    /**
     * Returns the parsed asset list, or null when the content is empty or opening or reading
     * throws IOException; the stream is closed in finally whenever it was opened.
     */
    private List<HbTypeConfigEntity> loadConfigFromLocal(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("ac_hb_config.json");
            String content = StreamUtils.readString(is);
            if (StringUtils.isNotEmpty(content)) {
                return JSON.parseArray(content, HbTypeConfigEntity.class);
            }
        } catch (IOException e) {
            Logger.d(TAG, "[getHbConfigFromLocal] Fail to parse local ac hb config!");
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException closeE) {
                    closeE.printStackTrace();
                }
            }
        }
        return null;
    }

    public void fetchConfigFromServer(Context context) {

        // Loading the bundled asset first means lookups have a list even if this request fails or
        // returns nothing.
        ensureLoaded(context);

        // The current time in the query string gives each request a distinct URL, so a cached copy
        // of the file is not reused.
        HttpUtils.enqueueGet(com.seldetia.app.common.AppConstants.SERVER_URL + "ac_superitem_config.json?t=" + System.currentTimeMillis(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d(TAG, "fail to get hb config!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = response.body().string();
                if (StringUtils.isNotEmpty(content)) {
                    List<HbTypeConfigEntity> list = null;
                    try {
                        // Parse failures are swallowed and leave list null, which the size check
                        // below treats like an empty response.
                        list = JSON.parseArray(content, HbTypeConfigEntity.class);
                    } catch (Exception ex) { }
                    if (list != null && list.size() > 0) {
                        hbTypeConfigs = list;
                    }
                }
            }
        });
    }

    /**
     * 从服务器获取物品分类
     */
    public void fetchStockTypes() {

        service.listStockTypes(new ResultCallback<AcStockTypeListEntity>() {
            @Override
            public void onFinish(AcStockTypeListEntity data) {
                // Rebuilds only when the server sends types. Key 0 is put back first, then each
                // server type in order, and LinkedHashMap keeps that order for iteration. A
                // repeated type key keeps its first position but takes the later name.
                if (data.types != null && data.types.size() > 0) {
                    ItemCategories.categoryNames.clear();
                    ItemCategories.categoryNames.put(0, "全部");
                    for (AcStockTypeEntity type : data.types) {
                        ItemCategories.categoryNames.put(type.type, type.name);
                    }
                    // 通知UI层更新分类信息
                    EventBus.getDefault().post(new StockTypesChangedEvent());
                }
            }

            @Override
            public void onError(int code, String msg) { }
        });

    }

    /**
     * Returns the first config whose type equals the argument, or null when none matches; the
     * asset is loaded on demand, so this works before any server fetch.
     */
    public HbTypeConfigEntity getHbTypeConfig(int type) {
        Context context = MyApplication.getAppContext();
        ensureLoaded(context);

        return ListStream.of(hbTypeConfigs)
                .filter(item -> item.type == type)
                .findFirst()
                .orElse(null);
    }

}
