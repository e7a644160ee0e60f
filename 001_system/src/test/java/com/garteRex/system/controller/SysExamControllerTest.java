/*
 * Covers the daily exam flow through the exam endpoints, with roles, users and exam configs
 * inserted directly by SQL. Each test makes fresh non-admin users; the exam_user_config row
 * decides whether a user gets questions and how many. The main test answers, submits and checks
 * score and record before deleting it, and the others cover unbound and rebound users, stray day
 * rows, a missing config, and the study task status that needs a cached login.
 */
package com.garteRex.system.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.garteRex.common.redis.service.RedisService;
import com.garteRex.system.SystemTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 每日考试: 出题、作答、交卷、记录, 以及登录用户的学习任务状态
 */
class SysExamControllerTest extends SystemTestBase {

    @Autowired
    private RedisService redisService;

    /** 新建施工人员角色的用户(非管理员), 返回其 id */
    private String newUser() {
        // Each call makes its own role and user, so the user never collides with seeded ones.
        String login = "e" + unique();
        jdbc.update("INSERT INTO sys_role (role_name, role_code) VALUES (?, ?)", "施工" + login, login);
        // INSERT … SELECT takes the role_id of the role just inserted, matched by its run-unique
        // code.
        jdbc.update("INSERT INTO sys_user (login, user_name, pass_word, role_id) SELECT ?, ?, 'x', role_id FROM sys_role"
                + " WHERE role_code = ?", login, login, login);
        return jdbc.queryForObject("SELECT user_id FROM sys_user WHERE login = ?", String.class, login);
    }

    /** 像登录服务那样把登录用户存入缓存, 返回令牌 */
    private String signIn(String userId) throws Exception {
        String login = jdbc.queryForObject("SELECT login FROM sys_user WHERE user_id = ?", String.class, userId);
        // Reads the login user from the internal info endpoint; the data field of that reply is
        // what gets cached.
        String info = call(get("/sys/userManage/info/" + login).header("from-source", "inner"));
        String token = unique();
        // Stores the user under login_tokens plus the token, the same token later sent as the
        // Bearer value.
        redisService.set("login_tokens:" + token, JSON.parseObject(info).getString("data"));
        return token;
    }

