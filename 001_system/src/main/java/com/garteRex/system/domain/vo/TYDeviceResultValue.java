package com.garteRex.system.domain.vo;

import lombok.Data;

/**
 * 感知设备 对应的json格式数据
 *
 */
@Data
public class TYDeviceResultValue {
 //"id":"666f29c6",   视频设备标识
 public String id;
 //"devCode":"5f24597d8205830f0182380ce9542e43", 视频原始标识
 public String devCode;
 //"devType":"65535", 视频设备类型
 public String devType;
 //"devName":"\u89C6\u9891\u76D1\u63A7", 视频设备名称
 public String devName;
 //"devShortName":"\u89C6\u9891\u76D1\u63A7", 视频设备简称
 public String devShortName;
 //"path":"120116si0090011", 节点归属位置
 public String path;
 //"nodeCode":"120118000012", 节点业务标识
 public String nodeCode;
 //"status":"1", 在线状态
 public String status;
 //"sDecodeTag":"0",-1-- 可以下级分级授权分配给用户 0--用户授权直接分配 1-需要管理员授权  是否需要授权要做判断
 public String sDecodeTag;
 //"lng":"", 经度
 public String lng;
 //"lat":"", 纬度
 public String lat;
 //"sysinfoCode":"65535", 视频设备厂商
 public String sysinfoCode;
 //"gisPeerCode":"", 经纬度传递匹配标识
 public String gisPeerCode;
 //"isAuthorized":"0", 是否授权
 public String isAuthorized;
 //"lastActiveTime":"1563426925094", 最近活动时间
 public String lastActiveTime;
 //"lastOfflineTime":"1594092162056",  最近下线时间
 public String lastOfflineTime;
 //"dvrCode":"",
 public String dvrCode;
 //"isCheck":"true",
 public String isCheck;
 //"fontTypeCode":"1"
 public String fontTypeCode;

 @Override
 public String toString() {
  // Every value is wrapped in single quotes, so a null field prints as 'null' and looks the same
  // as the text null. Log lines start with this label, not with the class name.
  return "TDResultValue{" +
    "id='" + id + '\'' +
    ", devCode='" + devCode + '\'' +
    ", devType='" + devType + '\'' +
    ", devName='" + devName + '\'' +
    ", devShortName='" + devShortName + '\'' +
    ", path='" + path + '\'' +
    ", nodeCode='" + nodeCode + '\'' +
    ", status='" + status + '\'' +
    ", sDecodeTag='" + sDecodeTag + '\'' +
    ", lng='" + lng + '\'' +
    ", lat='" + lat + '\'' +
    ", sysinfoCode='" + sysinfoCode + '\'' +
    ", gisPeerCode='" + gisPeerCode + '\'' +
    ", isAuthorized='" + isAuthorized + '\'' +
    ", lastActiveTime='" + lastActiveTime + '\'' +
    ", lastOfflineTime='" + lastOfflineTime + '\'' +
    ", dvrCode='" + dvrCode + '\'' +
    ", isCheck='" + isCheck + '\'' +
    ", fontTypeCode='" + fontTypeCode + '\'' +
    '}';
 }

}
