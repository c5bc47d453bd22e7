/*
 * Payload holding only a title string and a stockPriceId.
 */
package com.seldetia.app.message.ac;

public class AcLineCreateMsg {

    /**
     * 成功发布房间，点击去编辑
     */
    public String title;

    public long stockPriceId;

}
