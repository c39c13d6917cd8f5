/*
 * Serializable bean for a minimum-spend discount activity: identifier, name, scope, audience,
 * issuer kind and the spend threshold with its reduction, each with pass-through accessors.
 */
package com.dorvaren.mimimerchant.bean;

import java.io.Serializable;

/**
 * 最低优惠活动
 */
public class PreferentialActivities implements Serializable {

    /**
     * activities_no : ""
     * activities_name : "",
     * range_type : 0    0:商品,1:服务类型
     * service_code:
     * "user_type": 0    0:新用户,1:所有用户,2:老用户
     * use_type: 0    0:系统券,1:商家券
     * fulled: 1200.00   满
     * reduce: 50.00     减
     */

    private String activities_no;
    private String activities_name;
    /**
     * range_type, user_type and use_type hold the small integer codes listed above; they are
     * boxed, so an unset one is null rather than 0.
     */
    private Integer range_type;
    private String service_code;
    private Integer user_type;
    private Integer use_type;
    /**
     * fulled and reduce stay decimal strings such as 1200.00 and 50.00; any comparison against an
     * order total must parse them first, since a string comparison would put 1200.00 below 500.00.
     */
    private String fulled;
    private String reduce;

    public String getActivities_no() {
        return activities_no;
    }

    public void setActivities_no(String activities_no) {
        this.activities_no = activities_no;
    }

    public String getActivities_name() {
        return activities_name;
    }

    public void setActivities_name(String activities_name) {
        this.activities_name = activities_name;
    }

    public Integer getRange_type() {
        return range_type;
    }

    public void setRange_type(Integer range_type) {
        this.range_type = range_type;
    }

    public String getService_code() {
        return service_code;
    }

    public void setService_code(String service_code) {
        this.service_code = service_code;
    }

    public Integer getUser_type() {
        return user_type;
    }

    public void setUser_type(Integer user_type) {
        this.user_type = user_type;
    }

    public Integer getUse_type() {
        return use_type;
    }

    public void setUse_type(Integer use_type) {
        this.use_type = use_type;
    }

    public String getFulled() {
        return fulled;
    }

    public void setFulled(String fulled) {
        this.fulled = fulled;
    }

    public String getReduce() {
        return reduce;
    }

    public void setReduce(String reduce) {
        this.reduce = reduce;
    }
}
