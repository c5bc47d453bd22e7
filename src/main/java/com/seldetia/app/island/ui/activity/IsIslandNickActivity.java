/*
 * Edits the viewer's nickname on one island. The page opens with the member's current island nick,
 * limited to 32 bytes, and closes if the is_member_info extra is missing. Pressing the toolbar
 * action passes FastClickUtils, then calls k0. k0 builds an AspectJ join point and passes it, with
 * the IntervalsMillis annotation on k0, to AspectRegistry's around advice. changeNickName sends
 * the field's text with updateNickName, and NickUpdateCallback handles the reply.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;

import butterknife.OnClick;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;

import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;

import app.helper.FastClickUtils;
import app.helper.MaxBytesInputFilter;

import app.ui.binding.InputDialogBinding3;

import app.annotation.IntervalsMillis;

import aspect.AspectRegistry;

public class IsIslandNickActivity extends IsToolbarSwipeBackActivity {

    /**
     * Static join point data for handleChangeNickName, created once by the static initializer; it
     * is needed before k0 can make a join point.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    /**
     * Caches k0's IntervalsMillis annotation after the first reflective lookup.
     */
    private static Annotation annotation;
    private InputDialogBinding3 binding;
    private IslandMemberEntity member;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The name strings given to the factory describe the join point signature and must match
        // the method they stand for.
        Factory factory = new Factory("IsIslandNickActivity.java", IsIslandNickActivity.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "handleChangeNickName",
                        "com.seldetia.app.island.ui.activity.IsIslandNickActivity",
                        "long", "islandId", "", "void"), 73);
    }

    /**
     * Reads the input field when it runs, so the sent nick is whatever the field holds once the
     * permission check lets the call through.
     */
    static final void changeNickName(IsIslandNickActivity activity, long islandId, JoinPoint joinPoint) {
        activity.presenter.updateNickName(islandId, activity.member.uid, activity.binding.inputField.getText().toString(),
                new NickUpdateCallback(activity, islandId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InputDialogBinding3.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        member = (IslandMemberEntity) getIntent().getSerializableExtra("is_member_info");
        if(member==null){
            finish();
            return;
        }

        initViews();
    }

    private void initViews() {
        setTitle(R.string.is_title_island_nick);
        showToolbarAction();
        setToolbarActionTextRes(R.string.is_action_confirm);
        // The limit counts bytes rather than characters, through MaxBytesInputFilter(32).
        binding.inputField.setFilters(new InputFilter[]{new MaxBytesInputFilter(32)});

        String nick = StringUtils.nullToEmpty(member.getIslandNick());
        binding.inputField.setText(nick);
        // Puts the cursor at the end of the prefilled nick.
        binding.inputField.setSelection(nick.length());
    }

    // Runs changeNickName through the island permission aspect (flag 16, change nicknames); the
    // method is looked up by its name "k0"
    @IntervalsMillis(16)
    void k0(long islandId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this,
                    Conversions.longObject(islandId));
            AspectRegistry throttleAspect = AspectRegistry.aspectOf();
            Object[] closureArgs = {this, Conversions.longObject(islandId), joinPoint};
            // The closure holds this activity, the boxed island id and the join point, and is
            // linked to the join point before it goes to the aspect.
            ProceedingJoinPoint proceedingJoinPoint = new IslandNickAspectClosure(closureArgs).linkClosureAndJoinPoint(69648);
            Annotation annotation = IsIslandNickActivity.annotation;
            // The annotation is found by reflection only on the first call, so the method name and
            // the long parameter in getDeclaredMethod must match k0.
            if (annotation == null) {
                annotation = IsIslandNickActivity.class.getDeclaredMethod("k0", long.class).getAnnotation(IntervalsMillis.class);
                IsIslandNickActivity.annotation = annotation;
            }
            throttleAspect.around(proceedingJoinPoint, (IntervalsMillis) annotation, islandId);
        } catch (Throwable thrown) {
            // Checked throwables are rethrown as they are, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @OnClick
    void onClickToolbarAction() {
        // The save must pass two gates: FastClickUtils first, then the @IntervalsMillis permission check on k0.
        if (!FastClickUtils.isFastClick()) return;
        k0(islandId);
    }

    /**
     * Generic erasure lets a checked Throwable be thrown without a throws clause; the method never
     * returns, and its return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
