package com.dorvaren.mimimerchant.ui.business;

import jie.com.funnellib.IFunnelData;

/**
 * One layer of the funnel chart on the business data screen: its label, colour and count text.
 */
public class FunnelData implements IFunnelData {

    private String label;
    private int color;
    private String value;

    public FunnelData(String label, int color, String value) {
        this.label = label;
        this.color = color;
        this.value = value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public String getValue() {
        return value;
    }
}
