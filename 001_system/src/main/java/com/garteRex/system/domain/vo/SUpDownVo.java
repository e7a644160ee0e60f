/*
 * Holds one device's online and offline transition as fastjson2-bound strings: the device code,
 * plus the longitude, latitude and time of each transition.
 */
package com.garteRex.system.domain.vo;

import com.alibaba.fastjson2.annotation.JSONField;
import lombok.Data;

@Data
public class SUpDownVo
{

    /**
     * Every value stays a String, so coordinates and times bind without numeric or date
     * conversion.
     */
    @JSONField(name = "devCode")
    private String devCode;
    @JSONField(name = "onlineLong")
    private String onlineLong;
    @JSONField(name = "onlineLat")
    private String onlineLat;
    @JSONField(name = "offlineLong")
    private String offlineLong;
    @JSONField(name = "offlineLat")
    private String offlineLat;
    @JSONField(name = "onlineTime")
    private String onlineTime;
    @JSONField(name = "offlineTime")
    private String offlineTime;
}
