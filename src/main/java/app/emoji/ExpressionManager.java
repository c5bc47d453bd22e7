/*
 * Central access point for the emoji and expression features: it builds the picker fragments,
 * serves built-in emoji lists, persists recently used emojis, and turns network results into
 * expression entities. Emoji lists are built lazily from EmojiData arrays and kept in this single
 * shared instance, so each later call returns the same list. Recent emojis round-trip through one
 * preferences key as comma-joined content strings. Loaded expression types and expressions are
 * handed to the caller's ResultCallback, and list changes are announced to other screens on the
 * "refresh_express" event channel.
 */
package app.emoji;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import toast.ToastUtils2;

import com.seldetia.app.MyApplication;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.expression.IsExIslandEntity;
import com.seldetia.app.data.entity.expression.IsExpressionEntity;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.expression.entity.AddSingleExpressionSingle;
import com.seldetia.app.expression.entity.EmojiItem;
import com.seldetia.app.expression.entity.ExInfoEntity;
import com.seldetia.app.expression.entity.ExTypeEntity;
import com.seldetia.app.expression.entity.RefreshExpressList;
import com.seldetia.app.expression.fragment.EmojiListFragment;
import com.seldetia.app.expression.fragment.ExpressionFragment;
import com.seldetia.app.expression.fragment.ExpressionListFragment;
import com.seldetia.app.island.logic.ExpressionLogic;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.logic.ResultCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.prefs.PrefsStore;

