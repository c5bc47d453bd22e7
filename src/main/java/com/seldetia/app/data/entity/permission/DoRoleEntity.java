/*
 * Models a role inside an island: its display data, a permission string decoded lazily through
 * PermissionUtils, an optional expiry, and a member count. Two factories build placeholder roles
 * with id 0: one for the default colour choice, and one that stands for everyone. The everyone
 * role sums countMember over a supplied role list. Equality and hashing use only id, islandId and
 * bot, so two objects that differ in title or permission still compare equal.
 */
package com.seldetia.app.data.entity.permission;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.seldetia.app.common.util.PermissionUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class DoRoleEntity implements Serializable {

    /**
     * TITLE_ALL and TITLE_DEFAULT_COLOR are the display titles of the two id-0 placeholder roles
     * built below.
     */
    public static final String TITLE_ALL = "所有人";
    private static final String TITLE_DEFAULT_COLOR = "默认颜色";
    public static final String DEFAULT_COLOR = "#333333";

    public long id;
    public long islandId;
    public String title;
    public String description;
    public String color;
    // 权限值 解析通过 PermissionUtils
    public String permission;
    public int level;
    public long relatedChannelId;
    public String relatedChannelTitle;
    // 过期时间戳（毫秒） 小于等于0 时永不过期
    public long expireTimeMs;
    public String privilege = "";
    public String fancyColor = "";
    // 成员人数
    public int countMember;
    // 是否为bot角色组
    public int bot;
    public boolean check;

    public DoRoleEntity() {
    }

    public DoRoleEntity(long id, String title, String color) {
        this.id = id;
        this.title = title;
        this.color = color;
    }

    public static DoRoleEntity instOfDefaultColor(long islandId) {
        DoRoleEntity entity = new DoRoleEntity();
        entity.id = 0;
        entity.islandId = islandId;
        entity.color = DEFAULT_COLOR;
        entity.title = TITLE_DEFAULT_COLOR;
        return entity;
    }

    public static DoRoleEntity instOfGroupAll(long islandId) {
        return instOfGroupAll(islandId, null);
    }

    /**
     * countMember is the sum over allRoles. For roles with 3 and 5 members it is 8, and a null
     * list gives 0.
     */
    public static DoRoleEntity instOfGroupAll(long islandId, @Nullable List<DoRoleEntity> allRoles) {
        DoRoleEntity entity = new DoRoleEntity();
        entity.id = 0;
        entity.islandId = islandId;
        entity.title = TITLE_ALL;
        entity.color = DEFAULT_COLOR;
        entity.countMember = getMemberCount(allRoles);
        return entity;
    }

    @Deprecated
    public static int getMemberCount(@Nullable List<DoRoleEntity> allRoles) {
        int count = 0;
        if (allRoles != null) {
            for (DoRoleEntity role : allRoles) {
                count += role.countMember;
            }
        }
        return count;
    }

    @Override
    public boolean equals(Object o) {
        // Only id, islandId and bot are compared, and hashCode hashes the same three. The two
        // placeholders built for one island both have id 0 and bot 0, so they compare equal to
        // each other.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DoRoleEntity that = (DoRoleEntity) o;
        return id == that.id &&
                islandId == that.islandId &&
                bot == that.bot;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, islandId, bot);
    }

    /**
     * Falls back to title when description is null or empty.
     */
    public String getDisplayDescription() {
        return TextUtils.isEmpty(description) ? title : description;
    }

    public boolean isRelatedChannel() {
        return relatedChannelId != 0;
    }

    /**
     * Filled on the first getParsedPermission call and reused afterwards. Changing permission
     * later does not refresh it.
     */
    private Long parsedPermission;
    public Long getParsedPermission() {
        if (parsedPermission == null){
            this.parsedPermission = PermissionUtils.parsePermission(permission);
        }
        return this.parsedPermission;
    }

    public boolean isNeverExpire(){
        return expireTimeMs <= 0;
    }

    /**
     * Placeholder roles fail this check because their id is 0.
     */
    public boolean isExist() {
        return id != 0 && !TextUtils.isEmpty(title);
    }

    public boolean isBot() {
        return bot == 1;
    }
}
