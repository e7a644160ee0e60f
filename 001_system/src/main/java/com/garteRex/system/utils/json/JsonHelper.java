package com.garteRex.system.utils.json;

/**
 * JSON序列化/反序列化工具接口
 *
 */
public interface JsonHelper
{
    /**
     * 将java对象序列化成json字符串
     * @param vaule 任意对象
     * @return json字符串
     */
    String jsonSerialize(Object vaule);

    /**
     * 将json字符串反序列化成java对象,返回Object类型,可等于任意类型
     * @param json json字符串
     * @param tClass java对象Class
     * @return tClass类型对象
     */
    <T> T jsonDeserialize(String json, Class<?> tClass);
}
