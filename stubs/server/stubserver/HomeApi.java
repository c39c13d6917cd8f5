/*
 * Part of the replacement server (see StubServer): the merchant's summary (merchant, index) and its messages (messageList).
 *
 * The summary reads what other areas keep on the merchant: the store's fields (StoreApi), its
 * orders, views and followers. Today's figures count the orders placed today (the server's time
 * zone) that are paid: the turnover is the sum of their totals and the average is the turnover per
 * paid order. A merchant is certified when its store holds all three qualification photos
 * (business_license_img, id_card_front, id_card_back).
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HomeApi {
    /** Messages per page of messageList. */
    static final int PAGE_SIZE = 10;

    private static final List<String> MESSAGE_TYPES = Arrays.asList("system", "order", "money");
    private static final String[] QUALIFICATIONS = {"business_license_img", "id_card_front", "id_card_back"};

    private final StubServer server;

    private HomeApi(StubServer server) {
        this.server = server;
    }

    static HomeApi register(StubServer server) {
        HomeApi api = new HomeApi(server);
        server.route("merchant/v1/merchant", api::merchant);
        server.route("merchant/v1/index", api::index);
        server.route("merchant/v1/messageList", api::messageList);
        return api;
    }

    private Object merchant(Call call) throws ApiError {
        StubServer.Merchant merchant = call.merchant();
        return StubServer.map("merchant_no", merchant.merchant_no,
                "merchant_name", store(merchant, "merchant_name"),
                "merchant_avatar", server.fileUrl(store(merchant, "merchant_avatar")));
    }

    private Object index(Call call) throws ApiError {
        StubServer.Merchant merchant = call.merchant();
        String merchantNo = call.field("merchant_no");
        if (merchantNo != null && !merchantNo.isEmpty() && !merchantNo.equals(merchant.merchant_no)) {
            throw new ApiError("无权查看该商户");
        }
        LocalDate today = LocalDate.now();
        BigDecimal turnover = BigDecimal.ZERO;
        int count = 0;
        for (Order order : merchant.orders) {
            LocalDate placed = Instant.ofEpochMilli(order.created_at).atZone(ZoneId.systemDefault()).toLocalDate();
            if (order.paid && placed.equals(today)) {
                turnover = turnover.add(order.total);
                count++;
            }
        }
        BigDecimal average = count == 0 ? BigDecimal.ZERO
                : turnover.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP);
        boolean certified = certified(merchant);
        return StubServer.map("today_turnover", turnover.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "orders_count", String.valueOf(count),
                "order_average", average.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "view_count", String.valueOf(merchant.views),
                "allows", String.valueOf(merchant.followers.size()),
                "state", certified ? "1" : "0",
                "stateCName", certified ? "已认证" : "未认证");
    }

    /** One page of the merchant's messages of a type, newest first; p counts from 1. */
    private Object messageList(Call call) throws ApiError {
        StubServer.Merchant merchant = call.merchant();
        String type = call.require("type", "请选择消息类型");
        if (!MESSAGE_TYPES.contains(type)) {
            throw new ApiError("消息类型错误");
        }
        int page;
        try {
            String p = call.field("p");
            page = p == null || p.trim().isEmpty() ? 1 : Math.max(1, Integer.parseInt(p.trim()));
        } catch (NumberFormatException e) {
            throw new ApiError("页码错误");
        }
        List<Map<String, Object>> ofType = new ArrayList<>();
        for (int i = merchant.messages.size() - 1; i >= 0; i--) {
            if (type.equals(merchant.messages.get(i).get("type"))) {
                ofType.add(merchant.messages.get(i));
            }
        }
        int from = Math.min(ofType.size(), (page - 1) * PAGE_SIZE);
        return StubServer.map("current_page", page,
                "last_page", Math.max(1, (ofType.size() + PAGE_SIZE - 1) / PAGE_SIZE),
                "data", new ArrayList<>(ofType.subList(from, Math.min(ofType.size(), from + PAGE_SIZE))));
    }

    private static boolean certified(StubServer.Merchant merchant) {
        for (String photo : QUALIFICATIONS) {
            if (store(merchant, photo).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** A store field as text, "" when absent. */
    private static String store(StubServer.Merchant merchant, String field) {
        Object value = merchant.store.get(field);
        return value == null ? "" : String.valueOf(value);
    }
}
