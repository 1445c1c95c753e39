package com.tellatia.utils;

/**
 * 存储用户信息的标志位
 */
public enum UserInfoKey {
    /**
     * Enum ordinals follow this order, so inserting a constant renumbers every constant after it.
     */
    NAME,//姓名
    IS_LOGIN, //登录状态
    LOGIN_TIME, //登录时间
    PROVINCE, //所在省份
    LAT,//纬度
    LNG//经度
}
