package com.seldetia.app.island.ui.fragment

import com.seldetia.app.island.ui.helper.SwipeRateLimiter

/** SwipeRateLimiter 工厂 */
internal val FrequencyControlFactory: () -> SwipeRateLimiter = { SwipeRateLimiter() }
