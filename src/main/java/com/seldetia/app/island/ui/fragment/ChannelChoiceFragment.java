/*
 * Shows an island's channels, grouped and ungrouped, as a pickable list, filters it by a keyword
 * and reports the tapped channel to a callback. onViewCreated reads the island id, builds the
 * adapter over displayGroups and requests the channel list. The result and a sort config fill
 * allGroups, which is copied into displayGroups with every group expanded. scheduleFilter
 * debounces keywords through the handler into applyFilter, which rebuilds displayGroups from
 * allGroups. Because the adapter reads displayGroups directly, every change to it is followed by
 * notifyDataSetChanged.
 */
package com.seldetia.app.island.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.IslandGadgetEntity;
import com.seldetia.app.data.entity.island.IslandGroupEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelListResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.sort.IsSortConfig;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.adapter.IslandEntryAdapter;
import com.seldetia.app.island.ui.helper.IslandEntryListHelper;
import com.seldetia.app.island.util.IslandChannelUtil;
import com.seldetia.app.island.vo.IslandEntryGroupVO;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseFragment;
import com.seldetia.app.ui.view.divline.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.MaxHeightListBinding;

import stream.ListStream;
import toast.ToastUtils2;

public class ChannelChoiceFragment extends BaseFragment implements IslandEntryAdapter.IslandEntryListener {
    private static final int MSG_FILTER = 1;

    private MaxHeightListBinding binding;
    /**
     * Full ordered entry list built by IslandEntryListHelper.fillEntryList; groups keep their
     * children in groupChannels rather than inline.
     */
    private final List<IslandEntryGroupVO> allGroups = new ArrayList<>();
    /**
     * Rows the adapter shows; this same list object is handed to IslandEntryAdapter, so it is
     * cleared and refilled in place and never replaced.
     */
    private final List<IslandEntryGroupVO> displayGroups = new ArrayList<>();
    private IslandEntryAdapter channelAdapter;
    /**
     * Keyword last given to applyFilter, null until one is applied, and sent along with each
     * picked channel.
     */
    private String filterText;
    private long islandId = 0;
    private ChannelChoiceCallback listener;
    private IslandLogic islandChannelLogic;
    /**
     * Bound to the looper of the thread that creates the fragment, so applyFilter runs there; a
     * message posted with a null keyword fails the instanceof check and is dropped.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_FILTER && msg.obj instanceof String) {
                String name = (String) msg.obj;
                applyFilter(name);
            }
        }
    };

    /**
     * Inserts each expanded group's children right after it: [G, C] with G expanded and holding x,
     * y becomes [G, x, y, C]. The loop then visits x and y and skips them unless they are
     * themselves expanded groups.
     */
    private void expandGroups() {
        IslandEntryGroupVO entryVO;
        List<IslandEntryGroupVO> groupList;
        for (int index = 0; index < displayGroups.size(); index++) {
            entryVO = displayGroups.get(index);
            if (!entryVO.isGroup()) {
                continue;
            }

            if (!entryVO.isExpand) {
                continue;
            }

            groupList = entryVO.groupChannels;
            if (groupList != null && groupList.size() > 0) {
                // Both branches place the children directly after the group; the append covers a
                // group that is the last row.
                if(index < displayGroups.size() - 1) {
                    displayGroups.addAll(index + 1, entryVO.groupChannels);
                }else {
                    displayGroups.addAll(entryVO.groupChannels);
                }
            }
        }
    }

