package com.seldetia.lib.duration

/**
 * Ascribe 回调接口
 */
interface AscribeCallback
