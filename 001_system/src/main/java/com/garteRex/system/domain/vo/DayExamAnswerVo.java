/*
 * Holds one user's answer to an exam question, with the chosen answer, score and error reason,
 * tied to users and a day.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class DayExamAnswerVo {
    private String id;

    private String examId;

    private String chooseAnswer;

    private BigDecimal score;

    private String errorReason;

    private String examUserId;

    private String userId;

    private Long bandUserId;

    private String currentDay;
}
