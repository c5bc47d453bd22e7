/*
 * Subclasses the HMS push message service without overriding any of its behavior.
 */
package com.seldetia.app.push

import com.huawei.hms.push.HmsMessageService

class CustomHmsMessageService : HmsMessageService()
