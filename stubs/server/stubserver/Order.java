/*
 * Part of the replacement server (see StubServer): an order a customer placed with a merchant.
 * The fields here are what the statistics read; OrderApi adds what orders need.
 */
package stubserver;

import java.math.BigDecimal;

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
}
