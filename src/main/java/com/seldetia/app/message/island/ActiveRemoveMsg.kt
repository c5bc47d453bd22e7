/*
 * Pairs an island id with an activity id, both zero until assigned.
 */
package com.seldetia.app.message.island

class ActiveRemoveMsg {
    var islandId:Long = 0
    var activityId:Long = 0
}
