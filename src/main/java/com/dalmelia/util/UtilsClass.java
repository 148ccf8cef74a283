/*
 * Reflection helpers that set, read or invoke a member by name on an object's runtime class. Each
 * catches every exception and prints a message to standard output; the getter and invoker then
 * return null, so a null result may mean failure or a genuine null.
 */
package com.dalmelia.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class UtilsClass {

    /**
     * 给对象中的属性赋值
     * @param object 指定对象
     * @param fieldName 指定字段名
     * @param value 指定字段值
     */
    @SuppressWarnings({"unchecked","rawtypes"})
    public static void setFieldValue(Object object, String fieldName,Object value)
    {
        try
        {
            Class objclass = object.getClass();
            // getDeclaredField searches only the object's own class, so fields inherited from a
            // superclass are not found.
            Field field = objclass.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(object, value);
        }
        catch (Exception e)
        {
            System.out.println("给[" + object.getClass() + "]中的属性[" + fieldName + "]赋值失败!" + e.getMessage());
        }
    }

    /**
     * 获取对象中的属性值
     * @param object 指定对象
     * @param fieldName 指定字段名
     * @param tClass 指定带返回类型
     */
    @SuppressWarnings({"unchecked","rawtypes"})
    public static <T> T getFieldValue(Object object, String fieldName, Class<T> tClass)
    {
        try
        {
            Class objclass = object.getClass();
            Field field = objclass.getDeclaredField(fieldName);
            field.setAccessible(true);
            // tClass is not used to check the value; a type mismatch surfaces as
            // ClassCastException at the caller.
            return (T)field.get(object);
        }
        catch (Exception e)
        {
            System.out.println("获取[" + object.getClass()  + "]中的属性[" + fieldName + "]失败!" + e.getMessage());
            return null;
        }
    }

    /**
     * 执行某对象的一般方法
     * @param target 对象
     * @param methodName 方法名
     * @param params 方法参数，按照顺序
     * @return 该方法的返回值
     */
    public static Object invokeMethod(Object target, String methodName, Object... params) {
        try
        {
            Class<?>[] pClass = new Class[params.length];
            for (int i = 0; i < params.length; i++) {
                // Parameter types are the arguments' runtime classes, so a method declared with an
                // int or supertype parameter is not matched; a null argument also fails.
                pClass[i] = params[i].getClass();
            }
            Method method = target.getClass().getMethod(methodName, pClass);
            return method.invoke(target, params);
        }
        catch (Exception e)
        {
            System.out.println("执行[" + target.getClass() + "]中的[" + methodName + "]方法失败！" + e.getMessage());
            return null;
        }
    }
}
