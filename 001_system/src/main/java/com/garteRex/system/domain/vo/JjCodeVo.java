/*
 * Holds one infrastructure code entry; generated equality ignores the paging fields inherited from
 * TablePage.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 基建编码
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class JjCodeVo extends TablePage {

    private String id;

    private String name;

    private String code;

    private String remarks;
}
