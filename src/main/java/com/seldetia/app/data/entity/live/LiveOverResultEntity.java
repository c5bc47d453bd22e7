/*
 * Wraps the LiveEntity returned when a live is ended.
 */
package com.seldetia.app.data.entity.live;

public class LiveOverResultEntity {

    public LiveEntity live;
}
