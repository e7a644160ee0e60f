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
