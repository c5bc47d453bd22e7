/*
 * Shows one user's profile by hosting an IsUserProfileFragment in a frame container, keyed by the
 * uid from the launching intent. onCreate rejects a missing or non-positive uid. Otherwise it
 * reuses the fragment that the fragment manager already holds under its tag, or adds a new one
 * built from the uid and islandId. The fragment field set there is then used by onNewIntent, which
 * moves the same fragment to another user or island, and by onActivityResult, which passes back an
 * edited nickname.
 */
package com.seldetia.app.island.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.island.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.ui.fragment.IsUserProfileFragment;

import toast.ToastUtils2;
import statusbar.StatusBarUtils;
import app.ui.binding.FrameContainerBinding;

public class IsUserProfileActivity extends IsToolbarSwipeBackActivity {

    private FrameContainerBinding binding;
    private IsUserProfileFragment fragment = null;
    private long uid;

    private Boolean lightStatusBar = null;

    public long getUid() {
        return uid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The result is handled only for request code 2003 together with RESULT_OK, so a cancelled
        // result leaves the nickname alone. An empty nickname extra is also ignored.
        if (resultCode == RESULT_OK && requestCode == 2003) {
            String nickname = intent.getStringExtra("is_name");
            if (StringUtils.isNotEmpty(nickname)) {
                fragment.setGroupNickname(nickname);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FrameContainerBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        StatusBarUtils.init(activity);

        // A missing extra gives 0, which the check below treats like any non-positive id: a toast
        // is shown and the activity finishes before any fragment is set up.
        uid = getIntent().getLongExtra("is_uid", 0);
        if (uid<=0) {
            ToastUtils2.show(R.string.user_not_found);
            finish();
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // After recreation the fragment manager already holds the fragment under this tag, so it
        // is shown again instead of adding a second copy.
        IsUserProfileFragment fragment = (IsUserProfileFragment) fragmentManager.findFragmentByTag("IsUserProfileActivityFragmentTag");
        this.fragment = fragment;
        if (fragment == null) {
            fragment = new IsUserProfileFragment();
            fragment.setArguments(IsUserProfileFragment.createArguments(uid, islandId));
            this.fragment = fragment;
            transaction.add(R.id.frameContainer3, fragment, "IsUserProfileActivityFragmentTag").commit();
        } else {
            transaction.show(fragment).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Both missing extras default to 0, so an intent that lacks them counts as a switch unless
        // the current uid and islandId are already 0.
        long newUid = intent.getLongExtra("is_uid", 0);
        long newIslandId = intent.getLongExtra("is_island_id", 0);

        // only switch when the target user or island changed
        if (uid != newUid || islandId!=newIslandId) {
            Logger.d(tag, "[onNewIntent] user switch to "+newUid);
            uid = newUid;
            islandId = newIslandId;

            // call fragment, switch from current user to the new user data.
            fragment.switchUser(newUid, newIslandId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (lightStatusBar!=null) {
            applyStyle(com.seldetia.app.data.R.color.transparent, lightStatusBar);
        }
    }
}
