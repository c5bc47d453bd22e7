/*
 * Screen base that owns an IslandLogic and reads the island id from the launching intent.
 */
package com.seldetia.app.ui.base;

import android.os.Bundle;

import com.seldetia.app.island.logic.IslandLogic;

public abstract class IslandActivity extends ToolbarActivity {

    public IslandLogic islandLogic;
    public long islandId;

    public long getIslandId() {
        return this.islandId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.islandLogic = new IslandLogic(this.activity);
        this.addLogic(this.islandLogic);
        // The id is 0 when the intent carries no is_island_id extra.
        this.islandId = this.getIntent().getLongExtra("is_island_id", 0L);
    }

    @Override
    protected void onDestroy() {
        this.islandLogic.unsubscribe();
        // Released before super.onDestroy, which also unsubscribes the logics added with addLogic.
        this.islandLogic = null;
        super.onDestroy();
    }
}
