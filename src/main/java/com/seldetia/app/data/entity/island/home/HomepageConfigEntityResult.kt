package com.seldetia.app.data.entity.island.home

/**
 * 岛屿首页快捷频道配置 结果类
 */
class HomepageConfigEntityResult
