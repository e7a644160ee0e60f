/*
 * Holds one parent work type; generated equality ignores the paging fields inherited from
 * TablePage.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 作业类型(父级)
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class JjWorkType extends TablePage {

    private String id;

    private String type;

    private String name;

    private String code;
}