    @Test
    void dayExamIsAnsweredScoredRecordedAndDeleted() throws Exception {
        String userId = newUser();
        String bound = newUser();
        // Positional values: the user, a daily count of 3, the bound user, a binder name and the
        // bind time; the 3 matches the topic count asserted below.
        jdbc.update("INSERT INTO exam_user_config VALUES (?, 3, ?, '绑定人', NOW())", userId, bound);
        assertEquals(200, postJson("/pot/sys/exam/initUserExam", "userId", userId).getIntValue("code"));
        // A second init on the same day must not add questions, as the count of 3 below confirms.
        postJson("/pot/sys/exam/initUserExam", "userId", userId);
        JSONArray topics = postJson("/pot/sys/exam/getTopics", "userId", userId).getJSONArray("data");
        assertEquals(3, topics.size());
        // answerStatus reads 0 before submission and 1 after it.
        assertEquals(0, postJson("/pot/sys/exam/getAnswerStatusByUser", "userId", userId).getJSONObject("data").getIntValue("answerStatus"));

        for (int i = 0; i < 3; i++) {
            String topicId = topics.getJSONObject(i).getString("id");
            String right = jdbc.queryForObject("SELECT topic_answer FROM exam_topic WHERE id = ?", String.class, topicId);
            // The first question gets the wrong answer X, the other two the stored right answer.
            assertEquals(200, postJson("/pot/sys/exam/addExamAns", "userId", userId, "examId", topicId,
                    "chooseAnswer", i == 0 ? "X" : right).getIntValue("code"));
        }
        String examUserId = topics.getJSONObject(0).getString("examUserId");
        assertEquals(200, postJson("/pot/sys/exam/submitPaper", "examUserId", examUserId).getIntValue("code"));
        assertEquals(1, postJson("/pot/sys/exam/getAnswerStatusByUser", "userId", userId).getJSONObject("data").getIntValue("answerStatus"));

        JSONObject record = postJson("/pot/sys/exam/getDayExamRecord", "page", "1", "limit", "10", "userId", userId)
                .getJSONArray("data").getJSONObject(0);
        // Score 4 out of 6 with one of three wrong means 2 points per question: 2 right × 2 = 4, 3
        // × 2 = 6.
        assertEquals(4, record.getIntValue("score"));
        assertEquals(6, record.getIntValue("totalScore"));
        JSONArray detail = postJson("/pot/sys/exam/getDayExamRecordDetail", "id", examUserId).getJSONArray("data");
        // The detail keeps the submitted answer, including the wrong X.
        assertEquals("X", detail.getJSONObject(0).getString("chooseAnswer"));

        assertEquals(200, postJson("/pot/sys/exam/delExamRecord", "id", examUserId).getIntValue("code"));
        // Summing both counts checks that the answers and the day row are all gone.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(1) FROM day_exam_answer WHERE exam_user_id = ?", Integer.class, examUserId)
                + jdbc.queryForObject("SELECT COUNT(1) FROM day_exam_user WHERE id = ?", Integer.class, examUserId));
    }

    @Test
    void unboundUserAndChangedBindingGetTheirQuestions() throws Exception {
        String unbound = newUser();
        // Only user_id and num are set, leaving this user unbound.
        jdbc.update("INSERT INTO exam_user_config (user_id, num) VALUES (?, 2)", unbound);
        postJson("/pot/sys/exam/initUserExam", "userId", unbound);
        assertEquals(2, postJson("/pot/sys/exam/getTopics", "userId", unbound).getJSONArray("data").size());
        assertEquals(0, postJson("/pot/sys/exam/getAnswerStatusByUser", "userId", unbound).getJSONObject("data").getIntValue("answerStatus"));

        String userId = newUser();
        jdbc.update("INSERT INTO exam_user_config VALUES (?, 2, ?, '绑定人甲', NOW())", userId, newUser());
        postJson("/pot/sys/exam/initUserExam", "userId", userId);
        // After rebinding, two inits add just one day row: 4 answers means 2 rows of 2 questions
        // each.
        jdbc.update("UPDATE exam_user_config SET bid_user_id = ?, bind_user_name = '绑定人乙' WHERE user_id = ?", newUser(), userId);
        postJson("/pot/sys/exam/initUserExam", "userId", userId);
        postJson("/pot/sys/exam/initUserExam", "userId", userId);
        JSONArray topics = postJson("/pot/sys/exam/getTopics", "userId", userId).getJSONArray("data");
        assertEquals(2, topics.size());
        // getTopics serves the newest day row, the one with the largest id.
        assertEquals(jdbc.queryForObject("SELECT MAX(id) FROM day_exam_user WHERE user_id = ?", String.class, userId),
                topics.getJSONObject(0).getString("examUserId"));
        assertEquals(4, jdbc.queryForObject("SELECT COUNT(1) FROM day_exam_answer a JOIN day_exam_user u ON u.id = a.exam_user_id"
                + " WHERE u.user_id = ?", Integer.class, userId));
    }

    @Test
    void aDayRowWithoutBindingDoesNotStopTheExam() throws Exception {
        String userId = newUser();
        jdbc.update("INSERT INTO exam_user_config VALUES (?, 2, ?, '绑定人丙', NOW())", userId, newUser());
        // A day row with no binder and another bound to someone else must not block init;
        // afterwards exactly one row carries the current binder name.
        jdbc.update("INSERT INTO day_exam_user (user_id, exam_day) VALUES (?, CURDATE())", userId);
        jdbc.update("INSERT INTO day_exam_user (user_id, bid_user_id, bind_user_name, exam_day) VALUES (?, ?, '别人', CURDATE())",
                userId, newUser());
        assertEquals(200, postJson("/pot/sys/exam/initUserExam", "userId", userId).getIntValue("code"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(1) FROM day_exam_user WHERE user_id = ? AND bind_user_name = '绑定人丙'",
                Integer.class, userId));
    }

    @Test
    void userWithoutConfigNeedsNoExam() throws Exception {
        // A user without an exam_user_config row is told no exam is needed.
        assertEquals("无需考试", postJson("/pot/sys/exam/initUserExam", "userId", newUser()).getString("msg"));
    }

    @Test
    void studyTaskStatusNeedsASignedInUser() throws Exception {
        String userId = newUser();
        jdbc.update("INSERT INTO study_task (user_id, task_day, status) VALUES (?, CURDATE(), '0')", userId);
        String url = "/pot/sys/exam/getAnswerStatusByUser";
        // Without an Authorization header no login user is found, so studyTaskStatus is absent.
        assertNull(postJson(url, "userId", userId).getJSONObject("data").get("studyTaskStatus"));
        String token = signIn(userId);
        // With the cached login, study_task status 0 is reported as 1, and after the update status
        // 1 is reported as 0.
        assertEquals(1, JSON.parseObject(call(post(url).header("Authorization", "Bearer " + token), "userId", userId))
                .getJSONObject("data").getIntValue("studyTaskStatus"));
        jdbc.update("UPDATE study_task SET status = '1' WHERE user_id = ?", userId);
        assertEquals(0, JSON.parseObject(call(post(url).header("Authorization", "Bearer " + token), "userId", userId))
                .getJSONObject("data").getIntValue("studyTaskStatus"));
    }
}
