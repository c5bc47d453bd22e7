/*
 * Shows a four-column grid of expression images for one group (mode 1) or for the recent list
 * (mode 2), with an optional leading "add" tile, an edit mode for multi-selection and a count
 * label. Data comes from ExpressionManager.loadExpressions in initData, from "refresh_express"
 * events on LiveEventBus, or from callers via replaceExpressions and addExpression. All of these
 * edit the adapter's own data list in place. The single addEntity instance is kept at index 0
 * whenever showAddEntry is on and edit mode is off. loadData only marks the list dirty, so the
 * redraw happens later in replaceExpressions, the event handler or onResume. Taps are passed to an
 * OnExpressionListener.
 */
package com.seldetia.app.expression.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.expression.entity.AddSingleExpressionSingle;
import com.seldetia.app.expression.entity.ExInfoEntity;
import com.seldetia.app.expression.entity.ExpressionEvent;
import com.seldetia.app.expression.entity.RefreshExpressList;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import app.pager.BaseFragment;

import app.emoji.ExpressionManager;

import com.seldetia.app.logic.ResultCallback;
import decoration.GridSpacingItemDecoration;
import cdn.CdnUrlHelper;

public class ExpressionListFragment extends BaseFragment {

    /**
     * Taken from the singleton in the constructor and used only by initData to fetch the list.
     */
    private ExpressionManager expressionRepository;

    private String title = null;
    RecyclerView recyclerView;
    TextView countView;
    TextView titleView;
    private ExpressionAdapter adapter;
    private OnExpressionListener listener;
    private boolean editMode=false;
    private boolean showAddEntry=false;
    /**
     * Together with loading, this decides in onResume whether initData runs again; a failed load
     * is retried on the next resume.
     */
    private boolean loadFailed =false;
    private boolean loading =false;
    private boolean showCount=false;

    /**
     * Read only in initViews, so it must be set before the view is created to have any effect.
     */
    private boolean observeEvents = true;

    public long groupId;


    /**
     * 1 for a group and 2 for the recent list; also compared with the type carried by bus events.
     */
    public int mode;


    /**
     * One shared instance per fragment. It is found by identity in addExpression,
     * getExpressionCount and getExpressions, and by equals in setEditMode.
     */
    private ExInfoEntity addEntity= ExInfoEntity.instOfAdd();
    /**
     * Set by loadData, which changes the list without notifying the adapter; cleared once a
     * notifyDataSetChanged has been issued.
     */
    private boolean dirty=false;
    /**
     * Shared by every instance; caches decoded resources on disk and is applied only to URL loads,
     * not to drawable ids.
     */
    public static RequestOptions imageOptions= new RequestOptions();

    /**
     * Entities toggled in edit mode. contains and remove rely on ExInfoEntity equality, and the
     * adapter reads this list to draw check marks.
     */
    private List<ExInfoEntity> selected = new ArrayList<>();

    static {
        imageOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    /**
     * The adapter is built here so that data methods work before any view exists; initViews
     * rebuilds it only if it is null.
     */
    public ExpressionListFragment() {
        expressionRepository = ExpressionManager.getInstance();
        this.initAdapter();
    }

    private void initAdapter() {
        adapter = new ExpressionAdapter();
        adapter.addChildClickViewIds(R.id.item_icon_view );
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> onChildClick(quickAdapter, view, position));
    }


    public static ExpressionListFragment ofGroup(long groupId, String title) {
        ExpressionListFragment fragment = new ExpressionListFragment();
        fragment.mode = 1;
        fragment.groupId = groupId;
        fragment.title = title;

        return fragment;
    }

    /**
     * groupId is the logged-in user's id, and title stays null so initViews fills it from the
     * recent-expressions string.
     */
    public static ExpressionListFragment ofRecent() {
        ExpressionListFragment fragment = new ExpressionListFragment();
        fragment.mode = 2;
        fragment.groupId = ExpressionManager.getInstance().getLoginUid();
        fragment.showAddEntry = true;
        return fragment;
    }

