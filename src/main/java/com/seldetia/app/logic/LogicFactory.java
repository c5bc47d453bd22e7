/*
 * Builds a new logic object from the given context on every call and caches nothing. An
 * AppConfigLogic or ReportLogic made here is therefore separate from the one its getInstance
 * keeps, though static fields such as AppConfigLogic.debugMode are still shared.
 */
package com.seldetia.app.logic;

import android.content.Context;

import com.seldetia.app.logic.upload.MediaUploadLogic;

public class LogicFactory {

    public static AccountLogic createAccountLogic(Context context) {
        return new AccountLogic(context);
    }

    public static AppConfigLogic createAppConfigLogic(Context context) {
        return new AppConfigLogic(context);
    }

    public static FileUploadLogic createFileUploadLogic(Context context) {
        return new FileUploadLogic(context);
    }

    public static MessageLogic createMessageLogic(Context context) {
        return new MessageLogic(context);
    }

    public static ReportLogic createReportLogic(Context context) {
        return new ReportLogic(context);
    }

    public static MediaUploadLogic createMediaUploadLogic(Context context) {
        return new MediaUploadLogic(context);
    }
}
