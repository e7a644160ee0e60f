/*
 * Holds one exam question together with a user's response: stem, type, correct answer, options,
 * full score, chosen answer, earned score and hand-in status. Both score fields start at
 * BigDecimal.ZERO rather than null.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class TopicVo {

    private String id;

    /**
     * 题干
     */
    private String topic;


    /**
     * 题目类型
     */
    private String topicType;

    /**
     * 题目答案
     */
    private String topicAnswer;

    /**
     * 题目选项
     */
    private String topicOption;

    /**
     * 分数
     */
    private BigDecimal topicScore = BigDecimal.ZERO;

    /**
     * 考试用户id
     */
    private Long examUserId;

    /**
     * 选择的答案
     */
    private String chooseAnswer;

    /**
     * 得分
     */
    private BigDecimal score = BigDecimal.ZERO;

    /**
     * 交卷状态
     */
    private int handPaperStatus;



}
