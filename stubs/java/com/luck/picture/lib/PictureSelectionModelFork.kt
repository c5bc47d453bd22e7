// Stand-in for a member of the patched PictureSelector v2 the app was built with: `onlyCamera(Boolean)` is in no
// served build (io.github.lucksiege:pictureselector:v2.7.3-rc10 lacks it). It opens the camera straight away
// instead of the gallery, as the served library's openCamera does, by setting the selection's `camera` flag
// that forResult reads.
@file:JvmName("PictureSelectionModelFork")

package com.luck.picture.lib

import com.luck.picture.lib.config.PictureSelectionConfig

fun PictureSelectionModel.onlyCamera(onlyCamera: Boolean): PictureSelectionModel {
    PictureSelectionConfig.getInstance().camera = onlyCamera
    return this
}

// `isWatermarkControl(Boolean)` of the patched picker shows a watermark button in its gallery; the served picker has
// no such button, so the choice cannot be offered and the call keeps the selection as it is.
fun PictureSelectionModel.isWatermarkControl(showWatermarkButton: Boolean): PictureSelectionModel = this

// `LocalMedia.isWaterMark()` of the patched picker tells whether the user ticked the watermark button; with no button in
// the served picker no medium is ever ticked.
val com.luck.picture.lib.entity.LocalMedia.isWaterMark: Boolean
    get() = false
