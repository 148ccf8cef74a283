package com.dalmelia.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

 /**
  * 集合类工具
  */
public class UtilCollection {

    /**
     * 获取值
     * @param data 数据Map
     * @param tClass 指定类名
     * @param defaultValue 默认值
     * @param keys 多取一
     * @return 值
     * @param <T> 值类型
     */
    public static <T> T getValue(Map<?, ?> data, Class<T> tClass, T defaultValue,String... keys){
        // The first key with a non-null value wins and later keys are not read. If no key matches,
        // null goes to convert together with defaultValue.
        Object keyValue = null;
        for(String key:keys){
            if(data.get(key) != null){
                keyValue = data.get(key);
                break;
            }
        }
        return UtilsObject.convert(keyValue,tClass, defaultValue);
    }

    /**
     * 获取所有值
     * @param data 数据Map
     * @param split 是否分隔集合
     * @param keys 多取
     * @return 值
     */
    @SuppressWarnings("unchecked")
    public static List<String> getValues(Map<?, ?> data, boolean split,String... keys){
        // Values from every key are appended in key order. Duplicates are kept.
        List<String> datas =new ArrayList<>();
        for(String key:keys){
            Object keyValue = data.get(key);
            if(keyValue != null){
                // Collection values are flattened one element at a time, skipping null elements.
                // They are never split on commas, whatever split says.
                if(keyValue instanceof Collection){
                    Collection<?> colls =  (Collection<?>) keyValue;
                    for (Object coll : colls) {
                        if (coll != null) {
                            datas.add(coll.toString());
                        }
                    }
                } else{
                    if(split){
                        // split only affects non-collection values: "a,b" gives [a, b]. Parts are
                        // not trimmed, so "a, b" gives [a, " b"], and trailing empty parts are
                        // dropped.
                        datas.addAll(Arrays.asList(keyValue.toString().split(",")));
                    } else {
                        datas.add(keyValue.toString());
                    }
                }
            }
        }
        return datas;
    }
    public static List<String> getValues(Map<?, ?> data, String... keys){
        return getValues(data,false,keys);
    }

    /**
     * 获取第一个键
     * @param data 数据
     * @return 键
     * @param <K> 键类型
     */
    public static <K> K getFirstKey(Map<K, ?> data){
        // Returns the first entry in the map's iteration order, or null for an empty map. Which
        // key comes first depends on the map type.
        for(Map.Entry<K,?> entry:data.entrySet()){
            return entry.getKey();
        }
        return null;
    }

    /**
     * 遍历操作
     * @param datas 数据
     * @param data 处理
     */
    public static void each(Map<?, ?> datas, Consumer<Map.Entry<?, ?>> data) {
        for(Map.Entry<?,?> entry : datas.entrySet()){
            data.accept(entry);
        }
    }

    /**
     * 遍历操作(加下标)
     * @param datas 数据
     * @param data 处理
     */
    public static void each(Map<?, ?> datas, BiConsumer<Map.Entry<?, ?>,Integer> data) {
        // The index counts from 0 in entry iteration order.
        int i = 0;
        for(Map.Entry<?,?> entry : datas.entrySet()){
            data.accept(entry,i);
            i += 1;
        }
    }
}
