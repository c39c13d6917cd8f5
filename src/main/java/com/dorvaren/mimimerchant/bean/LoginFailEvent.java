/*
 * Event object reporting a login outcome flag together with a string tag.
 */
package com.dorvaren.mimimerchant.bean;

public class LoginFailEvent {
    public LoginFailEvent(boolean isFail, String tag) {
        this.isFail = isFail;
        this.tag = tag;
    }

    /**
     * The true initializer runs before the constructor body, which always overwrites it with the
     * argument.
     */
    boolean isFail=true;
    String tag;

    public boolean isFail() {
        return isFail;
    }

    public void setFail(boolean fail) {
        isFail = fail;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
