/*
 * Drives the merchant app's promotion screens (coupons, discount activities and store activities)
 * under Robolectric and checks what they show and what they send to an in-process stub server.
 * Each test first calls merchant(), which logs in and stores the token that every post() call
 * sends. Rows are created either through the UI or directly with addCoupon/addDiscount, and then
 * read back from the server's promotionsList. Date dialogs are driven by pickToday/pickNextYear.
 * The last two tests call the server's promotionApi.adjustments directly to check which discount
 * or coupon amount each cart line receives.
 */
package com.dorvaren.mimimerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.MerchantBean;
import com.dorvaren.mimimerchant.ui.activities.ActivitiesManageActivity;
import com.dorvaren.mimimerchant.ui.activities.AddActivitiesActivity;
import com.dorvaren.mimimerchant.ui.activities.AddCouponActivity;
import com.dorvaren.mimimerchant.ui.activities.AddDiscountActivitiesActivity;
import com.dorvaren.mimimerchant.widget.DispatchTouchLinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zyyoona7.wheel.WheelView;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Adjustment;
import stubserver.Gud;
import stubserver.Order;
import stubserver.StubServer;

/**
 * Coupons, discount activities and a store activity (issue 10), from the activity management
 * screen against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {
    /**
     * ISO yyyy-MM-dd form of the current date, matching the date part the screens show and the
     * server stores, for example in the row text TODAY + " 到 " + end date.
     */
    private static final String TODAY = LocalDate.now().toString();
    /**
     * The year after the current one; every pickNextYear call lands in it, so end dates are always
     * later than TODAY.
     */
    private static final int NEXT = LocalDate.now().getYear() + 1;

    /**
     * Session token from the latest merchant() call; post() sends it, so calling merchant() again
     * switches later posts to the new merchant.
     */
    private String token;
    private StubServer.Merchant merchant;

    /**
     * Runs after each test, so the server accounts and promotions a test creates go no further
     * than Host.reset.
     */
    @After
    public void tearDown() {
        Host.reset();
    }

    /** A merchant logged in, with the merchant bean that Home keeps for it. */
    private void merchant() {
        // Creates a fresh merchant account and logs in with its password; the server's account
        // record then gives the merchant object that the adjustment tests mutate directly (orders,
        // followers).
        String mobile = Host.newMerchant();
        token = Host.logIn(mobile, "secret1");
        merchant = Host.server().accounts.get(mobile).merchant;
        // Screens read merchant_no from the application's MerchantBean, so it is set before any
        // activity is launched.
        MerchantBean bean = new MerchantBean();
        bean.setMerchant_no(merchant.merchant_no);
        BaseApplication.getInstance().setMerchantBean(bean);
    }

    /**
     * Arguments alternate key, value; an odd count throws on keysAndValues[i + 1], and a repeated
     * key keeps its last value.
     */
    private JsonObject post(String path, String... keysAndValues) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return post(path, form);
    }

    private JsonObject post(String path, Map<String, String> form) {
        // Posts straight to the stub server with the current token and parses the whole reply;
        // callers read either "code" (200 on success) or "message".
        return JsonParser.parseString(Host.server().post(path, form, token)).getAsJsonObject();
    }

    private JsonArray list(String kind) {
        // Lists one kind of promotion ("coupon", "discount_activity", "store_activity") as the
        // server returns it under "data".
        return post("merchant/v1/promotionsList", "promotions", kind).getAsJsonArray("data");
    }

    private String addCoupon(String... more) {
        // A limited coupon of 5 with a threshold of 50 and a reduction of 10, claimable from today
        // until 30 June next year; tests override single keys through the more argument.
        String[] base = {"promotions", "coupon", "name", "新客券", "reduce_amount", "10", "type", "OrderFixedDiscount",
                "condition", "50", "rule", "CouponNoThresholdReduction", "date_type", "fix_time_range",
                "start_time", TODAY + " 00:00", "end_time", NEXT + "-06-30 23:59", "number_type", "CouponLimited",
                "stock", "5", "catch_limit", "1", "began_at", TODAY + " 00:00", "ended_at", NEXT + "-06-30 23:59"};
        return add(base, more);
    }

    private String addDiscount(String... more) {
        // A shop-wide discount for all users, 10 off at 100, with a weight of 10 in position,
        // running from today until 30 June next year.
        String[] base = {"promotions", "discount_activity", "name", "满百减十", "date_type", "CurrencyShopWide",
                "rule", "AllUser", "type", "OrderFixedDiscount", "condition", "100", "reduce_amount", "10",
                "position", "10", "began_at", TODAY + " 00:00", "ended_at", NEXT + "-06-30 23:59"};
        return add(base, more);
    }

    /** Adds a promotion as the app sends it (the base fields, some replaced); returns its code. */
    private String add(String[] base, String... more) {
        // A LinkedHashMap filled with base first and then more, so an override such as "stock",
        // "1" replaces the base value in its original slot and any new key is appended at the end.
        Map<String, String> fields = new LinkedHashMap<>();
        for (String[] pairs : new String[][]{base, more}) {
            for (int i = 0; i < pairs.length; i += 2) {
                fields.put(pairs[i], pairs[i + 1]);
            }
        }
        JsonObject reply = post("merchant/v1/addPromotions", fields);
        // The reply text is the assertion message, so a refused add shows the server's reason.
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        JsonArray all = list(fields.get("promotions"));
        // The new promotion's code is taken from the last entry in the list, so this relies on the
        // server appending new promotions at the end of the list.
        return all.get(all.size() - 1).getAsJsonObject().get("code").getAsString();
    }

    /** Submits the open date dialog at today (its wheels start there). */
    private static void pickToday() {
        // Only submits; the dialog's wheels must already be on today, as they are when it opens.
        Host.click("tvSubmit");
    }

    /** Turns the open date dialog's wheels to that day of next year and submits. */
    private static void pickNextYear(int month, int day) {
        ((WheelView<?>) Host.view("wv_year")).setSelectedItemPosition(1);
        ((WheelView<?>) Host.view("wv_month")).setSelectedItemPosition(month - 1);
        ((WheelView<?>) Host.view("wv_day")).setSelectedItemPosition(day - 1);
        // Where two picks follow one click on a date field, the first submit sets the start date
        // and the second pick fills the end date.
        Host.click("tvSubmit");
    }

    /**
     * Tab index 1 holds the discount activity list; index 0, the coupon list, is what the screen
     * shows on launch.
     */
    private static void discountTab() {
        ((TabLayout) Host.view("tabLayout")).getTabAt(1).select();
        Host.settle();
    }

    /**
     * Rows are addressed by id plus "#" and index; the first child of a row's swipe content opens
     * that row's detail screen.
     */
    private static void tapRow(int row) {
        ((ViewGroup) Host.view("swipe_content#" + row)).getChildAt(0).performClick();
        Host.settle();
    }

    /** Swipes the row open, taps its delete item and confirms. */
    private static void deleteRow(int row) {
        ((ViewGroup) Host.view("swipe_right#" + row)).getChildAt(0).performClick();
        Host.settle();
        Host.click("sure");
    }

    private static void waitForRows(int count) {
        // Each list row has one "name" view, so the count of those views equals the number of rows
        // shown.
        Host.waitFor(() -> Host.views("name").size() == count);
    }

    @Test
    public void couponListShowsEachCoupon() {
        merchant();
        addCoupon();
        Host.launch(ActivitiesManageActivity.class);
        waitForRows(1);
        // All of these values come from addCoupon's base fields: reduction 10, threshold 50, stock
        // 5 and the received window from began_at to ended_at.
        assertEquals("10", Host.text("reduce_amount"));
        assertEquals("满50元", Host.text("condition"));
        assertEquals("满减券", Host.text("type"));
        assertEquals("新客券", Host.text("name"));
        assertEquals(TODAY + " 到 " + NEXT + "-06-30可领取", Host.text("time"));
        assertEquals("仅限5张", Host.text("stock"));
    }

    @Test
    public void createFullReductionCouponWithDateRangeAndLimitedStock() {
        merchant();
        Host.launch(ActivitiesManageActivity.class);
        Host.click("bt_add_coupon");
        assertTrue(Host.top() instanceof AddCouponActivity);
        Host.type("ed_coupon_name", "周末满减");
        Host.type("ed_asset", "20");
        Host.click("rb_full_reduced_volume");
        Host.type("ed_usage_condition", "100");
        Host.click("rb_after_attention");
        Host.click("rb_fixed_time_effective");
        Host.click("tv_start_time");
        // These two picks set the validity window, 1 January to 31 December next year; the server
        // config below stores them widened to 00:00:00 and 23:59:59.
        pickNextYear(1, 1);
        pickNextYear(12, 31);
        Host.click("rb_limited");
        Host.type("ed_number", "50");
        Host.type("ed_receive_limited", "2");
        // rb_receive and receive_began_at set the claim window, today to 31 December next year,
        // separate from the validity window above.
        Host.click("rb_receive");
        Host.click("receive_began_at");
        pickToday();
        pickNextYear(12, 31);
        Host.click("btn_add");
        Host.waitFor(() -> Host.top() instanceof ActivitiesManageActivity);
        waitForRows(1);
        assertEquals("满100元", Host.text("condition"));
        assertEquals("仅限50张", Host.text("stock"));

        JsonObject config = list("coupon").get(0).getAsJsonObject().getAsJsonObject("config");
        // rb_after_attention is the button that yields the CouponFollowedReduction rule in the
        // saved config.
        assertEquals("CouponFollowedReduction", config.get("rule").getAsString());
        assertEquals(NEXT + "-01-01 00:00:00", config.get("start_time").getAsString());
        assertEquals(NEXT + "-12-31 23:59:59", config.get("end_time").getAsString());
        assertEquals(2, config.get("catch_limit").getAsInt());
    }

    @Test
    public void createFixedAmountCouponValidDaysAfterReceivingUnlimited() {
        merchant();
        Host.launch(ActivitiesManageActivity.class);
        Host.click("bt_add_coupon");
        Host.type("ed_coupon_name", "立减券");
        Host.type("ed_asset", "5");
        Host.click("rb_volume_reduction");
        Host.click("rb_no_threshold");
        // With validity in days after receipt, the saved config has date_type fix_term and the day
        // count instead of a start and end time.
        Host.click("rb_effective_after_receiving");
        Host.type("ed_days", "30");
        Host.click("rb_unlimited");
        Host.type("ed_receive_limited", "1");
        Host.click("rb_receive");
        Host.click("receive_began_at");
        pickToday();
        pickNextYear(3, 10);
        Host.click("btn_add");
        Host.waitFor(() -> Host.top() instanceof ActivitiesManageActivity);
        waitForRows(1);
        assertEquals("无门槛立减", Host.text("condition"));
        assertEquals("不限量", Host.text("stock"));
        assertEquals(TODAY + " 到 " + NEXT + "-03-10可领取", Host.text("time"));

        JsonObject config = list("coupon").get(0).getAsJsonObject().getAsJsonObject("config");
        assertEquals("fix_term", config.get("date_type").getAsString());
        assertEquals("30", config.get("fix_term").getAsString());
    }

    @Test
    public void couponFormRefusesEachMissingChoiceInTurn() {
        merchant();
        Host.launch(AddCouponActivity.class);
        // Each step fills one more field and then expects the toast that names the next missing
        // field, so the order of validation is fixed by this table; the first step leaves the form
        // blank.
        String[][] steps = {
                {"", "请填写优惠券名称"}, {"ed_coupon_name=券", "请填写优惠券面额"}, {"ed_asset=10", "请选择优惠券类型"},
                {"rb_full_reduced_volume", "请填写满减金额"}, {"ed_usage_condition=50", "请选择优惠券有效期"},
                {"rb_effective_after_receiving", "请填写优惠券有效期"}, {"ed_days=7", "请选择发放数量"},
                {"rb_limited", "请填写发放数量"}, {"ed_number=3", "请填写领取数量"},
                {"ed_receive_limited=1", "请选择获取门槛"}, {"rb_after_consumption", "请填写领券时间"}};
        for (String[] step : steps) {
            // A step with "=" types the value into the named field, any other non-empty step
            // clicks that button, and the empty first step only submits.
            if (step[0].contains("=")) {
                Host.type(step[0].split("=")[0], step[0].split("=")[1]);
            } else if (!step[0].isEmpty()) {
                Host.click(step[0]);
            }
            // The clock is moved 1100 ms before each btn_add click, and the toast text is read
            // immediately after it.
            Host.advance(1100);
            Host.click("btn_add");
            assertEquals(step[1], Host.toast());
        }
        // No step passed validation, so nothing reached the server.
        assertEquals(0, list("coupon").size());
    }

    @Test
    public void viewCouponShowsItsValuesReadOnly() {
        merchant();
        addCoupon();
        Host.launch(ActivitiesManageActivity.class);
        waitForRows(1);
        tapRow(0);
        assertTrue(Host.top() instanceof AddCouponActivity);
        assertEquals("优惠券详情", Host.text("tv_title_Context"));
        assertEquals("新客券", Host.text("ed_coupon_name"));
        assertEquals("10", Host.text("ed_asset"));
        assertEquals("50", Host.text("ed_usage_condition"));
        assertEquals(TODAY, Host.text("tv_start_time"));
        assertEquals(NEXT + "-06-30", Host.text("receive_ended_at"));
        assertEquals("5", Host.text("ed_number"));
        // The detail screen is read-only: the add button is hidden and the dispatch layout
        // intercepts every touch before its children see it.
        assertEquals(View.INVISIBLE, Host.top().findViewById(R.id.btn_add).getVisibility());
        assertTrue(((DispatchTouchLinearLayout) Host.view("ly_dispatch")).onInterceptTouchEvent(null));
    }

    @Test
    public void deleteCouponFromItsSwipeMenu() {
        merchant();
        addCoupon();
        addCoupon("name", "第二张");
        Host.launch(ActivitiesManageActivity.class);
        waitForRows(2);
        // Row 0 is the coupon added first, so after deleting it only "第二张" remains, both on screen
        // and on the server.
        deleteRow(0);
        waitForRows(1);
        assertEquals("第二张", Host.text("name"));
        assertEquals(1, list("coupon").size());
    }

    @Test
    public void createDiscountActivityForTheWholeShopAndNewCustomers() {
        merchant();
        Host.launch(ActivitiesManageActivity.class);
        discountTab();
        Host.click("bt_add_discount_activities");
        assertTrue(Host.top() instanceof AddDiscountActivitiesActivity);
        Host.type("ed_coupon_name", "新客满减");
        Host.click("rb_all_store");
        Host.click("rb_new_user");
        Host.click("rb_limited");
        Host.type("ed_condition", "100");
        Host.type("ed_number2", "20");
        Host.click("tb_time");
        Host.click("receive_began_at");
        pickToday();
        pickNextYear(6, 30);
        Host.type("ed_elevation", "80");
        // a digit typed over the selected "8" replaces it
        ((EditText) Host.view("ed_elevation")).getText().replace(0, 1, "6");
        assertEquals("60", Host.text("ed_elevation"));
        Host.click("btn_add");
        Host.waitFor(() -> Host.top() instanceof ActivitiesManageActivity);
        waitForRows(1);
        // The row text combines ed_condition (100) and ed_number2 (20), while rb_all_store and
        // rb_new_user set the scope and audience labels.
        assertEquals("满100减20", Host.text("condition"));
        assertEquals("全店通用", Host.text("type"));
        assertEquals("新用户专享", Host.text("stock"));
        assertEquals(TODAY + " 到 " + NEXT + "-06-30有效", Host.text("time"));
        // The edited weight of 60, not the typed 80, is what reaches the server as position.
        assertEquals(60, list("discount_activity").get(0).getAsJsonObject().get("position").getAsInt());
    }

    @Test
    public void discountActivityEndingBeforeItStartsIsRefused() {
        merchant();
        Host.launch(AddDiscountActivitiesActivity.class);
        Host.type("ed_coupon_name", "倒序");
        Host.click("rb_all_store");
        Host.click("rb_all");
        Host.click("rb_unlimited");
        Host.type("ed_number1", "5");
        Host.click("tb_time");
        Host.click("receive_began_at");
        // The start is picked as 30 June next year and the end as today, so the end is earlier
        // than the start.
        pickNextYear(6, 30);
        pickToday();
        Host.type("ed_elevation", "1");
        Host.click("btn_add");
        // The form stays open and nothing is saved, and the server also rejects the same reversed
        // dates with its own message when they are posted directly.
        Host.quiet();
        assertTrue(Host.top() instanceof AddDiscountActivitiesActivity);
        assertEquals(0, list("discount_activity").size());
        assertEquals("结束时间不能早于开始时间", post("merchant/v1/addPromotions", "promotions", "discount_activity",
                "name", "倒序", "began_at", NEXT + "-06-30 00:00", "ended_at", TODAY + " 23:59").get("message").getAsString());
    }

    @Test
    public void viewDiscountActivityShowsItsValuesAndFetchesItsDetail() {
        merchant();
        // Only the rule is overridden, so the detail fields below still come from addDiscount's
        // base values.
        addDiscount("rule", "OldUser");
        Host.launch(ActivitiesManageActivity.class);
        discountTab();
        waitForRows(1);
        assertEquals("老用户专享", Host.text("stock"));
        tapRow(0);
        assertTrue(Host.top() instanceof AddDiscountActivitiesActivity);
        Host.quiet();
        assertEquals("优惠活动详情", Host.text("tv_title_Context"));
        assertEquals("满百减十", Host.text("ed_coupon_name"));
        assertEquals("100", Host.text("ed_condition"));
        assertEquals("10", Host.text("ed_number2"));
        assertEquals("10", Host.text("ed_elevation"));
        assertEquals("老用户", Host.text("rb_old_user"));
        assertEquals("全店通用", Host.text("rb_all_store"));
        // Opening the detail shows no dialog, and the add button is not present at all rather than
        // merely hidden.
        assertTrue(Host.dialogs().isEmpty());
        assertFalse(Host.views("btn_add").size() > 0);
    }

    @Test
    public void deleteDiscountActivityFromItsSwipeMenu() {
        merchant();
        addDiscount();
        Host.launch(ActivitiesManageActivity.class);
        discountTab();
        waitForRows(1);
        deleteRow(0);
        waitForRows(0);
        assertEquals(0, list("discount_activity").size());
    }

    @Test
    public void createStoreActivityWithRichTextDescription() {
        merchant();
        Host.launch(AddActivitiesActivity.class);
        Host.type("ed_activity_name", "店庆");
        Host.click("receive_began_at");
        pickToday();
        Host.click("receive_ended_at");
        pickNextYear(1, 31);
        Host.type("rich_text_editor", "全场八折");
        Host.click("btn_add");
        // The add screen was launched on its own, so it is the only activity and top() becomes
        // null once it finishes.
        Host.waitFor(() -> Host.top() == null);
        JsonObject activity = list("store_activity").get(0).getAsJsonObject();
        assertEquals("店庆", activity.get("name").getAsString());
        // The description is stored as HTML; Html.fromHtml drops the markup and trim removes the
        // whitespace left after the paragraph.
        assertEquals("全场八折", Html.fromHtml(activity.get("description").getAsString()).toString().trim());
        assertEquals(NEXT + "-01-31 23:59:59", activity.get("ended_at").getAsString());
    }

    @Test
    public void serverRefusesAmountsAndWeightsOutOfRangeAndOtherMerchantsDeletes() {
        merchant();
        String code = addCoupon();
        // A reduction of 60 exceeds the threshold of 50, so the server rejects it.
        assertEquals("满减金额不能小于减免金额", post("merchant/v1/addPromotions", "promotions", "coupon", "name", "x",
                "began_at", TODAY, "ended_at", TODAY, "type", "OrderFixedDiscount", "reduce_amount", "60",
                "condition", "50").get("message").getAsString());
        // A weight must be an integer from 0 to 100, and 101 is just past the top of that range.
        assertEquals("优先级须为0-100的整数", post("merchant/v1/addPromotions", "promotions", "discount_activity",
                "name", "x", "began_at", TODAY, "ended_at", TODAY, "type", "OrderReductionDiscount",
                "reduce_amount", "5", "date_type", "CurrencyShopWide", "rule", "AllUser", "position", "101")
                .get("message").getAsString());
        // The first merchant's number is kept before merchant() logs in a second merchant, whose
        // token then makes the delete request.
        String owner = merchant.merchant_no;
        merchant();
        assertEquals("无权操作该商户", post("merchant/v1/delPromotion", "merchant_no", owner,
                "coupon_code", code).get("message").getAsString());
    }

    private static Gud gud(String no, String price) {
        Gud gud = new Gud();
        gud.guds_no = no;
        gud.price = new BigDecimal(price);
        return gud;
    }

    private static Map<String, String> amounts(List<Adjustment> adjustments) {
        Map<String, String> amounts = new LinkedHashMap<>();
        for (Adjustment adjustment : adjustments) {
            // Keys are promotion code, colon, goods number, and each amount is written in plain
            // decimal form, for example "3.00".
            amounts.put(adjustment.code + ":" + adjustment.guds_no, adjustment.amount.toPlainString());
        }
        return amounts;
    }

    @Test
    public void ordersGetTheRunningDiscountOfTheCustomersGroupWithTheHighestWeight() {
        merchant();
        String all = addDiscount();
        // Three discounts: the base one for all users at weight 10, one for new users only at
        // weight 50, and one at weight 90 that does not start until next year.
        String newOnly = addDiscount("rule", "NewUser", "type", "OrderReductionDiscount", "reduce_amount", "5", "position", "50");
        addDiscount("reduce_amount", "30", "position", "90", "began_at", NEXT + "-01-01 00:00");
        Map<Gud, Integer> cart = new LinkedHashMap<>();
        Gud second = gud("G2", "40");
        // The cart totals 100: G1 at 30 × 2 = 60 and G2 at 40 × 1 = 40, which meets the threshold
        // of 100.
        cart.put(gud("G1", "30"), 2);
        cart.put(second, 1);
        Map<String, String> expected = new LinkedHashMap<>();
        // For a customer with no orders, the new-user discount of 5 applies and is split by line
        // total: 5 × 60/100 = 3.00 and 5 × 40/100 = 2.00; the weight-90 discount is not yet
        // running.
        expected.put(newOnly + ":G1", "3.00");
        expected.put(newOnly + ":G2", "2.00");
        assertEquals(expected, amounts(Host.server().promotionApi.adjustments(merchant, "alice", cart, null)));

        Order order = new Order();
        order.customer = "alice";
        order.paid = true;
        // Once alice has a paid order she no longer counts as new, so the all-users discount of 10
        // is split 6.00 and 4.00 in the same way.
        merchant.orders.add(order);
        expected.clear();
        expected.put(all + ":G1", "6.00");
        expected.put(all + ":G2", "4.00");
        assertEquals(expected, amounts(Host.server().promotionApi.adjustments(merchant, "alice", cart, null)));

        // With G2 at quantity 0 the cart totals 60, below the threshold of 100, so no discount
        // applies.
        cart.put(second, 0);
        assertTrue(Host.server().promotionApi.adjustments(merchant, "alice", cart, null).isEmpty());
    }

    @Test
    public void couponIsReceivedWithinItsLimitsAndUsedOnceWhenTheOrderReachesItsThreshold() {
        merchant();
        // The coupon requires following the store, has a stock of one and a catch limit of one per
        // person; later has the same terms but does not start until next year.
        String code = addCoupon("rule", "CouponFollowedReduction", "stock", "1", "date_type", "fix_term", "fix_term", "7");
        String later = addCoupon("start_time", NEXT + "-01-01 00:00");
        String[] receive = {"merchant_no", merchant.merchant_no, "code", code, "customer", "bob"};
        // bob does not yet follow the store, so the first receive is refused.
        assertEquals("关注门店后才能领取", post("customer/v1/receiveCoupon", receive).get("message").getAsString());
        merchant.followers.add("bob");
        merchant.followers.add("carol");
        assertEquals(200, post("customer/v1/receiveCoupon", receive).get("code").getAsInt());
        assertEquals("已达到每人限领数量", post("customer/v1/receiveCoupon", receive).get("message").getAsString());
        receive[5] = "carol";
        // bob took the only coupon, so carol finds the stock used up even though she follows the
        // store.
        assertEquals("优惠券已领完", post("customer/v1/receiveCoupon", receive).get("message").getAsString());
        assertEquals(200, post("customer/v1/receiveCoupon", "merchant_no", merchant.merchant_no,
                "code", later, "customer", "carol").get("code").getAsInt());

        Map<Gud, Integer> small = new HashMap<>();
        small.put(gud("G1", "40"), 1);
        Map<Gud, Integer> big = new HashMap<>();
        big.put(gud("G1", "40"), 2);
        // carol never received code, and later has not started yet, so neither applies to her
        // cart.
        assertTrue(Host.server().promotionApi.adjustments(merchant, "carol", big, code).isEmpty());
        assertTrue(Host.server().promotionApi.adjustments(merchant, "carol", big, later).isEmpty());
        // One G1 at 40 is below the threshold of 50, while two make 80, which meets it and gets
        // the full 10.00 on G1.
        assertTrue(Host.server().promotionApi.adjustments(merchant, "bob", small, code).isEmpty());
        assertEquals("{" + code + ":G1=10.00}", amounts(Host.server().promotionApi.adjustments(merchant, "bob", big, code)).toString());
        // The same call again gives nothing because bob's coupon was used by the previous call.
        assertTrue(Host.server().promotionApi.adjustments(merchant, "bob", big, code).isEmpty());
    }
}
