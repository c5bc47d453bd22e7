/*
 * Holds the common fields of a report event. The device and app fields are filled from
 * EventReporter when the object is built. instOfEvent adds a fresh random request id, the current
 * time in milliseconds, the user id as a string and the event name.
 */
package com.seldetia.app.component.report.entity

import app.analytics.EventReporter
import java.util.UUID

class DodoReportCommonEntity {
    var requestId: String? = null
    var t: Long? = null
    var uid: String? = null
    var eventName: String? = null
    var plat: String = EventReporter.getPlatform()
    var deviceId: String? = EventReporter.getDeviceId()
    var appName: String = EventReporter.getAppName()
    var pName: String = EventReporter.getPackageName()
    var vName: String? = EventReporter.getVersionName()
    var vCode: Int? = EventReporter.getVersionCode()
    /**
     * mac, net and the coordinates stay null unless a caller sets them.
     */
    var mac: String? = null
    var osInfo: String = EventReporter.getDeviceInfo()
    var net: String? = null
    var channel: String? = EventReporter.getChannel()
    var latitude: Float? = null
    var longitude: Float? = null

    companion object {
        fun instOfEvent(userId: Long, eventName: String?): DodoReportCommonEntity {
            val entity = DodoReportCommonEntity()
            val requestId = UUID.randomUUID().toString()
            entity.requestId = requestId
            entity.t = System.currentTimeMillis()
            entity.uid = userId.toString()
            entity.eventName = eventName

            return entity
        }
    }
}
