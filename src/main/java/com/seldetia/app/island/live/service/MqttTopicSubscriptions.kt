/*
 * Keeps one entry per full MQTT topic string, so each topic is subscribed only once. Each topic is
 * unsubscribed with the same config that added it. The map changes at once on the caller's thread,
 * while the broker calls run later through AsyncTask. Null configs and configs without a topic are
 * ignored.
 */
package com.seldetia.app.island.live.service

import android.os.AsyncTask
import com.seldetia.app.data.entity.live.MqConfigEntity
import com.seldetia.app.message.mqtt.MqttManager

class MqttTopicSubscriptions() {
    private val subscribedTopics = LinkedHashMap<String, MqConfigEntity?>()

    private fun doSubscribe(mqConfig: MqConfigEntity?) {
        MqttManager.getInstance().subscribeTopic(mqConfig)
    }

    private fun doUnsubscribe(mqConfig: MqConfigEntity?) {
        MqttManager.getInstance().unsubscribeTopic(mqConfig)
    }

    fun addSubscription(mqConfig: MqConfigEntity?) {
        if (mqConfig == null) {
            return
        }
        val wholeTopic = mqConfig.getWholeTopic() ?: return
        // The entry is stored before the async subscribe runs, so a second add for the same topic
        // is skipped even while the first subscribe is still pending.
        if (!subscribedTopics.containsKey(wholeTopic)) {
            subscribedTopics[wholeTopic] = mqConfig
            AsyncTask.execute { doSubscribe(mqConfig) }
        }
    }

    fun removeSubscription(mqConfig: MqConfigEntity?) {
        if (mqConfig == null) {
            return
        }
        val wholeTopic = mqConfig.getWholeTopic() ?: return
        if (subscribedTopics.containsKey(wholeTopic)) {
            val storedMqConfig: MqConfigEntity? = subscribedTopics[wholeTopic]
            if (storedMqConfig != null) {
                subscribedTopics.remove(wholeTopic)
                // The stored config is passed rather than the argument, so the unsubscribe matches
                // the config that was actually subscribed.
                AsyncTask.execute { doUnsubscribe(storedMqConfig) }
            }
        }
    }
}
