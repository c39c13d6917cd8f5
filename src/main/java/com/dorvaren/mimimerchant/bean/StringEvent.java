package com.dorvaren.mimimerchant.bean;

/**
 * EventBus event for a socket message: tag is the message type key, content its text.
 */
public class StringEvent {
    private String tag;
    private String content;

    public StringEvent(String tag, String content) {
        this.tag = tag;
        this.content = content;
    }

    public String getTag() {
        return tag;
    }
}
