/*
 * Converts a loosely typed value to a requested class. A null input, an unsupported target, or a
 * failed parse returns the given default, and failures print a console message instead of
 * throwing.
 */
package com.dalmelia.util;

import java.math.BigDecimal;

public class UtilsObject {

    /**
     * Checks run in a fixed order: a String target first, then direct assignability, then boxing
     * the target and parsing.
     */
    public static <T> T convert(Object keyValue, Class<T> tClass, T defaultValue) {
        if (keyValue == null) return defaultValue;
        Class<?> objclass = keyValue.getClass();
        if (tClass == String.class) {
            if (keyValue.getClass() == BigDecimal.class) {
                // stripTrailingZeros followed by toPlainString turns 1.500 into "1.5" and 1E+3
                // into "1000", never scientific notation.
                return (T) ((BigDecimal) keyValue).stripTrailingZeros().toPlainString();
            }
            return (T) keyValue.toString();
        } else if (tClass.isAssignableFrom(keyValue.getClass())) {
            return (T) keyValue;
        } else {
            // A primitive target such as int.class is never assignable from a boxed value. It
            // reaches this point and is swapped for its wrapper, and the branches below then test
            // the wrapper.
            tClass = (Class<T>) toPackClass(tClass);
            try {
                // Only Integer accepts any Number directly, truncating through intValue, so 3.9
                // becomes 3. Other numeric targets parse toString(), so Double 3.0 to Long fails
                // on "3.0" and returns the default.
                if (Number.class.isAssignableFrom(objclass)
                        && (tClass == Integer.class || tClass == int.class)) {
                    return (T) Integer.valueOf(((Number) keyValue).intValue());
                } else if (tClass == Integer.class || tClass == int.class) {
                    return (T) Integer.valueOf(Integer.parseInt(keyValue.toString()));
                } else if (tClass == Boolean.class || tClass == boolean.class) {
                    // parseBoolean never throws. Any text other than "true", ignoring case, gives
                    // false.
                    return (T) Boolean.valueOf(Boolean.parseBoolean(keyValue.toString()));
                } else if (tClass == Long.class || tClass == long.class) {
                    return (T) Long.valueOf(Long.parseLong(keyValue.toString()));
                } else if (tClass == Short.class || tClass == short.class) {
                    return (T) Short.valueOf(Short.parseShort(keyValue.toString()));
                } else if (tClass == Double.class || tClass == double.class) {
                    return (T) Double.valueOf(Double.parseDouble(keyValue.toString()));
                } else System.out.println("[YHCode]无效类型!" + tClass.getName());
            } catch (Exception e) {
                System.out.println("[YHCode]类型转换异常! " + tClass.getName() + " -- " + keyValue);
            }
            // Reached after a parse failure or for a target with no branch, such as Float.
            return defaultValue;
        }
    }

    /**
     * The default is null, so unboxing the result into a primitive throws NullPointerException
     * when conversion fails.
     */
    public static <T> T convert(Object keyValue, Class<T> tClass) {
        return convert(keyValue, tClass, null);
    }

    /**
     * Boxes int, boolean, double, long, and float. Other classes, short included, are returned as
     * they are.
     */
    private static Class<?> toPackClass(Class<?> tClass) {
        if (tClass == int.class) return Integer.class;
        if (tClass == boolean.class) return Boolean.class;
        if (tClass == double.class) return Double.class;
        if (tClass == long.class) return Long.class;
        if (tClass == float.class) return Float.class;
        return tClass;
    }
}
