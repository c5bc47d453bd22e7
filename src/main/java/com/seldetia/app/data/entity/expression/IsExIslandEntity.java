/*
 * Holds an island's id, title, cover, latest content time and default channel.
 */
package com.seldetia.app.data.entity.expression;

public class IsExIslandEntity {


    public long id;
    public String title;
    public String coverUrl;

    public long latestContentTimestamp;

    public long defaultChannelId;
}
