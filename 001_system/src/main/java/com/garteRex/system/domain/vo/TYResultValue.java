/*
 * Carries the access token string taken from a token reply.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;

/**
 * 天翼令牌
 */
@Data
public class TYResultValue {

    private String accessToken;
}
