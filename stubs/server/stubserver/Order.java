/*
 * Part of the replacement server (see StubServer): an order a customer placed with a merchant.
 * The fields here are what the statistics read; OrderApi adds what orders need.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Order {
    public String order_no;
    /** The customer (a user name) who placed it; promotions tell new customers from old by it. */
    public String customer;
    /** When it was placed, in milliseconds. */
    public long created_at;
    /** The amount the customer pays, after discounts and coupons. */
    public BigDecimal total = BigDecimal.ZERO;
    public boolean paid;
    /** Verified by the merchant (its QR code scanned): the order is complete. */
    public boolean used;
    /** The rest is OrderApi's: the customer's name, the state code, when it was paid, the lines. */
    public String nickname;
    public int state;
    public long paid_at;
    public final List<Item> items = new ArrayList<>();

    /** One goods item of an order, as it was when the order was placed. */
    public static class Item {
        public String guds_no;
        public String guds_name;
        public BigDecimal unit_price;
        public int quantity;
        public String icon;
        public int expired_days;
        /** What the promotions took off this line. */
        public final List<Adjustment> adjustments = new ArrayList<>();
    }
}
