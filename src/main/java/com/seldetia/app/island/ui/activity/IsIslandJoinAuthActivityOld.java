/*
 * Lets a manager choose how users may join an island and saves that choice. onCreate checks the
 * island id, then initList builds the toolbar and a RecyclerView of options backed by
 * AuthOptionAdapter. loadIsland takes the island from the intent extra or fetches it through the
 * presenter, and populateOptions then marks the island's current join rule. Tapping a row changes
 * the adapter's selectedAuthType. The toolbar action sends that value, the island type and any
 * typed question through presenter.updateIsland, and the screen closes when the response carries
 * an island.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.ui.binding.ScrollFormBinding;

import butterknife.OnClick;

import app.helper.FastClickUtils;

import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.req.IslandUpdateParams;
import com.seldetia.app.island.ui.adapter.IslandJoinVerifyAdapter;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.logic.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import watcher.MaxLengthWatcher;

public class IsIslandJoinAuthActivityOld extends IsToolbarSwipeBackActivity {
    /**
     * View binding inflated in onCreate; its jilu RecyclerView hosts the option list.
     */
    private ScrollFormBinding binding;
    private AuthOptionAdapter optionAdapter;
    /**
     * Island being edited; it stays null until loadIsland resolves it, and submitJoinAuth does
     * nothing while it is null.
     */
    private IslandEntity island;
    /**
     * Question field taken from the answer row the first time convert binds it, so it stays null,
     * and no question is sent, if that row has never been bound.
     */
    private EditText joinQuestionInput;
    /**
     * Built once by initOptions and reused by every populateOptions call.
     */
    private List<IsIslandJoinAuthActivityOld.AuthOption> options;

    public IsIslandJoinAuthActivityOld() {
        new IslandJoinVerifyAdapter();
        new ArrayList<>();
    }

    /**
     * Sends the selected join rule; the question text is included only when the question field
     * exists, otherwise joinQuestion is left unset in the params.
     */
    private void submitJoinAuth() {
        if (this.island == null) {
            return;
        }
        IslandUpdateParams updateParams = new IslandUpdateParams();
        updateParams.islandId = this.islandId;
        updateParams.joinAuth = this.optionAdapter.selectedAuthType;
        updateParams.type = (long) this.island.type;
        EditText joinQuestionEditText = this.joinQuestionInput;
        if (joinQuestionEditText != null) {
            updateParams.joinQuestion = joinQuestionEditText.getText().toString();
        }

        this.presenter.updateIsland(updateParams, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity result) {
                // The screen closes only when the response carries an island; a null island leaves
                // it open with no message.
                if (result.island != null) {
                    ToastUtils2.show(R.string.setting_success);
                    IsIslandJoinAuthActivityOld.this.finish();
                }

            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    private void initOptions() {
        // Guarded so the six options are created only once per activity, however often loadIsland
        // runs.
        if (this.options == null) {
            this.options = new ArrayList();
            this.options.add(new IsIslandJoinAuthActivityOld.AuthOption(this.getString(R.string.joinauth_item_default), IslandEntity.JOIN_AUTH_ANY));
            this.options.add(new IsIslandJoinAuthActivityOld.AuthOption(this.getString(R.string.joinauth_item_auth), IslandEntity.JOIN_AUTH_APPLY));
            this.options.add(new IsIslandJoinAuthActivityOld.AuthOption(this.getString(R.string.joinauth_item_answer), IslandEntity.JOIN_AUTH_ANSWER_CORRECT));
            this.options.add(new IsIslandJoinAuthActivityOld.AuthOption(this.getString(R.string.joinauth_item_password), IslandEntity.JOIN_AUTH_INVITE_CODE));
            this.options.add(new IsIslandJoinAuthActivityOld.AuthOption(this.getString(R.string.joinauth_item_refuse), IslandEntity.JOIN_AUTH_REFUSE));
            // This option passes the literal 3 instead of a named constant; the adapter compares
            // raw ints, so the row is checked whenever selectedAuthType equals 3.
            this.options.add(new IsIslandJoinAuthActivityOld.AuthOption(this.getString(R.string.joinauth_item_oncell), 3));
        }

    }

    private void loadIsland() {
        // Options must exist before populateOptions adds them to the adapter, so they are built
        // before either branch runs.
        this.initOptions();
        this.island = (IslandEntity) this.getIntent().getSerializableExtra("is_island");
        if (this.island == null) {
            this.presenter.getIslandInfo(this.islandId, new ResultCallback<IslandResultEntity>() {
                @Override
                public void onFinish(IslandResultEntity result) {
                    IslandEntity jioned = result.island;
                    // A missing island ends the screen and shows a not-found message.
                    if (jioned == null) {
                        IsIslandJoinAuthActivityOld.this.finish();
                        ToastUtils2.show(R.string.island_not_exist);
                    } else {
                        IsIslandJoinAuthActivityOld.this.island = jioned;
                        IsIslandJoinAuthActivityOld.this.populateOptions();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils2.show(message);
                }
            });
        } else {
            this.populateOptions();
        }

    }

    private void initList() {
        this.setTitle(R.string.title_join_setting);
        this.showToolbarAction();
        this.setToolbarActionTextRes(R.string.save);
        this.binding.jilu.setLayoutManager(new LinearLayoutManager(this.activity));
        this.optionAdapter = new IsIslandJoinAuthActivityOld.AuthOptionAdapter();
        this.binding.jilu.setAdapter(this.optionAdapter);
        this.optionAdapter.setOnItemClickListener((adapter, itemView, position) -> onOptionSelected(adapter, itemView, position));
    }

    private void onOptionSelected(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Storing the chosen type and redrawing every row lets convert move the checkbox, because
        // only rows whose authType equals selectedAuthType show the selected icon. Example:
        // tapping the row with type 3 sets selectedAuthType to 3, and every other row switches to
        // the unselected icon.
        IsIslandJoinAuthActivityOld.AuthOption option = this.optionAdapter.getItem(position);
        optionAdapter.selectedAuthType = option.authType;
        optionAdapter.notifyDataSetChanged();
    }

    /**
     * The view binding class wires this handler to the toolbar action view; submission goes ahead
     * only when FastClickUtils.isFastClick returns true.
     */
    @OnClick
    void onClickToolbarAction() {
        if (FastClickUtils.isFastClick()) {
            this.submitJoinAuth();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ScrollFormBinding.inflate(LayoutInflater.from(this.activity));
        this.setContentView(this.binding.getRoot());
        // A non-positive id means there is no island to edit, so the screen closes without
        // building anything.
        if (this.islandId <= 0L) {
            this.finish();
        } else {
            // initList must run first, because loadIsland calls populateOptions at once when the
            // island came from the intent, and that method uses optionAdapter.
            this.initList();
            this.loadIsland();
        }

    }

    void populateOptions() {
        int currentAuth = this.island.joinAuth;
        // The selection is set before rows are added so the first bind already shows the island's
        // stored rule as checked.
        this.optionAdapter.selectedAuthType = currentAuth;
        // Clearing the backing list before addData keeps repeated calls from stacking copies of
        // the options.
        this.optionAdapter.getData().clear();
        this.optionAdapter.addData(this.options);
    }

    class AuthOptionAdapter extends BaseQuickAdapter<IsIslandJoinAuthActivityOld.AuthOption, BaseViewHolder> implements LoadMoreModule {
        /**
         * Join rule whose row is shown checked and which submitJoinAuth sends; populateOptions and
         * onOptionSelected write it.
         */
        public int selectedAuthType;

        public AuthOptionAdapter() {
            super(R.layout.listitem_setting_joinauth);
        }

        @Override
        protected void convert(BaseViewHolder helper, IsIslandJoinAuthActivityOld.AuthOption item) {
            // Every row gets its label and checkbox icon; the question field is hidden on all rows
            // except the one with authType 2.
            helper.setText(R.id.desc, item.label)
                    .setImageResource(R.id.checkbox, this.selectedAuthType == item.authType ? R.drawable.ico_avatar_select : R.drawable.ico_avatar_unselect)
                    .setGone(R.id.question, item.authType != 2);
            if (item.authType == 2) {
                // The field is captured and given its length watcher only once, with a limit of
                // 16, so rebinding the row does not stack extra watchers.
                if (IsIslandJoinAuthActivityOld.this.joinQuestionInput == null) {
                    IsIslandJoinAuthActivityOld.this.joinQuestionInput = (EditText)helper.getView(R.id.question);
                    IsIslandJoinAuthActivityOld.this.joinQuestionInput.addTextChangedListener(new MaxLengthWatcher(IsIslandJoinAuthActivityOld.this.joinQuestionInput, 16));
                }

                // Each bind of that row fills the field from the island's stored question, with
                // null shown as empty text.
                if (IsIslandJoinAuthActivityOld.this.island != null) {
                    IsIslandJoinAuthActivityOld.this.joinQuestionInput.setText(StringUtils.emptyIfNull(IsIslandJoinAuthActivityOld.this.island.joinQuestion));
                }
            }

        }
    }

    /**
     * Pairs a display label with the join rule value it stands for.
     */
    static class AuthOption {
        public String label;
        public int authType;

        public AuthOption(String label, int authType) {
            this.label = label;
            this.authType = authType;
        }
    }
}
