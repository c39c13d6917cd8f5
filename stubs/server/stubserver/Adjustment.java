/*
 * Part of the replacement server (see StubServer): a reduction a promotion makes on an order's
 * item (PromotionApi computes them, OrderApi applies them).
 */
package stubserver;

import java.math.BigDecimal;

public class Adjustment {
    /** "discount_activity" or "coupon", as the app's order detail reads it. */
    public String type;
    /** The promotion's code. */
    public String code;
    /** The goods item it reduces. */
    public String guds_no;
    /** How much it takes off that item's line, positive. */
    public BigDecimal amount = BigDecimal.ZERO;
}
