package com.dorvaren.mimimerchant.mvp.contract.order.bean;

import java.util.Map;

/**
 * The order states, {"state":{"<code>":"<name>"}}: state code to display name.
 */
public class OrderStatesBean {
    private Map<String, String> state;

    public Map<String, String> getState() {
        return state;
    }
}
