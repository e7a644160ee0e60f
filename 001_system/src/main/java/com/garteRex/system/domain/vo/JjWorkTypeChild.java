/*
 * Holds one child work type with pid, name, code and value; equality ignores inherited TablePage
 * paging fields.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 作业类型(子级)
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class JjWorkTypeChild extends TablePage {

    private String id;

    private String pid;

    private String name;

    private String code;

    private String value;
}
