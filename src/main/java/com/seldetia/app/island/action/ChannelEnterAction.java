/*
 * Parcelable value that describes entering a channel: island id, channel id, an action type and an
 * optional extra id. The factories set action type 1 for a plain entry and 3 for an entry that
 * carries extraId.
 */
package com.seldetia.app.island.action;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelEnterAction implements Parcelable {
    public static final Parcelable.Creator<ChannelEnterAction> CREATOR = new Parcelable.Creator<ChannelEnterAction>() {
        @Override
        public ChannelEnterAction createFromParcel(Parcel source) {
            return new ChannelEnterAction(source);
        }

        @Override
        public ChannelEnterAction[] newArray(int size) {
            return new ChannelEnterAction[size];
        }
    };
    public int actionType;
    public long channelId;
    public long extraId;
    public long islandId;

    /**
     * Used directly, this leaves actionType and extraId at 0.
     */
    public ChannelEnterAction(long islandId, long channelId) {
        this.islandId = islandId;
        this.channelId = channelId;
    }

    public static ChannelEnterAction createWithExtra(long islandId, long channelId, long extraId) {
        ChannelEnterAction action = new ChannelEnterAction(islandId, channelId);
        action.extraId = extraId;
        action.actionType = 3;
        return action;
    }

    public static ChannelEnterAction createSimple(long islandId, long channelId) {
        ChannelEnterAction action = new ChannelEnterAction(islandId, channelId);
        action.actionType = 1;
        return action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, since values are read
        // back by position; changing one side requires changing the other.
        dest.writeLong(this.islandId);
        dest.writeLong(this.channelId);
        dest.writeInt(this.actionType);
        dest.writeLong(this.extraId);
    }

    protected ChannelEnterAction(Parcel in) {
        this.islandId = in.readLong();
        this.channelId = in.readLong();
        this.actionType = in.readInt();
        this.extraId = in.readLong();
    }
}
