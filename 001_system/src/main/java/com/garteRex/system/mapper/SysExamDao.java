/*
 * Declares the MyBatis mapper for the daily exam: it reads a user's exam settings and topics,
 * records a user's exam and answers, scores and submits a paper, and lists or deletes exam
 * records. Each @Param value is the name the mapped statement uses for that argument. A single
 * unannotated object exposes its properties by their own names.
 */
package com.garteRex.system.mapper;

import com.garteRex.system.domain.vo.DayExamAnswerVo;
import com.garteRex.system.domain.vo.DayExamUserVo;
import com.garteRex.system.domain.vo.TopicVo;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SysExamDao {

    DayExamUserVo getUserConfig(DayExamUserVo dayExamUserVo);

    List<TopicVo> getTopicList(@Param("num") int num);

    List<DayExamUserVo> getDayExamUser(DayExamUserVo dayExamUserVo);

    void updateDayExamUser(DayExamUserVo dayExamUserVo);

    void addDayExamUser(DayExamUserVo dayExamUserVo);

    /**
     * The boxed Integer result comes back null when the query finds no row.
     */
    Integer getDayExam(DayExamUserVo dayExamUserVo);

    String getDictNum();

    /**
     * Binds three arguments by name: list, defaultNum and userId.
     */
    void addDayExam(@Param("list") List<TopicVo> list, @Param("defaultNum") String defaultNum, @Param("userId") String userId);

    void updateUserCount(@Param("num") String num, @Param("userId") String userId);

    String getBindId(DayExamAnswerVo dayExamAnswerVo);

    String getExamUserId(@Param("userId") String userId, @Param("bindId") String bindId);

    /**
     * For an insert, the int result is the number of rows affected.
     */
    int addExamAns(DayExamAnswerVo dayExamAnswerVo);

    String getExamAns(DayExamAnswerVo dayExamAnswerVo);

    int updateExamAns(DayExamAnswerVo dayExamAnswerVo);

    List<TopicVo> getTopicsByAccount(DayExamAnswerVo dayExamAnswerVo);

    DayExamUserVo getExamUserByAccount(DayExamAnswerVo dayExamAnswerVo);

    Integer getAnswerStatusByUser(DayExamAnswerVo dayExamAnswerVo);

    BigDecimal getScoreByExamUserId(DayExamAnswerVo dayExamAnswerVo);

    void submitPaper(DayExamAnswerVo dayExamAnswerVo);

    List<DayExamUserVo> getDayExamRecord(DayExamUserVo userVo);

    List<TopicVo> getDayExamRecordDetail(DayExamUserVo userVo);

    Long getDayExamUserByNoBandUser(DayExamAnswerVo dayExamAnswerVo);

    /**
     * Because the filter is wrapped as params, its fields must be referenced with a params prefix
     * next to type.
     */
    void delExamRecord(@Param("params") DayExamUserVo userVo, @Param("type") int type);

    Long getBandUserId(Long dayExamUserId);

    List<Integer> getStudyTaskStatus(@Param("userId") Long userId, @Param("isSup")String isSup);
}
