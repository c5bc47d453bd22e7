/*
 * Island message whose sole constructor stores an IsPostPublicEntity in a field named uid.
 */
package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.island.IsPostPublicEntity;

public class AccountBanMsg extends IslandBaseMsg {

    public IsPostPublicEntity uid;

    public AccountBanMsg(IsPostPublicEntity entity) {
        this.uid = entity;
    }
}
