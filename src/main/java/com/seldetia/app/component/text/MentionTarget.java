/*
 * Describes one @ or # mention inside a piece of text, created only through static factories from
 * a user id, a channel, a comment, a hash target, a parsed MentionNode or a MentionUserVO. The
 * span is stored twice: as a Range used while editing, which fastjson skips, and as the serialized
 * s and l. calc copies the Range into s and l before serializing, and restoreRange rebuilds the
 * Range from them after loading. mentionType decides the prefix character and the at/hash checks,
 * while mentionTargetType is what gets serialized and what getMentionType reports.
 */
package com.seldetia.app.component.text;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.seldetia.app.MyApplication;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.plugin.MentionNode;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.island.vo.MentionUserVO;
import com.seldetia.app.ui.vo.HashAndMentionAbstract;
import com.seldetia.app.ui.vo.HashTargetVO;

public class MentionTarget implements HashAndMentionAbstract {

    public static final String TAG_AT = "@";
    public static final int TYPE_AT = 1;
    public static final String TAG_HASH = "#";
    public static final int TYPE_HASH = 2;

    /*
    @描述：获取json 时，会用到
     */
    public int mentionTargetType;
    public long mentionTargetId;
    /**
     * Filled from range by calc and read back by restoreRange; getUserOrChannelStart and
     * getUserOrChannelLength return them without consulting range.
     */
    public int s;
    public int l;
    public String color;


    /*
    @描述：获取json 时，不会用到
     */
    @JSONField(serialize = false)
    public int mentionType = TYPE_AT;
    @JSONField(serialize = false)
    public String name;
    @JSONField(serialize = false)
    public Range range;
    /**
     * Holds an IslandChannelEntity, a boxed Long channel id or the hash target's u, depending on
     * the factory; getHashChannelId and getUrl branch on its runtime type.
     */
    @JSONField(serialize = false)
    public Object relatedObject = null;

    private MentionTarget() {
        super();
    }

    public static MentionTarget instOfAtUser(long uid, String nickName) {
        MentionTarget mention = new MentionTarget();
        mention.mentionType = TYPE_AT;
        mention.name = nickName;
        mention.mentionTargetType = TYPE_AT;
        mention.mentionTargetId = uid;
        return mention;
    }

    /**
     * Only mentionType, name and relatedObject are set here, so mentionTargetId stays 0 and the
     * channel id is read from the entity through getHashChannelId.
     */
    public static MentionTarget instOfChannel(@NonNull IslandChannelEntity channel) {
        MentionTarget mention = new MentionTarget();
        mention.mentionType = TYPE_HASH;
        mention.name = channel.title;
        mention.relatedObject = channel;
        return mention;
    }

    public static MentionTarget instOfCmt(@NonNull IslandChannelCmtEntity comment) {
        // Uses the commenter's nickname as resolved for the logged-in user, with null turned into
        // an empty string.
        return instOfAtUser(comment.uid, StringUtils.nullToEmpty(comment.getNickName(AuthManager.getLoginedUserUid(MyApplication.getAppContext()))));
    }

    public static MentionTarget instOfHashTarget(@NonNull HashTargetVO target, String name) {
        MentionTarget mention = new MentionTarget();
        mention.mentionType = TYPE_HASH;
        mention.name = name;
        mention.relatedObject = target.u;
        mention.s = target.s;
        mention.l = target.l;
        // The Range mirrors s and l, e.g. s 4 and l 3 give Range 4..7, so getFrom and getLength
        // agree with the serialized values.
        mention.range = new Range(target.s, target.s + target.l);
        return mention;
    }

    public static MentionTarget instOfMentionNodeIncludeRange(@NonNull MentionNode mentionNode, MdTextHandler helper) {
        // Nodes with zero or negative length give null, which callers must handle.
        if (mentionNode.length <= 0) return null;
        MentionTarget target = new MentionTarget();
        target.mentionType = mentionNode.type;
        target.range = new Range(mentionNode.start, mentionNode.start + mentionNode.length);
        // Drops the first and last character, e.g. a five-character showText keeps indices 1 to 3;
        // shorter text leaves name null.
        if (mentionNode.showText.length() > 2) {
            target.name = mentionNode.showText.substring(1, mentionNode.showText.length() - 1);
        }
        target.mentionTargetType = mentionNode.targetType;
        target.mentionTargetId = mentionNode.targetId;

        if (target.isTypeHash()) {
            // Boxes the id as a Long so getHashChannelId can return it.
            target.relatedObject = mentionNode.targetId;
        }
        return target;
    }

    public static MentionTarget instOfUserVO(@NonNull MentionUserVO user) {
        MentionTarget mention = new MentionTarget();
        mention.mentionType = TYPE_AT;
        mention.name = user.name;
        mention.mentionTargetType = user.mentionTargetType;
        mention.mentionTargetId = user.mentionTargetId;
        mention.color = user.color;
        return mention;
    }

    public void calc() {
        s = range != null ? range.from : 0;
        // Clamps a negative start to 0; with no range, both s and l become 0.
        s = Math.max(0, s);
        l = range != null ? range.length() : 0;
    }

    @JSONField(serialize = false)
    public int getFrom() {
        return range != null ? range.from : s;
    }

    @JSONField(serialize = false)
    public long getHashChannelId() {
        if (relatedObject != null) {
            if (relatedObject instanceof IslandChannelEntity) {
                return ((IslandChannelEntity) relatedObject).id;
            } else if (relatedObject instanceof Long) {
                return (long) relatedObject;
            }
        }
        return 0L;
    }

    @JSONField(serialize = false)
    public int getLength() {
        return range != null ? range.length() : l;
    }

    @Override
    public int getMentionType() {
        return mentionTargetType;
    }

    @JSONField(serialize = false)
    public String getPrefixChar() {
        if (TYPE_HASH == mentionType) {
            return TAG_HASH;
        }
        return TAG_AT;
    }

    @JSONField(serialize = false)
    public String getUrl() {
        if (relatedObject != null) {
            // The raw toString is the fallback; a positive id from getHashChannelId replaces it
            // with the channel deep link, so a Long 42 becomes the URL for channel 42.
            String url = relatedObject.toString();
            long channelId = getHashChannelId();
            if (channelId > 0) {
                url = DeepLinkRouter.buildChannelUrl(channelId);
            }
            return url;
        }
        return "";
    }

    @Override
    public String getUserOrChannelId() {
        return String.valueOf(mentionTargetId);
    }

    @Override
    public int getUserOrChannelLength() {
        return l;
    }

    @Override
    public int getUserOrChannelStart() {
        return s;
    }

    @JSONField(serialize = false)
    public boolean isTypeAt() {
        return mentionType == TYPE_AT;
    }

    @JSONField(serialize = false)
    public boolean isTypeHash() {
        return mentionType == TYPE_HASH;
    }

    /**
     * Range's constructor and reset both put the bounds in order, so a negative l still yields
     * from <= to.
     */
    public void restoreRange() {
        if (range == null) {
            range = new Range(s, s + l);
        } else {
            range.reset(s, s + l);
        }
    }
}
