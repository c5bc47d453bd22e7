/*
 * Carries forwarding details between Android components as a `Parcelable`: source and target ids,
 * a related type, text, image, jump and icon URLs, a source string and `syncUserPage`. Callers
 * fill the public fields after using the empty constructor.
 */
package com.seldetia.app.island.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ForwardContentVO implements Parcelable {
    public long sourceIslandId;

    public long islandId;

    public long targetChannelId;
    public int relatedType;

    public String content;

    public String imageUrl;

    public String jumpUrl;

    public String iconUrl;

    public String source;

    public int syncUserPage;

    public ForwardContentVO() {

    }

    // Parcelable 需要的 Creator
    public static final Creator<ForwardContentVO> CREATOR = new Creator<ForwardContentVO>() {
        @Override
        public ForwardContentVO createFromParcel(Parcel in) {
            return new ForwardContentVO(in);
        }

        @Override
        public ForwardContentVO[] newArray(int size) {
            return new ForwardContentVO[size];
        }
    };

    // 将对象写入 Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the `Parcel` constructor exactly; reordering or adding a
        // field on only one side shifts every later value read back.
        dest.writeLong(this.sourceIslandId);
        dest.writeLong(this.islandId);
        dest.writeLong(this.targetChannelId);
        dest.writeInt(this.relatedType);
        dest.writeString(this.content);
        dest.writeString(this.imageUrl);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.iconUrl);

        dest.writeString(this.source);
        dest.writeInt(this.syncUserPage);
    }

    // 从 Parcel 构造对象
    protected ForwardContentVO(Parcel in) {
        this.sourceIslandId = in.readLong();
        this.islandId = in.readLong();
        this.targetChannelId = in.readLong();
        this.relatedType = in.readInt();
        this.content = in.readString();
        this.imageUrl = in.readString();
        this.jumpUrl = in.readString();
        this.iconUrl = in.readString();
        this.source = in.readString();
        this.syncUserPage = in.readInt();
    }

    // 描述文件的类型，这里通常返回 0
    @Override
    public int describeContents() {
        return 0;
    }
}
