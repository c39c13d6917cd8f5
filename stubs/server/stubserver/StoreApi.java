/*
 * Part of the replacement server (see StubServer): the merchant's store: creation, editing, viewing, uploads and business statistics.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StoreApi {
    /** The text fields of a store, as the app sends them (CreateMerchant). */
    private static final String[] FIELDS = {"merchant_name", "store_name", "merchant_avatar", "thumb_img",
            "open_at", "close_at", "address", "address_abbreviation", "phone_one", "minimum_consumption", "area",
            "store_latitude", "store_longitude", "business_license_img", "id_card_front", "id_card_back"};
    /** The fields a store must have, each with the message for its absence. */
    private static final String[][] REQUIRED = {
            {"store_name", "请填写店铺名称"},
            {"address_abbreviation", "请选择所在区域"},
            {"address", "请填写详细地址"},
            {"phone_one", "请填写服务电话"},
            {"open_at", "请选择营业时间"},
            {"close_at", "请选择营业时间"},
            {"merchant_avatar", "请上传店铺logo"},
            {"business_license_img", "请上传营业执照"},
            {"id_card_front", "请上传身份证正面"},
            {"id_card_back", "请上传身份证反面"}};
    /** The fields that hold the stored name of an uploaded image. */
    private static final List<String> IMAGES = Arrays.asList("merchant_avatar", "thumb_img",
            "business_license_img", "id_card_front", "id_card_back");
    /** The upload types the app sends (UploadUtil.UploadType). */
    private static final List<String> UPLOAD_TYPES = Arrays.asList("store_logo", "store_detail_img",
            "business_license_img", "id_card_back", "id_card_front", "activity", "service_logo",
            "merchant_feed_back", "guds_icon_img", "guds_detail_imgs");
    private static final DateTimeFormatter DAY_LABEL = DateTimeFormatter.ofPattern("MM-dd");

    private final StubServer server;
    /** When each customer view of a store happened (ms), by merchant_no. */
    private final Map<String, List<Long>> viewTimes = new HashMap<>();
    private int uploads;

    private StoreApi(StubServer server) {
        this.server = server;
    }

    static StoreApi register(StubServer server) {
        StoreApi api = new StoreApi(server);
        server.route("merchant/v1/createMerchant", api::createMerchant);
        server.route("merchant/v1/editStore", api::editStore);
        server.route("merchant/v1/stores", api::stores);
        server.route("merchant/v1/uploadFile", api::uploadFile);
        server.route("merchant/v1/businessStatistical", api::businessStatistical);
        server.route("customer/v1/viewStore", api::viewStore);
        server.route("customer/v1/follow", api::follow);
        return api;
    }

    private Object createMerchant(Call call) throws ApiError {
        StubServer.Account account = call.account();
        if (account.merchant != null && !account.merchant.store.isEmpty()) {
            throw new ApiError("该账号已创建店铺");
        }
        for (String[] required : REQUIRED) {
            call.require(required[0], required[1]);
        }
        int category = category(call.require("category", "请选择主营分类"));
        Map<String, Object> store = new LinkedHashMap<>();
        put(call, store);
        store.put("category", category);
        StubServer.Merchant merchant = account.merchant != null ? account.merchant : server.createMerchant(account);
        merchant.store.putAll(store);
        merchant.store.put("store_no", "S" + merchant.merchant_no.substring(1));
        server.message(merchant, "system", "店铺「" + store.get("store_name") + "」已创建，资质信息审核中");
        return StubServer.map("merchant_no", merchant.merchant_no, "store_no", merchant.store.get("store_no"));
    }

    private Object editStore(Call call) throws ApiError {
        StubServer.Merchant merchant = call.merchant();
        if (merchant.store.isEmpty()) {
            throw new ApiError("请先创建店铺");
        }
        if (!merchant.merchant_no.equals(call.field("merchant_no"))
                || !merchant.store.get("store_no").equals(call.field("store_no"))) {
            throw new ApiError("店铺不存在");
        }
        for (String[] required : REQUIRED) {
            if (call.field(required[0]) != null) {
                call.require(required[0], required[1]);
            }
        }
        Map<String, Object> store = new LinkedHashMap<>();
        if (call.field("category") != null) {
            store.put("category", category(call.field("category")));
        }
        put(call, store);
        merchant.store.putAll(store);
        return StubServer.map("merchant_no", merchant.merchant_no, "store_no", merchant.store.get("store_no"));
    }

    /** Copies the sent text fields and store images into the store, checking the images exist. */
    private void put(Call call, Map<String, Object> store) throws ApiError {
        for (String field : FIELDS) {
            String value = call.field(field);
            if (value != null) {
                if (IMAGES.contains(field) && !value.isEmpty()) {
                    stored(value);
                }
                store.put(field, value.trim());
            }
        }
        JsonElement images = call.json == null ? null : call.json.get("store_detail_img");
        if (images != null && images.isJsonArray()) {
            List<String> names = new ArrayList<>();
            for (JsonElement image : (JsonArray) images) {
                names.add(stored(image.getAsString()));
            }
            store.put("store_detail_img", names);
        }
    }

    private String stored(String name) throws ApiError {
        if (!server.files.containsKey(name)) {
            throw new ApiError("图片不存在，请重新上传");
        }
        return name;
    }

    private static int category(String value) throws ApiError {
        try {
            int id = Integer.parseInt(value.trim());
            if (id >= 1 && id <= StubServer.CATEGORIES.length) {
                return id;
            }
        } catch (NumberFormatException ignored) {
            // an id that is no number is no category
        }
        throw new ApiError("主营分类不存在");
    }

    private Object stores(Call call) throws ApiError {
        StubServer.Merchant merchant = call.merchant();
        List<Map<String, Object>> list = new ArrayList<>();
        if (merchant.store.isEmpty()) {
            return list;
        }
        Map<String, Object> store = merchant.store;
        Map<String, Object> reply = new LinkedHashMap<>();
        for (String field : FIELDS) {
            String value = store.containsKey(field) ? String.valueOf(store.get(field)) : "";
            reply.put(field, IMAGES.contains(field) ? server.fileUrl(value) : value);
        }
        List<String> images = new ArrayList<>();
        @SuppressWarnings("unchecked")
        List<String> names = (List<String>) store.get("store_detail_img");
        if (names != null) {
            for (String name : names) {
                images.add(server.fileUrl(name));
            }
        }
        reply.put("store_detail_img", images);
        reply.put("merchant_no", merchant.merchant_no);
        reply.put("store_no", store.get("store_no"));
        reply.put("merchant", StubServer.map(
                "merchant_no", merchant.merchant_no,
                "merchant_name", reply.get("merchant_name"),
                "merchant_avatar", reply.get("merchant_avatar"),
                "category", StubServer.CATEGORIES[(Integer) store.get("category") - 1],
                "business_license_img", reply.get("business_license_img"),
                "id_card_front", reply.get("id_card_front"),
                "id_card_back", reply.get("id_card_back")));
        list.add(reply);
        return list;
    }

    private Object uploadFile(Call call) throws ApiError {
        call.account();
        String type = call.require("type", "请选择上传类型");
        if (!UPLOAD_TYPES.contains(type)) {
            throw new ApiError("上传类型错误");
        }
        byte[] content = call.fileParts.get("file");
        if (content == null || content.length == 0) {
            throw new ApiError("请选择上传的文件");
        }
        String original = call.fileNames.get("file");
        int dot = original.lastIndexOf('.');
        String name = type + "_" + (++uploads) + "_" + Long.toHexString(server.random.nextLong())
                + (dot >= 0 ? original.substring(dot).toLowerCase() : "");
        server.files.put(name, content);
        return StubServer.map("originName", "files/" + name, "showName", server.fileUrl(name));
    }

    private Object viewStore(Call call) throws ApiError {
        StubServer.Merchant merchant = store(call);
        merchant.views++;
        viewTimes.computeIfAbsent(merchant.merchant_no, no -> new ArrayList<>()).add(System.currentTimeMillis());
        return StubServer.map("store_name", merchant.store.get("store_name"), "views", merchant.views);
    }

    private Object follow(Call call) throws ApiError {
        StubServer.Account customer = call.account();
        StubServer.Merchant merchant = store(call);
        if (!merchant.followers.add(customer.user_name)) {
            throw new ApiError("您已关注该店铺");
        }
        return StubServer.map("followers", merchant.followers.size());
    }

    private StubServer.Merchant store(Call call) throws ApiError {
        StubServer.Merchant merchant = server.merchants.get(call.require("merchant_no", "请选择店铺"));
        if (merchant == null || merchant.store.isEmpty()) {
            throw new ApiError("店铺不存在");
        }
        return merchant;
    }

    /** What happened at a store within a period: orders placed, paid and used, turnover and views. */
    private static class Figures {
        int orders;
        int paid;
        int used;
        BigDecimal turnover = BigDecimal.ZERO;
        int views;

        int turnover() {
            return yuan(turnover);
        }

        int average() {
            return paid == 0 ? 0 : turnover.divide(BigDecimal.valueOf(paid), 0, RoundingMode.HALF_UP).intValue();
        }
    }

    /** The figures of the days from (inclusive) to to (exclusive). */
    private Figures figures(StubServer.Merchant merchant, LocalDate from, LocalDate to) {
        long start = from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long end = to.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Figures figures = new Figures();
        for (Order order : merchant.orders) {
            if (order.created_at >= start && order.created_at < end) {
                figures.orders++;
                if (order.paid) {
                    figures.paid++;
                    figures.turnover = figures.turnover.add(order.total);
                    if (order.used) {
                        figures.used++;
                    }
                }
            }
        }
        for (long time : viewTimes.getOrDefault(merchant.merchant_no, new ArrayList<>())) {
            if (time >= start && time < end) {
                figures.views++;
            }
        }
        return figures;
    }

    private Object businessStatistical(Call call) throws ApiError {
        StubServer.Merchant merchant = call.merchant();
        LocalDate today = LocalDate.now();
        LocalDate month = today.withDayOfMonth(1);
        Figures day = figures(merchant, today, today.plusDays(1));
        Figures yesterday = figures(merchant, today.minusDays(1), today);
        Figures thisMonth = figures(merchant, month, month.plusMonths(1));
        Figures lastMonth = figures(merchant, month.minusMonths(1), month);
        Figures week = figures(merchant, today.minusDays(6), today.plusDays(1));
        Figures days30 = figures(merchant, today.minusDays(29), today.plusDays(1));

        // paid orders are income; those used (verified) are settled to the merchant's account
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal settled = BigDecimal.ZERO;
        for (Order order : merchant.orders) {
            if (order.paid) {
                income = income.add(order.total);
                if (order.used) {
                    settled = settled.add(order.total);
                }
            }
        }

        Map<String, Object> turnoverByDay = new LinkedHashMap<>();
        Map<String, Object> ordersByDay = new LinkedHashMap<>();
        for (LocalDate date = today.minusDays(6); !date.isAfter(today); date = date.plusDays(1)) {
            Figures current = figures(merchant, date, date.plusDays(1));
            Figures monthBefore = figures(merchant, date.minusMonths(1), date.minusMonths(1).plusDays(1));
            turnoverByDay.put(date.format(DAY_LABEL), StubServer.map("current", current.turnover(),
                    "last", monthBefore.turnover()));
            ordersByDay.put(date.format(DAY_LABEL), StubServer.map("order_count", current.orders,
                    "order_average", current.average(), "order_effective", current.paid));
        }

        return StubServer.map(
                "banner", StubServer.map("today_turnover", day.turnover(), "orders_count", day.orders,
                        "order_average", day.average(), "view_count", String.valueOf(day.views),
                        "balance", yuan(settled)),
                "account_balance", StubServer.map("account_balance", yuan(settled),
                        "cumulative_income", yuan(income)),
                "balance", StubServer.map("today_turnover", day.turnover(),
                        "month_turnover", thisMonth.turnover(),
                        "day_on_day", day.turnover() - yesterday.turnover(),
                        "month_on_month", thisMonth.turnover() - lastMonth.turnover(),
                        "day_on_day_gain", gain(day.turnover, yesterday.turnover),
                        "month_on_month_gain", gain(thisMonth.turnover, lastMonth.turnover),
                        "month_statistical", turnoverByDay),
                "order", StubServer.map("today_order_count", day.orders, "month_order_count", thisMonth.orders,
                        "today_order_effective", day.paid, "month_order_effective", thisMonth.paid,
                        "today_order_average", day.average(), "month_order_average", thisMonth.average(),
                        "today_order_effective_gain", gain(BigDecimal.valueOf(day.paid), BigDecimal.valueOf(yesterday.paid)),
                        "month_order_effective_gain", gain(BigDecimal.valueOf(thisMonth.paid), BigDecimal.valueOf(lastMonth.paid)),
                        "month_statistical", ordersByDay),
                "view", StubServer.map(
                        "month_statistical", StubServer.map("week", funnel(week), "month", funnel(days30)),
                        "rate", percent(day.used, day.views),
                        "view_count", day.views, "complete", day.used, "payment_count", day.paid,
                        "order_count", day.orders));
    }

    private static Map<String, Object> funnel(Figures figures) {
        return StubServer.map("views_count", figures.views, "order_count", figures.orders,
                "payment_order_count", figures.paid, "complete_order", figures.used);
    }

    private static int yuan(BigDecimal amount) {
        return amount.setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /** The change from before to now, in percent of before; "--" when there was nothing before. */
    private static String gain(BigDecimal now, BigDecimal before) {
        if (before.signum() == 0) {
            return "--";
        }
        return now.subtract(before).multiply(BigDecimal.valueOf(100))
                .divide(before, 2, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    private static String percent(int part, int whole) {
        return whole == 0 ? "0.00%" : String.format("%.2f%%", part * 100.0 / whole);
    }
}
