package com.dalmelia.util;

/**
 * 字符串工具
 */
public class UtilsString {

    /**
     * 是否为空
     * @param str 字符串
     * @return null或空字符串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 是否整数(可带负号, 例如附加值-1)
     * @param str 字符串
     * @return 是否
     */
    public static boolean isStringNumber(String str) {
        return str != null && str.matches("-?\\d+");
    }
}
