/*
 * Robolectric tests for goods and their categories on the service management screen, each run as a
 * new merchant made in setUp. Helpers post to the stub server and read categories and goods back
 * from merchant/v1/services, so every assertion about the server compares against the server's own
 * order. Screens are driven through Host by view id, and shown lists are read with texts(). Some
 * checks go straight to the server's Gud objects through catalogApi, and the photo tests compare
 * stored file bytes with the images that were picked.
 */
package com.dorvaren.mimimerchant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dorvaren.mimimerchant.mvp.model.classify.ClassifyManageModel;
import com.dorvaren.mimimerchant.mvp.model.guds.MoveGudSortModel;
import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.ui.EditClassifyActivity;
import com.dorvaren.mimimerchant.ui.classify.AddServiceActivity;
import com.dorvaren.mimimerchant.ui.classify.ServiceManageActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.Gud;
import stubserver.StubServer;

/**
 * Goods and their categories, on the service management screen, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CatalogJobsTest {
    private String token;
    private StubServer.Merchant merchant;

    /**
     * Runs before every test, so each test starts as a freshly logged-in merchant with its own
     * shop.
     */
    @Before
    public void setUp() {
        String mobile = Host.newMerchant();
        token = Host.logIn(mobile, "secret1");
        merchant = Host.server().accounts.get(mobile).merchant;
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    private String post(String path, String... keysAndValues) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return Host.server().post(path, form, token);
    }

    /** The merchant's categories as the server lists them. */
    private List<JsonObject> categories() {
        List<JsonObject> list = new ArrayList<>();
        // Each element of data is a category carrying service_name, service_code and a guds array,
        // in the server's order.
        for (JsonElement element : JsonParser.parseString(post("merchant/v1/services")).getAsJsonObject().getAsJsonArray("data")) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    /**
     * The first category with that name wins; an absent one fails the test with an AssertionError
     * instead of returning null.
     */
    private JsonObject category(String name) {
        for (JsonObject category : categories()) {
            if (category.get("service_name").getAsString().equals(name)) {
                return category;
            }
        }
        throw new AssertionError("no category " + name);
    }

    /** The names of a category's goods on the server, in their order. */
    private List<String> goods(String categoryName) {
        List<String> names = new ArrayList<>();
        for (JsonElement gud : category(categoryName).getAsJsonArray("guds")) {
            names.add(gud.getAsJsonObject().get("guds_name").getAsString());
        }
        return names;
    }

    private String addGud(String categoryName, String name) {
        post("merchant/v1/addGuds", "guds_name", name, "guds_price", "20", "guds_description", name + "说明",
                "expired_days", "30", "limited_buy", "1",
                "service_type_code", category(categoryName).get("service_code").getAsString());
        // Assumes the server lists a new item last in its category: the guds_no of the last entry
        // is taken as the new item's number.
        JsonArray guds = category(categoryName).getAsJsonArray("guds");
        return guds.get(guds.size() - 1).getAsJsonObject().get("guds_no").getAsString();
    }

    /** The shown texts of the views with that id, in order. */
    private static List<String> texts(String id) {
        List<String> texts = new ArrayList<>();
        // Host.views is asked for its size on every round; the "#i" suffix selects the i-th view
        // with that id.
        for (int i = 0; i < Host.views(id).size(); i++) {
            texts.add(Host.text(id + "#" + i));
        }
        return texts;
    }

    private static void openGoods(int rows) {
        Host.launch(ServiceManageActivity.class);
        // rows counts the goods of the category shown first, 0 for an empty one.
        Host.waitFor(() -> Host.views("iv_goods_name").size() == rows);
    }

    /** Opens the add form from an empty goods screen, once its default category has arrived. */
    private static void openAddForm() {
        openGoods(0);
        Host.click("btn_add_service");
        // The default category's name comes from the server; waiting for it makes sure the form's
        // category is set before any typing.
        Host.waitFor(() -> Host.text("tv_service_type").equals("默认分类"));
    }

    @Test
    public void listsGoodsByCategory() throws IOException {
        post("merchant/v1/addService", "service_name", "洗车");
        // Stores a red image as icon.png and points 检测's icon at it directly on the server's
        // object.
        Host.server().files.put("icon.png", Files.readAllBytes(Host.image(Color.RED).toPath()));
        Host.server().catalogApi.gud(merchant, addGud("默认分类", "检测")).icon = "icon.png";
        addGud("洗车", "精洗");
        // The default category is shown first and holds only 检测, hence one row.
        openGoods(1);
        Host.waitFor(() -> ((ImageView) Host.view("iv_goods_img")).getDrawable() != null);
        assertEquals(List.of("默认分类", "洗车"), texts("tv_name"));
        assertEquals(List.of("检测"), texts("iv_goods_name"));

        Host.click("tv_name#1");
        assertEquals(List.of("精洗"), texts("iv_goods_name"));
        assertEquals("精洗说明", Host.text("iv_goods_detail"));
        assertEquals("￥20", Host.text("iv_goods_price"));
        // an item without an icon shows none, though its row showed one before
        assertNull(((ImageView) Host.view("iv_goods_img")).getDrawable());
    }

    @Test
    public void addsGoodsItemInANewCategory() {
        openAddForm();
        Host.type("ed_service_name", "精洗");
        Host.type("ed_service_price", "88.5");
        Host.type("ed_service_info", "内外精洗");
        Host.type("ed_term_of_validity", "30");
        Host.click("rb_limited");
        // With rb_limited chosen, ed_number 2 is expected to reach the server as limited_buy.
        Host.type("ed_number", "2");

        Host.click("ly_service_type");
        Host.waitFor(() -> !Host.views("bottomTitle").isEmpty());
        // bottomTitle in the picker creates 美容; the picker is then opened again and row 1, the new
        // category, is chosen.
        Host.click("bottomTitle");
        Host.type("dialogEditText", "美容");
        Host.click("sure");
        Host.quiet();
        Host.click("ly_service_type");
        Host.waitFor(() -> Host.views("item_name").size() == 2);
        Host.click("item_name#1");
        Host.click("sure");
        assertEquals("美容", Host.text("tv_service_type"));

        Host.click("btn_submit");
        Host.waitFor(() -> Host.top() instanceof ServiceManageActivity);
        Host.quiet();
        Host.click("tv_name#1");
        assertEquals(List.of("精洗"), texts("iv_goods_name"));
        Gud gud = Host.server().catalogApi.gud(merchant,
                category("美容").getAsJsonArray("guds").get(0).getAsJsonObject().get("guds_no").getAsString());
        // toPlainString gives 88.5 as sent, without an exponent or any rounding.
        assertEquals("88.5", gud.price.toPlainString());
        assertEquals(30, gud.expired_days);
        assertEquals(2, gud.limited_buy);
    }

    @Test
    public void emptyRequiredFieldsShowTheirMessages() {
        openAddForm();
        Host.click("btn_submit");
        assertEquals("请填写商品名称", Host.toast());

        Host.type("ed_service_name", "精洗");
        Host.type("ed_service_price", "88");
        Host.type("ed_service_info", "内外精洗");
        Host.type("ed_term_of_validity", "30");
        Host.click("rb_limited");
        // ed_number is emptied while the limit is on, so the limit count becomes the missing
        // field.
        Host.type("ed_number", "");
        Host.advance(1100);
        Host.click("btn_submit");
        assertEquals("请填数量限制", Host.toast());
        Host.quiet();
        assertTrue(Host.top() instanceof AddServiceActivity);
        // Neither refused submit creates an item.
        assertEquals(List.of(), goods("默认分类"));

        // opened without its type, the form takes the edit path
        Host.launch(AddServiceActivity.class);
        Host.click("btn_submit");
        assertEquals("请填写商品名称", Host.toast());
    }

    @Test
    public void editsGoodsItem() {
        post("merchant/v1/addService", "service_name", "洗车");
        String gudsNo = addGud("洗车", "精洗");
        // The default category is empty, so no goods rows are expected; the wait that follows is
        // on the two category rows.
        openGoods(0);
        Host.waitFor(() -> Host.views("tv_name").size() == 2);
        Host.click("tv_name#1");
        Host.click("iv_goods_item");
        assertEquals("精洗", Host.text("ed_service_name"));
        assertEquals("洗车", Host.text("tv_service_type"));
        Host.type("ed_service_name", "精洗套餐");
        Host.type("ed_service_price", "99");
        // the category field opens the picker; the item keeps its category until one is picked
        Host.click("ly_service_type");
        Host.waitFor(() -> Host.views("item_name").size() == 2);
        assertEquals("洗车", Host.text("tv_service_type"));
        Host.click("cancel");
        Host.click("btn_submit");
        Host.waitFor(() -> Host.top() instanceof ServiceManageActivity);
        Host.quiet();
        assertEquals(List.of("精洗套餐"), goods("洗车"));
        // The price comes back as 99, exactly as typed.
        assertEquals("99", Host.server().catalogApi.gud(merchant, gudsNo).price.toPlainString());
    }

    @Test
    public void batchDeleteLeavesBatchModeWithNothingTicked() {
        addGud("默认分类", "A");
        addGud("默认分类", "B");
        addGud("默认分类", "C");
        openGoods(3);
        Host.click("btn_batch_operation");
        // Ticks A and C, so B is the item left.
        Host.click("cb_goods#0");
        Host.click("cb_goods#2");
        Host.click("btn_del");
        Host.click("sure");
        Host.quiet();
        assertEquals(List.of("B"), goods("默认分类"));
        assertEquals(List.of("B"), texts("iv_goods_name"));
        // After the delete, batch mode ends: the checkboxes are gone and the add button is back.
        assertTrue(Host.views("cb_goods").isEmpty());
        assertFalse(Host.views("btn_add_service").isEmpty());

        Host.click("btn_batch_operation");
        // Entering batch mode again starts with nothing ticked.
        assertFalse(((CheckBox) Host.view("cb_goods")).isChecked());
    }

    @Test
    public void movesGoodsToACategoryMadeFromTheMoveDialog() {
        addGud("默认分类", "A");
        addGud("默认分类", "B");
        openGoods(2);
        Host.click("btn_batch_operation");
        Host.click("btn_classify");
        // bottomTitle in the move dialog creates 洗车 before any item is ticked.
        Host.click("bottomTitle");
        Host.type("dialogEditText", "洗车");
        Host.click("sure");
        Host.quiet();
        assertEquals(List.of("默认分类", "洗车"), texts("tv_name"));
        Host.click("btn_batch_operation");
        Host.click("cb_goods#1");
        Host.click("btn_classify");
        // item_name#1 is 洗车, the target; sure moves B there.
        Host.click("item_name#1");
        Host.click("sure");
        Host.quiet();
        assertEquals(List.of("B"), goods("洗车"));
        assertEquals(List.of("A"), texts("iv_goods_name"));
        assertTrue(Host.views("cb_goods").isEmpty());
        Host.click("tv_name#1");
        assertEquals(List.of("B"), texts("iv_goods_name"));
    }

    @Test
    public void dragsReorderGoodsAndTheOrderStays() {
        addGud("默认分类", "A");
        addGud("默认分类", "B");
        addGud("默认分类", "C");
        openGoods(3);
        // Dragging row 0 to row 2 on A, B, C gives B, C, A.
        Host.drag("id_second_recycler", 0, 2);
        Host.quiet();
        assertEquals(List.of("B", "C", "A"), goods("默认分类"));
        // a second drag without a reload starts from the rows as dragged
        Host.drag("id_second_recycler", 0, 1);
        Host.quiet();
        // Starting from B, C, A as dragged, moving row 0 to row 1 gives C, B, A.
        assertEquals(List.of("C", "B", "A"), goods("默认分类"));
        assertEquals(List.of("C", "B", "A"), texts("iv_goods_name"));

        Host.click("service_manage");
        Host.waitFor(() -> Host.views("iv_goods_name").size() == 3);
        assertEquals(List.of("C", "B", "A"), texts("iv_goods_name"));
        // down two rows and back one leaves C second
        Host.drag("id_second_recycler", 0, 2, 1);
        Host.quiet();
        // From C, B, A, moving C down two gives B, A, C, and moving it back one gives B, C, A.
        assertEquals(List.of("B", "C", "A"), goods("默认分类"));
    }

    @Test
    public void managesCategories() {
        post("merchant/v1/addService", "service_name", "洗车");
        post("merchant/v1/addService", "service_name", "保养");
        addGud("洗车", "精洗");
        openGoods(0);
        Host.click("type_manage");
        Host.waitFor(() -> Host.views("item_name").size() == 3);
        assertEquals(List.of("默认分类", "洗车", "保养"), texts("item_name"));
        // Counts are per category: 洗车 has one item.
        assertEquals("共1件商品", Host.text("item_number#1"));

        Host.click("bt_add_classify");
        Host.type("dialogEditText", "美容");
        Host.click("sure");
        Host.waitFor(() -> Host.views("item_name").size() == 4);

        // Deleting row 1, 洗車's row, warns that its goods move to the default category, and 精洗 then
        // does.
        Host.swipeMenu("recyclerView", 1, 0);
        assertEquals("该分类下的服务将移至默认分类", Host.text("dialogSubTitle"));
        Host.click("sure");
        Host.waitFor(() -> Host.views("item_name").size() == 3);
        assertEquals(List.of("精洗"), goods("默认分类"));

        // After the delete the rows are 默认分类, 保养, 美容; dragging row 2 to the top gives the order
        // checked below, both on screen and on the server.
        Host.drag("recyclerView", 2, 0);
        Host.quiet();
        assertEquals(List.of("美容", "默认分类", "保养"), texts("item_name"));
        List<String> order = new ArrayList<>();
        for (JsonObject category : categories()) {
            order.add(category.get("service_name").getAsString());
        }
        assertEquals(List.of("美容", "默认分类", "保养"), order);

        // a row dragged one down and back leaves the order as it was
        Host.drag("recyclerView", 0, 1, 0);
        Host.quiet();
        assertEquals("美容", categories().get(0).get("service_name").getAsString());
    }

    @Test
    public void picksACategoryOnItsOwnScreen() {
        post("merchant/v1/addService", "service_name", "洗车");
        openAddForm();
        // Launched over the add form; tapping a row hands the pick back to the form and returns to
        // it.
        Host.launch(EditClassifyActivity.class);
        Host.waitFor(() -> Host.views("item_name").size() == 2);
        Host.click("item_name#1");
        assertTrue(Host.top() instanceof AddServiceActivity);
        assertEquals("洗车", Host.text("tv_service_type"));
    }

    @Test
    public void serverKeepsTheDefaultCategoryAndSortsWithinACategory() {
        post("merchant/v1/addService", "service_name", "洗车");
        String a = addGud("默认分类", "A");
        String b = addGud("洗车", "B");
        // Host.await yields a result or a Throwable, so a success here would fail the cast with a
        // ClassCastException instead of an assertion.
        ApiException kept = (ApiException) Host.await(new ClassifyManageModel()
                .delService(token, category("默认分类").get("service_code").getAsString()));
        assertEquals("默认分类不能删除", kept.getDisplayMessage());
        // a is in 默认分类 and b in 洗车, so sorting one against the other is refused.
        ApiException across = (ApiException) Host.await(new MoveGudSortModel().moveGudSort(token, a, b));
        assertEquals("只能在同一分类内排序", across.getDisplayMessage());
        ApiException empty = (ApiException) Host.await(new ClassifyManageModel().addService(token, ""));
        assertEquals("请输入分类名称", empty.getDisplayMessage());
    }

    /** A finger held on a photo slot until it counts as a long press, then lifted. */
    private static void longPress(String ref) {
        // Touches go to the photo's parent slot at (1, 1), and the up event reuses the down time
        // so that both form one gesture.
        View slot = (View) Host.view(ref).getParent();
        long down = SystemClock.uptimeMillis();
        slot.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // One second between down and up is held long enough to count as a long press.
        Host.advance(1000);
        slot.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        Host.settle();
    }

    @Test
    public void detailPhotosStopAtFourAndALongPressRemovesOnlyThePressedOne() throws IOException {
        openAddForm();
        for (int i = 0; i < 5; i++) {
            Host.pickPhoto("picture#" + i, Host.image(Color.GREEN));
        }
        // Five picks leave five picture views; a long press on the fifth changes nothing, while
        // one on the fourth removes only that photo and opens no dialog.
        assertEquals(5, Host.views("picture").size());
        longPress("picture#4");
        assertEquals(5, Host.views("picture").size());
        longPress("picture#3");
        assertEquals(4, Host.views("picture").size());
        assertTrue(Host.dialogs().isEmpty());
    }

    @Test
    public void detailPhotosSentAreThoseShownEachUploadedOnce() throws IOException, InterruptedException {
        File icon = Host.image(Color.RED);
        File first = Host.image(Color.GREEN);
        File second = Host.image(Color.BLUE);
        File third = Host.image(Color.YELLOW);
        // Counted before the form opens, so only this flow's uploads are measured.
        int stored = Host.server().files.size();
        openAddForm();
        Host.type("ed_service_name", "精洗");
        Host.type("ed_service_price", "88");
        Host.type("ed_service_info", "内外精洗");
        Host.type("ed_term_of_validity", "30");
        Host.pickPhoto("upload_gud_img", icon);
        Host.pickPhoto("picture#0", first);
        Host.pickPhoto("picture#1", second);
        Host.pickPhoto("picture#2", third);
        Host.click("picture#0");
        Host.click("del");
        assertEquals(3, Host.views("picture").size());
        Host.click("btn_submit");
        Host.waitFor(() -> Host.top() instanceof ServiceManageActivity);
        Host.quiet();

        // Four images were picked, the removed first photo included, and the store must grow by
        // exactly four, none stored twice.
        assertEquals(stored + 4, Host.server().files.size());
        Gud gud = Host.server().catalogApi.gud(merchant,
                category("默认分类").getAsJsonArray("guds").get(0).getAsJsonObject().get("guds_no").getAsString());
        // The icon and both detail files must hold the bytes of the images picked, in their order:
        // second, then third.
        assertArrayEquals(Files.readAllBytes(icon.toPath()), Host.server().files.get(gud.icon));
        assertEquals(2, gud.details.size());
        assertArrayEquals(Files.readAllBytes(second.toPath()), Host.server().files.get(gud.details.get(0)));
        assertArrayEquals(Files.readAllBytes(third.toPath()), Host.server().files.get(gud.details.get(1)));

        // editing shows them in their order; removing one sends the other
        Host.click("iv_goods_item");
        Host.click("picture#0");
        Host.click("del");
        Host.click("btn_submit");
        Host.waitFor(() -> Host.top() instanceof ServiceManageActivity);
        // The gud object read earlier is checked again, so the server is expected to update it in
        // place; only third is left.
        assertEquals(1, gud.details.size());
        assertArrayEquals(Files.readAllBytes(third.toPath()), Host.server().files.get(gud.details.get(0)));
    }
}
