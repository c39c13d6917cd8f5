/*
 * Request-shaped bean pairing a target service_type_code with the list of guds_no to move under
 * it.
 */
package com.dorvaren.mimimerchant.bean;

import java.util.List;

public class MoveGudToCategory {

    /**
     * service_type_code : 0010
     * guds_no : [""]
     */

    private String service_type_code;
    /**
     * Stored as the given reference; an empty or null list is passed through unchanged.
     */
    private List<String> guds_no;

    public String getService_type_code() {
        return service_type_code;
    }

    public void setService_type_code(String service_type_code) {
        this.service_type_code = service_type_code;
    }

    public List<String> getGuds_no() {
        return guds_no;
    }

    public void setGuds_no(List<String> guds_no) {
        this.guds_no = guds_no;
    }
}
