/*
 * Read-only model of one order-detail reply: the order, its buyer, its line items, and under each
 * item the units with their price adjustments. Gson fills every level by field name, and the
 * getters return the values unchanged. A key missing from the reply therefore leaves its String or
 * List null and a quantity 0, so callers must null-check each nested list before walking down
 * items, then order_units, then adjustments.
 */
package com.dorvaren.mimimerchant.mvp.contract.order.bean;

import java.util.List;

/**
 * One order with its buyer and items. Amounts are decimal strings, e.g. "12.50".
 */
public class OrderDetailBean {
    /**
     * A key of OrderStatesBean's state map.
     */
    private String state;
    /**
     * "1" while the order is unpaid.
     */
    private String payment_state;
    private String order_no;
    private String created_at;
    private UserBean user;
    private List<ItemsBean> items;
    /**
     * Returned unparsed, so any arithmetic on it is left to the caller.
     */
    private String total;

    public String getState() {
        return state;
    }

    public String getPayment_state() {
        return payment_state;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public UserBean getUser() {
        return user;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getTotal() {
        return total;
    }

    /**
     * The buyer; user is null when the reply has no user object.
     */
    public static class UserBean {
        private String nickname;
        /**
         * The buyer's phone number.
         */
        private String user_name;

        public String getNickname() {
            return nickname;
        }

        public String getUser_name() {
            return user_name;
        }
    }

    public static class ItemsBean {
        private String guds_name;
        /**
         * An int, so a missing quantity reads 0 rather than null.
         */
        private int quantity;
        private String unit_price;
        private String item_icon_img;
        private List<OrderUnitsBean> order_units;

        public String getGuds_name() {
            return guds_name;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getItem_icon_img() {
            return item_icon_img;
        }

        public List<OrderUnitsBean> getOrder_units() {
            return order_units;
        }

        /**
         * Each item holds a list of units, and each unit holds its own list of adjustments, so
         * summing one item's discounts takes two nested loops.
         */
        public static class OrderUnitsBean {
            private List<AdjustmentsBean> adjustments;

            public List<AdjustmentsBean> getAdjustments() {
                return adjustments;
            }

            /**
             * A price adjustment of one unit; type "discount_activity" or "coupon" is summed by
             * the detail screen.
             */
            public static class AdjustmentsBean {
                private String amount;
                private String type;

                public String getAmount() {
                    return amount;
                }

                public String getType() {
                    return type;
                }
            }
        }
    }
}
