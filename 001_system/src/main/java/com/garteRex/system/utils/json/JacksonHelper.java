/*
 * Converts objects to JSON text and back with the Jackson 1.x ObjectMapper. Each method builds a
 * new mapper per call, so calls share no state. On an IOException each method prints the stack
 * trace and returns null.
 */
package com.garteRex.system.utils.json;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Jackson 实现JSON序列化/反序列化工具类
 */
public class JacksonHelper implements JsonHelper
{
    @Override
    public String jsonSerialize(Object value)
    {
        ObjectMapper objectMapper = new ObjectMapper();
        try
        {
            return objectMapper.writeValueAsString(value);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public <T> T jsonDeserialize(String value, Class<?> tClass)
    {
        ObjectMapper objectMapper = new ObjectMapper();
        try
        {
            // The cast to T is unchecked, so if tClass does not match the caller's T, the
            // ClassCastException appears at the caller's assignment.
            return (T)objectMapper.readValue(value, tClass);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The TypeReference keeps generic arguments such as a list's element type, which a Class
     * cannot carry. This overload is not on JsonHelper.
     */
    public <T> T jsonDeserialize(String value, TypeReference<T> typeReference)
    {
        ObjectMapper objectMapper = new ObjectMapper();
        try
        {
            return objectMapper.readValue(value, typeReference);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

}
