/*
 * Island message carrying one user id, which the constructor stores as blockUid.
 */
package com.seldetia.app.message.island;

public class AccountBlackMsg extends IslandBaseMsg {

    public long blockUid;

    public AccountBlackMsg(long uid) {
        this.blockUid = uid;
    }
}