import stream.ListStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExpressionManager {

    private static final String mainTag = "["+ ExpressionManager.class.getSimpleName() + "] ";

    private static ExpressionManager instance;

    /**
     * Lazily creates the shared instance with a null check, then a second check inside the class
     * lock, so concurrent first callers still end up sharing one object.
     */
    public static ExpressionManager getInstance(){
        if(instance == null){
            synchronized (ExpressionManager.class){
                if(instance == null){
                    instance = new ExpressionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Posts a replacement list for the given type and target on "refresh_express"; subscribers
     * tell it apart from a single addition by the event class.
     */
    public void refreshExpressList(int type, long targetId, @NonNull List<ExInfoEntity> expInfoEntities){
        LiveEventBus.get("refresh_express").post(new RefreshExpressList(type, targetId, expInfoEntities));
    }
    /**
     * Uses the same "refresh_express" channel as refreshExpressList, so one listener receives both
     * kinds of event and must check which class arrived.
     */
    public void postAddSingleExpression(int fromViewType, ExInfoEntity exInfo){
        LiveEventBus.get("refresh_express").post(
                new AddSingleExpressionSingle(fromViewType, exInfo)
        );
    }

    public long getLoginUid() {
        return AuthManager.getLoginedUserUid(MyApplication.getInstance());
    }


    /**
     * The listener is optional and is passed to the fragment as given, so a null listener means
     * selections are not reported back.
     */
    public EmojiListFragment newExpressionGridFragment(@Nullable EmojiListFragment.EmojiSelectListener listener) {
        EmojiListFragment fragment = new EmojiListFragment();
        fragment.setListener(listener);
        return fragment;
    }

    public ExpressionListFragment newGroupExpressionFragment(long expressGroupId, @Nullable String groupName, @Nullable ExpressionListFragment.OnExpressionListener listener) {
        ExpressionListFragment fragment = ExpressionListFragment.ofGroup(expressGroupId, groupName);
        fragment.setListener(listener);
        return fragment;
    }

    public ExpressionListFragment newDefaultExpressionFragment( @Nullable ExpressionListFragment.OnExpressionListener listener) {
        ExpressionListFragment fragment = ExpressionListFragment.ofRecent();
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Filled on first access by getPrimaryEmojis and never cleared; this is also the pool
     * getRecentEmojis filters.
     */
    private List<EmojiItem> primaryEmojis = new ArrayList<>();

    private List<EmojiItem> secondaryEmojis = new ArrayList<>();


    /**
     * Builds the list only while it is empty, so the first caller pays the conversion and later
     * callers get the same mutable list object, not a copy.
     */
    public List<EmojiItem> getPrimaryEmojis() {
        if(primaryEmojis.size() == 0){
            primaryEmojis.addAll(ListStream.ofArray(EmojiData.emojiCodes)
            .map(ExpressionManager::newPrimaryEmoji).toList());
        }
        return primaryEmojis;
    }
    /**
     * Same lazy fill as getPrimaryEmojis, but from the toolbar code array and into its own list.
     */
    public List<EmojiItem> getSecondaryEmojis() {
        if(secondaryEmojis.size() == 0){
            secondaryEmojis.addAll(ListStream.ofArray(EmojiData.toolbarEmojiCodes)
                    .map(ExpressionManager::newSecondaryEmoji).toList());
        }
        return secondaryEmojis;
    }

    /**
     * Returns primary emojis whose content appears in the saved string, in primary-list order
     * rather than usage order; saved codes not in the primary list are dropped.
     */
    public List<EmojiItem> getRecentEmojis(){
        String mostRecentEmojisStr = PrefsStore.getString2("last_used_emoji", "");
        if(StringUtils.isNotEmpty(mostRecentEmojisStr)){
            // Splits the stored value, e.g. "b,a" becomes [b, a]; with a primary list [a, b, c]
            // the result is [a, b].
            List<String> mostRecentEmojis = Arrays.asList((mostRecentEmojisStr).split(","));
            // The set collapses repeated codes and gives constant-time lookups while filtering the
            // whole primary list.
            Set<String> recentEmojisSet = new HashSet<>(mostRecentEmojis);
            return ListStream.of(ExpressionManager.getInstance().getPrimaryEmojis())
                    .filter(item -> isRecentEmoji(recentEmojisSet, item)).toList();
        }
        return new ArrayList<>();
    }

    private static EmojiItem newPrimaryEmoji(String content){
        return new EmojiItem(content);
    }
    private static EmojiItem newSecondaryEmoji(String content){
        return new EmojiItem(content);
    }

    private static boolean isRecentEmoji(Set<String> recents, @NonNull EmojiItem item){
        return recents.contains(item.getContent());
    }

    /**
     * Null or empty input returns early, leaving the previous saved value in place; otherwise the
     * stored value is replaced, not merged.
     */
    public void saveRecentEmojis(List<EmojiItem> emojis){
        if(emojis == null || emojis.size() == 0){
            return;
        }
        // Stores only each item's content, joined by commas, which is the format getRecentEmojis
        // splits apart again.
        String recent = StringUtils.join(ListStream.of(emojis)
                .map(EmojiItem::getContent).toList(), ",");
        PrefsStore.putString2("last_used_emoji", recent);
    }


    public ExpressionFragment newExpressionFragment(@NonNull androidx.appcompat.app.AppCompatActivity activity, @Nullable ExpressionFragment.ExpressionCallback callback) {
        ExpressionFragment fragment = new ExpressionFragment();
        fragment.attach(activity, callback);
        return fragment;
    }

    /**
     * Puts the island id in the fragment arguments under "is_island_id" before attaching, so the
     * fragment can read it when it starts.
     */
    public ExpressionFragment newIslandExpressionFragment(@NonNull androidx.appcompat.app.AppCompatActivity activity, @NonNull Long isId, @Nullable ExpressionFragment.ExpressionCallback callback) {
        ExpressionFragment fragment = new ExpressionFragment();
        Bundle data = new Bundle();
        data.putLong("is_island_id", isId);
        fragment.setArguments(data);
        fragment.attach(activity, callback);
        return fragment;
    }


    /**
     * Converts each island entry into a group type using its id, title and cover URL.
     */
    public void loadExpressionTypes(ResultCallback<List<ExTypeEntity>> callback) {
        ExpressionLogic.getInstance().loadIslandExList(new ResultCallback<CommonListResultEntity<IsExIslandEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IsExIslandEntity> result) {
                // When the list is null the caller's callback receives neither onFinish nor
                // onError, so it must not wait for a reply in that case.
                if (result.list != null) {
                    if (callback != null) {
                        callback.onFinish(ListStream.of(result.list)
                                .map(entity -> ExTypeEntity.instOfGroup(entity.id, entity.title, entity.coverUrl)).toList());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorText) {
                // The error toast appears only for logged-in users; the callback gets the error
                // either way.
                if(AuthManager.hasLogin(MyApplication.getInstance())){
                    ToastUtils2.show(errorText);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorText);
                }
            }
        });
    }
    /**
     * Only types 1 and 2 are handled; any other value makes no request and never calls the
     * callback.
     */
    public void loadExpressions(int type, long index, ResultCallback<List<ExInfoEntity>> callback) {
        // 2: hot expressions of the logged-in user
        if(type == 2) {
            // The uid is read once, before the request, so every mapped entity carries the user
            // who was logged in when the call started.
            long selfUid = getLoginUid();
            ExpressionLogic.getInstance().loadExpressionHot(new ResultCallback<CommonListResultEntity<IsExpressionEntity>>() {
                @Override
                public void onFinish(CommonListResultEntity<IsExpressionEntity> result) {
                    // As with expression types, a null list ends the request with no callback at
                    // all.
                    if (result.list != null) {
                        if (callback != null) {
                            callback.onFinish(ListStream.of(result.list)
                                    .map(entity -> ExInfoEntity.instOfUser(entity.id, selfUid, entity.resourceInfo)).toList());
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorText) {
                    // Unlike loadExpressionTypes, this error toast is shown whether or not a user
                    // is logged in.
                    ToastUtils2.show(errorText);
                    if (callback != null) {
                        callback.onError(errorCode, errorText);
                    }
                }
            });
        // 1: expressions of the group given by index
        }else if(type == 1){
            // Here index is used both as the page request argument and as the group id stored in
            // each resulting entity.
            ExpressionLogic.getInstance().loadExpressionPage(index, new ResultCallback<CommonListResultEntity<IsExpressionEntity>>() {
                @Override
                public void onFinish(CommonListResultEntity<IsExpressionEntity> result) {
                    if (result.list != null) {
                        if (callback != null) {
                            callback.onFinish(ListStream.of(result.list)
                                    .map(entity -> ExInfoEntity.instOfGroup(entity.id, index, entity.resourceInfo)).toList());
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorText) {
                    ToastUtils2.show(errorText);
                    if (callback != null) {
                        callback.onError(errorCode, errorText);
                    }
                }
            });
        }
    }
}
