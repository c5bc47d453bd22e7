/*
 * Status code plus message. isSuccess treats only status 0 as success, so any other code,
 * including a negative one, is a failure.
 */
package com.seldetia.app.data.entity;

/**
 * 状态信息
 */
public class StatusEntity {
    public int status; //状态码
    public String message; //消息

    public boolean isSuccess(){
        return status == 0;
    }

    @Override
    public String toString() {
        return "StatusEntity{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }
}
