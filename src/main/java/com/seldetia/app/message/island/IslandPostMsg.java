/*
 * Island message whose only constructor stores an IsPostPublicEntity as post.
 */
package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.island.IsPostPublicEntity;

public class IslandPostMsg extends IslandBaseMsg {

    /**
     * post: object IsPostPublicEntity
     */

    public IsPostPublicEntity post;

    public IslandPostMsg(IsPostPublicEntity entity) {
        this.post = entity;
    }
}
