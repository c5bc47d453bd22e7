/*
 * Turns post, comment, chat and reply text into styled, clickable spannable text inside a
 * tint-aware TextView. The public setters either hand markdown to an MdTextHandler or build a
 * Spannable themselves. In both cases linkifySpannable or buildSpannableWithTargets finds
 * URL_PATTERN hits, records them in the shared matches list and attaches CustomUrlSpan plus a
 * colour span. Hashtag and mention offsets, parsed from JSON or taken from mention nodes, then
 * receive CustomHashSpan and solid or gradient colour spans. Link spans raise suppressClick so
 * that dispatchClick skips the view's own listener exactly once, and matches always reflects only
 * the latest linkify pass, which getFirstHttpUrl reads.
 */
package com.seldetia.app.ui.view.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.MyApplication;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.CollectionUtil;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.MdTextHandler;
import com.seldetia.app.component.text.MentionTarget;
import com.seldetia.app.component.text.plugin.MarkCacheRelatedDataManager;
import com.seldetia.app.component.text.plugin.MentionMovementMethod;
import com.seldetia.app.component.text.plugin.MentionNode;
import com.seldetia.app.component.text.span.LinearGradientForegroundSpan;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.island.IsPostCommentReplyEntity;
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelSimpleInfoEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.ui.helper.GradientColors;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.ui.base.IslandActivity;
import com.seldetia.app.ui.vo.ChatMessageVO;
import com.seldetia.app.ui.vo.HashAndMentionAbstract;
import com.seldetia.app.ui.vo.HashTargetVO;

import movement.ClickableMovementMethod;

import app.nav.AppNavigator;
import toast.ToastUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("AppCompatCustomView")
public class IslandTextView extends TintTextView {
    /**
     * Set once when the class loads and shared by every instance; applied to detected URLs and as
     * the fallback colour for hashtags and mentions.
     */
    public static int linkColor;
    /**
     * Read from the same colour resource as linkColor; used only for text added through
     * appendLink.
     */
    public static int appendedLinkColor;
    public static final Pattern URL_PATTERN
            = Pattern.compile("(https?|dodolive)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]",
            Pattern.CASE_INSENSITIVE);

    static {
        // Runs on first use of the class and needs MyApplication.getAppContext to already return a
        // usable context.
        linkColor = ContextCompat.getColor(MyApplication.getAppContext(), R.color.text_link);
        appendedLinkColor = ContextCompat.getColor(MyApplication.getAppContext(), R.color.text_link);
    }

    /**
     * Told about a link or tag just before a span routes it; null means nobody is notified.
     */
    @Nullable
    private IslandTextViewCallback callback = null;
    /**
     * Chooses between the markdown branch and the plain branch of setCommentContent and
     * setChatContent; it comes from the XML attribute or setEnableMarkdown.
     */
    private boolean markdownEnabled = false;
    /**
     * Cleared and refilled by every linkifySpannable or buildSpannableWithTargets call, so it
     * always describes the most recent text only.
     */
    private ArrayList<LinkMatch> matches = new ArrayList<>();
    /**
     * One-shot flag: a link span sets it in onClick and dispatchClick resets it, which drops the
     * next view click.
     */
    private boolean suppressClick = false;

    public IslandTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public IslandTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * The bold flag is passed on as the span's clickable flag, so it decides whether tapping the
     * hashtag navigates, not the font weight.
     */
    private void addHashSpan(final String SpanString, int start, int end, Spannable spannable, boolean bold) {
        addHashSpanWithColor(SpanString, start, end, spannable, bold, linkColor);
    }

