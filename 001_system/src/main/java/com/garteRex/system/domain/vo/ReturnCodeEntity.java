package com.garteRex.system.domain.vo;

import lombok.Data;

/**
 * 操作返回: 200 成功, 201 校验未通过, 202 失败, 203 异常
 */
@Data
public class ReturnCodeEntity {

    private String code;

    private String msg;
}