    /**
     * The id is stored under the islandId key, which onViewCreated reads back.
     */
    public static ChannelChoiceFragment newInstance(long islandId) {
        Bundle args = new Bundle();
        args.putLong("islandId", islandId);
        ChannelChoiceFragment fragment = new ChannelChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A group is kept only if at least one child title contains the keyword; it is added once,
     * followed by just its matching children, while ungrouped channels are kept by their own
     * title. Matching is a case-sensitive substring test: keyword "ab", group G with children
     * "abc" and "xyz", and channel "tab" give [G, abc, tab].
     */
    private void applyFilter(String keyword) {
        filterText = keyword;
        // An empty or null keyword restores the full expanded list and shows it.
        if (TextUtils.isEmpty(keyword)) {
            refreshDisplayList();
            listener.setListVisible(true);
            return;
        }

        displayGroups.clear();
        IslandEntryGroupVO entryVO;
        for (int i = 0; i < allGroups.size(); i++) {
            entryVO = allGroups.get(i);
            if (entryVO.isGroup()) {
                boolean isGroupAdd = false;
                for (IslandEntryGroupVO groupVO : entryVO.getGroupChannels()) {
                    if (groupVO.channel.title.contains(keyword)) {
                        if (!isGroupAdd) {
                            displayGroups.add(entryVO);
                            isGroupAdd = true;
                        }
                        entryVO.isExpand = true;
                        displayGroups.add(groupVO);
                    }
                }
                continue;
            }

            if (entryVO.channel.title.contains(keyword)) {
                displayGroups.add(entryVO);
            }
        }

        channelAdapter.notifyDataSetChanged();
        listener.setListVisible(!displayGroups.isEmpty());
    }

    public void cancelPendingFilter() {
        handler.removeMessages(MSG_FILTER);
    }

    /**
     * Clears the listener only while it is still the given one, so a listener registered later is
     * kept.
     */
    public synchronized void removeListener(ChannelChoiceCallback callback) {
        if (listener == callback) {
            listener = null;
        }
    }

    /**
     * Each call drops any pending keyword and posts this one 200 ms ahead: typing "a" and then
     * "ab" within 200 ms filters once, by "ab".
     */
    public void scheduleFilter(String keyword) {
        cancelPendingFilter();
        Message msg = Message.obtain(handler, MSG_FILTER, keyword);
        handler.sendMessageDelayed(msg, 200L);
    }

    /**
     * The flag is set on entry objects that displayGroups shares after its copy from allGroups, so
     * expandGroups sees every group as expanded.
     */
    private void expandAllAndRefresh(){
        for (IslandEntryGroupVO entryVo:allGroups) {
            if (entryVo.isGroup()) {
                entryVo.isExpand = true;
            }
        }
        expandGroups();
        channelAdapter.notifyDataSetChanged();
    }

    public void refreshDisplayList() {
        // An identical list is taken to mean the full list is already shown, so nothing is rebuilt
        // or notified.
        if (displayGroups.equals(allGroups)) {
            return;
        }

        // Otherwise the full list is copied and every group expanded, which also discards any
        // filter result.
        displayGroups.clear();
        displayGroups.addAll(allGroups);
        expandAllAndRefresh();
    }

    /**
     * Host hooks: onClose for a tap on the root view, setListVisible with whether rows remain,
     * onChannelPicked with the tapped channel and the current keyword.
     */
    public interface ChannelChoiceCallback {
        void onClose();
        void setListVisible(boolean visible);
        void onChannelPicked(IslandChannelEntity channel, String keyword);
    }

    public void setListener(ChannelChoiceCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onChannelClick(IslandChannelEntity channel) {
        if (listener == null) {
            return;
        }
        listener.onChannelPicked(channel, filterText);
    }

    @Override
    public void onGroupExpandChanged(IslandEntryGroupVO groupVO, boolean isExpand) {

    }

    @Override
    public void onGroupLongClick(IslandEntryGroupVO groupVO) {

    }

    @Override
    public void onChannelLongClick(IslandChannelEntity channel) {

    }

    @Override
    public void onGroupMore(IslandGroupEntity group) {

    }

    @Override
    public void onGroupSelect(IslandGroupEntity groupEntity) {

    }

    @Override
    public void onCreateGuideClick() {
        // The listener interface's own (empty) default: the chooser has no create guide to open.
    }

    @Override
    public void onPluginClick(IslandGadgetEntity gadgetEntity) {
        //nothing
    }

    @Override
    public void onPluginLongClick(IslandGadgetEntity gadgetEntity) {
        //nothing
    }

    /**
     * An empty result only refreshes the adapter and leaves the earlier rows. Otherwise both lists
     * are cleared and the adapter is notified at once, so no stale rows show while the sort config
     * loads. User channels are cut to those passing isPermissionBit64, then fillEntryList orders
     * them with the groups into allGroups.
     */
    private void buildChannelList(IsChannelListResultEntity listResult) {
        if (listResult.isEmpty()) {
            channelAdapter.notifyDataSetChanged();
            return;
        }

        displayGroups.clear();
        allGroups.clear();
        channelAdapter.notifyDataSetChanged();
        List<IslandChannelEntity> me = listResult.getListRealUser();
        final List finalMe = ListStream.of(me).filter(IslandChannelUtil::isPermissionBit64).toList();
        final List groups = listResult.groupList;
        IslandCacheManager.getInstance().getSortConfigAsync(islandId, new ResultCallback<IsSortConfig>() {
            @Override
            public void onError(int errorCode, String message) {
                ToastUtils2.show(message);
            }

            @Override
            public void onFinish(IsSortConfig result) {
                // Without a sort config both lists stay empty.
                if (result == null) {
                    return;
                }

                IslandEntryListHelper.fillEntryList(allGroups, result, groups, finalMe, null, true);
                refreshDisplayList();
            }
        });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Request errors are not reported; only a result with a non-null group list is built.
        islandChannelLogic.listChannels(islandId, new ResultCallback<IsChannelListResultEntity>() {
            @Override
            public void onError(int errorCode, String message) {
            }

            @Override
            public void onFinish(IsChannelListResultEntity result) {
                if (result != null && result.groupList != null) {
                    buildChannelList(result);
                }
            }
        });
    }

    /**
     * 初始化view
     *
     * @param view 根view
     */
    public void initView(View view) {
        binding.list.setLayoutManager(new LinearLayoutManager(context));
        binding.list.addItemDecoration(new GridSpacingDecoration(this.getResources().getDimension(R.dimen.line_space)));

        // Compact, non-edit mode, with this fragment receiving row clicks.
        channelAdapter = new IslandEntryAdapter(context, displayGroups);
        channelAdapter.setCompactMode(true);
        channelAdapter.setEditMode(false);
        channelAdapter.setListener(this);
        binding.list.setAdapter(channelAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MaxHeightListBinding.inflate(inflater, container, false);
        // A tap on the root closes the chooser and hides the list; the listener must be set by
        // then.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
                listener.setListVisible(false);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // islandId must be read before initData sends its request, and initView runs first because
        // the callbacks started by initData use channelAdapter.
        Bundle args = getArguments();
        if (args != null) {
            islandId = args.getLong("islandId");
        }
        islandChannelLogic = new IslandLogic(context);
        addLogic(islandChannelLogic);
        initView(view);
        initData();
    }

    /**
     * Ties the listener to the owner activity: on destroy, pending filter messages are removed,
     * and the listener is cleared if it is still this one.
     */
    public void attachListener(@NonNull AppCompatActivity owner, ChannelChoiceCallback listener) {
        setListener(listener);
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                handler.removeCallbacksAndMessages(null);
                removeListener(listener);
            }
        });
    }
}
