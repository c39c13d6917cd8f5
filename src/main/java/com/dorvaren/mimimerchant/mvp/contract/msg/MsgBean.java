package com.dorvaren.mimimerchant.mvp.contract.msg;

import java.util.List;

/**
 * One page of messages in the paginator form {"current_page":1,"data":[...]}.
 */
public class MsgBean {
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
        /**
         * Seconds since the epoch, sent as a number or a numeric string; 0 when missing.
         */
        private long timestamp;
        private String content;

        public long getTimestamp() {
            return timestamp;
        }

        public String getContent() {
            return content;
        }
    }
}
