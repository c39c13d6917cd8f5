package com.dorvaren.mimimerchant.bean;

/**
 * Body of the feedback request: the text the merchant typed, sent under the key "content".
 */
public class FeedBack {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
