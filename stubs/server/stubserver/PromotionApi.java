/*
 * Part of the replacement server (see StubServer): the merchant's promotions: coupons, discount activities and store activities.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PromotionApi {
    private final StubServer server;

    private PromotionApi(StubServer server) {
        this.server = server;
    }

    static PromotionApi register(StubServer server) {
        PromotionApi api = new PromotionApi(server);
        return api;
    }

    /**
     * What the merchant's promotions take off an order that the customer (a user name) places for
     * the goods in the cart (quantities), with the coupon of that code if one is given.
     */
    public synchronized List<Adjustment> adjustments(StubServer.Merchant merchant, String customer,
                                                     Map<Gud, Integer> cart, String couponCode) {
        return new ArrayList<>();
    }
}
