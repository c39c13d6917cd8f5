/*
 * Drives the store screens through Host against the replacement server and checks the result both
 * on screen and in the server's own records (accounts, files, store maps). Store creation goes
 * through the UI. Refusals and seeding are posted straight to the server. storeOf builds a
 * finished store so the view, edit and statistics tests start from known values. Tests reach into
 * the shared Host.server() maps directly, so each one depends on Host.reset in tearDown to start
 * clean.
 */
package com.dorvaren.mimimerchant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.dorvaren.mimimerchant.network.response.UploadProgressListener;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.ui.MainActivity;
import com.dorvaren.mimimerchant.ui.business.BusinessDataActivity;
import com.dorvaren.mimimerchant.ui.business.CreateMerchantActivity;
import com.dorvaren.mimimerchant.ui.business.MerchantStoreActivity;
import com.dorvaren.mimimerchant.widget.UploadUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.zyyoona7.wheel.WheelView;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Order;
import stubserver.StubServer;

/**
 * The store jobs: create the merchant and its store, edit and view it, upload images, and read the
 * business statistics, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreJobsTest {
    @After
    public void tearDown() {
        Host.reset();
    }

    /**
     * Edits one text field: open its row, type into the dialog's editText, confirm with btn_sure.
     */
    private static void edit(String row, String text) {
        Host.click(row);
        Host.type("editText", text);
        Host.click("btn_sure");
    }

    /** A merchant with a store made over the server as the app would send it, its images uploaded. */
    private static StubServer.Merchant storeOf(String mobile) throws Exception {
        // Each image i is stored as mobile + i + ".png" with its own colour, rgb(40*i, 90, 200),
        // so the five files differ. Index 0 is the avatar, 1 the thumbnail, 2 the licence, 3 the
        // ID front and 4 the ID back; editTheStore relies on these names.
        StubServer server = Host.server();
        Map<String, String> form = new HashMap<>();
        String[] images = {"merchant_avatar", "thumb_img", "business_license_img", "id_card_front", "id_card_back"};
        for (int i = 0; i < images.length; i++) {
            server.files.put(mobile + i + ".png", Files.readAllBytes(Host.image(Color.rgb(40 * i, 90, 200)).toPath()));
            form.put(images[i], mobile + i + ".png");
        }
        form.put("merchant_name", "老街面馆");
        form.put("store_name", "老街面馆");
        form.put("category", "1");
        form.put("address_abbreviation", "重庆市重庆市民权路");
        form.put("area", "渝中区");
        form.put("address", "民权路8号");
        form.put("phone_one", "02312345678");
        form.put("open_at", "09:00:00");
        form.put("close_at", "21:30:00");
        // The form references the file names put into server.files above, so the server finds
        // every image it is given.
        server.post("merchant/v1/createMerchant", form, Host.logIn(mobile, "secret1"));
        return server.accounts.get(mobile).merchant;
    }

    @Test
    public void createTheMerchantAndItsStore() throws Exception {
        String mobile = Host.newAccount("secret1");
        Host.logIn(mobile, "secret1");
        Host.launch(CreateMerchantActivity.class);
        assertEquals("创建店铺信息", Host.text("tv_title_Context"));

        edit("ly_merchant_name", "小河豆花");
        Host.click("ly_main_classification");
        assertEquals("选择分类", Host.text("tv_title_Context"));
        Host.waitFor(() -> Host.views("tv_name").size() == StubServer.CATEGORIES.length);
        // The third category; it shows as 丽人 and is stored as category 3, as asserted below.
        Host.click("tv_name#2");
        Host.click("ly_address");
        Host.type("keyWord", "解放碑");
        // The first hit for 解放碑 is 解放碑步行街, so the address reads province + city + street
        // (重庆市重庆市民权路) and its district 渝中区 becomes the stored area.
        Host.clickItem("listview", 0);
        edit("ly_address_detailed", "民权路12号");
        edit("ly_service_tel", "02366668888");
        Host.click("tv_start_time");
        ((WheelView<?>) Host.view("wv_open")).setSelectedItemPosition(19);
        Host.click("tvSubmit");
        assertEquals("丽人", Host.text("tv_main_classification"));
        assertEquals("重庆市重庆市民权路", Host.text("tv_address"));
        assertEquals("09:30 - 18:00", Host.text("tv_start_time"));

        Host.pickPhoto("upload_logo", Host.image(Color.RED));
        // Each picked photo adds one progress row, so the count reaching 1 and then 2 confirms
        // that both uploads ran.
        Host.waitFor(() -> Host.views("tv_progressbar").size() == 1 && Host.text("tv_progressbar").equals("上传完成"));
        Host.pickPhoto("picture", Host.image(Color.GREEN));
        Host.waitFor(() -> Host.views("tv_progressbar").size() == 2 && Host.text("tv_progressbar#1").equals("上传完成"));

        // Snapshot of the file count, so the waits below count only the certification uploads.
        int uploads = Host.server().files.size();
        Host.click("ly_authentication");
        Host.click("btn_submit");
        // Submitting with no pictures names the licence first. With licence and ID front in place,
        // the missing ID back is named next.
        assertEquals("请重新上传营业执照", Host.toast());
        Host.pickPhoto("iv_business_license", Host.image(Color.BLUE));
        Host.pickPhoto("iv_front_of_id_card", Host.image(Color.YELLOW));
        // Two pictures were picked, so two new files must reach the server before the next submit.
        Host.waitFor(() -> Host.server().files.size() == uploads + 2);
        Host.advance(1000);
        Host.click("btn_submit");
        assertEquals("请重新上传身份证反面", Host.toast());
        Host.pickPhoto("iv_back_of_id_card", Host.image(Color.CYAN));
        Host.waitFor(() -> Host.server().files.size() == uploads + 3);
        Host.advance(1000);
        Host.click("btn_submit");
        assertEquals("已填写", Host.text("tv_certified"));

        Host.click("btn_create_merchant_save");
        Host.waitFor(() -> Host.top() instanceof MainActivity);
        StubServer.Merchant merchant = Host.server().accounts.get(mobile).merchant;
        Map<String, Object> store = merchant.store;
        assertEquals("小河豆花", store.get("store_name"));
        assertEquals(3, store.get("category"));
        assertEquals("渝中区", store.get("area"));
        assertEquals("民权路12号", store.get("address"));
        assertEquals("02366668888", store.get("phone_one"));
        assertEquals("09:30:00", store.get("open_at"));
        // The one logo pick fills both avatar and thumbnail with the same uploaded name.
        assertEquals(store.get("merchant_avatar"), store.get("thumb_img"));
        // Uploaded names carry the upload type as prefix, store_logo_ here and id_card_back_
        // below.
        assertTrue(((String) store.get("merchant_avatar")).startsWith("store_logo_"));
        assertTrue(((String) store.get("id_card_back")).startsWith("id_card_back_"));
        // Only the single "picture" pick became a detail image.
        assertEquals(1, ((List<?>) store.get("store_detail_img")).size());
        // Creating the store leaves a system message for the merchant.
        assertEquals("system", merchant.messages.get(0).get("type"));
        String login = Host.server().post("merchant/v1/authenticate", Map.of("user_name", mobile, "password", "secret1"), null);
        // A fresh login now reports the account as a merchant.
        assertTrue(login.contains("\"is_merchant\":1"));
    }

    @Test
    public void createRefusesAnEmptyFieldAMissingImageOrASecondStore() throws Exception {
        String mobile = Host.newAccount("secret1");
        Host.logIn(mobile, "secret1");
        Host.launch(CreateMerchantActivity.class);
        edit("ly_merchant_name", "小河豆花");
        // Saving with only a name is refused with a prompt for the region, and the screen stays
        // open.
        Host.click("btn_create_merchant_save");
        Host.waitFor(() -> "请选择所在区域".equals(Host.toast()));
        assertTrue(Host.top() instanceof CreateMerchantActivity);

        StubServer.Merchant merchant = storeOf(mobile);
        String token = Host.logIn(mobile, "secret1");
        // none.png was never uploaded, so the image check refuses the edit.
        Map<String, String> form = new HashMap<>(Map.of("merchant_no", merchant.merchant_no,
                "store_no", (String) merchant.store.get("store_no"), "merchant_avatar", "none.png"));
        assertTrue(Host.server().post("merchant/v1/editStore", form, token).contains("图片不存在，请重新上传"));
        // An unknown merchant number is refused as a missing store.
        form.put("merchant_no", "M0");
        assertTrue(Host.server().post("merchant/v1/editStore", form, token).contains("店铺不存在"));
        // This form lacks the create fields, yet the answer is the one-store refusal, because the
        // account already owns a store.
        assertTrue(Host.server().post("merchant/v1/createMerchant", form, token).contains("该账号已创建店铺"));
    }

    @Test
    public void viewTheStore() throws Exception {
        StubServer.Merchant merchant = storeOf(Host.newAccount("secret1"));
        // Two detail images, so the banner below must hold two pages.
        merchant.store.put("store_detail_img", Arrays.asList(merchant.store.get("thumb_img"), merchant.store.get("id_card_front")));
        Host.launch(MerchantStoreActivity.class);
        Host.waitFor(() -> Host.text("tv_merchant_name").equals("老街面馆"));
        assertEquals("重庆市重庆市民权路", Host.text("tv_address"));
        assertEquals("民权路8号", Host.text("tv_address_detailed"));
        assertEquals("02312345678", Host.text("tv_merchant_service_tel"));
        // Category 1 from storeOf shows as 美食.
        assertEquals("美食", Host.text("tv_main_classification"));
        // Hours here are joined by "-" with no spaces; the edit screen shows "09:00:00 -
        // 21:30:00".
        assertEquals("09:00:00-21:30:00", Host.text("tv_merchant_business_hours"));
        // The banner's first child is the ViewPager that holds the pages.
        ViewPager pages = (ViewPager) ((ViewGroup) Host.view("banner")).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        ImageView logo = (ImageView) Host.view("iv_merchant_logo");
        // The logo loads asynchronously, so the test waits for a drawable rather than checking it
        // at once.
        Host.waitFor(() -> logo.getDrawable() != null);
    }

    @Test
    public void editTheStore() throws Exception {
        String mobile = Host.newAccount("secret1");
        StubServer.Merchant merchant = storeOf(mobile);
        Host.launch(MerchantStoreActivity.class);
        Host.waitFor(() -> Host.text("tv_merchant_name").equals("老街面馆"));
        Host.click("btn_create_merchant_edit");
        assertEquals("编辑店铺信息", Host.text("tv_title_Context"));
        assertEquals("09:00:00 - 21:30:00", Host.text("tv_start_time"));
        edit("ly_merchant_name", "新街面馆");
        edit("ly_service_tel", "02387654321");
        Host.click("btn_create_merchant_save");
        // After saving, the app returns to the store page, which must then show the new values.
        Host.waitFor(() -> Host.top() instanceof MerchantStoreActivity);
        assertEquals("更改成功，请等待审核", Host.toast());
        Host.waitFor(() -> Host.text("tv_merchant_name").equals("新街面馆"));
        assertEquals("02387654321", Host.text("tv_merchant_service_tel"));
        // Fields the edit did not touch keep storeOf's values: avatar file 0, ID front file 3,
        // category 1.
        assertEquals(mobile + "0.png", merchant.store.get("merchant_avatar"));
        assertEquals(mobile + "3.png", merchant.store.get("id_card_front"));
        assertEquals(1, merchant.store.get("category"));
    }

    @Test
    public void uploadAnImageAndLoadItBack() throws Exception {
        Host.logIn(Host.newAccount("secret1"), "secret1");
        File file = Host.image(Color.MAGENTA);
        AtomicReference<String[]> reply = new AtomicReference<>();
        // Calls UploadUtil directly, with no screen involved; the listener records either (url,
        // name) on success or the error message alone.
        new UploadUtil(SchedulerProvider.getInstance()).upload(file.getPath(), UploadUtil.UploadType.STORE_DETAIL_IMG,
                new UploadProgressListener() {
                    @Override
                    public void success(String url, String name) {
                        reply.set(new String[]{url, name});
                    }

                    @Override
                    public void err(String msg) {
                        reply.set(new String[]{msg});
                    }

                    @Override
                    public void update(long bytesRead, long contentLength, Double progress) {
                    }
                });
        Host.waitFor(() -> reply.get() != null);
        // The file name after the last '/' begins with the upload type, store_detail_img_.
        String name = reply.get()[1].substring(reply.get()[1].lastIndexOf('/') + 1);
        assertTrue(name.startsWith("store_detail_img_"));
        // Fetching the returned URL must yield exactly the bytes uploaded.
        try (InputStream in = new URL(reply.get()[0]).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void businessStatisticsFromOrdersAndViews() throws Exception {
        String mobile = Host.newAccount("secret1");
        StubServer.Merchant merchant = storeOf(mobile);
        long now = System.currentTimeMillis();
        // One day in milliseconds: 86,400,000.
        long day = 24L * 3600 * 1000;
        // Seeded orders: today 30.00 paid and used, 20.40 paid only, 15.00 unpaid; ten days ago
        // 40.00 paid and used.
        merchant.orders.add(order(now, "30.00", true, true));
        merchant.orders.add(order(now, "20.40", true, false));
        merchant.orders.add(order(now, "15.00", false, false));
        merchant.orders.add(order(now - 10 * day, "40.00", true, true));
        String token = Host.logIn(mobile, "secret1");
        // Four anonymous store views, posted with no token.
        for (int i = 0; i < 4; i++) {
            Host.server().post("customer/v1/viewStore", Map.of("merchant_no", merchant.merchant_no), null);
        }
        Host.server().post("customer/v1/follow", Map.of("merchant_no", merchant.merchant_no), token);
        // A second follow is refused, so the store keeps one follower (checked at the end).
        assertTrue(Host.server().post("customer/v1/follow", Map.of("merchant_no", merchant.merchant_no), token)
                .contains("您已关注该店铺"));

        Host.launch(BusinessDataActivity.class);
        // Today's turnover is the paid orders of today, 30.00 + 20.40 = 50.40, shown as 50. The
        // order count of 3 includes the unpaid one.
        Host.waitFor(() -> Host.text("tv_today_turnover").equals("50"));
        assertEquals("3", Host.text("tv_orders_count"));
        // The average divides today's turnover by its 2 paid orders: 50.40 / 2 = 25.20, shown as
        // 25.
        assertEquals("25", Host.text("tv_order_average"));
        assertEquals("4", Host.text("tv_view_count"));
        assertEquals("25.00%", Host.text("tv_rate"));
        // Balance 70 = 30 + 40, the used orders. Cumulative income 90 = 30 + 20.40 + 40, all paid
        // orders; the pie's second entry carries the same 90.
        assertEquals("70", Host.text("tv_account_balance"));
        assertEquals("90", Host.text("tv_pei_cumulative_income"));
        assertEquals(90f, ((PieChart) Host.view("pie_chart")).getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        assertEquals(2, ((BarChart) Host.view("bar_chart")).getData().getDataSetCount());
        // Seven bar entries, one per column of the week chart.
        assertEquals(7, ((BarChart) Host.view("bar_chart")).getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(3, ((LineChart) Host.view("line_chart")).getData().getDataSetCount());
        // Two of today's orders are paid.
        assertEquals("2", Host.text("tv_today_order_effective"));

        // Over all seeded orders: 4 in total, 2 of them used.
        assertEquals("4", Host.text("tv_order_count"));
        assertEquals("2", Host.text("tv_complete_order"));
        // The third range drops the order from ten days ago, leaving 3 orders with 1 used.
        Host.click("service_manage#2");
        assertEquals("3", Host.text("tv_order_count"));
        assertEquals("1", Host.text("tv_complete_order"));
        assertEquals("25.00%", Host.text("tv_view_rate"));
        assertEquals(1, merchant.followers.size());
    }

    /**
     * Builds a seeded order; createdAt is in epoch milliseconds and total is parsed exactly as a
     * BigDecimal.
     */
    private static Order order(long createdAt, String total, boolean paid, boolean used) {
        Order order = new Order();
        order.created_at = createdAt;
        order.total = new BigDecimal(total);
        order.paid = paid;
        order.used = used;
        return order;
    }
}
