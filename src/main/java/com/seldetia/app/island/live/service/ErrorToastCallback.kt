/*
 * Shows the failure reason as a toast and ignores any successful result.
 */
package com.seldetia.app.island.live.service

import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.logic.ResultCallback
import toast.ToastUtils2

class ErrorToastCallback : ResultCallback<EmptyResultEntity> {
	override fun onFinish(entity: EmptyResultEntity?) {
	}

	override fun onError(code: Int, reason: String) {
		ToastUtils2.show(reason)
	}
}
