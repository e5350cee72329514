package com.pridavio.wawaji.network;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson helpers for the server's answers and the JSON the app stores or sends.
 */
public class FastJsonUtils {

    /** A JSON object as a bean of {@code clazz}. */
    public static <T> T toBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /** A JSON array as a list of {@code clazz}. */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    /** Any object (bean or list) as JSON. */
    public static String beanToJson(Object bean) {
        return JSON.toJSONString(bean);
    }

    /** A list as a JSON array. */
    public static String listToString(List<?> list) {
        return JSON.toJSONString(list);
    }
}