    /**
     * In edit mode a tap flips membership in selected and reports the new state: tapping an
     * unselected item adds it and sends true. Outside edit mode the add tile and normal items go
     * to different callbacks. Every callback is skipped while the listener is null.
     */
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        ExInfoEntity entity = this.adapter.getItem(position);
        if (id == R.id.item_icon_view) {
            if (this.editMode) {
                boolean chosed = selected.contains(entity);
                if (chosed) {
                    selected.remove(entity);
                } else {
                    selected.add(entity);
                }
                this.adapter.notifyItemChanged(position);
                if(this.listener != null)
                    listener.onSelectChange(entity, !chosed);
            } else {
                // type 1 is the "add" entry
                if (entity.type == 1) {
                        if(listener != null)
                        listener.onAddClick(this.mode, groupId);
                } else {
                    if(listener!=null)
                        listener.onItemClick(this.mode, entity);
                }
            }
        }
    }

    private void updateCount() {
        if (this.countView != null && this.adapter != null) {
            // The add tile is not counted; for example, 13 entries including the add tile display
            // 12 out of 200.
            int count = adapter.getData().contains(addEntity) ? adapter.getData().size() -1: adapter.getData().size();
            this.countView.setText("当前表情数（" + count +"/200）");
        }
    }

    /**
     * Both branches put addEntity first. The full refresh at the end is what makes the data
     * cleared and refilled by initData appear.
     */
    private void insertAddEntity() {
        if (showAddEntry) {
            if (this.adapter.getData().isEmpty())
                this.adapter.getData().add(addEntity);
            else
                this.adapter.getData().add(0, addEntity);
        }
        this.adapter.notifyDataSetChanged();
    }

    public void addExpression(ExInfoEntity data) {
        if (this.adapter != null) {
            List<ExInfoEntity> list = this.adapter.getData();
            // keep the add entry in front
            if (list.size() > 0 && list.get(0) == addEntity) {
                // addData notifies the inserted position itself, so no dirty flag is needed here;
                // the new item goes right after the add tile.
                adapter.addData(1, data);
            } else
                adapter.addData(0, data);

            updateCount();
        }
    }

    public void replaceExpressions(@NonNull List<ExInfoEntity> list) {

        // Cleared first because the old entities may no longer be in the new list.
        selected.clear();

        this.loadData(list);

        // loadData has just set dirty, so when an adapter exists the redraw happens here
        // immediately rather than waiting for onResume.
        if(this.dirty &&this.adapter != null){
            adapter.notifyDataSetChanged();
            this.dirty = false;
        }
    }

    public void clearListener() {
        listener = null;
    }

    public  List<ExInfoEntity> removeSelected() {
        // The returned list is the one from adapter.getData(), which this class edits in place, so
        // caller changes reach the grid. Outside edit mode or with nothing selected, it is
        // returned untouched.
        List<ExInfoEntity> list = this.adapter.getData();
        if (!editMode) { return list;  }
        if(selected.isEmpty()) { return  list; }
        list.removeAll(selected);
        selected.clear();
        this.adapter.notifyDataSetChanged();
        this.updateCount();

        return  list;
    }

    public int getExpressionCount() {


        // Outside edit mode a leading add entry is excluded. For example,
        // six items give 5.
        List<ExInfoEntity> list = adapter.getData();
        return list.size() - (!editMode && !list.isEmpty() && list.get(0) == addEntity ? 1 : 0);
    }

    public List<ExInfoEntity> getExpressions() {
        List<ExInfoEntity> list = adapter.getData();

        // The returned subList is a view backed by the adapter data, not a separate list.
        if(!editMode && !list.isEmpty() && list.get(0) == addEntity)
            list = list.subList(1, list.size());

        return list;
    }

    public int getSelectedCount() { return selected.size() ; }

    public List<ExInfoEntity> getSelected(){
        // Returns the internal list itself, so callers see later toggles.
        return selected;
    }

    /**
     * Nothing is redrawn here; the caller must notify the adapter or rely on dirty. For example,
     * three items with showAddEntry outside edit mode become four entries with the add tile first.
     */
    public void loadData(@NonNull List<ExInfoEntity> list) {

        if(this.adapter == null) return;

        List<ExInfoEntity> orignList = this.adapter.getData();
        orignList.clear();
        orignList.addAll(list);
        if(!this.editMode)
            if(this.showAddEntry)
                orignList.add(0, addEntity);

        updateCount();
        this.dirty = true;
    }

    public void setListener(OnExpressionListener listener) {
        this.listener = listener;
    }

    public void setShowAddEntry(boolean show) { this.showAddEntry = show; }

    public void setCountVisible(boolean show){
        this.showCount= show;
        if(this.countView != null){
            this.countView.setVisibility(show ? View.VISIBLE: View.GONE);
        }
    }

    public void setTitle(String title){
        this.title = title;
        if(this.titleView != null){
            this.titleView.setText(StringUtils.nullToEmpty(title));
        }
    }

    public void setObserveEvents(boolean observe){
        observeEvents = observe;
    }

    /**
     * titleView and countView are used without null checks, so this must not run before initViews.
     * Entering edit mode clears the selection and drops the add tile. Leaving it puts the tile
     * back at the front when showAddEntry is on and it is missing.
     */
    public void setEditMode(boolean editMode){
        if(this.editMode == editMode)
            return;

        this.editMode = editMode;
        List<ExInfoEntity> list = this.adapter.getData();

        if(this.editMode){
            selected.clear();
            if(list.size() > 0 && list.get(0).equals(addEntity)){
                list.remove(0);
            }

            this.titleView.setVisibility(View.GONE);
            this.countView.setVisibility(View.GONE);
        }else{
            if(this.showAddEntry){
               if(list.size() == 0 || !list.get(0).equals(addEntity))
                   list.add(0, addEntity);
            }

            this.titleView.setVisibility(View.VISIBLE);
            this.countView.setVisibility(View.VISIBLE);

        }

        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

        loading=true;
        // On success the list is replaced and insertAddEntity performs the redraw. On error the
        // current data stays as it is and only the flags change.
        expressionRepository.loadExpressions(mode, groupId, new ResultCallback<List<ExInfoEntity>>() {
            @Override
            public void onFinish(List<ExInfoEntity> data) {
                adapter.getData().clear();
                if(data != null && data.size() > 0)
                    adapter.getData().addAll(data);

                insertAddEntity();
                updateCount();
                loading=false;
                loadFailed =false;
            }

            @Override
            public void onError(int code, String msg) {
                loading=false;
                loadFailed =true;
            }
        });
    }

    @Override
    protected void initViews(@NonNull View view, @Nullable Bundle savedInstanceState) {

        if(this.title == null)
           this.title = mode == 2 ? getString(R.string.live_recent_expression):"";

        titleView = view.findViewById(R.id.tv_title);
        countView = view.findViewById(R.id.tv_info);
        countView.setVisibility(this.showCount ? View.VISIBLE:View.GONE);
        titleView.setText(title);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Four columns, matching the four spans given to the spacing decoration with a gap of 8.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 8));

        if (this.adapter == null)
            this.initAdapter();

        recyclerView.setAdapter(adapter);

        if(observeEvents){
            // Observing with the fragment as lifecycle owner ties the subscription to this
            // fragment's lifecycle.
            LiveEventBus.get("refresh_express", ExpressionEvent.class)
                    .observe(this, new Observer<ExpressionEvent>() {
                        @Override
                        public void onChanged(ExpressionEvent refreshExpriess) {

                            if(refreshExpriess instanceof RefreshExpressList){
                                RefreshExpressList refList = ((RefreshExpressList) refreshExpriess);
                              // A whole-list refresh must match both mode and groupId. A single
                              // addition, lower down, only checks mode and a non-null item.
                              if(refList.getType() == mode && refList.getGroupId() == groupId) {
                                    loadData(refList.getList());
                                    adapter.notifyDataSetChanged();
                                    dirty = false;
                              }
                            }else if(refreshExpriess instanceof AddSingleExpressionSingle){
                                AddSingleExpressionSingle singleAdd =((AddSingleExpressionSingle) refreshExpriess);
                                if(singleAdd.getType() == mode &&singleAdd.getData() != null)
                                    addExpression(singleAdd.getData());
                            }
                        }
                    });
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_exp_list;
    }

    @Override
    public void onDestroy() {
        // The listener is dropped before teardown so the host is no longer referenced from this
        // fragment.
        this.clearListener();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending redraw takes priority and skips any reload during this resume.
        if(dirty && this.adapter != null){
            this.adapter.notifyDataSetChanged();
            this.dirty = false;
            return;
        }

        // reload when nothing (or only the add entry) is shown, or the last load failed
        if(!this.loading && (this.adapter.getData().isEmpty() || (showAddEntry &&this.adapter.getData().size() ==1) || loadFailed))
            this.initData();
    }

    public interface OnExpressionListener {
        void onItemClick(int type, ExInfoEntity data);

        void onAddClick(int type, long groudId);

        void onSelectChange(ExInfoEntity data, boolean selected);

    }

    /**
     * Reads editMode and selected from the enclosing fragment, so a redraw after either changes
     * updates every check mark.
     */
    class ExpressionAdapter extends BaseQuickAdapter<ExInfoEntity, BaseViewHolder> {


        public ExpressionAdapter() {
            super(R.layout.expression_item_single);

        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ExInfoEntity item) {

            boolean selected = editMode && ExpressionListFragment.this.selected.contains(item);
            // The check mark is hidden outside edit mode and always on the add tile.
            holder.setGone(R.id.expressionCheckView, !editMode || item.type == 1);
            holder.setImageResource(R.id.expressionCheckView, selected? (R.drawable.vector_icon_checked) :(R.drawable.vector_icon_uncheck) );
            if(item.type == 1){
                com.bumptech.glide.Glide.with(ExpressionListFragment.this.context).load(R.drawable.add_grey).into((ImageView) holder.getView(R.id.item_icon_view));
            }else{
                // Network images are loaded through their CDN form. If that URL is empty, a
                // positive resId is loaded as a bitmap instead; with neither, no load is started.
                String url = CdnUrlHelper.toCdnUrl( item.getPicUrl());
                if (StringUtils.isNotEmpty(url)) {
                    com.bumptech.glide.Glide.with(ExpressionListFragment.this.context).asBitmap().load(url).apply(imageOptions).into((ImageView) holder.getView(R.id.item_icon_view));
                }
                else {
                    if (item.resId > 0) {
                        com.bumptech.glide.Glide.with(ExpressionListFragment.this.context).asBitmap().load(item.resId).into((ImageView) holder.getView(R.id.item_icon_view));
                    }
                }
            }

        }
    }
}
