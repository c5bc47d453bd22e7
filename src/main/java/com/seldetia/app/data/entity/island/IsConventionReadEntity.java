/*
 * Wraps an int read flag; isRead treats only the value 1 as read.
 */
package com.seldetia.app.data.entity.island;

//isl 公约是否已看 详情
public class IsConventionReadEntity {

    public int read;


    public boolean isRead() {
        return read == 1;
    }
}
