/*
 * Carries one user's daily exam row for paged lists, with equality ignoring the inherited
 * TablePage fields; num is a primitive int, so an unset count reads as 0.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * 每日考试用户
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class DayExamUserVo extends TablePage {

    private String id;

    private String userId;

    private String userName;

    /**
     * 每日题目数量
     */
    private int num;

    private String bidUserId;

    private String bindUserName;

    private String bandTime;

    private String examUserId;

    private String currentDay;

    private BigDecimal score;

    private BigDecimal totalScore;

    private int handPaperStatus;
}