    /**
     * Targets whose start or end falls outside 0..length are dropped silently. An empty SpanString
     * still gets the colour but no click span, and a null colour falls back to linkColor.
     */
    private void addHashSpanWithColor(final String SpanString, int start, int end, Spannable spannable, boolean bold, Integer color) {
        if (isInRange(spannable.length(), start) && isInRange(spannable.length(), end)) {
            if (StringUtils.isNotEmpty(SpanString)) {
                CustomHashSpan span = new CustomHashSpan(getContext(), SpanString, bold);
                spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (null == color) {
                color = linkColor;
            }
            ForegroundColorSpan span1 = new ForegroundColorSpan(color);
            spannable.setSpan(span1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }

    /**
     * Uses the same bounds check as hashtags, then adds the click span and the link colour over
     * the same range.
     */
    private void addUrlSpan(String url, int start, int end, Spannable spannable) {
        if (isInRange(spannable.length(), start) && isInRange(spannable.length(), end)) {
            CustomUrlSpan span = new CustomUrlSpan(getContext(), url);
            spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan span1 = new ForegroundColorSpan(linkColor);
            spannable.setSpan(span1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void addMentionSpan(int targetType, String url, int start, int end, Spannable spannable, boolean clickable) {
        addMentionSpanWithColor(targetType, url, start, end, spannable, clickable, linkColor);
    }

    private void addMentionSpanWithColor(int targetType, String url, int start, int end, Spannable spannable, boolean clickable, Integer color) {
        addMentionSpanWithGradient(targetType, url, start, end, spannable, clickable, color, null, null);
    }

    /**
     * A valid gradient from fancyColor replaces the solid colour rather than adding to it.
     * Mentions that are not users, or that have no URL, are only coloured and never clickable.
     */
    private void addMentionSpanWithGradient(int targetType, String url, int start, int end, Spannable spannable,
            boolean clickable, Integer color, String fancyColor, String showText) {
        if (isInRange(spannable.length(), start) && isInRange(spannable.length(), end)) {
            // only user mentions jump somewhere
            if (targetType == 1 && StringUtils.isNotEmpty(url)) {
                CustomHashSpan span = new CustomHashSpan(getContext(), url, clickable);
                spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (null == color) {
                color = linkColor;
            }
            int[] gradientColors = GradientColors.Companion.getValue().getColors(fancyColor);
            if (gradientColors != null) {
                spannable.setSpan(new LinearGradientForegroundSpan(gradientColors, showText), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * The end is allowed to equal the length because span ends are exclusive: for length 10, the
     * values 0 and 10 pass while -1 and 11 fail.
     */
    private boolean isInRange(int length, int input) {
        if (input < 0 || input > length) {
            return false;
        }
        return true;
    }

    /**
     * Offsets come straight from the Matcher and are therefore absolute positions in the spannable
     * (start inclusive, end exclusive).
     */
    private void findMatches(ArrayList<LinkMatch> list, Spannable spannable, Pattern pattern) {
        final Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            LinkMatch linkMatch = new LinkMatch();
            linkMatch.text = matcher.group(0);
            linkMatch.start = start;
            linkMatch.end = end;
            list.add(linkMatch);
        }
    }

    /**
     * Expects outRanges sorted by start. It matches the pattern separately in each gap: before the
     * first range, between one range's end and the next range's start, and after the last range.
     * For length 30 and ranges (5,10),(20,25) the gaps are [0,5), [10,20) and [25,30), so a URL
     * can never span a hashtag or mention.
     */
    private void findMatchesOutsideRanges(ArrayList<LinkMatch> list, Spannable spannable, Pattern pattern, List<Pair<Integer, Integer>> outRanges) {

        // collect the text sections lying between the sorted ranges, with their offsets
        List<Pair<CharSequence, Integer>> cuttedContents = null;
        if (null != outRanges && !outRanges.isEmpty()) {
            cuttedContents = new ArrayList<>();

            int firstStart = outRanges.get(0).first;
            if (firstStart > 0) {
                // A first range starting beyond the text is clamped so that subSequence stays in
                // bounds.
                CharSequence section = firstStart > spannable.length() ? spannable.subSequence(0, spannable.length()) : spannable.subSequence(0, firstStart);
                Pair<CharSequence, Integer> pair = new Pair<>(section, 0);
                cuttedContents.add(pair);
            }
            for (int i = 0; i < outRanges.size(); i++) {
                int nextStart;
                int sectionEnd;
                if ((i + 1) < outRanges.size()) {
                    nextStart = outRanges.get(i).second;
                    sectionEnd = outRanges.get(i + 1).first;
                } else {
                    nextStart = outRanges.get(i).second;
                    sectionEnd = spannable.length();
                }
                // Skips empty or negative gaps, which arise from adjacent or overlapping ranges
                // and from ranges ending past the text.
                if (nextStart < sectionEnd) {
                    CharSequence section = spannable.subSequence(nextStart, sectionEnd);
                    Pair<CharSequence, Integer> pair = new Pair<>(section, nextStart);
                    cuttedContents.add(pair);
                }
            }
        }

        if (null != cuttedContents && !cuttedContents.isEmpty()) {
            for (int index = 0; index < cuttedContents.size(); index++) {
                Pair<CharSequence, Integer> cutPair = cuttedContents.get(index);
                final Matcher matcher = pattern.matcher(cutPair.first);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    LinkMatch linkMatch = new LinkMatch();
                    linkMatch.text = matcher.group(0);
                    // Converts gap-relative Matcher offsets back to absolute ones: a hit at 2 in
                    // the gap that starts at 10 becomes 12.
                    linkMatch.start = start + cutPair.second;
                    linkMatch.end = end + cutPair.second;
                    list.add(linkMatch);
                }
            }
        } else {
            // Used when no ranges were given or when no gap was collected.
            findMatches(list, spannable, pattern);
        }

    }

    /**
     * Each target is placed at s + offSet with length l. Malformed JSON is swallowed and leaves
     * the text unchanged.
     */
    private void applyHashTargets(Spannable spannableText, String hashJson, boolean bold, int offSet) {
        if (spannableText == null) {
            return;
        }

        if (StringUtils.isEmpty(hashJson)) {
            return;
        }

        List<HashTargetVO> hashTargetVOS = null;
        try {
            hashTargetVOS = JSON.parseArray(hashJson, HashTargetVO.class);
        } catch (Exception ignored) {
        }
        if (null == hashTargetVOS || hashTargetVOS.size() == 0) {
            return;
        }

        for (HashTargetVO vo : hashTargetVOS) {
            String url = vo.u;
            int start = vo.s + offSet;
            int end = start + vo.l;
            addHashSpan(url, start, end, spannableText, bold);
        }
    }

    /**
     * Targets with no length are skipped. Only type 1 (user) targets get a profile URL, and with
     * it a click span; all other types are only coloured.
     */
    private void applyMentionTargets(Spannable spannableText, String mentionJson, boolean bold, int offSet) {
        if (spannableText == null) {
            return;
        }
        if (StringUtils.isEmpty(mentionJson)) {
            return;
        }

        List<MentionTarget> mentionTargets = null;
        try {
            mentionTargets = JSON.parseArray(mentionJson, MentionTarget.class);
        } catch (Exception ignored) {
        }
        if (null == mentionTargets || mentionTargets.size() == 0) {
            return;
        }
        for (MentionTarget target : mentionTargets) {
            // skip mentions without text
            if (target.l <= 0) continue;
            String url = null;
            if (target.mentionTargetType == 1) {
                url = DeepLinkRouter.buildUserHomePageUrl(target.mentionTargetId, 0L);
            }
            int start = target.s + offSet;
            int end = start + target.l;
            addMentionSpan(target.mentionTargetType, url, start, end, spannableText, bold);
        }
    }

    /**
     * 非md解析，将content中的@和#文本替换为对应的标记，并缓存相关数据
     */
    private void rewriteEntityContent(IslandChannelCmtEntity chatEntity, @NonNull MdTextHandler mdTextHandler) {
        // Mentions and hashtags are pooled into one list so that they can be ordered together by
        // start offset.
        List<HashAndMentionAbstract> hashAndMentionAbstracts = new ArrayList<>();

        List<MentionTarget> mentionTargets = null;
        if (StringUtils.isNotEmpty(chatEntity.mentionTargetsJson)) {
            try {
                mentionTargets = JSON.parseArray(chatEntity.mentionTargetsJson, MentionTarget.class);
            } catch (Exception e) {
            }
        }
        if (null != mentionTargets && mentionTargets.size() != 0) {
            hashAndMentionAbstracts.addAll(mentionTargets);
        }

        List<HashTargetVO> hashTargetVOList = null;
        if (StringUtils.isNotEmpty(chatEntity.hashtagJson)) {
            try {
                hashTargetVOList = JSON.parseArray(chatEntity.hashtagJson, HashTargetVO.class);
            } catch (Exception e) {
            }
        }
        if (null != hashTargetVOList && hashTargetVOList.size() != 0) {
            hashAndMentionAbstracts.addAll(hashTargetVOList);
        }

        if (hashAndMentionAbstracts.isEmpty()) return;

        // replace from the end so earlier offsets stay valid
        Collections.sort(hashAndMentionAbstracts, new Comparator<HashAndMentionAbstract>() {
            @Override
            public int compare(HashAndMentionAbstract o1, HashAndMentionAbstract o2) {
                if (o1.getUserOrChannelStart() < o2.getUserOrChannelStart()) {
                    return 1;
                } else if (o1.getUserOrChannelStart() > o2.getUserOrChannelStart()) {
                    return -1;
                }
                return 0;
            }
        });

        String realContent = chatEntity.content;
        for (HashAndMentionAbstract vo : hashAndMentionAbstracts) {
            // Each range is checked against the current, already partly rewritten string. Because
            // replacements go in descending start order, the part in front of the range has not
            // changed yet.
            if (vo.getUserOrChannelLength() <= 0) continue;

            if (isInRange(realContent.length(), vo.getUserOrChannelStart())
                    && isInRange(realContent.length(), vo.getUserOrChannelStart() + vo.getUserOrChannelLength())) {

                String preCO = realContent.substring(0, vo.getUserOrChannelStart());
                String realContent_nickName = realContent.substring(vo.getUserOrChannelStart(), vo.getUserOrChannelStart() + vo.getUserOrChannelLength());
                String postCo = realContent.substring(vo.getUserOrChannelStart() + vo.getUserOrChannelLength());
                if (StringUtils.isNotEmpty(realContent_nickName)) {
                    // Drops the leading marker character, so "@Ann" caches the name "Ann".
                    String nickName = realContent_nickName.substring(1, realContent_nickName.length());
                    boolean replaceable = true;

                    if (vo instanceof MentionTarget) {
                        if (vo.getMentionType() == 1) {   //Mention user
                            IsSimpleUserInfoEntity entity = new IsSimpleUserInfoEntity();
                            entity.uid = Long.parseLong(vo.getUserOrChannelId());
                            entity.nickName = nickName;
                            MarkCacheRelatedDataManager.INSTANCE.cacheMentionUserRelatedData(entity);

                            mdTextHandler.cacheMentionUserRelatedData(entity);
                        } else if (vo.getMentionType() == 2) {    // role
                            DoRoleEntity entity = new DoRoleEntity();
                            entity.id = Long.parseLong(vo.getUserOrChannelId());
                            entity.title = nickName;
                            String originColor = ((MentionTarget)vo).color;
                            // A role without its own colour is cached with a dark grey default.
                            entity.color = StringUtils.isEmpty(originColor) ? "#333333" : originColor;
                            MarkCacheRelatedDataManager.INSTANCE.cacheMentionRoleRelatedData(entity);

                            mdTextHandler.cacheMentionRoleRelatedData(entity);
                        }
                    } else if (vo instanceof HashTargetVO) {
                        IslandChannelSimpleInfoEntity entity = new IslandChannelSimpleInfoEntity();
                        entity.title = nickName;

                        // -1 marks an id that failed to parse. Such a hashtag is neither cached
                        // nor replaced and stays as its original text.
                        long id = -1;
                        try {
                            id = Long.parseLong(vo.getUserOrChannelId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (id != -1) {
                            entity.id = id;
                            MarkCacheRelatedDataManager.INSTANCE.cacheMentionChannelRelatedData(entity);
                            mdTextHandler.cacheMentionUserRelatedData(entity);
                        } else {
                            replaceable = false;
                        }
                    }
                    if (replaceable) {
                        // User targets become <@!id>, role mentions <@&id>, type 3 <@all>, type 4
                        // <@online> and everything else <#id>. For example, "hi @Ann!" with start
                        // 3, length 4 and id 7 becomes "hi <@!7>!".
                        String p = vo.getMentionType()==1 ?
                                "<@!" + vo.getUserOrChannelId() + ">"
                                : ((vo instanceof MentionTarget && vo.getMentionType()==2) ?
                                "<@&" + vo.getUserOrChannelId() + ">"
                                : (vo.getMentionType()==3 ? "<@all>" :
                                (vo.getMentionType()==4 ? "<@online>" :
                                "<#" + vo.getUserOrChannelId() + ">")));
                        realContent = preCO + p + postCo;
                    }
                }
            }
        }
        // Writes the rewritten text back into the caller's entity. The stored target offsets refer
        // to the original text, so a second rewrite would misplace them; setCommentEntity guards
        // against that with isHandledOriginText.
        chatEntity.content = realContent;
    }

    /**
     * ClickableMovementMethod is the default; the markdown branches replace it with
     * MentionMovementMethod. The first attribute of the IslandTextView styleable is read as the
     * markdown flag, and recycle returns the TypedArray to the system.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        setMovementMethod(new ClickableMovementMethod());
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, com.seldetia.app.R.styleable.IslandTextView);
            markdownEnabled = ta.getBoolean(0, false);
            ta.recycle();
        }
    }

    /**
     * Resets the flag before returning, so only the single click that follows a link tap is
     * swallowed.
     */
    private void dispatchClick(View.OnClickListener onClickListener, View v) {
        if (suppressClick) {
            suppressClick = false;
            return;
        }
        onClickListener.onClick(v);
    }

    /**
     * URL spans are placed only outside the hashtag and mention ranges, and then the hashtag and
     * mention spans are added on top. A null result means the content was empty.
     */
    public void setTextWithMentions(String content, String hashJson, String mentionJson) {
        if (content == null) return;
        Spannable text = buildSpannableWithTargets(content, hashJson, mentionJson, true);
        if (text != null) {
            applyHashTargets(text, hashJson, true, 0);
            applyMentionTargets(text, mentionJson, true, 0);
            setText(text);
        } else {
            setText(content);
        }
    }

    /**
     * The appended "（已编辑）" is five characters long, matching the suffix length that
     * markEditedSuffix styles.
     */
    public void setCommentContent(String content, @Nullable IslandChannelCmtEntity chatEntity, @NonNull MdTextHandler mdTextHandler) {
        if (null != chatEntity && chatEntity.isUpdated()) {
            content = content + "（已编辑）";
        }
        if (markdownEnabled) {
            if (null != chatEntity) {
                MarkCacheRelatedDataManager.INSTANCE.cacheRelatedData(chatEntity);
            }
            if (!StringUtils.isEmpty(content)) {
                // The handler renders markdown into this view. The text is then read back and
                // linkified with removeOldSpans false, because markdownEnabled is true here, so
                // the markdown spans survive. An empty content leaves the previous text on screen.
                mdTextHandler.handleMdString(this, content);

                setMovementMethod(MentionMovementMethod.getInstance());
                Spannable spannable = linkifySpannable(getText(), !markdownEnabled);

                if (null != chatEntity && chatEntity.isUpdated()) {
                    markEditedSuffix(spannable);
                }
                setText(spannable);
            }
            return;
        }

        // Mention nodes are found in the original content and may rewrite it. Their start and
        // length are then applied to the spannable built from the rewritten content.
        List<MentionNode> mentionNodes = mdTextHandler.findMentionNodes(content, chatEntity);
        if (CollectionUtil.isNotEmpty(mentionNodes)) {
            content = mdTextHandler.checkNodesAndBuildNewContent(content, mentionNodes);
        }

        // removeOldSpans is true on this branch, which clears URL and colour spans on the content
        // before linking.
        Spannable spannable = linkifySpannable(content, !markdownEnabled);

        if (null != spannable) {

            if (CollectionUtil.isNotEmpty(mentionNodes)) {
                for (MentionNode node : mentionNodes) {
                    if (node.isTypeAt() && node.length > 0) {
                        addMentionSpanWithGradient(node.targetType, node.jumpUrl, node.start, node.start + node.length, spannable,
                                true, node.color, node.fancyColor, node.showText);
                    } else if (node.isTypeHash() && node.length > 0) {
                        addHashSpanWithColor(node.jumpUrl, node.start, node.start + node.length, spannable, true, node.color);
                    }
                }
            }
            if (null != chatEntity && chatEntity.isUpdated()) {
                markEditedSuffix(spannable);
            }
            setText(spannable);
        } else {
            setText(content);
        }
    }

    /**
     * An empty content returns early and keeps the previous text. Only the plain branch styles an
     * edited suffix, and here it styles the last five characters of content as given, because
     * nothing is appended.
     */
    public void setChatContent(String content, @NonNull ChatMessageVO newItem, @NonNull MdTextHandler mdTextHandler) {
        if (StringUtils.isEmpty(content)) return;

        if (markdownEnabled) {
            mdTextHandler.handleMdString(this, content);
            setMovementMethod(MentionMovementMethod.getInstance());
            Spannable spannable = linkifySpannable(getText(), !markdownEnabled);
            setText(spannable);
            return;
        }

        Spannable spannable = linkifySpannable(content, !markdownEnabled);
        if (null != spannable) {
            if (newItem.isUpdated()) {
                markEditedSuffix(spannable);
            }
            setText(spannable);
        } else {
            setText(content);
        }
    }

    public void setCommentEntity(@NonNull IslandChannelCmtEntity chatEntity, @NonNull MdTextHandler mdTextHandler) {
        // Files, violating files and red packets show a fixed resource string instead of their
        // content, and no linkifying takes place.
        if (chatEntity.isFile()) {
            if (chatEntity.isViolation()) {
                setText(getContext().getString(R.string.island_chat_violation_tip));
            } else {
                setText(getContext().getString(R.string.island_chat_file_tip));
            }
            return;
        } else if (chatEntity.isRedPacket()) {
            setText(getContext().getString(R.string.island_chat_redpacket_tip));
            return;
        }

        // The rewrite into <@!id>-style tokens runs at most once per entity, because the flag
        // persists on the entity across rebinds.
        if (chatEntity.isOriginTextStyle() && !chatEntity.isHandledOriginText) {
            rewriteEntityContent(chatEntity, mdTextHandler);
            chatEntity.isHandledOriginText = true;
        }
        setCommentContent(chatEntity.content, chatEntity, mdTextHandler);
    }

    public void setChatMessage(@NonNull ChatMessageVO messageVO, @NonNull MdTextHandler mdTextHandler) {
        if (messageVO.isOriginTextStyle() && !messageVO.isHandledOriginText) {
            messageVO.isHandledOriginText = true;
        }

        // Only the message text is passed on; setChatContent picks the markdown or plain
        // rendering.
        setChatContent(messageVO.chatMsg.content, messageVO, mdTextHandler);
    }

    public void setReplyText(Activity activity, IsPostCommentReplyEntity replyEntity, long ownerUid) {
        // The text takes the form "回复 nick" plus either "-：" (when the reply goes to ownerUid) or
        // "：", followed by the content. For the nickname "Ann" the prefix is 6 characters and
        // contentOffset is 8 or 7. toSpannable cannot return null here because the prefix alone is
        // non-empty.
        String nickHint = String.format("回复 %s", StringUtils.nullToEmpty(replyEntity.getRepliedNickName()));

        final String jumpString = nickHint;
        Spannable text = toSpannable(ownerUid == replyEntity.repliedUid
                ? jumpString + "-：" + StringUtils.toDisplayText(replyEntity.content)
                : jumpString + "：" + StringUtils.toDisplayText(replyEntity.content));
        // The offset moves target offsets, which are relative to the reply content, past the "回复
        // nick" prefix and its separator.
        int contentOffset = jumpString.length() + (ownerUid == replyEntity.repliedUid ? 2 : 1);
        applyHashTargets(text, replyEntity.hashtagJson, true, contentOffset);
        applyMentionTargets(text, replyEntity.mentionTargetsJson, true, contentOffset);
        // Covers the range from index 3 (just after "回复 ") to the end of the prefix, which is the
        // nickname only. Tapping it opens the profile for the entity's islandId and uid.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppNavigator.getInstance().gotoIsUserProfile(activity, replyEntity.islandId, replyEntity.uid);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                int[] fancyColors = StringUtils.isNotEmpty(replyEntity.repliedFancyColor)
                        ? GradientColors.Companion.getValue().getColors(replyEntity.repliedFancyColor) : null;
                // The gradient runs diagonally across the measured bounds of the nickname, and
                // CLAMP keeps the end colours beyond them. Without a fancy colour, repliedColor is
                // parsed, falling back to gray_light.
                if (fancyColors != null) {
                    Rect bounds = new Rect();
                    ds.getTextBounds(StringUtils.nullToEmpty(replyEntity.getRepliedNickName()), 0, StringUtils.nullToEmpty(replyEntity.getRepliedNickName()).length(), bounds);
                    ds.setShader(new LinearGradient(0, 0, bounds.width(), bounds.height(), fancyColors, null, Shader.TileMode.CLAMP));
                } else {
                    ds.setColor(ColorUtils.HELPER.parseColorOrRes(replyEntity.repliedColor, R.color.gray_light));
                }
                ds.setUnderlineText(false);
            }
        }, 3, jumpString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replaces exactly the one "-" character at the end of the prefix.
        if (ownerUid == replyEntity.repliedUid) {
            // the "-" placeholder is shown as the owner icon
            text.setSpan(new ImageSpan(getContext(), R.mipmap.ic_reply_owner, ImageSpan.ALIGN_CENTER), jumpString.length(), jumpString.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    /**
     * Chain of defaults: clickable targets, no edited suffix. Each overload fixes one more
     * argument of setTextWithTargetsAndEdited.
     */
    public void setTextWithHashtags(String content, String hashJson) {
        setTextWithTargets(content, hashJson, null);
    }

    public void setTextWithTargets(String content, String hashJson, String mentionJson) {
        setTextWithTargetsFlag(content, hashJson, mentionJson, true);
    }

    public void setTextWithTargetsFlag(String content, String hashJson, String mentionJson, boolean bold) {
        setTextWithTargetsAndEdited(content, hashJson, mentionJson, bold, false);
    }

    /**
     * Unlike setTextWithMentions, toSpannable links URLs across the whole text, including inside
     * hashtag and mention ranges, before the target spans are added. Empty content ends in a plain
     * setText.
     */
    public void setTextWithTargetsAndEdited(String content, String hashJson, String mentionJson, boolean bold, boolean isEdited) {
        if (content == null) return;
        String contentWrapper = content;
        if (isEdited) {
            contentWrapper += "（已编辑）";
        }

        Spannable text = toSpannable(contentWrapper);
        if (text != null) {
            applyHashTargets(text, hashJson, bold, 0);
            applyMentionTargets(text, mentionJson, bold, 0);

            if (isEdited) {
                markEditedSuffix(text);
            }

            setText(text);
        } else {
            setText(contentWrapper);
        }
    }


    /**
     * Five is the length of "（已编辑）". A text no longer than five characters is left unstyled, so a
     * bare suffix is not shrunk. The size is 12 in density-independent pixels.
     */
    public void markEditedSuffix(Spannable editableText) {
        final int MAX_SUFFIX_LENGTH = 5;
        final int len = editableText.length();
        if (len > MAX_SUFFIX_LENGTH) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            editableText.setSpan(sizeSpan, len - MAX_SUFFIX_LENGTH, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_gray_deep_microblog));
            editableText.setSpan(colorSpan, len - MAX_SUFFIX_LENGTH, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    /**
     * Find the first http URL from the last linkified text.
     */
    public String getFirstHttpUrl() {
        if (matches.size() == 0) return null;
        String firstMatchedUrl = null;
        for (LinkMatch linkMatch : matches) {
            if (StringUtils.isNotEmpty(linkMatch.text) && linkMatch.text.startsWith("http")) {
                firstMatchedUrl = linkMatch.text;
                break;
            }
        }
        return firstMatchedUrl;
    }

    public void appendLink(String text, String url) {
        if (StringUtils.isEmpty(text)) {
            return;
        }

        // toString drops every span of the current text, and only the appended range is linked
        // afterwards. For old text "ab" and text "xyz" the link covers offsets 2 to 5.
        String oldText = getText().toString();
        setText(oldText + text);

        CharSequence newtext = getText();
        Spannable spannableTxt;
        if (newtext instanceof Spannable) {
            spannableTxt = (Spannable) newtext;
        } else {
            spannableTxt = Spannable.Factory.getInstance().newSpannable(newtext);
        }
        int start = oldText.length();
        int end = start + text.length();

        CustomUrlSpan span = new CustomUrlSpan(getContext(), url);
        spannableTxt.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span1 = new ForegroundColorSpan(appendedLinkColor);
        spannableTxt.setSpan(span1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Always strips existing URL and colour spans before linking.
     */
    public Spannable toSpannable(CharSequence charSequence) {
        return linkifySpannable(charSequence, true);
    }

    /**
     * Enable markdown syntax
     *
     * @param enable True when markdown enabled
     */
    public void setEnableMarkdown(boolean enable) {
        // Affects only later calls to the set methods; text already shown is not re-rendered.
        this.markdownEnabled = enable;
    }

    public void setIslandTextViewCallback(IslandTextViewCallback cb) {
        this.callback = cb;
    }


    /**
     * A non-null listener is wrapped so that dispatchClick can drop the click that a link span has
     * already handled.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        if (null == onClickListener) {
            super.setOnClickListener(null);
            return;
        }

        super.setOnClickListener(v -> {
            dispatchClick(onClickListener, v);
        });
    }

    /**
     * Sets the HTML result directly and runs no URL detection, so matches keeps whatever the
     * previous pass found.
     */
    public void setTextHtml(String content) {
        super.setText(Html.fromHtml(content));
    }

    /**
     * Links URLs only: with null JSON no hashtag spans are added.
     */
    public void setTextLink(String content) {
        setTextWithHashtags(content, null);
    }

    /**
     * Links URLs in the text, skipping the hashtag and mention ranges.
     */
    public Spannable buildSpannableWithTargets(CharSequence charSequence, String hashJson, String mentionJson, boolean removeOldSpans) {
        if (charSequence == null || charSequence.length() == 0) {
            return null;
        }
        Spannable spannable;
        // A Spannable input is modified in place and returned; other inputs are wrapped in a new
        // Spannable.
        if (charSequence instanceof Spannable) {
            spannable = (Spannable) charSequence;
        } else {
            spannable = Spannable.Factory.getInstance().newSpannable(charSequence);
        }
        if (removeOldSpans) {
            URLSpan[] urlSpans = spannable.getSpans(0, charSequence.length(), URLSpan.class);
            for (URLSpan span : urlSpans) {
                spannable.removeSpan(span);
            }
            ForegroundColorSpan[] colorSpans = spannable.getSpans(0, charSequence.length(), ForegroundColorSpan.class);
            for (ForegroundColorSpan span : colorSpans) {
                spannable.removeSpan(span);
            }
        }

        // Ranges use raw s and s + l from the JSON with no offset. Missing or malformed JSON
        // contributes no ranges, because parse failures are swallowed.
        List<Pair<Integer, Integer>> targetRanges = new ArrayList<>();
        List<HashTargetVO> hashTargetVOS = null;
        try {
            hashTargetVOS = JSON.parseArray(hashJson, HashTargetVO.class);
        } catch (Exception ignored) {
        }
        if (null != hashTargetVOS && !hashTargetVOS.isEmpty()) {
            for (HashTargetVO vo : hashTargetVOS) {
                targetRanges.add(new Pair<>(vo.s, vo.s + vo.l));
            }
        }
        List<MentionTarget> mentionTargets = null;
        try {
            mentionTargets = JSON.parseArray(mentionJson, MentionTarget.class);
        } catch (Exception ignored) {
        }
        if (null != mentionTargets && !mentionTargets.isEmpty()) {
            for (MentionTarget target : mentionTargets) {
                targetRanges.add(new Pair<>(target.s, target.s + target.l));
            }
        }
        // Sorting by start is required by findMatchesOutsideRanges, which walks the gaps between
        // consecutive ranges.
        Collections.sort(targetRanges, new Comparator<Pair<Integer, Integer>>() {
            @Override
            public int compare(Pair<Integer, Integer> o1, Pair<Integer, Integer> o2) {
                if (o1.first > o2.first) {
                    return 1;
                } else if (o1.first < o2.first) {
                    return -1;
                }
                return 0;
            }
        });

        matches.clear();
        findMatchesOutsideRanges(matches, spannable, URL_PATTERN, targetRanges);
        if (matches.size() > 0) {
            for (LinkMatch linkMatch : matches) {
                addUrlSpan(linkMatch.text, linkMatch.start, linkMatch.end, spannable);
            }
        }
        return spannable;
    }

    /**
     * Same clearing and linking as buildSpannableWithTargets, but it scans the whole text without
     * any excluded ranges.
     */
    public Spannable linkifySpannable(CharSequence charSequence, boolean removeOldSpans) {
        if (charSequence == null || charSequence.length() == 0) {
            return null;
        }
        Spannable spannable;
        if (charSequence instanceof Spannable) {
            spannable = (Spannable) charSequence;
        } else {
            spannable = Spannable.Factory.getInstance().newSpannable(charSequence);
        }
        if (removeOldSpans) {
            URLSpan[] urlSpans = spannable.getSpans(0, charSequence.length(), URLSpan.class);
            for (URLSpan span : urlSpans) {
                spannable.removeSpan(span);
            }
            ForegroundColorSpan[] colorSpans = spannable.getSpans(0, charSequence.length(), ForegroundColorSpan.class);
            for (ForegroundColorSpan span : colorSpans) {
                spannable.removeSpan(span);
            }
        }
        matches.clear();
        findMatches(matches, spannable, URL_PATTERN);
        if (matches.size() > 0) {
            for (LinkMatch linkMatch : matches) {
                addUrlSpan(linkMatch.text, linkMatch.start, linkMatch.end, spannable);
            }
        }
        return spannable;
    }

    /**
     * Receives the URL or hashtag tag of a tapped span before the app navigates.
     */
    public interface IslandTextViewCallback {
        void onLinkClicked(String url);
    }

    /**
     * Offsets follow Matcher semantics: start is inclusive and end is exclusive.
     */
    class LinkMatch {
        String text;
        int start;
        int end;
    }

    class CustomUrlSpan extends URLSpan {
        private Context context;
        private String url;

        public CustomUrlSpan(Context context, String url) {
            super(url);
            this.context = context;
            this.url = url;
        }

        /**
         * suppressClick is raised even when the context is not an Activity; in that case nothing
         * is navigated and the callback is not called.
         */
        @Override
        public void onClick(View v) {
            suppressClick = true;
            if (context instanceof Activity) {
                if (null != callback) {
                    callback.onLinkClicked(url);
                }
                IslandLinkHelper.handleLinkWithFlag((Activity) context, url, false);
            }

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    class CustomHashSpan extends URLSpan {
        private Context context;
        private String tag;
        private boolean clickable;

        public CustomHashSpan(Context context, String tag, boolean clickable) {
            super(tag);
            this.context = context;
            this.tag = tag;
            this.clickable = clickable;
        }

        /**
         * A non-clickable span returns before raising suppressClick, so the view's own click
         * listener still runs.
         */
        @Override
        public void onClick(View v) {
            if (!clickable) return;

            suppressClick = true;
            if (context instanceof Activity) {
                Map<String, Object> extraMap = null;
                // The island id comes from whichever of the two activity types hosts the view and
                // travels as extra data with the deep link; other activities send none.
                if (context instanceof IsToolbarSwipeBackActivity) {
                    IsToolbarSwipeBackActivity activity = (IsToolbarSwipeBackActivity) context;
                    extraMap = new HashMap<>();
                    extraMap.put("islandId", activity.getId());
                } else if (context instanceof IslandActivity) {
                    IslandActivity activity = (IslandActivity) context;
                    extraMap = new HashMap<>();
                    extraMap.put("islandId", activity.getIslandId());
                }

                // eliminate hashtag jump for current channel
                if( context instanceof IslandCacheManager.IdentifiableActivity){
                    // Compares the tag with the URL of the channel the activity is showing. When
                    // they match, a toast is shown and the method returns before the callback and
                    // navigation, with suppressClick already set.
                    boolean isSameChannelUrl = DeepLinkRouter.buildChannelUrl(
                            ((IslandCacheManager.IdentifiableActivity)context).getActivityId()
                    ).equals(tag);
                    if( isSameChannelUrl ){
                        ToastUtils2.show( R.string.cannot_hashtag_to_current_channel);
                        return;
                    }
                }

                if (null != callback) {
                    callback.onLinkClicked(tag);
                }
                DeepLinkRouter.getInstance().openUrlString((Activity) context, tag, extraMap, false);
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
