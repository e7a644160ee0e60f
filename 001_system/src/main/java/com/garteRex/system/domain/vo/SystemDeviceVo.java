/*
 * Holds one device record's codes, name, file path and state as plain strings; Lombok @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;

/**
 * 视频信息
 *
 */
@Data
public class SystemDeviceVo {

 private String gbCode;
 private String puId;
 private String macId;
 private String devName;
 private String tCode;
 private String tName;
 private String twCode;
 private String tdCode;
 private String filePath;
 private String state;
}
