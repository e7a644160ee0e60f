-- 基建视频安全管控系统: 表结构与初始数据, 由 scripts/servers.sh 载入(会清空已有数据)
SET NAMES utf8mb4;

-- 角色
DROP TABLE IF EXISTS sys_role;
CREATE TABLE sys_role (
    role_id     INT AUTO_INCREMENT PRIMARY KEY,
    role_name   VARCHAR(64) NOT NULL,
    role_code   VARCHAR(64) NOT NULL,
    status      CHAR(1) NOT NULL DEFAULT '0' COMMENT '0正常 1已删除',
    remarks     VARCHAR(255),
    create_time VARCHAR(19)
) DEFAULT CHARSET = utf8mb4 COMMENT '角色';

INSERT INTO sys_role (role_id, role_name, role_code, status, remarks, create_time)
VALUES (1, '超级管理员', 'admin', '0', '系统内置', '2024-01-01 00:00:00');

-- 组织机构
DROP TABLE IF EXISTS sys_org;
CREATE TABLE sys_org (
    org_id    VARCHAR(32) PRIMARY KEY,
    org_name  VARCHAR(64) NOT NULL,
    parent_id VARCHAR(32) NOT NULL DEFAULT '0'
) DEFAULT CHARSET = utf8mb4 COMMENT '组织机构';

INSERT INTO sys_org (org_id, org_name, parent_id)
VALUES ('100', '建设管理单位', '0'), ('101', '第一项目部', '100'), ('102', '第二项目部', '100');

