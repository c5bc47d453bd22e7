/*
 * Holds one permission overwrite that applies either to a role or to a member, with its allow and
 * deny permission sets kept as strings. It can be passed between Android components through a
 * Parcel or written with Java serialization. writeToParcel and the Parcel constructor must handle
 * the fields in the same order. instOfMember builds a fresh member overwrite that grants and
 * revokes nothing.
 */
package com.seldetia.app.data.entity.permission;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DoChannelOverwriteEntity implements Parcelable, Serializable {

    public static final int TYPE_ROLE = 1;
    public static final int TYPE_MEMBER = 2;

    public long id;
    public int type;
    public long relatedId;
    // 赋予的权限
    public String allow;
    // 被剥夺的权限
    public String deny;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, because a Parcel is read
        // back in sequence. Reordering only one side shifts every field read after that point.
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeLong(this.relatedId);
        dest.writeString(this.allow);
        dest.writeString(this.deny);
    }

    public DoChannelOverwriteEntity() {
    }

    protected DoChannelOverwriteEntity(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.relatedId = in.readLong();
        this.allow = in.readString();
        this.deny = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DoChannelOverwriteEntity> CREATOR = new Parcelable.Creator<DoChannelOverwriteEntity>() {
        @Override
        public DoChannelOverwriteEntity createFromParcel(Parcel source) {
            return new DoChannelOverwriteEntity(source);
        }

        @Override
        public DoChannelOverwriteEntity[] newArray(int size) {
            return new DoChannelOverwriteEntity[size];
        }
    };

    /**
     * Value given to both allow and deny when nothing is granted or revoked, as in instOfMember.
     */
    public static final String NONE_STRING = "0";

    /**
     * id is left at its default of 0; only type, relatedId and the two permission strings are set.
     */
    public static DoChannelOverwriteEntity instOfMember(long memberId) {
        DoChannelOverwriteEntity entity = new DoChannelOverwriteEntity();
        entity.type = TYPE_MEMBER;
        entity.relatedId = memberId;
        entity.allow = NONE_STRING;
        entity.deny = NONE_STRING;
        return entity;
    }

}
