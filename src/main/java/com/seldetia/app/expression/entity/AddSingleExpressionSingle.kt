/*
 * An ExpressionEvent carrying a type code and an optional ExInfoEntity payload.
 */
package com.seldetia.app.expression.entity

data class AddSingleExpressionSingle(val type: Int, val data: ExInfoEntity? = null) : ExpressionEvent() {

}
