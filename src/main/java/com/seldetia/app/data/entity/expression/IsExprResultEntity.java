/*
 * Result wrapper around a single IsExpressionEntity in its simplified form.
 */
package com.seldetia.app.data.entity.expression;

public class IsExprResultEntity {
    //简易版本的群表情信息Entity(用于列表显示)
    public IsExpressionEntity simpleExpression;
}
