/*
 * Drives the merchant's screens after login, end to end. Each UI test seeds data straight into the
 * server's account records, logs in through the real login screen with logIn, then clicks views
 * and compares what Host reads off them. The last test calls the index and message models
 * directly, with a token from Host.logIn, to check the server's refusals. Host.advance moves the
 * clock for refresh animations and socket pings, and Host.reset in tearDown runs after every test,
 * passed or failed.
 */
package com.dorvaren.mimimerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.IndexBean;
import com.dorvaren.mimimerchant.mvp.contract.msg.MsgBean;
import com.dorvaren.mimimerchant.mvp.model.business.IndexModel;
import com.dorvaren.mimimerchant.mvp.model.msg.MsgModel;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.ui.MainActivity;
import com.dorvaren.mimimerchant.ui.activities.ActivitiesManageActivity;
import com.dorvaren.mimimerchant.ui.bank.BankListActivity;
import com.dorvaren.mimimerchant.ui.business.BusinessDataActivity;
import com.dorvaren.mimimerchant.ui.business.MerchantStoreActivity;
import com.dorvaren.mimimerchant.ui.fragment.HomeFragment;
import com.dorvaren.mimimerchant.ui.classify.ServiceManageActivity;
import com.dorvaren.mimimerchant.ui.login.LoginActivity;
import com.dorvaren.mimimerchant.ui.order.OrderManagerActivity;
import com.dorvaren.mimimerchant.ui.other.OtherSetActivity;
import com.dorvaren.mimimerchant.ui.other.ScanCodeActivity;
import com.dorvaren.mimimerchant.widget.NoScrollViewPager;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.Order;
import stubserver.StubServer;

