package com.dorvaren.mimimerchant.common;

/**
 * @ClassName AppConstants
 * @Description 通用常量
 */
public class AppConstants {

    /**
     * 网络地址
     */
    public static String HOST = "https://www.merchant-backend.example//";

    /**
     * soket
     */
    public static String SOCKET = "ws://203.0.113.10:8282";


    public static final String FAIL = "失败";

    public final static String FILEPROVIDER = "com.cqfnmswlkj.mmpal.fileProvider";


    public static final String PHONE = "02300000000";

    //缓存头
    public static final String PREF_NAME = "data";
    /**
     * Keys below live in the preferences file named by PREF_NAME.
     */
    public static final String PREF_TOKEN = "token";
    public static final String PREF_USERNAME = "username";
    public static final String PREF_PASSWORD = "password";
}
