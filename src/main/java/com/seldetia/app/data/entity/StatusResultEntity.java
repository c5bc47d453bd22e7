/*
 * Holds a single boolean status returned by a request.
 */
package com.seldetia.app.data.entity;

/**
 * 状态信息返回值
 */
public class StatusResultEntity {
    public boolean status;
}
