/*
 * Holds one expression's id, resource info string and sort order.
 */
package com.seldetia.app.data.entity.expression;

//表情包信息
public class IsExpressionEntity {
    public long id;
    public String resourceInfo;
    public int sort;
}
