package com.seldetia.app.api

import app.analytics.AnalyticsFacade
import android.app.Activity
import app.base.AppContext
import com.seldetia.app.island.ui.activity.IsChannelActivityNew
import com.seldetia.app.island.ui.activity.post.IsPostDetailV2Activity
import com.seldetia.app.island.ui.activity.user.IsUserProfileActivity
import com.seldetia.app.ui.activity.ChatActivity

object WebLinkStatistics {

    @JvmStatic
    fun reportWebLink(activity: Activity?, webLink: String) {
        // || Create The Params
        val params = HashMap<String, String>()
        // || The Source Value
        var source = "0"

        // The first matching screen wins. Any other activity, or null, reports source "0" with
        // only source and webLink.
        if (activity is IsChannelActivityNew) {
            // For channels, channelId comes from activityId and groupId from id.
            val channelId = activity.activityId
            // || Put The Values To Params
            params["groupId"] = activity.id.toString()
            params["channelId"] = channelId.toString()
            // || Channel Source
            source = "1"
        } else if (activity is IsPostDetailV2Activity) {
            val channelId = activity.channelId2
            // || Put The Values To Params
            params["groupId"] = activity.id.toString()
            params["channelId"] = channelId.toString()
            // || Post Source
            source = "2"
        } else if (activity is ChatActivity) {
            // || Put The Values To Params
            params["chatUid"] = activity.otherUid.toString()
            // || Chat Source
            source = "4"
        } else if (activity is IsUserProfileActivity) {
            // || Put The Values To Params
            params["homepageUid"] = activity.uid.toString()
            // || Home Page Source
            source = "5"
        }

        // || Set The Source Value
        params["source"] = source
        // || Put The WebLink
        params["webLink"] = webLink

        // || Report The Values
        AnalyticsFacade.trackEventWithParams(activity, "view_webLink", params)
    }

    @JvmStatic
    fun reportWebLinkParams(params: Map<String, String>) {
        AnalyticsFacade.trackEventWithParams(
            AppContext.context,
            "view_webLink",
            params
        )
    }
}
