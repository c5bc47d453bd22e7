/*
 * Carries a video's URL, cover URL, duration and title between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must use the same field order: url, coverUrl, duration,
 * title. CREATOR is the hook the framework calls to rebuild instances.
 */
package com.seldetia.app.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldetia.app.common.util.StringUtils;

public class VideoDetailVO implements Parcelable {
    public String url;
    public String coverUrl;
    public long duration;
    public String title;

    public VideoDetailVO() {
    }

    @Override
    public String toString() {
        return "VideoDetailVO{" +
                "url='" + url + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", duration=" + duration +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each string goes through StringUtils.safeString before writing, so what is read back is
        // that helper's result, not the raw field.
        parcel.writeString(StringUtils.safeString(url));
        parcel.writeString(StringUtils.safeString(coverUrl));
        parcel.writeLong(duration);
        parcel.writeString(StringUtils.safeString(title));
    }

    /**
     * Reads must follow the write order exactly; swapping two reads would put, say, the cover URL
     * into url.
     */
    public VideoDetailVO(Parcel parcel) {
        this.url = parcel.readString();
        this.coverUrl = parcel.readString();
        this.duration = parcel.readLong();
        this.title = parcel.readString();
    }

    public static final Creator<VideoDetailVO> CREATOR = new Creator<VideoDetailVO>() {
        @Override
        public VideoDetailVO createFromParcel(Parcel parcel) {
            return new VideoDetailVO(parcel);
        }

        @Override
        public VideoDetailVO[] newArray(int i) {
            // Returns an empty array of the requested size for the framework to fill.
            return new VideoDetailVO[i];
        }
    };
}
