/*
 * Part of the replacement server (see StubServer): the merchant's bank cards.
 */
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class BankApi {
    /** Leading digits of a card number: bank name, English code, card type, type name, logo colour. */
    private static final String[][] BINS = {
            {"622202", "中国工商银行", "ICBC", "DC", "储蓄卡", "c7000b"},
            {"621700", "中国建设银行", "CCB", "DC", "储蓄卡", "0066b3"},
            {"622848", "中国农业银行", "ABC", "DC", "储蓄卡", "009f7a"},
            {"621661", "中国银行", "BOC", "DC", "储蓄卡", "a71e32"},
            {"622588", "招商银行", "CMB", "DC", "储蓄卡", "e60012"},
            {"622575", "招商银行", "CMB", "CC", "信用卡", "e60012"},
    };

    private final StubServer server;
    /** Each merchant's cards, in the order they were added; each with the fields banks returns. */
    private final Map<StubServer.Merchant, List<Map<String, Object>>> cards = new HashMap<>();

    private BankApi(StubServer server) {
        this.server = server;
    }

    static BankApi register(StubServer server) {
        BankApi api = new BankApi(server);
        for (String[] bin : BINS) {
            // Each bank's logo is made here as a plain 48 by 48 square of the row's colour and
            // kept in server.files, so bank_img always points at one of these squares.
            server.files.put(logoName(bin), solidPng(Integer.parseInt(bin[5], 16)));
        }
        server.route("merchant/v1/banks", api::banks);
        server.route("merchant/v1/checkBank", api::checkBank);
        server.route("merchant/v1/addBank", api::addBank);
        server.route("merchant/v1/delBank", api::delBank);
        return api;
    }

    private List<Map<String, Object>> cardsOf(StubServer.Merchant merchant) {
        // Cards are kept only in this in-memory map, so every merchant's cards are gone when the
        // server stops.
        return cards.computeIfAbsent(merchant, m -> new ArrayList<>());
    }

    private Object banks(Call call) throws ApiError {
        return cardsOf(call.merchant());
    }

    private Object checkBank(Call call) throws ApiError {
        call.merchant();
        String[] bin = bin(call.require("bank_no", "请输入银行卡卡号"));
        return StubServer.map("bank_name", bin[1], "bank_type", bin[3], "bank_type_name", bin[4],
                "bank_en_name", bin[2], "bank_img", logoUrl(bin));
    }

    private Object addBank(Call call) throws ApiError {
        List<Map<String, Object>> list = cardsOf(call.merchant());
        String number = call.require("bank_no", "请输入银行卡卡号");
        String[] bin = bin(number);
        String holder = call.require("account_name", "请输入持卡人姓名");
        String phone = call.require("member_phone", "请输入银行预留手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("手机号格式不正确");
        }
        String fingerprint = fingerprint(number);
        for (Map<String, Object> card : list) {
            if (card.get("fingerprint").equals(fingerprint)) {
                throw new ApiError("该银行卡已添加");
            }
        }
        list.add(StubServer.map("bank_name", bin[1], "bank_type_name", bin[4], "bank_no", number,
                "bank_img", logoUrl(bin), "fingerprint", fingerprint, "account_name", holder,
                "member_phone", phone));
        return null;
    }

    private Object delBank(Call call) throws ApiError {
        String fingerprint = call.require("fingerprint", "请选择银行卡");
        if (!cardsOf(call.merchant()).removeIf(card -> card.get("fingerprint").equals(fingerprint))) {
            throw new ApiError("银行卡不存在");
        }
        return null;
    }

    /** The table row of a card number: 13 to 19 digits whose leading digits the table knows. */
    private static String[] bin(String number) throws ApiError {
        // Only the six prefixes in BINS are recognised, and the digits get no further check. Any
        // 13 to 19 digit number with a known prefix is accepted, and every other card number is
        // refused.
        if (number.matches("\\d{13,19}")) {
            for (String[] bin : BINS) {
                if (number.startsWith(bin[0])) {
                    return bin;
                }
            }
        }
        throw new ApiError("无法识别该银行卡号");
    }

    private String logoUrl(String[] bin) {
        return server.fileUrl(logoName(bin));
    }

    private static String logoName(String[] bin) {
        return "bank_" + bin[2] + ".png";
    }

    private static String fingerprint(String number) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(number.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, hash)).substring(0, 32);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small square PNG of one colour, the bank's logo here. */
    private static byte[] solidPng(int rgb) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
