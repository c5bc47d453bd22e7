package com.seldetia.app.common

import kotlin.text.Regex

/**
 * 匹配正则表达式，有相同结构 出现在结构的语句 则匹配
 * @param text 原串
 * @param regex 正则表达式
 */
fun containsMatch(text: String, regex: String): Boolean {
    // The pattern is compiled on every call; an invalid pattern throws PatternSyntaxException.
    return Regex(regex).containsMatchIn(text)
}

/**
 * 判断正则表达式，有相同结构 并且为全部结构才匹配
 * @param text 原串
 * @param regex 正则表达式
 */
fun isFullMatch(text: String, regex: String): Boolean {
    return isFullMatch(text, Regex(regex))
}

fun isFullMatch(text: String, regex: Regex): Boolean {
    // The whole text must match, so "ab" does not match "abc".
    return regex.matches(text)
}
