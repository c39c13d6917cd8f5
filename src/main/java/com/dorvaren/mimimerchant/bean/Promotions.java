/*
 * Collects promotion string codes and a Serializable bean for one promotion. Groups of String
 * constants are tied to source-only StringDef annotations (Type, RuleType, DateType, NumberType),
 * so lint can flag a literal outside the group wherever a parameter or field carries the
 * annotation. The bean's own fields carry none of them, so any string is accepted at runtime. The
 * bean fields mirror server field names and expose plain getters and setters, except _class and
 * _className, which go through getClassify and getClassName.
 */
package com.dorvaren.mimimerchant.bean;

import androidx.annotation.StringDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Promotions implements Serializable {
	/**
	 * Values for the Type annotation below.
	 */
	public static final String COUPON = "coupon";
	public static final String DISCOUNT_ACTIVITY = "discount_activity";
	public static final String STORE_ACTIVITY = "store_activity";

	/**
	 * SOURCE retention means the annotation is gone after compilation, so it checks nothing at
	 * runtime.
	 */
	@StringDef({Promotions.COUPON, Promotions.DISCOUNT_ACTIVITY, Promotions.STORE_ACTIVITY})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {
	}

	/**
	 * Audience values for RuleType.
	 */
	public static final String DISCOUNT_ACTIVITY_RULE_NEW_USER = "NewUser";
	public static final String DISCOUNT_ACTIVITY_RULE_OLD_USER = "OldUser";
	public static final String DISCOUNT_ACTIVITY_RULE_ALL_USER = "AllUser";

	@StringDef({Promotions.DISCOUNT_ACTIVITY_RULE_NEW_USER, Promotions.DISCOUNT_ACTIVITY_RULE_OLD_USER, Promotions.DISCOUNT_ACTIVITY_RULE_ALL_USER})
	@Retention(RetentionPolicy.SOURCE)
	public @interface RuleType {
	}

	/**
	 * DateType groups the shop-wide and limited-class scopes with the order discount and coupon
	 * rule codes, so all nine strings are accepted wherever DateType is required.
	 */
	public static final String DISCOUNT_ACTIVITY_DATE_TYPE_CURRENCYSHOPWIDE = "CurrencyShopWide";
	public static final String DISCOUNT_ACTIVITY_DATE_TYPE_LIMITEDCLASS = "LimitedClass";
	public static final String ORDER_FIXED_DISCOUNT = "OrderFixedDiscount";  //订单固定折扣;
	/**
	 * These three strings equal the keys of Coupon.RuleType, so a coupon rule key can be matched
	 * against them directly.
	 */
	public static final String NO_THRESHOLD = "CouponNoThresholdReduction";//无门槛满减;
	public static final String AFTER_ATTENTION = "CouponFollowedReduction";//关注后赠送;
	public static final String AFTER_CONSUMPTION = "CouponConsumptionReduction";//消费满减;
	public static final String ORDER_REDUCTION_DISCOUNT = "OrderReductionDiscount";//订单满减折扣;
	public static final String LIMITED = "CouponLimited";//限时赠送;
	public static final String UNLIMITED = "CouponUnlimited";//随机赠送;

	@StringDef({Promotions.DISCOUNT_ACTIVITY_DATE_TYPE_CURRENCYSHOPWIDE, Promotions.DISCOUNT_ACTIVITY_DATE_TYPE_LIMITEDCLASS, Promotions.ORDER_FIXED_DISCOUNT, Promotions.NO_THRESHOLD, Promotions.AFTER_ATTENTION, Promotions.AFTER_CONSUMPTION, Promotions.ORDER_REDUCTION_DISCOUNT, Promotions.LIMITED, Promotions.UNLIMITED})
	@Retention(RetentionPolicy.SOURCE)
	public @interface DateType {
	}

	/**
	 * NumberType chooses between the two forms that number_type takes: the fixed time range and
	 * the term.
	 */
	public static final String FIX_TIME_RANGE = "fix_time_range";
	public static final String FIX_TERM = "fix_term";

	@StringDef({Promotions.FIX_TIME_RANGE, Promotions.FIX_TERM})
	@Retention(RetentionPolicy.SOURCE)
	public @interface NumberType {
	}

	/**
	 * The repel constants have no StringDef, so lint does not restrict repel to these four values.
	 */
	public static final String REPEL_ALL = "repel_all";             //全部
	public static final String REPEL_HETERO = "repel_hetero";       //异类互斥
	public static final String REPEL_SIMILAR = "repel_similar";     //同类互斥
	public static final String REPEL_NONE = "repel_none";           //不互斥

	private String code;
	private String promotions;
	private String name;
	/**
	 * class is a reserved word and cannot be a field name; these two are reached through
	 * getClassify and getClassName rather than accessors named after the fields.
	 */
	private String _class;
	private String _className;
	private String description;
	/**
	 * Held as a String although its codes are digits, so compare it with "0" rather than 0.
	 */
	private String type;            //优惠券：0，限时折扣：1，满额赠送：2;
	private String date_type;       //DISCOUNT_ACTIVITY_DATE_TYPE_CURRENCYSHOPWIDE 全店通用;  DISCOUNT_ACTIVITY_DATE_TYPE_LIMITEDCLASS 限制服务
	private String start_time;      //起始時間
	private String end_time;        //結束時間
	private String began_at;        //开始周期
	private String ended_at;        //结束周期
	private String fix_term;        //仅在有效期限内可用 如果没有就传递空
	/**
	 * Expected to be FIX_TIME_RANGE or FIX_TERM, but as a plain String nothing enforces that.
	 */
	private String number_type;     //固定时间段 fix_time_range 周期 fix_term
	/**
	 * Expected to hold one of the REPEL constants above.
	 */
	private String repel;           //互斥
	private String reduce_amount;   //减金额
	private String condition;       //满金额
	/**
	 * Boxed Integers stay null until set; auto-unboxing an unset one throws.
	 */
	private Integer position;       //位置
	private Integer catch_limit;    //活动每人领取券
	private Integer stock;          //库存
	private String rule;            //規則

	/**
	 * Accessors pass values through unchanged, with no check against the constant groups above.
	 */
	public String getPromotions() {
		return promotions;
	}

	public void setPromotions(String promotions) {
		this.promotions = promotions;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getReduce_amount() {
		return reduce_amount;
	}

	public void setReduce_amount(String reduce_amount) {
		this.reduce_amount = reduce_amount;
	}

	public String getDate_type() {
		return date_type;
	}

	public void setDate_type(String date_type) {
		this.date_type = date_type;
	}

	public String getFix_term() {
		return fix_term;
	}

	public void setFix_term(String fix_term) {
		this.fix_term = fix_term;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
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

	public String getBegan_at() {
		return began_at;
	}

	public void setBegan_at(String began_at) {
		this.began_at = began_at;
	}

	public String getEnded_at() {
		return ended_at;
	}

	public void setEnded_at(String ended_at) {
		this.ended_at = ended_at;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public String getNumber_type() {
		return number_type;
	}

	public void setNumber_type(String number_type) {
		this.number_type = number_type;
	}

	public String getRepel() {
		return repel;
	}

	public void setRepel(String repel) {
		this.repel = repel;
	}

	public Integer getCatch_limit() {
		return catch_limit;
	}

	public void setCatch_limit(Integer catch_limit) {
		this.catch_limit = catch_limit;
	}

	public Integer getStock() {
		return stock;
	}

	public void setStock(Integer stock) {
		this.stock = stock;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	/**
	 * Reads and writes the _class field under the property name classify, which differs from the
	 * field's own name.
	 */
	public String getClassify() {
		return _class;
	}

	public void setClassify(String classify) {
		this._class = classify;
	}

	public String getClassName() {
		return _className;
	}

	public void setClassName(String className) {
		this._className = className;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
