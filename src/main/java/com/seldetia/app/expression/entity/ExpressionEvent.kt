package com.seldetia.app.expression.entity

/**
 * 表情的一些管理事件
 */
sealed class ExpressionEvent {

}
