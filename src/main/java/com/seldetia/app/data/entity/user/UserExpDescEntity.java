/*
 * A level with its title and the user's current experience points.
 */
package com.seldetia.app.data.entity.user;

public class UserExpDescEntity {
    public String title;
    public int level;
    public long currentExp;
}
