/*
 * Fieldless result type whose shared instance stands for a response with no data.
 */
package com.seldetia.app.data.entity;

public class EmptyDataEntity {
    public static final EmptyDataEntity instance = new EmptyDataEntity();
}
