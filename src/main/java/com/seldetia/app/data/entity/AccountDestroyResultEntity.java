/*
 * Holds the single code string returned by a destroy request.
 */
package com.seldetia.app.data.entity;

public class AccountDestroyResultEntity {

    public String code;
}
