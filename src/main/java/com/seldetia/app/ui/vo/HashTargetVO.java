/*
 * Holds a link span in message text as a start offset, a length and a URL, and exposes it through
 * the span interface. Both factories fill the same fields, one from raw values and one from a
 * MentionTarget.
 */
package com.seldetia.app.ui.vo;

import android.net.Uri;

import com.seldetia.app.component.text.MentionTarget;

public class HashTargetVO implements HashAndMentionAbstract{

    public int s;
    public int l;
    public int t = 1;
    public String u;

    @Deprecated
    public static HashTargetVO instOfChannel(int start, int length, String url) {
        HashTargetVO vo = new HashTargetVO();
        vo.s = start;
        vo.l = length;
        vo.u = url;
        vo.t = 1;
        return vo;
    }

    public static HashTargetVO instOfMentionTarget(MentionTarget target) {
        HashTargetVO vo = new HashTargetVO();
        vo.s = target.getFrom();
        vo.l = target.getLength();
        vo.u = target.getUrl();
        vo.t = 1;
        return vo;
    }

    @Override
    public int getUserOrChannelStart() {
        return s;
    }

    @Override
    public int getUserOrChannelLength() {
        return l;
    }

    @Override
    public String getUserOrChannelId() {
        // The id is the URL's "id" query parameter, so "…?id=42" yields "42". A URL without that
        // parameter yields null.
        return Uri.parse(u).getQueryParameter("id");
    }

    @Override
    public int getMentionType() {
        // The reported kind is fixed and does not read the t field.
        return 2;
    }
}
