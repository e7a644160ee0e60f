/*
 * Records a device's up and down times by puid, with its creation day.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;

/**
 * 设备上下线
 *
 */
@Data
public class SystemDeviceUpdownVo
{
    private String puid;
    private String upTime;
    private String downTime;
    private String createDay;

}
