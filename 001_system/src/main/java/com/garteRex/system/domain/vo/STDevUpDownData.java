/*
 * Maps a JSON response envelope whose code, success flag and hint are strings, carrying a list of
 * SDevUpDownVo records as its payload.
 */
package com.garteRex.system.domain.vo;

import com.alibaba.fastjson2.annotation.JSONField;
import lombok.Data;

import java.util.List;

@Data
public class STDevUpDownData
{
    @JSONField(name = "resultCode")
    public String resultCode;
    @JSONField(name = "successful")
    public String successful;
    @JSONField(name = "resultHint")
    public String resultHint;
    @JSONField(name = "resultValue")
    public List<SDevUpDownVo> resultValue;
}
