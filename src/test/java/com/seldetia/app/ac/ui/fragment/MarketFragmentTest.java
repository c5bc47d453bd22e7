package com.seldetia.app.ac.ui.fragment;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.ac.ui.activity.AcMarketActivity;
import com.seldetia.app.ac.ui.activity.AcMarketLineActivity;
import com.seldetia.app.ac.ui.activity.AcMarketLineSettingActivity;
import com.seldetia.app.ac.ui.activity.AcMarketPublishActivity;
import com.seldetia.app.data.entity.ac.req.AcStockPriceParams;
import com.seldetia.app.data.net.RestClient;
import com.seldetia.app.island.ui.dialog.SimpleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import app.ui.binding.FormLayoutBinding;
import app.ui.binding.HbSearchBinding;
import app.ui.binding.InfoCardBinding2;
import app.ui.binding.IslandDetailBinding;
import app.ui.binding.SettingsFormBinding2;

/** The market: publishing a line from it, seeing it listed as one's own, its line room and its settings; joining another's line. */
@RunWith(RobolectricTestRunner.class)
public class MarketFragmentTest {

    @Test
    public void aPublishedLineIsListedAsMineAndOpensItsRoomAndSettings() throws Exception {
        ScreenSteps.signIn("13944000001");
        AppNavigator.getInstance().gotoAcMarket(ScreenSteps.host(), 10001L);
        AcMarketActivity market = next(AcMarketActivity.class);
        MarketFragment fragment = (MarketFragment) market.getSupportFragmentManager()
                .findFragmentByTag("AcMarketActivityFragmentTag");
        HbSearchBinding views = field(fragment, "binding");
        views.thirdImage.performClick();
        AcMarketPublishActivity publish = next(AcMarketPublishActivity.class);
        FormLayoutBinding form = field(publish, "binding");
        form.nameInput.setText("520");
        form.addressInput.setText("收大头菜");
        form.labelTwo.performClick();
        SimpleDialog confirm = await("the confirm dialog", () -> (SimpleDialog) publish.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof SimpleDialog && f.getView() != null).findFirst().orElse(null));
        InfoCardBinding2.bind(confirm.requireView()).valueText.performClick();
        await("the publish", publish::isFinishing);

        RecyclerView list = views.resultList;
        MarketFragment.StockPriceAdapter adapter = (MarketFragment.StockPriceAdapter) list.getAdapter();
        await("the line in the list", () -> adapter.getData().size() == 1
                && views.secondImage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, views.thirdImage.getVisibility());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AcMarketLineActivity line = next(AcMarketLineActivity.class);
        IslandDetailBinding header = field(field(line, "headerHolder"), "headerBinding");
        await("the line's owner", () -> "用户0001".equals(header.dateText.getText().toString()));
        ScreenSteps.tap(line.findViewById(R.id.iv_setting));
        AcMarketLineSettingActivity setting = next(AcMarketLineSettingActivity.class);
        SettingsFormBinding2 form2 = field(setting, "binding");
        assertEquals("收大头菜", form2.secondInput.getText().toString());
        form2.secondInput.setText("收大头菜，速来");
        ScreenSteps.tap(form2.secondButton);
        await("the save", setting::isFinishing);
        assertEquals("收大头菜，速来", RestClient.getInstance(setting).marketStockPrice(adapter.getData().get(0).id)
                .blockingFirst().stockPrice.require);
    }

    @Test
    public void anotherPlayerJoinsTheLineAndBothSeeHimQueued() throws Exception {
        ScreenSteps.signIn("13944000002");
        AcStockPriceParams p = new AcStockPriceParams();
        p.price = 520;
        p.require = "收大头菜";
        p.expireTime = System.currentTimeMillis() + 3_600_000;
        long lineId = RestClient.getInstance(ScreenSteps.host()).marketCreateStockPrice(p).blockingFirst().stockPrice.id;
        ScreenSteps.signIn("13944000003");
        AcMarketLineActivity line = openLine(lineId);
        IslandDetailBinding header = field(field(line, "headerHolder"), "headerBinding");
        await("the join button", () -> "点击排队".equals(header.cancelButton.getText().toString()));
        ScreenSteps.tap(header.cancelButton);
        View form = field(field(field(line, "lineActions"), "newLineDialog"), "rootView");
        ((EditText) form.findViewById(R.id.firstInput)).setText("小B");
        ScreenSteps.tap(form.findViewById(R.id.riFwndPlusBtn));
        ScreenSteps.tap(form.findViewById(R.id.btn_confirm));
        await("the join", () -> "取消排队".equals(header.cancelButton.getText().toString()));
        IslandDetailBinding again = field(field(openLine(lineId), "headerHolder"), "headerBinding");
        await("my place", () -> "我排在 1".equals(again.tagText.getText().toString()));

        ScreenSteps.signIn("13944000002");
        IslandDetailBinding owner = field(field(openLine(lineId), "headerHolder"), "headerBinding");
        await("the queue", () -> "排队列表（1）".equals(owner.statusText.getText().toString()));
        RecyclerView ranks = owner.secondaryList;
        ranks.measure(0, 0);
        ranks.layout(0, 0, 1080, 1920);
        View row = ranks.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("用户0003", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
    }

    private static AcMarketLineActivity openLine(long lineId) throws InterruptedException {
        AppNavigator.getInstance().gotoAcMarketLine(ScreenSteps.host(), lineId);
        return next(AcMarketLineActivity.class);
    }
}
