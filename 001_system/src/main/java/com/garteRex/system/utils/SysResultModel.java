/*
 * Reports an import outcome as success flag, numeric status, message and payload.
 */
package com.garteRex.system.utils;

import lombok.Data;

/**
 * 导入结果
 */
@Data
public class SysResultModel {

    private boolean success;

    private int status;

    private String msg;

    private Object data;
}
