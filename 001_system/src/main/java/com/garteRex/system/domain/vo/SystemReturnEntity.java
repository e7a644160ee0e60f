/*
 * Carries a status record of a PUID plus allow and online flags, all public strings, with
 * hand-written accessors; @Data adds equals, hashCode and toString.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;

@Data
public class SystemReturnEntity {
	//视频标识"PUID":"video666f29c6",
	public String PUID;
	public String AllowFlag;
	public String OnlineFlag;
	/**
	 * Separate from PUID, so setPUID never changes this field.
	 */
	public String puid;

	public String getPUID() {
		return PUID;
	}

	public String getAllowFlag() {
		return AllowFlag;
	}

	public String getOnlineFlag() {
		return OnlineFlag;
	}

	public void setPUID(String PUID) {
		this.PUID = PUID;
	}

	public void setAllowFlag(String allowFlag) {
		AllowFlag = allowFlag;
	}

	public void setOnlineFlag(String onlineFlag) {
		OnlineFlag = onlineFlag;
	}

}
