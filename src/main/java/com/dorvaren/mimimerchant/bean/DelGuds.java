/*
 * Wraps a list of guds_no strings; the setter keeps the caller's list reference rather than a
 * copy.
 */
package com.dorvaren.mimimerchant.bean;

import java.util.List;

public class DelGuds {
    List<String> guds_no;

    public List<String> getGuds_no() {
        return guds_no;
    }

    public void setGuds_no(List<String> guds_no) {
        this.guds_no = guds_no;
    }
}
