package com.seldetia.app.data.entity.island;

/**
 * 什么都不存
 */
public final class IslandPlaceholder {

}