/**
 * What a merchant sees after logging in: the main screen, the home dashboard, the messages and
 * the socket, each run from the login screen against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    @After
    public void tearDown() {
        Host.reset();
    }

    /**
     * Returns the server's live merchant record, so tests change it in place before logging in and
     * the app then sees those values.
     */
    private static StubServer.Merchant merchant(String mobile) {
        return Host.server().accounts.get(mobile).merchant;
    }

    /** Logs in from the login screen, as the merchant does, and waits for the main screen. */
    private static MainActivity logIn(String mobile) {
        // Logs in with secret1, the password every test here uses for accounts from
        // Host.newMerchant.
        Host.launch(LoginActivity.class);
        Host.type("username", mobile);
        Host.type("password", "secret1");
        Host.click("btn_login");
        // Login is asynchronous: MainActivity is on top only once the server reply has been
        // handled, and Host.quiet then lets its first loads finish.
        Host.waitFor(() -> Host.top() instanceof MainActivity);
        Host.quiet();
        return (MainActivity) Host.top();
    }

    /**
     * created_at is in epoch milliseconds, and the total is parsed from text as a BigDecimal, so
     * "12.50" keeps exact cents.
     */
    private static Order order(long createdAt, String total, boolean paid) {
        Order order = new Order();
        order.created_at = createdAt;
        order.total = new BigDecimal(total);
        order.paid = paid;
        return order;
    }

    @SuppressWarnings("unchecked")
    private static BaseAdapter<MsgBean.DataBean> messages() {
        // The unchecked cast holds only while the message page's recyclerView uses a BaseAdapter
        // of MsgBean.DataBean.
        return (BaseAdapter<MsgBean.DataBean>) ((RecyclerView) Host.view("recyclerView")).getAdapter();
    }

    @Test
    public void mainScreenLoadsCategoriesAndSwitchesPages() {
        MainActivity main = logIn(Host.newMerchant());
        // Categories are cached in BaseApplication by the time the main screen is up, one per
        // entry in StubServer.CATEGORIES.
        assertEquals(StubServer.CATEGORIES.length, BaseApplication.getInstance().getCategoryBeanList().size());
        assertEquals("美食", BaseApplication.getInstance().getCategoryBeanList().get(0).getCategory_name());
        NoScrollViewPager pager = (NoScrollViewPager) Host.view("viewPager");

        // The message tab is page 2 of the pager, and home is page 0.
        Host.click("navigation_msg");
        assertEquals(2, pager.getCurrentItem());
        Host.click("navigation_home");
        assertEquals(0, pager.getCurrentItem());
        Host.click("navigation_msg");
        // Scan opens a separate activity rather than a page. After it closes, the pager and the
        // bottom bar are back on home, even though the message tab was selected before.
        Host.click("navigation_scan");
        assertTrue(Host.top() instanceof ScanCodeActivity);
        Host.top().finish();
        assertEquals(0, ((NoScrollViewPager) Host.view("viewPager")).getCurrentItem());
        assertEquals(R.id.navigation_home, ((BottomNavigationView) Host.view("nav_view")).getSelectedItemId());

        // the home page's view made again draws the same eight points
        Fragment home = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragment).findFirst().get();
        // Detaching and then attaching with commitNow rebuilds the fragment's view at once. The
        // chart read below is the rebuilt one, and it must still hold 8 entries, not more.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        LineChart chart = home.getView().findViewById(R.id.Line_chart);
        assertEquals(8, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void homeShowsTodaysFiguresAndOpensEachScreen() {
        String mobile = Host.newMerchant();
        StubServer.Merchant merchant = merchant(mobile);
        merchant.store.put("merchant_name", "老街面馆");
        merchant.store.put("merchant_avatar", "logo.png");
        merchant.store.put("business_license_img", "license.png");
        merchant.store.put("id_card_front", "front.png");
        merchant.store.put("id_card_back", "back.png");
        // Three orders are from today and one from two days back, and only today's paid ones
        // count. Turnover is 30.00 + 12.50 = 42.50 over 2 orders, an average of 42.50 / 2 = 21.25;
        // the unpaid 99.00 and the older 50.00 are left out.
        long now = System.currentTimeMillis();
        merchant.orders.add(order(now, "30.00", true));
        merchant.orders.add(order(now, "12.50", true));
        merchant.orders.add(order(now, "99.00", false));
        merchant.orders.add(order(now - 2 * 24 * 3600 * 1000L, "50.00", true));
        merchant.views = 7;
        merchant.followers.add("13900000001");
        merchant.followers.add("13900000002");
        Host.speaker();
        logIn(mobile);

        assertEquals("老街面馆", Host.text("tv_store_name"));
        // The stored file name comes back as a URL under the server's files/ path.
        assertEquals(Host.server().url() + "files/logo.png", BaseApplication.getInstance().getMerchantBean().getMerchant_avatar());
        assertEquals("42.50", Host.text("tv_today_turnover"));
        assertEquals("2", Host.text("tv_orders_count"));
        assertEquals("21.25", Host.text("tv_order_average"));
        assertEquals("7", Host.text("tv_view_count"));
        assertEquals("2人已关注", Host.text("tv_allows"));
        // True here, with the licence and both ID card images set on the store.
        assertTrue(BaseApplication.getInstance().isAuth());

        Class<?>[] screens = {OrderManagerActivity.class, ServiceManageActivity.class, ActivitiesManageActivity.class,
                BusinessDataActivity.class, BankListActivity.class, OtherSetActivity.class};
        // Tiles are found as the n-th view with id text, and clicking a tile's parent must open
        // the screen at the same index. Each screen is finished and settled before the next click,
        // so the lookup runs on the main screen again.
        for (int i = 0; i < screens.length; i++) {
            ((View) Host.view("text#" + i).getParent()).performClick();
            assertEquals(screens[i], Host.top().getClass());
            Host.top().finish();
            Host.quiet();
        }
        // the order tile opens the order list and plays no new-order sound
        assertTrue(Host.players.isEmpty());
        Host.click("iv_store_information");
        assertEquals(MerchantStoreActivity.class, Host.top().getClass());
    }

    @Test
    public void messageTabsPageRefreshAndShowTheEmptyView() {
        String mobile = Host.newMerchant();
        StubServer.Merchant merchant = merchant(mobile);
        // Twelve system messages fill more than one page of 10, and one order message sits in its
        // own tab.
        for (int i = 1; i <= 12; i++) {
            Host.server().message(merchant, "system", "系统消息" + i);
        }
        Host.server().message(merchant, "order", "您有新的订单");
        logIn(mobile);
        Host.click("navigation_msg");
        // The newest message is listed first.
        assertEquals("系统消息12", Host.text("tv_context#0"));
        assertEquals(10, messages().getItemCount());

        // a next page the server refuses is asked for again by the next pull
        Host.server().accounts.get(mobile).merchant = null;
        ((SmartRefreshLayout) Host.view("refreshLayout")).autoLoadMore();
        // Three seconds of clock let the load-more animation run and its request return. The
        // server refuses this request, because the account has no merchant.
        Host.advance(3000);
        Host.quiet();
        // With the merchant restored, the same load-more asks for page 2 again and brings the 2
        // remaining messages: 10 + 2 = 12, with the oldest last.
        Host.server().accounts.get(mobile).merchant = merchant;
        ((SmartRefreshLayout) Host.view("refreshLayout")).autoLoadMore();
        Host.advance(3000);
        Host.quiet();
        assertEquals(12, messages().getItemCount());
        assertEquals("系统消息1", messages().getItem(11).getContent());

        // Refresh goes back to page 1, so the list drops to 10 with the new thirteenth message on
        // top.
        Host.server().message(merchant, "system", "系统消息13");
        ((SmartRefreshLayout) Host.view("refreshLayout")).autoRefresh();
        Host.advance(3000);
        Host.quiet();
        assertEquals(10, messages().getItemCount());
        assertEquals("系统消息13", messages().getItem(0).getContent());

        // a tab opened after paging starts at its own first page
        ((SmartRefreshLayout) Host.view("refreshLayout")).autoLoadMore();
        Host.advance(3000);
        Host.quiet();
        ((TabLayout) Host.view("tabLayout")).getTabAt(1).select();
        Host.quiet();
        // Although page 2 was loaded in the system tab, the order tab shows its single message.
        assertEquals(1, messages().getItemCount());
        assertEquals("您有新的订单", Host.text("tv_context#0"));
        ((TabLayout) Host.view("tabLayout")).getTabAt(2).select();
        Host.quiet();
        // The third tab has no messages, so the list is empty and view_no_data is shown.
        assertEquals(0, messages().getItemCount());
        assertEquals(View.VISIBLE, Host.view("view_no_data").getVisibility());
    }

    @Test
    public void socketLogsInPushPlaysTheSoundAndExpiredLoginAsksToLogInAgain() {
        Host.speaker();
        String mobile = Host.newMerchant();
        StubServer.Merchant merchant = merchant(mobile);
        logIn(mobile);
        // Exactly one socket connection for this merchant must be open before pushes are sent.
        Host.waitFor(() -> Host.server().socket.connected(merchant) == 1);

        // A push of type merchant with this content makes the app play a sound, recorded as a
        // ShadowMediaPlayer in Host.players.
        Host.server().pusher.accept(merchant, StubServer.map("type", "merchant", "content", "您有新的订单"));
        Host.waitFor(() -> !Host.players.isEmpty());
        assertEquals(ShadowMediaPlayer.State.STARTED, Host.players.get(0).getState());
        // the next sound releases the player of the one before
        Host.server().pusher.accept(merchant, StubServer.map("type", "merchant", "content", "您有新的订单"));
        Host.waitFor(() -> Host.players.size() == 2);
        // END means the first player was released when the second one started.
        assertEquals(ShadowMediaPlayer.State.END, Host.players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, Host.players.get(1).getState());

        // the next ping names a token the server no longer knows
        Host.server().post("merchant/v1/logout", Collections.emptyMap(), BaseApplication.getInstance().getToken());
        // The server logout invalidates the app's token. In this test, 31 s of clock is enough for
        // the socket's next ping, whose refusal brings up the dialog.
        Host.advance(31000);
        Host.waitFor(() -> !Host.views("dialogTitle").isEmpty());
        assertEquals("登录信息失效，是否重新登录", Host.text("dialogTitle"));
        // The app asks in a dialog and stays on MainActivity rather than moving to the login
        // screen.
        assertTrue(Host.top() instanceof MainActivity);
    }

    @Test
    public void indexAndMessageRulesOnTheServer() {
        String mobile = Host.newMerchant();
        StubServer.Merchant merchant = merchant(mobile);
        merchant.store.put("business_license_img", "license.png");
        merchant.store.put("id_card_front", "front.png");
        // Host.logIn returns a token without going through any screen, for calling models
        // directly.
        String token = Host.logIn(mobile, "secret1");

        // Host.await yields either the reply bean or the ApiException, hence the casts. An empty
        // merchant number asks for the caller's own figures, which read "0" and "0.00" with no
        // orders.
        IndexBean index = (IndexBean) Host.await(new IndexModel().index(token, ""));
        assertEquals("0", index.getState());
        assertEquals("0.00", index.getToday_turnover());
        assertEquals("0.00", index.getOrder_average());
        // Asking for another merchant's number is refused with an error message.
        Object other = Host.await(new IndexModel().index(token, merchant(Host.newMerchant()).merchant_no));
        assertEquals("无权查看该商户", ((ApiException) other).getDisplayMessage());

        // Type chat is rejected. The one money message fits on page 1, so asking for page 2
        // returns that page number with no data.
        Object unknownType = Host.await(new MsgModel().messageList(token, "chat", "1"));
        assertEquals("消息类型错误", ((ApiException) unknownType).getDisplayMessage());
        Host.server().message(merchant, "money", "提现成功");
        MsgBean past = (MsgBean) Host.await(new MsgModel().messageList(token, "money", "2"));
        assertEquals("2", past.getCurrent_page());
        assertEquals(0, past.getData().size());
    }
}
