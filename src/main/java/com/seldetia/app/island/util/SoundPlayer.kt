/*
 * Plays short raw sound resources through one SoundPool, loading each resource once and caching
 * its pool id. The first play of a rawId starts an asynchronous load and records it in pendingIds.
 * The load-complete listener moves it into soundIds and plays it, and later plays use the cache
 * directly. New instances are created only through the companion factory.
 */
package com.seldetia.app.island.util

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import app.base.AppContext
import com.seldetia.app.common.util.Logger
import com.seldetia.app.island.ui.helper.LazyValue

/**
 * 播放音频
 */
class SoundPlayer private constructor() {

    private var soundPool: SoundPool

    init {
        soundPool =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    SoundPool.Builder()
                            .setMaxStreams(1)
                            .setAudioAttributes(
                                    AudioAttributes.Builder()
                                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                            .build()
                            )
                            .build()
                } else {
                    // 小于sdk 21时使用之前的方法创建
                    SoundPool(1, AudioManager.STREAM_SYSTEM, 5) // 最大同时播放音频数：1，音质：5
                }
    }

    // 存储id和soundId的映射关系
    private val soundIds = HashMap<Int, Int>()

    // 存储加载中的soundId和id的映射关系
    private val pendingIds = HashMap<Int, Int>()

    /**
     * 播放音频
     *
     * @param rawId 音频文件id
     */
    fun play(rawId: Int) {
        Logger.debugTagged("baize_SoundUtil", "playSound rawId:$rawId")
        // 保证播放音效流畅，减少重复加载
        if (soundIds.containsKey(rawId)) {
            // 如果soundId已经存在则直接播放
            val soundId = soundIds[rawId]
            soundId?.let {
                Logger.debugTagged("baize_SoundUtil", "播放SoundID：$it")
                // Both volumes are 1, priority 0, loop 0 (play once) and rate 1 (normal speed).
                soundPool.play(
                        it,
                        1f,
                        1f,
                        0,
                        0,
                        1f
                )
            }
        } else {
            // load returns the pool id right away, and it is recorded before the callback can fire
            // so the listener can map it back.
            pendingIds[soundPool.load(AppContext.context, rawId, 1)] = rawId
            // Each uncached play replaces the listener, but because it looks up pendingIds, it
            // still serves loads started earlier.
            soundPool.setOnLoadCompleteListener { pool, soundId, status ->
                Logger.debugTagged("baize_SoundUtil", "加载音频完成 SoundID：$soundId status:$status")
                // 加载完成后再进行播放
                val loadedRawId = pendingIds.remove(soundId)
                // Status 0 means success; a failed load is not cached, so the next play of that
                // rawId loads it again.
                if (status != 0 || loadedRawId == null) return@setOnLoadCompleteListener
                soundIds[loadedRawId] = soundId // 将soundId存入集合中，拿到Id以后再次播放不用加载
                pool.play(
                        soundId,
                        1f,
                        1f,
                        0,
                        0,
                        1f
                )
            }
        }
    }

    /**
     * The private constructor leaves this factory as the only place instances are created.
     */
    companion object SoundPlayerFactory : LazyValue<SoundPlayer>() {
        override fun createValue(): SoundPlayer {
            return SoundPlayer()
        }
    }
}
