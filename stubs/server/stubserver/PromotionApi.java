/*
 * Part of the replacement server (see StubServer): the merchant's promotions: coupons, discount activities and store activities.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PromotionApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long DAY = 24L * 3600 * 1000;
    /** Display labels of the config values, as the lists show them ("%s券", "%s专享", "%s用户"). */
    private static final Map<String, String> LABELS = new HashMap<>();

    static {
        LABELS.put("OrderFixedDiscount", "满减");
        LABELS.put("OrderReductionDiscount", "立减");
        LABELS.put("CouponNoThresholdReduction", "无门槛");
        LABELS.put("CouponFollowedReduction", "关注后");
        LABELS.put("CouponConsumptionReduction", "消费后");
        LABELS.put("AllUser", "所有");
        LABELS.put("NewUser", "新用户");
        LABELS.put("OldUser", "老用户");
    }

    private final StubServer server;
    /** Each merchant's promotions, oldest first. */
    private final Map<StubServer.Merchant, List<Promotion>> promotions = new HashMap<>();
    private int created;

    /** A coupon, discount activity or store activity, as the merchant sent it. */
    private static class Promotion {
        String code;
        String kind;
        String name;
        String description;
        /** OrderFixedDiscount (condition, then reduce) or OrderReductionDiscount (reduce). */
        String type;
        String rule;
        String date_type;
        String number_type;
        String _class;
        String _className;
        String repel;
        BigDecimal reduce;
        BigDecimal condition;
        /** Coupons: when they can be received; activities: when they run. */
        LocalDateTime began;
        LocalDateTime ended;
        /** Coupons: days valid after receiving (fix_term), or a validity range (fix_time_range). */
        Integer fix_term;
        LocalDateTime start;
        LocalDateTime end;
        int position;
        int catch_limit;
        /** Coupons still to be received (CouponLimited), else null. */
        Integer stock;
        final List<Received> received = new ArrayList<>();
    }

    /** A coupon a customer received; an order uses it up. */
    private static class Received {
        String customer;
        long at;
        boolean used;
    }

    private PromotionApi(StubServer server) {
        this.server = server;
    }

    static PromotionApi register(StubServer server) {
        PromotionApi api = new PromotionApi(server);
        server.route("merchant/v1/promotionsList", api::promotionsList);
        server.route("merchant/v1/addPromotions", api::addPromotions);
        server.route("merchant/v1/delPromotion", api::delPromotion);
        server.route("merchant/v1/promotionsInfo", api::promotionsInfo);
        server.route("customer/v1/receiveCoupon", api::receiveCoupon);
        return api;
    }

    private synchronized Object promotionsList(Call call) throws ApiError {
        StubServer.Merchant merchant = call.merchant();
        String kind = kind(call.require("promotions", "请选择优惠类型"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Promotion promotion : of(merchant)) {
            if (promotion.kind.equals(kind)) {
                rows.add(row(promotion));
            }
        }
        return rows;
    }

    private synchronized Object promotionsInfo(Call call) throws ApiError {
        return row(find(call.merchant(), call.require("code", "请选择优惠")));
    }

    private synchronized Object delPromotion(Call call) throws ApiError {
        StubServer.Merchant merchant = call.merchant();
        if (!merchant.merchant_no.equals(call.require("merchant_no", "缺少商户号"))) {
            throw new ApiError("无权操作该商户");
        }
        of(merchant).remove(find(merchant, call.require("coupon_code", "请选择要删除的优惠")));
        return new HashMap<>();
    }

    private synchronized Object addPromotions(Call call) throws ApiError {
        StubServer.Merchant merchant = call.merchant();
        Promotion promotion = new Promotion();
        promotion.kind = kind(call.require("promotions", "请选择优惠类型"));
        promotion.name = call.require("name", "请填写名称");
        promotion.description = call.field("description");
        promotion.repel = call.field("repel");
        promotion.began = time(call, "began_at", false, "请填写开始时间");
        promotion.ended = time(call, "ended_at", true, "请填写结束时间");
        if (promotion.ended.isBefore(promotion.began)) {
            throw new ApiError("结束时间不能早于开始时间");
        }
        if (promotion.kind.equals("store_activity")) {
            promotion.description = call.require("description", "请填写活动内容");
        } else {
            amounts(call, promotion);
            if (promotion.kind.equals("coupon")) {
                coupon(call, promotion);
            } else {
                discount(call, promotion);
            }
        }
        promotion.code = String.format("%s%06d", promotion.kind.equals("coupon") ? "CP"
                : promotion.kind.equals("discount_activity") ? "DA" : "SA", ++created);
        of(merchant).add(promotion);
        return new HashMap<>();
    }

    /** The type and its amounts: a reduction above 0, and for OrderFixedDiscount a threshold not below it. */
    private static void amounts(Call call, Promotion promotion) throws ApiError {
        promotion.type = oneOf(call.field("type"), "请选择优惠方式", "OrderFixedDiscount", "OrderReductionDiscount");
        promotion.reduce = amount(call.require("reduce_amount", "请填写减免金额"));
        if (promotion.type.equals("OrderFixedDiscount")) {
            promotion.condition = amount(call.require("condition", "请填写满减金额"));
            if (promotion.condition.compareTo(promotion.reduce) < 0) {
                throw new ApiError("满减金额不能小于减免金额");
            }
        }
    }

    private static void coupon(Call call, Promotion promotion) throws ApiError {
        promotion.rule = oneOf(call.field("rule"), "请选择领取条件",
                "CouponNoThresholdReduction", "CouponFollowedReduction", "CouponConsumptionReduction");
        promotion.date_type = oneOf(call.field("date_type"), "请选择有效期", "fix_term", "fix_time_range");
        if (promotion.date_type.equals("fix_term")) {
            promotion.fix_term = count(call.field("fix_term"), "有效天数须为正整数");
        } else {
            promotion.start = time(call, "start_time", false, "请填写有效期开始时间");
            promotion.end = time(call, "end_time", true, "请填写有效期结束时间");
            if (promotion.end.isBefore(promotion.start)) {
                throw new ApiError("有效期结束时间不能早于开始时间");
            }
        }
        promotion.number_type = oneOf(call.field("number_type"), "请选择发行量", "CouponLimited", "CouponUnlimited");
        if (promotion.number_type.equals("CouponLimited")) {
            promotion.stock = count(call.field("stock"), "发行数量须为正整数");
        }
        promotion.catch_limit = count(call.field("catch_limit"), "每人限领数量须为正整数");
    }

    private static void discount(Call call, Promotion promotion) throws ApiError {
        promotion.date_type = oneOf(call.field("date_type"), "请选择适用范围", "CurrencyShopWide", "LimitedClass");
        if (promotion.date_type.equals("LimitedClass")) {
            promotion._class = call.require("_class", "请选择分类");
            promotion._className = call.field("_className");
        }
        promotion.rule = oneOf(call.field("rule"), "请选择适用用户", "AllUser", "NewUser", "OldUser");
        String position = call.require("position", "请填写优先级");
        try {
            promotion.position = Integer.parseInt(position);
        } catch (NumberFormatException e) {
            promotion.position = -1;
        }
        if (promotion.position < 0 || promotion.position > 100) {
            throw new ApiError("优先级须为0-100的整数");
        }
        promotion.catch_limit = 1;
    }

    /**
     * A customer (a user name) receives a coupon of the merchant: within its receiving time, when
     * its rule lets them (following the store, or an earlier paid order), up to its per-customer
     * limit and while its stock lasts. Form: merchant_no, customer, code.
     */
    private synchronized Object receiveCoupon(Call call) throws ApiError {
        StubServer.Merchant merchant = server.merchants.get(call.require("merchant_no", "缺少商户号"));
        if (merchant == null) {
            throw new ApiError("商户不存在");
        }
        String customer = call.require("customer", "缺少用户");
        Promotion coupon = find(merchant, call.require("code", "请选择优惠券"));
        if (!coupon.kind.equals("coupon")) {
            throw new ApiError("优惠券不存在");
        }
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(coupon.began) || now.isAfter(coupon.ended)) {
            throw new ApiError("不在领取时间内");
        }
        if (coupon.rule.equals("CouponFollowedReduction") && !merchant.followers.contains(customer)) {
            throw new ApiError("关注门店后才能领取");
        }
        if (coupon.rule.equals("CouponConsumptionReduction") && !bought(merchant, customer)) {
            throw new ApiError("消费后才能领取");
        }
        int taken = 0;
        for (Received received : coupon.received) {
            taken += received.customer.equals(customer) ? 1 : 0;
        }
        if (taken >= coupon.catch_limit) {
            throw new ApiError("已达到每人限领数量");
        }
        if (coupon.stock != null) {
            if (coupon.stock <= 0) {
                throw new ApiError("优惠券已领完");
            }
            coupon.stock--;
        }
        Received received = new Received();
        received.customer = customer;
        received.at = System.currentTimeMillis();
        coupon.received.add(received);
        return StubServer.map("code", coupon.code, "expired_at", format(expiry(coupon, received)));
    }

    /**
     * What the merchant's promotions take off an order that the customer (a user name) places for
     * the goods in the cart (quantities), with the coupon of that code if one is given.
     * <p>
     * One discount activity applies: of those running now, for the customer's group (new: no
     * earlier paid order with the merchant; old: one at least), whose goods in the cart reach its
     * threshold, the one of the highest position (the earliest on a tie). It takes its amount off
     * those goods. Then the coupon, when the customer received one of that code that is unused and
     * valid now and the order after the discount reaches its threshold, takes its amount off all
     * goods; that received coupon is used up. Each reduction is shared among the goods by their
     * amounts and never exceeds them.
     */
    public synchronized List<Adjustment> adjustments(StubServer.Merchant merchant, String customer,
                                                     Map<Gud, Integer> cart, String couponCode) {
        List<Adjustment> adjustments = new ArrayList<>();
        Map<Gud, BigDecimal> lines = new LinkedHashMap<>();
        for (Map.Entry<Gud, Integer> entry : cart.entrySet()) {
            if (entry.getValue() != null && entry.getValue() > 0) {
                lines.put(entry.getKey(), entry.getKey().price.multiply(BigDecimal.valueOf(entry.getValue())));
            }
        }
        LocalDateTime now = LocalDateTime.now();
        boolean old = bought(merchant, customer);
        Promotion best = null;
        Map<Gud, BigDecimal> bestLines = null;
        for (Promotion activity : of(merchant)) {
            if (!activity.kind.equals("discount_activity") || now.isBefore(activity.began) || now.isAfter(activity.ended)
                    || (activity.rule.equals("NewUser") && old) || (activity.rule.equals("OldUser") && !old)) {
                continue;
            }
            Map<Gud, BigDecimal> scope = new LinkedHashMap<>();
            for (Map.Entry<Gud, BigDecimal> line : lines.entrySet()) {
                if (activity.date_type.equals("CurrencyShopWide") || inClass(merchant, line.getKey(), activity._class)) {
                    scope.put(line.getKey(), line.getValue());
                }
            }
            if (reaches(activity, sum(scope)) && (best == null || activity.position > best.position)) {
                best = activity;
                bestLines = scope;
            }
        }
        if (best != null) {
            for (Map.Entry<Gud, BigDecimal> share : share(best, bestLines).entrySet()) {
                adjustments.add(adjustment(best, share));
                lines.put(share.getKey(), lines.get(share.getKey()).subtract(share.getValue()));
            }
        }
        Promotion coupon = null;
        for (Promotion promotion : of(merchant)) {
            coupon = promotion.kind.equals("coupon") && promotion.code.equals(couponCode) ? promotion : coupon;
        }
        if (coupon != null && reaches(coupon, sum(lines))) {
            for (Received received : coupon.received) {
                if (received.customer.equals(customer) && !received.used
                        && (coupon.start == null || !now.isBefore(coupon.start))
                        && System.currentTimeMillis() <= expiry(coupon, received)) {
                    received.used = true;
                    for (Map.Entry<Gud, BigDecimal> share : share(coupon, lines).entrySet()) {
                        adjustments.add(adjustment(coupon, share));
                    }
                    break;
                }
            }
        }
        return adjustments;
    }

    /** Whether a goods item is in the category (service_code) of a LimitedClass activity. */
    private boolean inClass(StubServer.Merchant merchant, Gud gud, String serviceCode) {
        return server.catalogApi.categoryOf(merchant, gud).equals(serviceCode);
    }

    private static boolean reaches(Promotion promotion, BigDecimal amount) {
        return amount.signum() > 0 && (promotion.condition == null || amount.compareTo(promotion.condition) >= 0);
    }

    /** The promotion's reduction (at most the lines' sum), shared by the lines' amounts to the cent. */
    private static Map<Gud, BigDecimal> share(Promotion promotion, Map<Gud, BigDecimal> lines) {
        Map<Gud, BigDecimal> shares = new LinkedHashMap<>();
        BigDecimal total = sum(lines);
        BigDecimal whole = promotion.reduce.min(total).setScale(2, RoundingMode.DOWN);
        BigDecimal left = whole;
        int index = 0;
        for (Map.Entry<Gud, BigDecimal> line : lines.entrySet()) {
            BigDecimal amount = ++index == lines.size() ? left
                    : whole.multiply(line.getValue()).divide(total, 2, RoundingMode.DOWN);
            left = left.subtract(amount);
            if (amount.signum() > 0) {
                shares.put(line.getKey(), amount);
            }
        }
        return shares;
    }

    private static Adjustment adjustment(Promotion promotion, Map.Entry<Gud, BigDecimal> share) {
        Adjustment adjustment = new Adjustment();
        adjustment.type = promotion.kind;
        adjustment.code = promotion.code;
        adjustment.guds_no = share.getKey().guds_no;
        adjustment.amount = share.getValue();
        return adjustment;
    }

    private static BigDecimal sum(Map<Gud, BigDecimal> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (BigDecimal amount : lines.values()) {
            sum = sum.add(amount);
        }
        return sum;
    }

    /** Whether the customer has paid an order with the merchant before. */
    private static boolean bought(StubServer.Merchant merchant, String customer) {
        for (Order order : merchant.orders) {
            if (order.paid && customer != null && customer.equals(order.customer)) {
                return true;
            }
        }
        return false;
    }

    /** When a received coupon stops being valid, in milliseconds. */
    private static long expiry(Promotion coupon, Received received) {
        return coupon.fix_term != null ? received.at + coupon.fix_term * DAY
                : coupon.end.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private List<Promotion> of(StubServer.Merchant merchant) {
        return promotions.computeIfAbsent(merchant, key -> new ArrayList<>());
    }

    private Promotion find(StubServer.Merchant merchant, String code) throws ApiError {
        for (Promotion promotion : of(merchant)) {
            if (promotion.code.equals(code)) {
                return promotion;
            }
        }
        throw new ApiError("优惠不存在");
    }

    private static String kind(String kind) throws ApiError {
        return oneOf(kind, "优惠类型不正确", "coupon", "discount_activity", "store_activity");
    }

    private static String oneOf(String value, String message, String... allowed) throws ApiError {
        if (!Arrays.asList(allowed).contains(value)) {
            throw new ApiError(message);
        }
        return value;
    }

    private static BigDecimal amount(String text) throws ApiError {
        BigDecimal amount;
        try {
            amount = new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("金额格式不正确");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            throw new ApiError("金额须大于0且最多两位小数");
        }
        return amount;
    }

    private static int count(String text, String message) throws ApiError {
        try {
            int count = Integer.parseInt(text == null ? "" : text.trim());
            if (count > 0) {
                return count;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new ApiError(message);
    }

    /**
     * A time the app sends: "yyyy-MM-dd HH:mm" (coupons, discount activities) or "yyyy-MM-dd" (store
     * activities); an end without seconds or without a time covers that minute or that day.
     */
    private static LocalDateTime time(Call call, String name, boolean end, String message) throws ApiError {
        String text = call.require(name, message);
        try {
            if (text.length() == 10) {
                return LocalDateTime.parse(text + (end ? " 23:59:59" : " 00:00:00"), TIME);
            } else if (text.length() == 16) {
                return LocalDateTime.parse(text + (end ? ":59" : ":00"), TIME);
            }
            return LocalDateTime.parse(text, TIME);
        } catch (DateTimeParseException e) {
            throw new ApiError("时间格式不正确");
        }
    }

    private static String format(LocalDateTime time) {
        return time == null ? null : time.format(TIME);
    }

    private static String format(long millis) {
        return format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()));
    }

    private static String plain(BigDecimal amount) {
        return amount == null ? null : amount.stripTrailingZeros().toPlainString();
    }

    /** A promotion as the lists and the detail read it (CouponBean and its ConfigBean). */
    private static Map<String, Object> row(Promotion promotion) {
        Map<String, Object> config = StubServer.map("type", promotion.type, "rule", promotion.rule,
                "date_type", promotion.date_type, "number_type", promotion.number_type, "stock", promotion.stock,
                "catch_limit", promotion.catch_limit, "fix_term", promotion.fix_term == null ? null : promotion.fix_term.toString(),
                "start_time", format(promotion.start), "end_time", format(promotion.end),
                "condition", plain(promotion.condition), "reduce_amount", plain(promotion.reduce),
                "_class", promotion._class, "_className", promotion._className, "repel", promotion.repel,
                "position", promotion.position);
        return StubServer.map("code", promotion.code, "promotions", promotion.kind, "name", promotion.name,
                "description", promotion.description, "reduce_amount", plain(promotion.reduce),
                "condition", plain(promotion.condition), "type", LABELS.get(promotion.type),
                "rule", LABELS.get(promotion.rule), "began_at", format(promotion.began), "ended_at", format(promotion.ended),
                "position", promotion.position, "config", config);
    }
}
