package com.seldetia.app.data.entity.island;

/**
 * Game type entry of pid and name; gameTag is true only for pid 9.
 */
public class IslandGameTypeEntity {
    public int pid;
    public String name;

    public boolean gameTag() {
        return pid == 9;
    }
}
