/*
 * Checks the order flow between the server and the merchant's order screens. Tests act as the
 * customer through customer/v1 paths and as the merchant through merchant/v1 paths with the token
 * from setUp. They then read the order list, the order detail and the scanner through Host. post
 * sends form pairs, customer adds merchant_no, and place and pay wrap the order calls and assert
 * success. Some tests edit the server's Order objects directly to shift dates or state; setUp
 * supplies token and merchant, and tearDown restores the server's pusher and resets Host.
 */
package com.dorvaren.mimimerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvaren.mimimerchant.ui.order.OrderDetailActivity;
import com.dorvaren.mimimerchant.ui.order.OrderManagerActivity;
import com.dorvaren.mimimerchant.ui.other.ScanCodeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.haibin.calendarview.CalendarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Order;
import stubserver.StubServer;

/**
 * Orders (issue 8): placed by customers through the replacement server, listed, filtered, read and
 * verified by their QR code on the merchant's screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {
    private static final String CUSTOMER = "13800000001";
    /**
     * 24L makes the product long. 31 * DAY is 2,678,400,000 ms, which would overflow an int.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private String token;
    private StubServer.Merchant merchant;
    /**
     * The server's pusher, saved so tearDown can put it back after orderRulesOnTheServer swaps in
     * a recorder.
     */
    private BiConsumer<StubServer.Merchant, Map<String, Object>> sockets;

    @Before
    public void setUp() {
        sockets = Host.server().pusher;
        String mobile = Host.newMerchant();
        token = Host.logIn(mobile, "secret1");
        merchant = Host.server().accounts.get(mobile).merchant;
    }

    @After
    public void tearDown() {
        Host.server().pusher = sockets;
        Host.reset();
    }

    /**
     * Arguments alternate key and value, and an odd count throws. The form is a HashMap, so field
     * order is not kept, and the reply text is parsed as one JSON object.
     */
    private JsonObject post(String path, String... keysAndValues) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return JsonParser.parseString(Host.server().post(path, form, token)).getAsJsonObject();
    }

    /** Adds a goods item to the default category; returns its number. */
    private String addGud(String name, String price) {
        // New goods go into the first category listed by merchant/v1/services.
        String category = post("merchant/v1/services").getAsJsonArray("data").get(0).getAsJsonObject()
                .get("service_code").getAsString();
        post("merchant/v1/addGuds", "guds_name", name, "guds_price", price, "guds_description", name,
                "expired_days", "30", "limited_buy", "1", "service_type_code", category);
        JsonArray guds = post("merchant/v1/services").getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("guds");
        // Takes the last goods entry of that category as the one just added.
        return guds.get(guds.size() - 1).getAsJsonObject().get("guds_no").getAsString();
    }

    /** A customer's request for the merchant's goods (merchant_no is added); returns the reply. */
    private JsonObject customer(String path, String... keysAndValues) {
        // Copies the pairs and appends merchant_no with this merchant's number.
        String[] fields = new String[keysAndValues.length + 2];
        System.arraycopy(keysAndValues, 0, fields, 0, keysAndValues.length);
        fields[keysAndValues.length] = "merchant_no";
        fields[keysAndValues.length + 1] = merchant.merchant_no;
        return post(path, fields);
    }

    /** Places an order as the customer; returns its number. */
    private String place(String items, String... more) {
        // Items are "GOODS:COUNT" entries joined by commas, for example gud + ":3," + other +
        // ":1". Customer and nickname go first, and extra pairs such as a coupon come after.
        String[] fields = new String[more.length + 6];
        System.arraycopy(new String[]{"customer", CUSTOMER, "nickname", "小王", "items", items}, 0, fields, 0, 6);
        System.arraycopy(more, 0, fields, 6, more.length);
        JsonObject reply = customer("customer/v1/placeOrder", fields);
        // The reply is the assertion message, so a refusal shows the server's reason.
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data").get("order_no").getAsString();
    }

    private void pay(String orderNo) {
        assertEquals(200, customer("customer/v1/payOrder", "customer", CUSTOMER, "order_no", orderNo).get("code").getAsInt());
    }

    private static int rows() {
        // Counts the rows of whichever recyclerView is on the top screen: the order list, or the
        // goods of an order detail.
        return ((RecyclerView) Host.view("recyclerView")).getAdapter().getItemCount();
    }

    private static void waitForRows(int count) {
        Host.waitFor(() -> rows() == count);
    }

    /** Picks a row of the open state popup by its name. */
    private static void pickState(String name) {
        // Opens the state popup and clicks the first tv_name row with that text; if none matches,
        // the test fails.
        Host.click("tv_spinner");
        for (int i = 0; i < Host.views("tv_name").size(); i++) {
            if (Host.text("tv_name#" + i).equals(name)) {
                Host.click("tv_name#" + i);
                Host.quiet();
                return;
            }
        }
        throw new AssertionError("no state " + name);
    }

    private static void pull(boolean up) {
        // Three seconds of clock let the animation run and the request return before the list is
        // read.
        SmartRefreshLayout layout = (SmartRefreshLayout) Host.view("swipeRefreshLayout");
        if (up) {
            layout.autoLoadMore();
        } else {
            layout.autoRefresh();
        }
        Host.advance(3000);
        Host.quiet();
    }

    /** A QR code image of that text, saved as a PNG. */
    private static File qr(String text) throws WriterException, IOException {
        // The 240 by 240 matrix is copied pixel by pixel into a bitmap, black where a bit is set,
        // and saved for Host.pick or Host.scan to read.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return Host.save(bitmap);
    }

    private Order order(String orderNo) {
        // Returns the server's own Order object, so changing its fields changes what the server
        // reports next.
        for (Order order : merchant.orders) {
            if (order.order_no.equals(orderNo)) {
                return order;
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    @Test
    public void listFiltersByStateAndDayAndPagesWithRefreshAndTheEmptyView() {
        String gud = addGud("洗车", "30");
        List<String> placed = new ArrayList<>();
        // Places twelve orders of one goods item. The first is then moved to yesterday, the sixth
        // is paid and verified, and the fourth is cancelled while still unpaid.
        for (int i = 0; i < 12; i++) {
            placed.add(place(gud + ":1"));
        }
        order(placed.get(0)).created_at -= DAY;
        pay(placed.get(5));
        post("merchant/v1/parseQrCode", "order_no", placed.get(5));
        customer("customer/v1/cancelOrder", "customer", CUSTOMER, "order_no", placed.get(3));

        Host.launch(OrderManagerActivity.class);
        // The first page shows 10 orders, newest first: row 0 is the twelfth order, and row 1, the
        // eleventh, is unpaid.
        waitForRows(10);
        assertEquals("订单编号:" + placed.get(11), Host.text("tv_order_no"));
        assertEquals("待付款", Host.text("tv_state#1"));
        assertEquals(View.GONE, Host.top().findViewById(R.id.view_no_data).getVisibility());
        // A refresh after a thirteenth order still shows 10 rows, with the new order on top.
        String newest = place(gud + ":2");
        pull(false);
        assertEquals(10, rows());
        assertEquals("订单编号:" + newest, Host.text("tv_order_no"));
        // a next page the server refuses is asked for again by the next pull
        Host.server().tokens.get(token).merchant = null;
        pull(true);
        Host.server().tokens.get(token).merchant = merchant;
        pull(true);
        // Only the second load-more succeeds. No day is chosen yet, so all 13 orders are listed,
        // yesterday's included.
        assertEquals(13, rows());

        pickState("已完成");
        assertEquals("已完成", Host.text("tv_spinner"));
        // Only the sixth order is completed.
        assertEquals(1, rows());
        assertEquals("订单编号:" + placed.get(5), Host.text("tv_order_no"));

        // a cancelled order that was never paid reads 已取消, in the list and in its detail
        pickState("已取消");
        assertEquals(1, rows());
        assertEquals("已取消", Host.text("tv_state"));
        Host.click("tv_order_no");
        Host.quiet();
        assertEquals("已取消", Host.text("tv_state"));
        Host.top().finish();
        Host.quiet();

        // Opens the calendar. Picking yesterday filters by that day while the cancelled filter
        // stays, so no rows remain and the empty view shows.
        Host.click("tv_time");
        LocalDate yesterday = LocalDate.now().minusDays(1);
        ((CalendarView) Host.view("calendarView")).selectDate(yesterday.getYear(), yesterday.getMonthValue(), yesterday.getDayOfMonth());
        Host.quiet();
        assertEquals(yesterday.toString(), Host.text("tv_time"));
        assertEquals(0, rows());
        assertEquals(View.VISIBLE, Host.view("view_no_data").getVisibility());
        // With all states selected on yesterday, only the first order remains, the one moved back
        // a day.
        pickState("全部");
        assertEquals(1, rows());
        assertEquals("订单编号:" + placed.get(0), Host.text("tv_order_no"));
    }

    @Test
    public void detailShowsTotalsDiscountsAndCouponsAndDialsThePayer() {
        // Worked totals: 3 x 30 + 25.5 = 115.50. The activity takes 10 off orders from 100, giving
        // 105.50, and the 5 coupon brings it to 100.50.
        String wash = addGud("精洗", "30");
        String wax = addGud("打蜡", "25.5");
        String today = LocalDate.now().toString();
        String next = LocalDate.now().plusYears(1).toString();
        post("merchant/v1/addPromotions", "promotions", "discount_activity", "name", "满百减十", "date_type", "CurrencyShopWide",
                "rule", "AllUser", "type", "OrderFixedDiscount", "condition", "100", "reduce_amount", "10",
                "position", "10", "began_at", today + " 00:00", "ended_at", next + " 23:59");
        post("merchant/v1/addPromotions", "promotions", "coupon", "name", "五元券", "type", "OrderReductionDiscount",
                "reduce_amount", "5", "rule", "CouponNoThresholdReduction", "date_type", "fix_term", "fix_term", "7",
                "number_type", "CouponUnlimited", "catch_limit", "1", "began_at", today + " 00:00", "ended_at", next + " 23:59");
        // The coupon's code is read from the merchant's coupon list, and the customer receives it
        // before the order uses it.
        String coupon = post("merchant/v1/promotionsList", "promotions", "coupon").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("code").getAsString();
        customer("customer/v1/receiveCoupon", "customer", CUSTOMER, "code", coupon);
        String orderNo = place(wash + ":3," + wax + ":1", "coupon", coupon);
        pay(orderNo);

        Host.launch(OrderManagerActivity.class);
        waitForRows(1);
        // This is the row text in the list, before the detail is opened.
        assertEquals("实付：¥100.50", Host.text("tv_price"));
        Host.click("tv_order_no");
        assertTrue(Host.top() instanceof OrderDetailActivity);
        Host.quiet();
        assertEquals("待使用", Host.text("tv_state"));
        assertEquals(View.VISIBLE, Host.view("tv_btn_code").getVisibility());
        assertEquals(orderNo, Host.text("tv_order_no"));
        assertEquals("小王", Host.text("tv_pay_name"));
        assertEquals(CUSTOMER, Host.text("tv_pay_tel"));
        // The detail's list has two goods lines, the first being the three-count washing item.
        assertEquals(2, rows());
        assertEquals("精洗", Host.text("tv_gud_name"));
        assertEquals("x3", Host.text("tv_number"));
        assertEquals("¥115.50", Host.text("tv_shop_total"));
        assertEquals("¥10.00", Host.text("tv_shop_discount"));
        assertEquals("¥5.00", Host.text("tv_shop_coupon"));
        assertEquals("实付金额：¥100.50", Host.text("tv_real_pay_price"));

        // The phone icon opens a dialog whose call button sends a dial intent for the payer's
        // mobile, recorded by Host.external.
        Host.click("iv_call_tel");
        Host.click("call");
        assertEquals(Intent.ACTION_DIAL, Host.external.getAction());
        assertEquals("tel:" + CUSTOMER, Host.external.getDataString());
    }

    @Test
    public void detailOfAStateTheAppCannotNameStillOpens() {
        String orderNo = place(addGud("精洗", "30") + ":1");
        Host.launch(OrderManagerActivity.class);
        waitForRows(1);
        // The state is changed after the list has loaded, so only the detail request sees state 3.
        order(orderNo).state = 3;
        Host.click("tv_order_no");
        Host.quiet();
        assertEquals(orderNo, Host.text("tv_order_no"));
    }

    @Test
    public void verifyingByAPickedImageOrTheCameraUsesTheOrderAndOtherCodesShowTheirMessage() throws Exception {
        String gud = addGud("精洗", "30");
        String first = place(gud + ":1");
        String second = place(gud + ":2");
        pay(first);
        pay(second);
        Host.launch(OrderManagerActivity.class);
        waitForRows(2);
        // Rows are newest first, so row 1 is the first order.
        Host.click("tv_order_no#1");
        Host.quiet();
        Host.click("tv_btn_code");
        assertTrue(Host.top() instanceof ScanCodeActivity);

        // more asks for an image through ACTION_GET_CONTENT, and Host.pick answers with the QR
        // file.
        Host.click("more");
        assertEquals(Intent.ACTION_GET_CONTENT, Host.external.getAction());
        Host.pick(qr("order_no=" + first));
        assertEquals("是否验证该笔用户订单", Host.text("dialogTitle"));
        Host.click("sure");
        Host.waitFor(() -> "消费成功".equals(Host.toast()));
        Host.quiet();
        // After confirming, the server marks the order used. The app returns to the detail, now
        // completed, with the verify button hidden.
        assertTrue(order(first).used);
        assertTrue(Host.top() instanceof OrderDetailActivity);
        assertEquals("已完成", Host.text("tv_state"));
        assertEquals(View.INVISIBLE, Host.top().findViewById(R.id.tv_btn_code).getVisibility());
        assertEquals(1, rows());
        Host.top().finish();
        // The refreshed list now shows the first order as completed.
        pull(false);
        assertEquals("已完成", Host.text("tv_state#1"));

        Host.launch(ScanCodeActivity.class);
        // The camera path: scanning an order already used gives an error toast. The second order
        // is then verified, and the scanner closes back to the order list.
        Host.scan(qr("order_no=" + first));
        Host.click("sure");
        Host.waitFor(() -> "订单已使用".equals(Host.toast()));
        Host.quiet();
        Host.scan(qr("order_no=" + second));
        Host.click("sure");
        Host.waitFor(() -> "消费成功".equals(Host.toast()));
        Host.quiet();
        assertTrue(order(second).used);
        assertTrue(Host.top() instanceof OrderManagerActivity);

        Host.launch(ScanCodeActivity.class);
        // A code that is not an order number is refused with a toast and no dialog, and the
        // scanner closes.
        Host.scan(qr("coupon=CP000001"));
        assertEquals("无法识别该二维码", Host.toast());
        assertTrue(Host.top() instanceof OrderManagerActivity);
    }

    @Test
    public void customerServiceIsDialledOrCopied() {
        Host.launch(OrderManagerActivity.class);
        Host.quiet();
        // The dialog shows the service number; copy puts it on the clipboard and closes the
        // dialog, and call dials it.
        Host.click("call_tel");
        assertEquals("拨打：02355500100", Host.text("call"));
        Host.click("copy");
        ClipboardManager clipboard = (ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("02355500100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(Host.dialogs().isEmpty());
        Host.click("call_tel");
        Host.click("call");
        assertEquals("tel:02355500100", Host.external.getDataString());
    }

    @Test
    public void orderRulesOnTheServer() {
        String gud = addGud("精洗", "30");
        List<Map<String, Object>> pushed = new ArrayList<>();
        // Records pushes instead of sending them; tearDown restores the original pusher.
        Host.server().pusher = (to, message) -> pushed.add(message);
        // Unknown goods, a count of 0, a malformed mobile and an unusable coupon are each refused,
        // and none of them stores an order.
        assertEquals("商品不存在", customer("customer/v1/placeOrder", "customer", CUSTOMER, "items", "G999999:1").get("message").getAsString());
        assertEquals("商品数量不正确", customer("customer/v1/placeOrder", "customer", CUSTOMER, "items", gud + ":0").get("message").getAsString());
        assertEquals("手机号格式不正确", customer("customer/v1/placeOrder", "customer", "12345", "items", gud + ":1").get("message").getAsString());
        assertEquals("优惠券不可用", customer("customer/v1/placeOrder", "customer", CUSTOMER, "items", gud + ":1",
                "coupon", "CP000001").get("message").getAsString());
        assertTrue(merchant.orders.isEmpty());

        String unpaid = place(gud + ":1");
        // An unpaid order cannot be verified and another customer cannot pay it; once cancelled,
        // it cannot be paid.
        assertEquals("订单未支付", post("merchant/v1/parseQrCode", "order_no", unpaid).get("message").getAsString());
        assertEquals("订单不存在", customer("customer/v1/payOrder", "customer", "13800000002", "order_no", unpaid).get("message").getAsString());
        assertEquals(200, customer("customer/v1/cancelOrder", "customer", CUSTOMER, "order_no", unpaid).get("code").getAsInt());
        assertEquals("订单已取消", customer("customer/v1/payOrder", "customer", CUSTOMER, "order_no", unpaid).get("message").getAsString());

        String paid = place(gud + ":2");
        pay(paid);
        assertEquals("订单已支付", customer("customer/v1/payOrder", "customer", CUSTOMER, "order_no", paid).get("message").getAsString());
        assertEquals("只能取消未支付的订单", customer("customer/v1/cancelOrder", "customer", CUSTOMER, "order_no", paid).get("message").getAsString());
        // Moving paid_at back 31 days makes verification report the order expired. Its total, 2 x
        // 30 = 60.00, and its paid flag stay as they were.
        order(paid).paid_at -= 31 * DAY;
        assertEquals("订单已过期", post("merchant/v1/parseQrCode", "order_no", paid).get("message").getAsString());
        assertEquals("60.00", order(paid).total.toPlainString());
        assertTrue(order(paid).paid);

        // State 2 lists cancelled orders only, and an unknown state such as 7 is refused. Another
        // merchant's token cannot read this order's detail.
        JsonObject cancelled = post("merchant/v1/orders", "state", "2").getAsJsonObject("data");
        assertEquals(1, cancelled.get("total").getAsInt());
        assertEquals(unpaid, cancelled.getAsJsonArray("data").get(0).getAsJsonObject().get("order_no").getAsString());
        assertEquals("订单状态不正确", post("merchant/v1/orders", "state", "7").get("message").getAsString());
        assertEquals("订单不存在", JsonParser.parseString(Host.server().post("merchant/v1/orderDetail",
                Map.of("order_number", paid), Host.logIn(Host.newMerchant(), "secret1"))).getAsJsonObject().get("message").getAsString());

        // Every order event is stored as a message, in order: new order, cancel, new order,
        // payment income.
        List<String> messages = new ArrayList<>();
        for (Map<String, Object> message : merchant.messages) {
            messages.add(message.get("type") + ":" + message.get("content"));
        }
        assertEquals(List.of("order:您有新的订单：" + unpaid + "，金额¥30.00", "order:订单" + unpaid + "已取消",
                "order:您有新的订单：" + paid + "，金额¥60.00", "money:订单" + paid + "已支付，收入¥60.00"), messages);
        // Only two of the four messages were pushed, the second being the paid order's new-order
        // notice.
        assertEquals(2, pushed.size());
        assertEquals(StubServer.map("type", "merchant", "content", "您有新的订单：" + paid + "，金额¥60.00"), pushed.get(1));
    }
}
