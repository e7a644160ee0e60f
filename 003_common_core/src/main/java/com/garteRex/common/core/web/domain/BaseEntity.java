/*
 * Empty serializable superclass shared by the user and log entities; it adds no fields.
 */
package com.garteRex.common.core.web.domain;

import java.io.Serializable;

/**
 * Entity基类
 */
public class BaseEntity implements Serializable
{
    private static final long serialVersionUID = 1L;
}
