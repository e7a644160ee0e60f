/*
 * Declares the service operations for the daily exam: starting a user's exam, saving and
 * submitting answers, reading topics and answer status, and listing, inspecting or deleting
 * records.
 */
package com.garteRex.system.service;

import com.garteRex.common.core.web.domain.AjaxResult;
import com.garteRex.system.domain.vo.DayExamAnswerVo;
import com.garteRex.system.domain.vo.DayExamUserVo;

import java.util.Map;

public interface SysExamService {
    AjaxResult initUserExam(DayExamUserVo dayExamUserVo);

    AjaxResult addExamAns(DayExamAnswerVo dayExamAnswerVo);

    AjaxResult getTopics(DayExamAnswerVo dayExamAnswerVo);

    AjaxResult getAnswerStatusByUser(DayExamAnswerVo dayExamAnswerVo);

    AjaxResult submitPaper(DayExamAnswerVo dayExamAnswerVo);

    /**
     * Returns a plain map, while every other method here returns an AjaxResult.
     */
    Map<String, Object> getDayExamRecord(DayExamUserVo userVo);

    AjaxResult getDayExamRecordDetail(DayExamUserVo userVo);

    AjaxResult delExamRecord(DayExamUserVo pageVo);
}
