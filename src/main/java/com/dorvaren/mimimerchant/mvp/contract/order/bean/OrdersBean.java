/*
 * Read-only model of one page of the order list, each entry carrying what a list row shows:
 * number, creation time, total, state texts and a short item list. Gson fills the fields by name,
 * so a missing data key leaves the list null, and callers must check it before iterating.
 */
package com.dorvaren.mimimerchant.mvp.contract.order.bean;

import java.util.List;

/**
 * One page of orders in the paginator form {"current_page":1,"data":[...]}.
 */
public class OrdersBean {
    /**
     * A String, so a page number sent as 1 or "1" both read "1".
     */
    private String current_page;
    private List<DataBean> data;

    public String getCurrent_page() {
        return current_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_no;
        /**
         * "yyyy-MM-dd HH:mm:ss".
         */
        private String created_at;
        /**
         * stateName and paymentStateName are display text from the server, shown as they arrive,
         * with no mapping on the client.
         */
        private String stateName;
        private String total;
        private List<ItemsBean> items;
        /**
         * 1 while the order is unpaid; then paymentStateName replaces stateName.
         */
        private int payment_state;
        private String paymentStateName;

        public String getOrder_no() {
            return order_no;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getStateName() {
            return stateName;
        }

        public String getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getPayment_state() {
            return payment_state;
        }

        public String getPaymentStateName() {
            return paymentStateName;
        }

        /**
         * A slimmer item than OrderDetailBean.ItemsBean: no unit price and no adjustments, only
         * the name, count and icon for the row.
         */
        public static class ItemsBean {
            private String guds_name;
            /**
             * An int, so a missing quantity reads 0.
             */
            private int quantity;
            private String item_icon_img;

            public String getGuds_name() {
                return guds_name;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getItem_icon_img() {
                return item_icon_img;
            }
        }
    }
}
