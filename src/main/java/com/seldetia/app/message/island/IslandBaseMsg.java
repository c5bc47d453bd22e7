/*
 * Common header for island messages: baseType, subType and an action code.
 */
package com.seldetia.app.message.island;

public class IslandBaseMsg {
    public int baseType;
    public int subType;
    public int action;
}
