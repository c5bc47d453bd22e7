/*
 * Returns IsLiveManager.getInstance() each time it is invoked.
 */
package com.seldetia.app.island.ui.fragment

import com.seldetia.app.island.live.service.IsLiveManager

internal val LiveManagerProvider: () -> IsLiveManager = { IsLiveManager.getInstance() }
