package com.dorvaren.mimimerchant.mvp.contract.coupon;

/**
 * Detail of one promotion. The screen only uses its arrival, so no field is read.
 */
public class PromotionDetailBean {
}
