/*
 * Pairs an expression id with its sort position, both set at construction.
 */
package com.seldetia.app.data.entity.expression;

public class IsExprSortEntity {
    public long id;
    public int sort;

    public IsExprSortEntity(long id, int sort) {
        this.id = id;
        this.sort = sort;
    }
}
