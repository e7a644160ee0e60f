/*
 * A fixed set of operation categories, each holding a Chinese display label that getInfo returns.
 */
package com.garteRex.common.log.enums;

/**
 * 日志等级
 */
public enum OperationType
{
    QUERY_SYS("系统查询"),
    ADD_SYS("系统新增"),
    UPDATE_SYS("系统修改"),
    WARNING_LOG("告警日志");

    private final String info;

    OperationType(String info)
    {
        this.info = info;
    }

    public String getInfo()
    {
        return info;
    }
}
