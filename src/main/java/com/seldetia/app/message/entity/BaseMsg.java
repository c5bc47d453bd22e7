/*
 * Generic message envelope: baseType and subType plus a payload of type T.
 */
package com.seldetia.app.message.entity;

public class BaseMsg<T> {
    public int baseType;
    public int subType;
    public T msg;
}
