/*
 * Part of the replacement server (see StubServer): orders: customers place and pay them, the merchant lists, reads and verifies them.
 *
 * An order is placed for goods of the merchant's catalog at their current prices; the merchant's
 * promotions (PromotionApi.adjustments) take their discounts and the customer's coupon off its
 * lines, and its total is what is left. It starts as a new order, unpaid; the customer pays it (or
 * cancels it while unpaid), and the merchant verifies a paid one by its QR code within the days
 * its goods can be used, which completes it. Each event writes a message to the merchant; a new
 * order is also pushed to the merchant's sockets.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {
    /** Orders per page of the list. */
    static final int PAGE_SIZE = 10;
    static final int NEW = 0;
    static final int DONE = 1;
    static final int CANCELLED = 2;
    private static final long DAY = 24L * 3600 * 1000;
    /** The state codes and their names; "-2" is every state. */
    private static final Map<String, String> STATES = new LinkedHashMap<>();

    static {
        STATES.put("-2", "全部");
        STATES.put(String.valueOf(NEW), "新订单");
        STATES.put(String.valueOf(DONE), "已完成");
        STATES.put(String.valueOf(CANCELLED), "已取消");
    }

    /** The names of the payment states, by code. */
    private static final String[] PAYMENT_STATES = {"已付款", "待付款", "未付款"};

    private final StubServer server;
    private int placed;

    private OrderApi(StubServer server) {
        this.server = server;
    }

    static OrderApi register(StubServer server) {
        OrderApi api = new OrderApi(server);
        server.route("merchant/v1/orderStates", api::orderStates);
        server.route("merchant/v1/orders", api::orders);
        server.route("merchant/v1/orderDetail", api::orderDetail);
        server.route("merchant/v1/parseQrCode", api::parseQrCode);
        server.route("customer/v1/placeOrder", api::placeOrder);
        server.route("customer/v1/payOrder", api::payOrder);
        server.route("customer/v1/cancelOrder", api::cancelOrder);
        return api;
    }

    private Object orderStates(Call call) throws ApiError {
        call.merchant();
        return StubServer.map("state", STATES);
    }

    /**
     * One page of the merchant's orders: of a state (-2 or none: all), placed from start_time
     * (a day, "yyyy-MM-dd") until before end_time, newest first unless order_sort is "asc".
     */
    private Object orders(Call call) throws ApiError {
        StubServer.Merchant merchant = call.merchant();
        String sort = call.field("order_sort") == null ? "desc" : call.field("order_sort");
        if (!sort.equals("desc") && !sort.equals("asc")) {
            throw new ApiError("排序方式不正确");
        }
        int page = number(call.field("page"), 1, 1, "页码错误");
        int state = number(call.field("state"), -2, -2, "订单状态不正确");
        if (!STATES.containsKey(String.valueOf(state))) {
            throw new ApiError("订单状态不正确");
        }
        long from = day(call.field("start_time"), Long.MIN_VALUE);
        long until = day(call.field("end_time"), Long.MAX_VALUE);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : merchant.orders) {
            if ((state == -2 || order.state == state) && order.created_at >= from && order.created_at < until) {
                Map<String, Object> row = row(order);
                if (sort.equals("desc")) {
                    rows.add(0, row);
                } else {
                    rows.add(row);
                }
            }
        }
        int start = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return StubServer.map("current_page", page, "last_page", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE),
                "per_page", PAGE_SIZE, "total", rows.size(),
                "data", new ArrayList<>(rows.subList(start, Math.min(rows.size(), start + PAGE_SIZE))));
    }

    private Object orderDetail(Call call) throws ApiError {
        return detail(find(call.merchant(), call.require("order_number", "请选择订单")));
    }

    /** The merchant verifies a paid order by the number its QR code carries: the order is used. */
    private Object parseQrCode(Call call) throws ApiError {
        StubServer.Merchant merchant = call.merchant();
        Order order = find(merchant, call.require("order_no", "无法识别该二维码"));
        if (order.state == CANCELLED) {
            throw new ApiError("订单已取消");
        }
        if (!order.paid) {
            throw new ApiError("订单未支付");
        }
        if (order.used) {
            throw new ApiError("订单已使用");
        }
        for (Order.Item item : order.items) {
            if (item.expired_days > 0 && System.currentTimeMillis() > order.paid_at + item.expired_days * DAY) {
                throw new ApiError("订单已过期");
            }
        }
        order.used = true;
        order.state = DONE;
        server.message(merchant, "order", "订单" + order.order_no + "已核销");
        return new LinkedHashMap<>();
    }

    /**
     * A customer places an order. Form: merchant_no, customer (a mobile), nickname, items
     * ("guds_no:quantity,..."), optional coupon (a code the customer received).
     */
    private Object placeOrder(Call call) throws ApiError {
        StubServer.Merchant merchant = merchantOf(call);
        String customer = call.require("customer", "缺少用户");
        if (!customer.matches("1\\d{10}")) {
            throw new ApiError("手机号格式不正确");
        }
        Map<Gud, Integer> cart = new LinkedHashMap<>();
        for (String line : call.require("items", "请选择商品").split(",")) {
            String[] parts = line.trim().split(":");
            Gud gud = server.catalogApi.gud(merchant, parts[0].trim());
            if (gud == null) {
                throw new ApiError("商品不存在");
            }
            int quantity = number(parts.length == 2 ? parts[1] : null, 0, 1, "商品数量不正确");
            if (quantity == 0) {
                throw new ApiError("商品数量不正确");
            }
            cart.merge(gud, quantity, Integer::sum);
        }
        String coupon = call.field("coupon");
        coupon = coupon == null || coupon.trim().isEmpty() ? null : coupon.trim();
        List<Adjustment> adjustments = server.promotionApi.adjustments(merchant, customer, cart, coupon);
        boolean couponUsed = false;
        for (Adjustment adjustment : adjustments) {
            couponUsed |= adjustment.type.equals("coupon");
        }
        if (coupon != null && !couponUsed) {
            throw new ApiError("优惠券不可用");
        }
        Order order = new Order();
        order.created_at = System.currentTimeMillis();
        order.order_no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(order.created_at))
                + String.format("%04d", ++placed);
        order.customer = customer;
        String nickname = call.field("nickname");
        order.nickname = nickname == null || nickname.trim().isEmpty() ? customer : nickname.trim();
        order.state = NEW;
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<Gud, Integer> entry : cart.entrySet()) {
            Gud gud = entry.getKey();
            Order.Item item = new Order.Item();
            item.guds_no = gud.guds_no;
            item.guds_name = gud.guds_name;
            item.unit_price = gud.price;
            item.quantity = entry.getValue();
            item.icon = gud.icon;
            item.expired_days = gud.expired_days;
            total = total.add(gud.price.multiply(BigDecimal.valueOf(item.quantity)));
            for (Adjustment adjustment : adjustments) {
                if (adjustment.guds_no.equals(gud.guds_no)) {
                    item.adjustments.add(adjustment);
                    total = total.subtract(adjustment.amount);
                }
            }
            order.items.add(item);
        }
        order.total = total.setScale(2, RoundingMode.HALF_UP);
        merchant.orders.add(order);
        String content = "您有新的订单：" + order.order_no + "，金额¥" + order.total.toPlainString();
        server.message(merchant, "order", content);
        server.pusher.accept(merchant, StubServer.map("type", "merchant", "content", content));
        return detail(order);
    }

    /** The customer pays an unpaid order of theirs. Form: merchant_no, customer, order_no. */
    private Object payOrder(Call call) throws ApiError {
        StubServer.Merchant merchant = merchantOf(call);
        Order order = own(merchant, call);
        if (order.state == CANCELLED) {
            throw new ApiError("订单已取消");
        }
        if (order.paid) {
            throw new ApiError("订单已支付");
        }
        order.paid = true;
        order.paid_at = System.currentTimeMillis();
        server.message(merchant, "money", "订单" + order.order_no + "已支付，收入¥" + order.total.toPlainString());
        return detail(order);
    }

    /** The customer cancels an unpaid order of theirs. Form: merchant_no, customer, order_no. */
    private Object cancelOrder(Call call) throws ApiError {
        StubServer.Merchant merchant = merchantOf(call);
        Order order = own(merchant, call);
        if (order.paid || order.state != NEW) {
            throw new ApiError("只能取消未支付的订单");
        }
        order.state = CANCELLED;
        server.message(merchant, "order", "订单" + order.order_no + "已取消");
        return detail(order);
    }

    private StubServer.Merchant merchantOf(Call call) throws ApiError {
        StubServer.Merchant merchant = server.merchants.get(call.require("merchant_no", "缺少商户号"));
        if (merchant == null) {
            throw new ApiError("商户不存在");
        }
        return merchant;
    }

    /** The order of the form's order_no, placed by the form's customer. */
    private static Order own(StubServer.Merchant merchant, Call call) throws ApiError {
        Order order = find(merchant, call.require("order_no", "请选择订单"));
        if (!order.customer.equals(call.field("customer"))) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    private static Order find(StubServer.Merchant merchant, String orderNo) throws ApiError {
        for (Order order : merchant.orders) {
            if (order.order_no.equals(orderNo)) {
                return order;
            }
        }
        throw new ApiError("订单不存在");
    }

    /** A row of the list: the order, its state's and its payment's names, its items. */
    private Map<String, Object> row(Order order) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Order.Item item : order.items) {
            items.add(StubServer.map("guds_no", item.guds_no, "guds_name", item.guds_name,
                    "quantity", item.quantity, "item_icon_img", icon(item)));
        }
        return StubServer.map("order_no", order.order_no, "created_at", time(order.created_at),
                "state", order.state, "stateName", STATES.get(String.valueOf(order.state)),
                "payment_state", paymentState(order), "paymentStateName", PAYMENT_STATES[paymentState(order)],
                "total", money(order.total), "items", items);
    }

    /** The order with its customer and its lines; each unit of a line carries its share of the line's adjustments. */
    private Map<String, Object> detail(Order order) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Order.Item item : order.items) {
            List<Map<String, Object>> units = new ArrayList<>();
            for (int unit = 0; unit < item.quantity; unit++) {
                List<Map<String, Object>> adjustments = new ArrayList<>();
                for (Adjustment adjustment : item.adjustments) {
                    BigDecimal each = adjustment.amount.divide(BigDecimal.valueOf(item.quantity), 2, RoundingMode.DOWN);
                    BigDecimal amount = unit < item.quantity - 1 ? each
                            : adjustment.amount.subtract(each.multiply(BigDecimal.valueOf(item.quantity - 1)));
                    if (amount.signum() > 0) {
                        adjustments.add(StubServer.map("type", adjustment.type, "code", adjustment.code, "amount", money(amount)));
                    }
                }
                units.add(StubServer.map("adjustments", adjustments));
            }
            items.add(StubServer.map("guds_no", item.guds_no, "guds_name", item.guds_name, "quantity", item.quantity,
                    "unit_price", money(item.unit_price), "item_icon_img", icon(item), "order_units", units));
        }
        return StubServer.map("order_no", order.order_no, "created_at", time(order.created_at),
                "state", String.valueOf(order.state), "payment_state", String.valueOf(paymentState(order)),
                "total", money(order.total), "user", StubServer.map("nickname", order.nickname, "user_name", order.customer),
                "items", items);
    }

    /** 0 paid, 1 awaiting payment, 2 cancelled before it was paid (no payment is awaited). */
    private static int paymentState(Order order) {
        return order.paid ? 0 : order.state == CANCELLED ? 2 : 1;
    }

    private String icon(Order.Item item) {
        return server.fileUrl(item.icon);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The start of a day "yyyy-MM-dd" in milliseconds, or the default when none is given. */
    private static long day(String text, long absent) throws ApiError {
        if (text == null || text.trim().isEmpty()) {
            return absent;
        }
        try {
            return LocalDate.parse(text.trim()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new ApiError("时间格式不正确");
        }
    }

    /** A whole number of at least min, or the default when none is given. */
    private static int number(String text, int absent, int min, String message) throws ApiError {
        if (text == null || text.trim().isEmpty()) {
            return absent;
        }
        try {
            int number = Integer.parseInt(text.trim());
            if (number >= min) {
                return number;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiError(message);
    }
}