-- 用户, 初始管理员 admin / Admin@123
DROP TABLE IF EXISTS sys_user;
CREATE TABLE sys_user (
    user_id     INT AUTO_INCREMENT PRIMARY KEY,
    login       VARCHAR(64) NOT NULL,
    user_name   VARCHAR(64),
    pass_word   VARCHAR(100) NOT NULL,
    phone       VARCHAR(20),
    role_id     INT,
    org_id      VARCHAR(32),
    status      CHAR(1) NOT NULL DEFAULT '0' COMMENT '0正常 1注销 2锁定',
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4 COMMENT '用户';

INSERT INTO sys_user (user_id, login, user_name, pass_word, phone, role_id, org_id, status)
VALUES (1, 'admin', '系统管理员', '$2a$10$06AhqwYoCaUQdZ/rQUa9auZ/jL5PwSyGAtKWYKZcRBJFqNu5FiCbS', '13800000000', 1, '100', '0');

-- 菜单, types 1菜单 2按钮
DROP TABLE IF EXISTS sys_menu;
CREATE TABLE sys_menu (
    menu_id   INT AUTO_INCREMENT PRIMARY KEY,
    parent_id INT NOT NULL DEFAULT 0,
    menu_name VARCHAR(64) NOT NULL,
    menu_url  VARCHAR(255),
    perms     VARCHAR(100),
    icon      VARCHAR(64),
    types     CHAR(1) NOT NULL DEFAULT '1' COMMENT '1菜单 2按钮',
    sort      INT DEFAULT 0
) DEFAULT CHARSET = utf8mb4 COMMENT '菜单';

INSERT INTO sys_menu (menu_id, parent_id, menu_name, menu_url, perms, icon, types, sort) VALUES
(1, 0, '系统管理', NULL, NULL, 'layui-icon-set', '1', 1),
(2, 1, '用户管理', '/page/sys/user.html', 'sys:user:list', NULL, '1', 1),
(3, 1, '角色管理', '/page/sys/role.html', 'sys:role:list', NULL, '1', 2),
(4, 1, '菜单管理', '/page/sys/menu.html', 'sys:menu:list', NULL, '1', 3),
(5, 1, '字典管理', '/page/sys/dict.html', 'sys:dict:list', NULL, '1', 4),
(6, 1, '视频配置', '/page/sys/videoConfig.html', 'sys:video:list', NULL, '1', 5),
(7, 0, '日志管理', NULL, NULL, 'layui-icon-log', '1', 2),
(8, 7, '系统日志', '/page/log/sysLog.html', 'sys:log:list', NULL, '1', 1),
(9, 2, '新增用户', NULL, 'sys:user:add', NULL, '2', 1),
(10, 2, '修改用户', NULL, 'sys:user:edit', NULL, '2', 2);

-- 角色菜单
DROP TABLE IF EXISTS sys_role_menu;
CREATE TABLE sys_role_menu (
    role_id INT NOT NULL,
    menu_id INT NOT NULL,
    PRIMARY KEY (role_id, menu_id)
) DEFAULT CHARSET = utf8mb4 COMMENT '角色菜单';

INSERT INTO sys_role_menu (role_id, menu_id) SELECT 1, menu_id FROM sys_menu;

-- 数据字典, p_id 0 为顶级
DROP TABLE IF EXISTS sys_dict;
CREATE TABLE sys_dict (
    id      INT AUTO_INCREMENT PRIMARY KEY,
    p_id    INT NOT NULL DEFAULT 0,
    name    VARCHAR(64) NOT NULL,
    code    VARCHAR(64) NOT NULL,
    sort    INT DEFAULT 0,
    remarks VARCHAR(255)
) DEFAULT CHARSET = utf8mb4 COMMENT '数据字典';

INSERT INTO sys_dict (id, p_id, name, code, sort, remarks) VALUES
(1, 0, '视频平台', 'video_config', 1, '子项编码写入缓存 video:config'),
(2, 1, '全星平台', 'qx', 1, NULL),
(3, 1, '天翼平台', 'ty', 2, NULL),
(4, 0, '消防IP', 'xf_ip', 2, '子项名称为消防主机IP'),
(5, 4, '127.0.0.1', 'xf_local', 1, '本机消防主机');

-- 设备类型
DROP TABLE IF EXISTS sys_device_type;
CREATE TABLE sys_device_type (
    type_code VARCHAR(32) PRIMARY KEY,
    type_name VARCHAR(64) NOT NULL,
    p_code    VARCHAR(32) NOT NULL DEFAULT '0'
) DEFAULT CHARSET = utf8mb4 COMMENT '设备类型';

INSERT INTO sys_device_type (type_code, type_name, p_code) VALUES
('video', '视频设备', '0'),
('1', '天翼球机', 'video'),
('2', '全星球机', 'video'),
('to-2', '全星布控球', 'video');

-- 作业类型(父级)
DROP TABLE IF EXISTS jj_work_type;
CREATE TABLE jj_work_type (
    id   VARCHAR(32) PRIMARY KEY,
    type VARCHAR(32),
    name VARCHAR(64) NOT NULL,
    code VARCHAR(64)
) DEFAULT CHARSET = utf8mb4 COMMENT '作业类型';

-- 作业类型(子级)
DROP TABLE IF EXISTS jj_work_type_child;
CREATE TABLE jj_work_type_child (
    id    INT AUTO_INCREMENT PRIMARY KEY,
    pid   VARCHAR(32) NOT NULL,
    name  VARCHAR(64) NOT NULL,
    code  VARCHAR(64),
    value VARCHAR(64)
) DEFAULT CHARSET = utf8mb4 COMMENT '作业类型子类';

-- 基建编码
DROP TABLE IF EXISTS jj_code;
CREATE TABLE jj_code (
    id      INT AUTO_INCREMENT PRIMARY KEY,
    name    VARCHAR(64) NOT NULL,
    code    VARCHAR(64) NOT NULL,
    remarks VARCHAR(255)
) DEFAULT CHARSET = utf8mb4 COMMENT '基建编码';

-- 视频配置, video_type 1网页播放 2视频平台, status 1开启 2关闭
DROP TABLE IF EXISTS sys_video_config;
CREATE TABLE sys_video_config (
    id              INT AUTO_INCREMENT PRIMARY KEY,
    video_ip        VARCHAR(64),
    video_port      VARCHAR(16),
    video_type      CHAR(1) NOT NULL COMMENT '1网页播放 2视频平台',
    video_user      VARCHAR(64),
    video_password  VARCHAR(64),
    video_code      VARCHAR(64),
    status          CHAR(1) NOT NULL DEFAULT '2' COMMENT '1开启 2关闭',
    video_url       VARCHAR(255),
    q2http_url      VARCHAR(255),
    q2http_url_n    VARCHAR(255),
    websocket_url   VARCHAR(255),
    websocket_url_n VARCHAR(255),
    epid            VARCHAR(64),
    bfix            VARCHAR(64),
    remarks         VARCHAR(255)
) DEFAULT CHARSET = utf8mb4 COMMENT '视频配置';

-- 系统日志(@SysLog 与页面越权), log_type 0系统日志 1业务日志 2异常日志
DROP TABLE IF EXISTS sys_log_info;
CREATE TABLE sys_log_info (
    id            INT AUTO_INCREMENT PRIMARY KEY,
    title         VARCHAR(64),
    oper_model    VARCHAR(128),
    oper_type     VARCHAR(32),
    oper_details  VARCHAR(255),
    log_type      CHAR(1) NOT NULL DEFAULT '0' COMMENT '0系统日志 1业务日志 2异常日志',
    oper_user     VARCHAR(64),
    oper_ip       VARCHAR(64),
    oper_url      VARCHAR(255),
    oper_time     VARCHAR(19),
    oper_result   CHAR(1) COMMENT '1成功 0失败',
    event_type    VARCHAR(32),
    err_grade     VARCHAR(16),
    err_reason    VARCHAR(255),
    times         VARCHAR(16),
    handle_status CHAR(1) NOT NULL DEFAULT '0' COMMENT '异常日志 0未处理 1已处理'
) DEFAULT CHARSET = utf8mb4 COMMENT '系统日志';

-- 操作日志(@Log、告警、登录)
DROP TABLE IF EXISTS sys_operation_log;
CREATE TABLE sys_operation_log (
    id             INT AUTO_INCREMENT PRIMARY KEY,
    title          VARCHAR(64),
    sys_menu       VARCHAR(64),
    business_type  INT,
    detail         VARCHAR(255),
    grade          VARCHAR(32),
    log_type       VARCHAR(32),
    method         VARCHAR(255),
    request_method VARCHAR(16),
    oper_name      VARCHAR(64),
    role_name      VARCHAR(64),
    dept_name      VARCHAR(64),
    oper_url       VARCHAR(255),
    oper_ip        VARCHAR(64),
    oper_param     TEXT,
    times          VARCHAR(19)
) DEFAULT CHARSET = utf8mb4 COMMENT '操作日志';

-- 日志容量: content_size 保存的日志条数上限, log_set 当日日志内存上限(MB)
DROP TABLE IF EXISTS sys_log_content;
CREATE TABLE sys_log_content (
    id           INT PRIMARY KEY,
    content_size INT NOT NULL,
    log_set      DECIMAL(10, 2) NOT NULL
) DEFAULT CHARSET = utf8mb4 COMMENT '日志容量';

INSERT INTO sys_log_content (id, content_size, log_set) VALUES (1, 100000, 100);

-- 每日考试题库, topic_answer 为选项字母
DROP TABLE IF EXISTS exam_topic;
CREATE TABLE exam_topic (
    id           INT AUTO_INCREMENT PRIMARY KEY,
    topic        VARCHAR(255) NOT NULL,
    topic_type   VARCHAR(16) NOT NULL DEFAULT '单选',
    topic_option VARCHAR(512),
    topic_answer VARCHAR(16) NOT NULL
) DEFAULT CHARSET = utf8mb4 COMMENT '每日考试题库';

INSERT INTO exam_topic (topic, topic_type, topic_option, topic_answer) VALUES
('高处作业必须系好什么?', '单选', 'A.安全带;B.领带;C.腰带', 'A'),
('进入施工现场必须佩戴什么?', '单选', 'A.帽子;B.安全帽;C.耳机', 'B'),
('发现安全隐患应当怎么做?', '单选', 'A.不管;B.离开;C.立即报告', 'C'),
('动火作业前需要办理什么?', '单选', 'A.动火作业票;B.请假条;C.无需办理', 'A'),
('起重作业时吊物下方能否站人?', '单选', 'A.可以;B.不可以', 'B');

-- 每题分数(字典项名称), 没有时每题 1 分
INSERT INTO sys_dict (p_id, name, code, sort, remarks) VALUES (0, '2', 'exam_score', 3, '每日考试每题分数');

-- 用户考试设置: 每日题数与绑定账号
DROP TABLE IF EXISTS exam_user_config;
CREATE TABLE exam_user_config (
    user_id        INT PRIMARY KEY,
    num            INT NOT NULL DEFAULT 0 COMMENT '每日题数',
    bid_user_id    INT COMMENT '绑定账号',
    bind_user_name VARCHAR(64),
    band_time      VARCHAR(19)
) DEFAULT CHARSET = utf8mb4 COMMENT '用户考试设置';

-- 每日考试(每用户每天, 绑定账号变化时另起一条)
DROP TABLE IF EXISTS day_exam_user;
CREATE TABLE day_exam_user (
    id                INT AUTO_INCREMENT PRIMARY KEY,
    user_id           INT NOT NULL,
    bid_user_id       INT,
    bind_user_name    VARCHAR(64),
    band_time         VARCHAR(19),
    exam_day          DATE NOT NULL,
    score             DECIMAL(10, 2),
    total_score       DECIMAL(10, 2),
    hand_paper_status INT NOT NULL DEFAULT 0 COMMENT '0未交卷 1已交卷'
) DEFAULT CHARSET = utf8mb4 COMMENT '每日考试';

-- 每日考试题目与作答
DROP TABLE IF EXISTS day_exam_answer;
CREATE TABLE day_exam_answer (
    id            INT AUTO_INCREMENT PRIMARY KEY,
    exam_user_id  INT NOT NULL,
    exam_id       INT NOT NULL COMMENT '题目',
    topic_score   DECIMAL(10, 2) NOT NULL DEFAULT 1,
    choose_answer VARCHAR(16),
    score         DECIMAL(10, 2) NOT NULL DEFAULT 0,
    error_reason  VARCHAR(255)
) DEFAULT CHARSET = utf8mb4 COMMENT '每日考试作答';

-- 学习任务
DROP TABLE IF EXISTS study_task;
CREATE TABLE study_task (
    id       INT AUTO_INCREMENT PRIMARY KEY,
    user_id  INT NOT NULL,
    task_day DATE NOT NULL,
    title    VARCHAR(128),
    status   CHAR(1) NOT NULL DEFAULT '0' COMMENT '0未完成 1已完成'
) DEFAULT CHARSET = utf8mb4 COMMENT '学习任务';

-- 调度任务
DROP TABLE IF EXISTS xxl_job_info;
CREATE TABLE xxl_job_info (
    id               INT AUTO_INCREMENT PRIMARY KEY,
    job_group        INT NOT NULL,
    job_desc         VARCHAR(255) NOT NULL,
    author           VARCHAR(64),
    schedule_conf    VARCHAR(128) COMMENT 'cron',
    executor_handler VARCHAR(255),
    trigger_status   TINYINT NOT NULL DEFAULT 0 COMMENT '0停止 1运行'
) DEFAULT CHARSET = utf8mb4 COMMENT '调度任务';

-- 视频设备, device_type 见 sys_device_type, state 1在线 0离线
DROP TABLE IF EXISTS sys_device;
CREATE TABLE sys_device (
    id          INT AUTO_INCREMENT PRIMARY KEY,
    device_type VARCHAR(32) NOT NULL,
    gb_code     VARCHAR(64),
    pu_id       VARCHAR(64) COMMENT '全星设备标识',
    mac_id      VARCHAR(64),
    dev_name    VARCHAR(64),
    t_code      VARCHAR(64) COMMENT '天翼设备编码',
    t_name      VARCHAR(64),
    tw_code     VARCHAR(64),
    td_code     VARCHAR(64),
    file_path   VARCHAR(255),
    state       CHAR(1) NOT NULL DEFAULT '0' COMMENT '1在线 0离线',
    update_time VARCHAR(19)
) DEFAULT CHARSET = utf8mb4 COMMENT '视频设备';

INSERT INTO sys_device (device_type, pu_id, t_code, dev_name) VALUES
('2', 'qx-001', NULL, '一号塔吊球机'),
('2', 'qx-002', NULL, '二号塔吊球机'),
('to-2', 'qx-003', NULL, '基坑布控球'),
('1', NULL, 'ty-001', '大门球机'),
('1', NULL, 'ty-002', '料场球机');
