/*
 * Holds one coupon's fields as flat bean properties, with RuleType naming the three claim rules,
 * each as a pair of a server key and a Chinese label.
 */
package com.dorvaren.mimimerchant.bean;

import java.io.Serializable;

public class Coupon implements Serializable {
	/**
	 * Each key is the same string as the matching constant in Promotions (NO_THRESHOLD,
	 * AFTER_ATTENTION, AFTER_CONSUMPTION), so toKey can be compared with those constants; toValue
	 * gives the label for display.
	 */
	public enum RuleType {
		NO_THRESHOLD("CouponNoThresholdReduction", "无门槛"),
		AFTER_ATTENTION("CouponFollowedReduction", "关注后可领"),
		AFTER_CONSUMPTION("CouponConsumptionReduction", "消费后可领");

		/**
		 * Package-private and set only by the constructor, so each constant's pair is fixed.
		 */
		String key;
		String value;

		RuleType(String key, String value) {
			this.key = key;
			this.value = value;
		}

		public String toKey() {
			return key;
		}

		public String toValue() {
			return value;
		}
	}
	private String coupon_name;
	private String end_time;
	private String start_time;
	private String asset;
	private String code;
	/**
	 * Boxed Integer fields stay null until set, so unboxing one into an int without a null check
	 * throws.
	 */
	private Integer number;
	private Integer type;
	private Integer date_type;
	private Integer days;
	private Integer number_type;
	private Integer rule;
	private Integer usage_condition;
	/**
	 * Getters and setters pass values straight through with no validation or defaults, so a field
	 * the server leaves out stays null.
	 */
	public String getCoupon_name() {
		return coupon_name;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public String getAsset() {
		return asset;
	}

	public void setAsset(String asset) {
		this.asset = asset;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getUsage_condition() {
		return usage_condition;
	}

	public void setUsage_condition(Integer usage_condition) {
		this.usage_condition = usage_condition;
	}

	public Integer getNumber_type() {
		return number_type;
	}

	public void setNumber_type(Integer number_type) {
		this.number_type = number_type;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public Integer getDate_type() {
		return date_type;
	}

	public void setDate_type(Integer date_type) {
		this.date_type = date_type;
	}

	public Integer getDays() {
		return days;
	}

	public void setDays(Integer days) {
		this.days = days;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public Integer getRule() {
		return rule;
	}

	public void setRule(Integer rule) {
		this.rule = rule;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
