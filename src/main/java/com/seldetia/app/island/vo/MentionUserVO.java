/*
 * Describes a mention target, either a member or a role, and carries it between Android components
 * as a Parcelable. Factories turn a member into a user target and a role into a group target or a
 * whole-server target.
 */
package com.seldetia.app.island.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;

public class MentionUserVO implements Parcelable {
    /**
     * 类型  1 用户    3 服务器    2 群组
     */
    public int mentionTargetType;
    /**
     * 目标ID（用户、群组或服务器）
     */
    public long mentionTargetId;
    /**
     * 名称
     */
    public String name;
    /**
     * 角色颜色非空为匹配的是群组
     */
    public String color;

    public MentionUserVO() {
    }

    /**
     * Members always map to type 1, with their uid as the target.
     */
    public static MentionUserVO createBy(@NonNull IslandMemberEntity island) {
        MentionUserVO mentionEliminateVO = new MentionUserVO();
        mentionEliminateVO.name = island.getNickName();
        mentionEliminateVO.mentionTargetType = 1;
        mentionEliminateVO.mentionTargetId = island.uid;
        return mentionEliminateVO;
    }

    public static MentionUserVO createBy(@NonNull DoRoleEntity roleEntity) {
        MentionUserVO mentionEliminateVO = new MentionUserVO();
        mentionEliminateVO.name = roleEntity.title;
        mentionEliminateVO.color = roleEntity.color;
        // 角色ID为0时指向整个服务器
        mentionEliminateVO.mentionTargetType = roleEntity.id != 0 ? 2 : 3;
        // For example, a role with id 0 in island 42 becomes type 3 with target 42, and a role
        // with id 9 becomes type 2 with target 9.
        mentionEliminateVO.mentionTargetId = roleEntity.id != 0 ? roleEntity.id : roleEntity.islandId;
        return mentionEliminateVO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.mentionTargetType);
        dest.writeLong(this.mentionTargetId);
        dest.writeString(this.color);
    }

    protected MentionUserVO(Parcel in) {
        this.name = in.readString();
        this.mentionTargetType = in.readInt();
        this.mentionTargetId = in.readLong();
        this.color = in.readString();
    }

    public static final Creator<MentionUserVO> CREATOR = new Creator<MentionUserVO>() {
        @Override
        public MentionUserVO createFromParcel(Parcel source) {
            return new MentionUserVO(source);
        }

        @Override
        public MentionUserVO[] newArray(int size) {
            return new MentionUserVO[size];
        }
    };
}
