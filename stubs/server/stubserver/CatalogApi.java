/*
 * Part of the replacement server (see StubServer): the merchant's goods and their categories.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatalogApi {
    /** The literal the app sends as icon_img when an edited item has no icon. */
    private static final String NO_ICON = "guds_icon_img";
    private static final int MAX_DETAILS = 4;

    /** A category of goods; its goods are kept in their sort order. */
    static class Category {
        String service_code;
        String service_name;
        boolean system;
        int id;
        String created_at;
        String updated_at;
        final List<Gud> guds = new ArrayList<>();
    }

    private final StubServer server;
    /** Each merchant's categories in their sort order (first shown first); the default one is made on first use. */
    private final Map<StubServer.Merchant, List<Category>> catalogs = new HashMap<>();
    /**
     * One counter numbers the categories and goods of every merchant, so no id or S/G code repeats
     * while the server runs. It restarts from 1 when the server starts again, since catalogs are
     * held only in memory.
     */
    private int lastId;

    private CatalogApi(StubServer server) {
        this.server = server;
    }

    static CatalogApi register(StubServer server) {
        CatalogApi api = new CatalogApi(server);
        server.route("merchant/v1/services", api::services);
        server.route("merchant/v1/addService", api::addService);
        server.route("merchant/v1/delService", api::delService);
        server.route("merchant/v1/moveServiceSort", api::moveServiceSort);
        server.route("merchant/v1/addGuds", api::addGuds);
        server.route("merchant/v1/editGuds", api::editGuds);
        server.route("merchant/v1/delGuds", api::delGuds);
        server.route("merchant/v1/moveGudToCategory", api::moveGudToCategory);
        server.route("merchant/v1/moveGudSort", api::moveGudSort);
        return api;
    }

    /** The merchant's goods item with that number, or null (orders are placed for these). */
    public synchronized Gud gud(StubServer.Merchant merchant, String gudsNo) {
        for (Category category : catalog(merchant)) {
            for (Gud gud : category.guds) {
                if (gud.guds_no.equals(gudsNo)) {
                    return gud;
                }
            }
        }
        return null;
    }

    /** The service_code of the category that holds the merchant's goods item (discounts read it). */
    public synchronized String categoryOf(StubServer.Merchant merchant, Gud gud) {
        return holder(catalog(merchant), gud).service_code;
    }

    private List<Category> catalog(StubServer.Merchant merchant) {
        return catalogs.computeIfAbsent(merchant, m -> {
            List<Category> categories = new ArrayList<>();
            Category category = newCategory("默认分类");
            category.system = true;
            categories.add(category);
            return categories;
        });
    }

    private Category newCategory(String name) {
        Category category = new Category();
        category.id = ++lastId;
        category.service_code = String.format("S%06d", category.id);
        category.service_name = name;
        category.created_at = now();
        category.updated_at = category.created_at;
        return category;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private synchronized Object services(Call call) throws ApiError {
        StubServer.Merchant merchant = call.merchant();
        List<Category> categories = catalog(merchant);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            List<Map<String, Object>> guds = new ArrayList<>();
            for (Gud gud : category.guds) {
                guds.add(reply(merchant, category, gud));
            }
            // the app shows the highest sort_num first
            list.add(StubServer.map("service_code", category.service_code, "service_name", category.service_name,
                    "sort_num", categories.size() - i, "is_system", category.system ? 1 : 0, "id", category.id,
                    "merchant_no", merchant.merchant_no, "service_logo", "", "created_by", merchant.owner.user_name,
                    "created_at", category.created_at, "updated_at", category.updated_at, "guds", guds));
        }
        return list;
    }

    private Map<String, Object> reply(StubServer.Merchant merchant, Category category, Gud gud) {
        List<String> details = new ArrayList<>();
        for (String name : gud.details) {
            details.add(server.fileUrl(name));
        }
        return StubServer.map("guds_no", gud.guds_no, "guds_name", gud.guds_name,
                "guds_price", gud.price.toPlainString(), "guds_description", gud.guds_description,
                "icon_img", server.fileUrl(gud.icon), "detail_img", details,
                "service_type_code", category.service_code, "expired_days", String.valueOf(gud.expired_days),
                "limited_buy", String.valueOf(gud.limited_buy), "id", gud.id, "merchant_no", merchant.merchant_no,
                "created_at", gud.created_at, "updated_at", gud.updated_at);
    }

    private synchronized Object addService(Call call) throws ApiError {
        List<Category> categories = catalog(call.merchant());
        String name = call.require("service_name", "请输入分类名称");
        for (Category category : categories) {
            if (category.service_name.equals(name)) {
                throw new ApiError("分类名称已存在");
            }
        }
        categories.add(newCategory(name));
        return null;
    }

    private synchronized Object delService(Call call) throws ApiError {
        List<Category> categories = catalog(call.merchant());
        Category category = category(categories, call.require("service_code", "请选择分类"));
        if (category.system) {
            throw new ApiError("默认分类不能删除");
        }
        for (Category other : categories) {
            if (other.system) {
                other.guds.addAll(category.guds);
            }
        }
        categories.remove(category);
        return null;
    }

    private synchronized Object moveServiceSort(Call call) throws ApiError {
        List<Category> categories = catalog(call.merchant());
        Category moved = category(categories, call.require("service_code", "请选择分类"));
        Category target = category(categories, call.require("switch_service_code", "请选择分类"));
        int at = categories.indexOf(target);
        categories.remove(moved);
        categories.add(at, moved);
        return null;
    }

    private static Category category(List<Category> categories, String code) throws ApiError {
        for (Category category : categories) {
            if (category.service_code.equals(code)) {
                return category;
            }
        }
        throw new ApiError("分类不存在");
    }

    private synchronized Object addGuds(Call call) throws ApiError {
        List<Category> categories = catalog(call.merchant());
        Gud gud = new Gud();
        Category category = fill(call, categories, gud);
        gud.id = ++lastId;
        gud.guds_no = String.format("G%06d", gud.id);
        gud.created_at = now();
        gud.updated_at = gud.created_at;
        category.guds.add(gud);
        return null;
    }

    private synchronized Object editGuds(Call call) throws ApiError {
        List<Category> categories = catalog(call.merchant());
        Gud gud = find(categories, call.require("guds_no", "请选择商品"));
        Category from = holder(categories, gud);
        Category to = fill(call, categories, gud);
        gud.updated_at = now();
        if (to != from) {
            from.guds.remove(gud);
            to.guds.add(gud);
        }
        return null;
    }

    /** Checks the item's fields as the app sends them and sets them on gud; returns its category. */
    private Category fill(Call call, List<Category> categories, Gud gud) throws ApiError {
        String name = call.require("guds_name", "请填写商品名称");
        BigDecimal price;
        try {
            price = new BigDecimal(call.require("guds_price", "请填写商品定价"));
        } catch (NumberFormatException e) {
            throw new ApiError("商品定价格式不正确");
        }
        if (price.signum() < 0) {
            throw new ApiError("商品定价格式不正确");
        }
        String description = call.require("guds_description", "请填写商品描述");
        int days = number(call.require("expired_days", "请填写有效期"), 1, 365, "有效期须为1-365天");
        int limit = number(call.require("limited_buy", "请填数量限制"), 1, 99, "限购数量须为1-99份");
        Category category = category(categories, call.require("service_type_code", "请选择商品分类"));
        String icon = call.field("icon_img");
        if (icon == null || icon.isEmpty() || icon.equals(NO_ICON)) {
            icon = "";
        } else {
            // A picture is only checked to be a name already in server.files. The item keeps that
            // name, and reply turns it into a URL with server.fileUrl.
            stored(icon);
        }
        // the app leaves detail_img out when no detail photo is shown
        List<String> details = new ArrayList<>();
        // Detail pictures are read only from a JSON body. An edit sent as a form or multipart
        // request leaves details empty, which clears the pictures the item had.
        JsonElement detailImg = call.json == null ? null : call.json.get("detail_img");
        if (detailImg != null && detailImg.isJsonArray()) {
            JsonArray array = detailImg.getAsJsonArray();
            if (array.size() > MAX_DETAILS) {
                throw new ApiError("详情图片最多" + MAX_DETAILS + "张");
            }
            for (JsonElement element : array) {
                details.add(stored(element.getAsString()));
            }
        }
        gud.guds_name = name;
        gud.price = price;
        gud.guds_description = description;
        gud.expired_days = days;
        gud.limited_buy = limit;
        gud.icon = icon;
        gud.details = details;
        return category;
    }

    private String stored(String name) throws ApiError {
        if (!server.files.containsKey(name)) {
            throw new ApiError("图片不存在，请重新上传");
        }
        return name;
    }

    private static int number(String value, int min, int max, String message) throws ApiError {
        try {
            int number = Integer.parseInt(value);
            if (number >= min && number <= max) {
                return number;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiError(message);
    }

    private synchronized Object delGuds(Call call) throws ApiError {
        List<Category> categories = catalog(call.merchant());
        for (Gud gud : listed(call, categories)) {
            holder(categories, gud).guds.remove(gud);
        }
        return null;
    }

    private synchronized Object moveGudToCategory(Call call) throws ApiError {
        List<Category> categories = catalog(call.merchant());
        Category to = category(categories, call.require("service_type_code", "请选择分类"));
        for (Gud gud : listed(call, categories)) {
            Category from = holder(categories, gud);
            if (from != to) {
                from.guds.remove(gud);
                to.guds.add(gud);
            }
        }
        return null;
    }

    private synchronized Object moveGudSort(Call call) throws ApiError {
        List<Category> categories = catalog(call.merchant());
        Gud moved = find(categories, call.require("guds_no", "请选择商品"));
        Gud target = find(categories, call.require("switch_guds_no", "请选择商品"));
        List<Gud> guds = holder(categories, moved).guds;
        if (!guds.contains(target)) {
            throw new ApiError("只能在同一分类内排序");
        }
        int at = guds.indexOf(target);
        guds.remove(moved);
        guds.add(at, moved);
        return null;
    }

    /** The goods named by the JSON array guds_no, all of them the merchant's. */
    private static List<Gud> listed(Call call, List<Category> categories) throws ApiError {
        JsonElement numbers = call.json == null ? null : call.json.get("guds_no");
        if (numbers == null || !numbers.isJsonArray() || numbers.getAsJsonArray().size() == 0) {
            throw new ApiError("请选择商品");
        }
        List<Gud> guds = new ArrayList<>();
        for (JsonElement number : numbers.getAsJsonArray()) {
            guds.add(find(categories, number.getAsString()));
        }
        return guds;
    }

    private static Gud find(List<Category> categories, String gudsNo) throws ApiError {
        for (Category category : categories) {
            for (Gud gud : category.guds) {
                if (gud.guds_no.equals(gudsNo)) {
                    return gud;
                }
            }
        }
        throw new ApiError("商品不存在");
    }

    private static Category holder(List<Category> categories, Gud gud) {
        for (Category category : categories) {
            if (category.guds.contains(gud)) {
                return category;
            }
        }
        throw new IllegalStateException("goods without a category: " + gud.guds_no);
    }
}
