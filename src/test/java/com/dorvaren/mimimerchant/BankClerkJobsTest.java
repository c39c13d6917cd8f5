/*
 * Robolectric tests for bank cards and clerks. Setup, extra data and checks go straight to the
 * stub server with the logged-in merchant's token, and the screens in between are driven through
 * Host by view id. merchant() stores the mobile and token that post and the helpers use, so
 * calling it again switches every later request to the new merchant. Card rows and clerk rows are
 * counted by view id, and each test waits for the expected count before reading texts.
 */
package com.dorvaren.mimimerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.dorvaren.mimimerchant.ui.bank.AddBankActivity;
import com.dorvaren.mimimerchant.ui.bank.BankListActivity;
import com.dorvaren.mimimerchant.ui.clerkSet.AddClerkActivity;
import com.dorvaren.mimimerchant.ui.clerkSet.ClerkSettingActivity;
import com.dorvaren.mimimerchant.ui.other.OtherSetActivity;
import com.google.gson.JsonParser;
import com.zyyoona7.wheel.WheelView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Bank cards and clerks: each job from the screen the app starts it on, against the replacement
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class BankClerkJobsTest {
    /**
     * Card numbers that the tests expect the server to identify, as 中国工商银行 and 中国建设银行; they are 19
     * and 16 digits long.
     */
    private static final String ICBC = "6222021234567890123";
    private static final String CCB = "6217001234567890";

    /**
     * Set by merchant(); each post goes out with this token, so requests act for the merchant
     * logged in last.
     */
    private String mobile;
    private String token;

    @After
    public void tearDown() {
        Host.reset();
    }

    private void merchant() {
        mobile = Host.newMerchant();
        token = Host.logIn(mobile, "secret1");
    }

    /**
     * Turns alternating arguments into pairs: ("a", "1", "b", "2") gives {a=1, b=2}. A repeated
     * key keeps its last value, and an odd count throws ArrayIndexOutOfBoundsException on the
     * missing value.
     */
    private static Map<String, String> form(String... keysAndValues) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return form;
    }

    private String post(String path, String... keysAndValues) {
        return Host.server().post(path, form(keysAndValues), token);
    }

    private void addCard(String number, String holder) {
        // The phone number is a fixed value; no test here reads it back.
        post("merchant/v1/addBank", "bank_no", number, "account_name", holder, "member_phone", "13800138000");
    }

    /** The rows the list shows, once the server's reply is in. */
    private BankListActivity bankList(int rows) {
        BankListActivity list = Host.launch(BankListActivity.class);
        // Waiting on the row count makes sure the list reply has arrived before any text is read;
        // rows is the exact count expected, and 0 is allowed.
        Host.waitFor(() -> Host.views("tv_bank_number").size() == rows);
        return list;
    }

    private int cards() {
        // Counts cards from the server's own list, not from anything the screen shows.
        return JsonParser.parseString(post("merchant/v1/banks")).getAsJsonObject().getAsJsonArray("data").size();
    }

    @Test
    public void listShowsEachCardWithItsBankTypeMaskedNumberAndLogo() {
        merchant();
        addCard(ICBC, "张三");
        addCard(CCB, "张三");
        bankList(2);
        assertEquals("中国工商银行", Host.text("tv_bank_name#0"));
        assertEquals("储蓄卡", Host.text("tv_bank_type#0"));
        // The mask keeps the first and last four digits and stars the rest at full length: 19
        // digits give 4 + 11 stars + 4, and the 16-digit CCB card later gives 4 + 8 + 4.
        assertEquals("6222***********0123", Host.text("tv_bank_number#0"));
        assertEquals("中国建设银行", Host.text("tv_bank_name#1"));
        ImageView logo = (ImageView) Host.view("iv_logo#1");
        // The logo arrives some time after the row, so the test waits for the drawable.
        Host.waitFor(() -> logo.getDrawable() != null);
    }

    @Test
    public void leavingTheNumberFieldNamesTheBank() {
        merchant();
        Host.launch(AddBankActivity.class);
        // The lookup depends on focus: the number field is focused, filled, then left for the
        // holder field, which is what the test expects to fill tv_bank_name.
        Host.focus("ed_bank_number");
        Host.type("ed_bank_number", ICBC);
        Host.focus("ed_bank_hold_name");
        Host.waitFor(() -> Host.text("tv_bank_name").equals("中国工商银行"));
        // a number edited after its lookup is not sent with the bank found before
        Host.type("ed_bank_hold_name", "王五");
        Host.type("ed_bank_tel", "13800138000");
        Host.focus("ed_bank_number");
        Host.type("ed_bank_number", "6200001234567890");
        Host.click("btn_add");
        // Read at once, so the refusal must come during the click.
        assertEquals("未识别银行", Host.toast());
    }

    @Test
    public void addedCardShowsInTheList() {
        merchant();
        // Starts from an empty list, so the new card is the only row afterwards.
        bankList(0);
        Host.click("btn_add");
        Host.focus("ed_bank_number");
        Host.type("ed_bank_number", CCB);
        Host.focus("ed_bank_hold_name");
        Host.type("ed_bank_hold_name", "李四");
        Host.waitFor(() -> Host.text("tv_bank_name").equals("中国建设银行"));
        Host.type("ed_bank_tel", "13800138000");
        Host.click("btn_add");
        Host.waitFor(() -> Host.top() instanceof BankListActivity && Host.views("tv_bank_number").size() == 1);
        assertEquals("6217********7890", Host.text("tv_bank_number"));
        assertEquals("储蓄卡", Host.text("tv_bank_type"));
    }

    @Test
    public void unknownNumberIsRefusedAndTheCardCannotBeAdded() {
        merchant();
        Host.launch(AddBankActivity.class);
        Host.focus("ed_bank_number");
        Host.type("ed_bank_number", "6200001234567890");
        Host.focus("ed_bank_hold_name");
        // Leaving the field with an unknown number shows a toast and leaves the bank name empty.
        Host.waitFor(() -> "无法识别该银行卡号".equals(Host.toast()));
        assertEquals("", Host.text("tv_bank_name"));
        Host.type("ed_bank_hold_name", "王五");
        Host.type("ed_bank_tel", "13800138000");
        Host.click("btn_add");
        assertEquals("未识别银行", Host.toast());
        Host.quiet();
        assertTrue(Host.top() instanceof AddBankActivity);
        // The refused card must not reach the server.
        assertEquals(0, cards());
    }

    @Test
    public void tappingACardShowsItReadOnly() {
        merchant();
        addCard(ICBC, "张三");
        addCard(CCB, "李四");
        bankList(2);
        // Tapping the second row opens the add screen filled with that card and without an add
        // button.
        Host.click("tv_bank_number#1");
        assertTrue(Host.top() instanceof AddBankActivity);
        assertEquals(CCB, Host.text("ed_bank_number"));
        assertEquals("李四", Host.text("ed_bank_hold_name"));
        assertEquals("中国建设银行", Host.text("tv_bank_name"));
        assertTrue(Host.views("btn_add").isEmpty());
    }

    @Test
    public void deletingTheSecondCardKeepsTheFirst() {
        merchant();
        addCard(ICBC, "张三");
        addCard(CCB, "张三");
        bankList(2);
        // Row 1 is the CCB card; sure confirms the delete.
        Host.swipeMenu("recyclerView", 1, 0);
        Host.click("sure");
        Host.waitFor(() -> Host.views("tv_bank_number").size() == 1);
        assertEquals("中国工商银行", Host.text("tv_bank_name"));
        assertEquals(1, cards());
        // Checks by number that the ICBC card, not just any card, is the one kept.
        assertTrue(post("merchant/v1/banks").contains(ICBC));
    }

    /** A clerk account of the merchant logged in now, added through the server. */
    private String addClerk(String name) {
        String clerk = Host.newMobile();
        // Clerks are created through the server with password pw1, so tests can log in as them.
        post("merchant/v1/createClerk", "name", name, "sex", "0", "user_name", clerk, "password", "pw1", "is_cover", "0");
        return clerk;
    }

    @Test
    public void clerkListHidesTheAdmin() {
        merchant();
        addClerk("小王");
        addClerk("小李");
        Host.launch(OtherSetActivity.class);
        Host.click("ly_setting_clerk");
        Host.waitFor(() -> Host.views("tv_name").size() == 2);
        assertEquals("小王", Host.text("tv_name#0"));
        assertEquals("小李", Host.text("tv_name#1"));
        // Three accounts belong to the merchant, but only the two clerks are listed, and neither
        // row shows the admin's mobile.
        assertFalse(Host.text("tv_tel#0").equals(mobile) || Host.text("tv_tel#1").equals(mobile));
    }

    @Test
    public void addedClerkIsListedAndLogsIn() {
        merchant();
        Host.launch(ClerkSettingActivity.class);
        Host.quiet();
        Host.click("btn_add");
        String clerk = Host.newMobile();
        Host.type("ed_name", "小张");
        Host.click("ed_sex");
        ((WheelView<?>) Host.view("wheelview")).setSelectedItemPosition(1);
        Host.click("tvSubmit");
        Host.type("ed_tel", clerk);
        Host.type("ed_password", "pw1");
        Host.click("btn_add");
        Host.waitFor(() -> Host.top() instanceof ClerkSettingActivity && Host.views("tv_name").size() == 1);
        assertEquals("小张", Host.text("tv_name"));
        assertEquals(clerk, Host.text("tv_tel"));
        StubServer.Account account = Host.server().accounts.get(clerk);
        assertEquals(1, account.sex);
        assertFalse(account.admin);
        assertSame(Host.server().accounts.get(mobile).merchant, account.merchant);
        // A Bearer token comes back, so the new clerk can log in with the password typed into the
        // form.
        assertTrue(Host.logIn(clerk, "pw1").startsWith("Bearer "));
    }

    /** Opens the add screen with a clerk of another shop and sends it; the takeover dialog opens. */
    private String askToTakeOver() {
        merchant();
        String clerk = addClerk("小赵");
        // merchant() runs twice: the clerk belongs to the first shop, while the form is sent by
        // the second, whose mobile and token stay in the fields for the caller.
        merchant();
        Host.launch(AddClerkActivity.class);
        Host.type("ed_name", "小赵");
        Host.click("ed_sex");
        // The sex picker is confirmed without moving the wheel.
        Host.click("tvSubmit");
        Host.type("ed_tel", clerk);
        Host.type("ed_password", "pw2");
        Host.click("btn_add");
        Host.waitFor(() -> !Host.views("dialogEditText").isEmpty());
        Host.quiet();
        return clerk;
    }

    @Test
    public void clerkOfAnotherShopIsTakenOverWithTheSmsCode() {
        String clerk = askToTakeOver();
        // Only the end of the clerk's number is shown; for an 11-digit number such as 13800138000,
        // substring(7) gives the last four, 8000.
        assertEquals("验证码已发送至尾" + clerk.substring(7) + "的手机", Host.text("subTitle"));
        Host.type("dialogEditText", Host.server().accountApi.lastCode(clerk));
        Host.click("sure");
        Host.waitFor(() -> !(Host.top() instanceof AddClerkActivity));
        assertSame(Host.server().accounts.get(mobile).merchant, Host.server().accounts.get(clerk).merchant);
        assertTrue(post("merchant/v1/clerks").contains(clerk));
        // After the takeover the clerk logs in with pw2, the password typed into the form, not the
        // pw1 it was created with.
        assertTrue(Host.logIn(clerk, "pw2").startsWith("Bearer "));
    }

    @Test
    public void takeoverWithAWrongCodeLeavesTheClerkInItsShop() {
        String clerk = askToTakeOver();
        // Same wrong-code trick as elsewhere: 111111 when the real code is 000000, otherwise
        // 000000.
        Host.type("dialogEditText", "000000".equals(Host.server().accountApi.lastCode(clerk)) ? "111111" : "000000");
        Host.click("sure");
        Host.waitFor(() -> "验证码错误".equals(Host.toast()));
        assertTrue(Host.top() instanceof AddClerkActivity);
        // After the refusal the clerk does not appear in the second shop's list.
        assertFalse(post("merchant/v1/clerks").contains(clerk));
    }

    @Test
    public void deletedClerkLeavesTheListAndCanNoLongerLogIn() {
        merchant();
        String kept = addClerk("小王");
        String deleted = addClerk("小李");
        Host.launch(ClerkSettingActivity.class);
        Host.waitFor(() -> Host.views("tv_name").size() == 2);
        // Row 1 is 小李; sure confirms the delete.
        Host.click("tv_delete#1");
        Host.click("sure");
        Host.waitFor(() -> Host.views("tv_name").size() == 1);
        assertEquals(kept, Host.text("tv_tel"));
        assertNotNull(Host.server().accounts.get(kept));
        // Authenticating without a token refuses the deleted clerk with 账号不存在, while the kept
        // clerk's account is still there.
        assertTrue(Host.server().post("merchant/v1/authenticate",
                form("user_name", deleted, "password", "pw1"), null).contains("账号不存在"));
    }
}
