/*
 * Message header with only baseType and subType and no payload.
 */
package com.seldetia.app.message.entity;

public class BaseEmptyMsg {
    public int baseType;
    public int subType;
}
