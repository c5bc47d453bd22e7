/*
 * Edit text that keeps mention and hashtag targets alongside its text, each tied to a Range of
 * character positions in rangeList, and the same Range object is held in the target's range field.
 * setContent turns mention markup into display text and records ranges. insertMentionAtCursor,
 * appendMention, insertText and insertTextAtCursor splice strings and shift the ranges that follow
 * the edit point. The text watcher shifts ranges on typed edits and reports a typed '@' or '#',
 * saving its index in mentionStart for the next insertMentionAtCursor. Selection changes are moved
 * to range edges, and the input connection makes backspace at a range end select and delete the
 * whole range.
 */
package com.seldetia.app.ui.view.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.bilibili.magicasakura.widgets.TintEditText;
import com.seldetia.app.common.util.CollectionUtil;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.component.text.MdTextHandler;
import com.seldetia.app.component.text.MentionTarget;
import com.seldetia.app.component.text.Range;
import com.seldetia.app.component.text.plugin.MentionNode;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.ui.vo.HashTargetVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import stream.ListStream;

public class MentionEditText extends TintEditText {

    /**
     * Called with "@" or "#" when that single character is typed, and by insertText with the
     * inserted string whenever it lands past position 0.
     */
    public interface OnMentionInputListener {
        void onMentionTriggered(String mentionChar);
    }

    /**
     * Shifting a Range here also moves the matching target's range, because both hold the same
     * object.
     */
    private List<Range> rangeList = new ArrayList<>(5);
    private List<MentionTarget> mentionTargets = new ArrayList<>(5);
    /**
     * Index of the last trigger character; insertMentionAtCursor splits the text just after it, so
     * it must be below the text length.
     */
    private int mentionStart = 0;
    private OnMentionInputListener mentionListener;
    private MentionTextWatcher textWatcher;

    /**
     * Set by the insert methods so that onSelectionChanged skips its range snapping once for a
     * selection that isEqual accepts, then is cleared.
     */
    private Range lastInsertedRange;

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached at construction so ranges follow every edit from the first one.
        addTextWatcher();
    }


    private class MentionTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only single-character insertions are checked, and the character at start is the new
            // one; pasting "@x" does not fire the listener.
            if (count == 1 && !TextUtils.isEmpty(s)) {
                char ret = s.toString().charAt(start);
                String ch = String.valueOf(ret);
                if ("@".equals(ch) || "#".equals(ch)) {
                    mentionStart = start;
                    if (null != mentionListener) {
                        mentionListener.onMentionTriggered(ch);
                    }
                }
            }

            // Text cleared to empty drops all ranges, targets and the mention start.
            if (TextUtils.isEmpty(s)) {
                resetState();
            } else {
                // A replacement of the whole text, as every setText call makes, is skipped here
                // because the methods that call setText shift the ranges themselves, and shifting
                // again would move them twice.
                boolean same = start == 0 && count == s.length();
                if (!same) {
                    // Pure deletion gives a negative offset: removing 3 characters at index 5
                    // moves ranges starting at 5 or later by -3. Otherwise the inserted count minus
                    // the removed count is used.
                    int myBefore = count - before;
                    if (shiftRanges(start, myBefore)) {
                        onRangesChanged();
                    }
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * 向右移动位置的前景色Ranges, 如果有移动, 返回true.
     *
     * @param rightPos 起始位置
     * @param offset   偏移量
     * @return 如果有实际移动, 返回true; 否则false
     */
    private boolean shiftRanges(int rightPos, int offset) {
        // Only ranges whose from is at or after rightPos move, and both ends move by offset.
        // Example: ranges [2,6] and [10,15], rightPos 8, offset 3 gives [2,6] and [13,18], and the
        // result is true.
        int size = rangeList.size();
        if (size == 0) {
            return false;
        }
        boolean moved = false;
        for (Range range : rangeList) {
            if (range.from >= rightPos) {
                range.reset(range.from + offset, range.to + offset);
                moved = true;
            }
        }
        return moved;
    }

    private static boolean matchesMentionType(int type, MentionTarget sas) {
        return sas.mentionType == type;
    }

    /**
     * Integer.compare against 0 reduces the start difference to its sign, giving ascending order
     * by start.
     */
    private static int compareByStart(MentionNode mentionNode, MentionNode mentionNode1) {
        int d = mentionNode.start - mentionNode1.start;
        return Integer.compare(d, 0);
    }

    private void renderContent(@NonNull IslandChannelCmtEntity cmt, @NonNull MdTextHandler textHandler) {
        // Old targets and ranges belong to the previous text, so they are cleared before
        // rebuilding.
        resetState();
        String originStr = cmt.content;
        if (StringUtils.isEmpty(originStr)) {
            setText("");
            return;
        }

        String showStr = originStr;
        List<MentionNode> mentionNodeList = textHandler.findMentionNodes(originStr, cmt);
        if (CollectionUtil.isNotEmpty(mentionNodeList)) {
            if (mentionNodeList.size() > 1) {
                Collections.sort(mentionNodeList, (mentionNode, mentionNode1) -> compareByStart(mentionNode, mentionNode1));
            }

            StringBuilder showText = new StringBuilder();
            int lastNormalTextEndPos = 0;
            for(MentionNode item : mentionNodeList) {
                int rawCmtStart = item.start;
                int rawCmtLength = item.length;
                // Nodes with no length or starting inside text already consumed are not rewritten.
                if (rawCmtLength <= 0 || rawCmtStart < lastNormalTextEndPos) {
                    continue;
                }
                if (rawCmtStart > lastNormalTextEndPos) {
                    showText.append(originStr.substring(lastNormalTextEndPos, rawCmtStart));
                }
                // From here start is a position in the display string, not the original.
                item.start = showText.length();

                if (StringUtils.isNotEmpty(item.showText)) {
                    showText.append(item.showText);
                    // 显示的length
                    item.length = item.showText.length();
                } else {
                    // 不显示在编辑框中
                    item.length = 0;
                }
                // Tracks the end in the original string, since the copy of the next plain text
                // reads from originStr.
                lastNormalTextEndPos = rawCmtStart + rawCmtLength;
            }
            if (lastNormalTextEndPos < originStr.length()) {
                showText.append(originStr.substring(lastNormalTextEndPos));
            }

            // Only targets that come back with a range are kept, and their ranges go into
            // rangeList.
            for (MentionNode item : mentionNodeList) {
                MentionTarget targetEntity = MentionTarget.instOfMentionNodeIncludeRange(item, textHandler);
                if (targetEntity != null && targetEntity.range != null) {
                    mentionTargets.add(targetEntity);
                    rangeList.add(targetEntity.range);
                }
            }
            showStr = showText.toString();
        }

        // setText replaces the whole text, so the watcher does not shift the ranges just built;
        // the cursor then goes to the end.
        setText(showStr);
        setSelection(showStr.length());
    }

    private void resetState() {
        mentionStart = 0;
        lastInsertedRange = null;
        rangeList.clear();
        mentionTargets.clear();
    }

    private List<Range> tempRanges;

    /**
     * Matches with equals, so every target whose range equals the given one is removed, not just
     * the first.
     */
    private void removeTargetsFor(Range range) {
        Iterator<MentionTarget> it = mentionTargets.iterator();
        while (it.hasNext()) {
            MentionTarget mt = it.next();
            if (mt.range.equals(range)) {
                it.remove();
            }
        }
    }

    /**
     * Removes the targets first and then the range, so no target is left pointing at a range no
     * longer tracked.
     */
    private void removeRange(Range range) {
        removeTargetsFor(range);
        rangeList.remove(range);
    }

    /**
     * 判断[selStart, selEnd] 是否在某个ForegroundRange内 (包括相等的情况)<br/>
     * 用来处理mention
     *
     * @param selStart
     * @param selEnd
     * @return 如果在, 返回找到的range, 否则null
     */
    private Range findWrappingRange(int selStart, int selEnd) {
        // Returns the first range whose isWrappedBy check accepts the selection; later ones are
        // not examined.
        if (rangeList == null || rangeList.size() == 0) {
            return null;
        }
        for (Range range : rangeList) {
            if (range.isWrappedBy(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }

    /**
     * Finding ranges contained by [selStart, selEnd]<br/>
     * region maybe null or the region
     *
     * @param selStart
     * @param selEnd
     */
    private List<Range> findContainedRanges(int selStart, int selEnd) {
        // The same tempRanges list is reused and cleared on each call, so a caller must finish
        // with the result before calling again.
        if (tempRanges == null) {
            tempRanges = new ArrayList<>();
        }
        tempRanges.clear();
        if (rangeList != null && rangeList.size() > 0) {
            for (Range range : rangeList) {
                if (range.isContainedBy(selStart, selEnd)) {
                    tempRanges.add(range);
                }
            }
        }
        return tempRanges;
    }

    private void addTextWatcher() {
        textWatcher = new MentionTextWatcher();
        addTextChangedListener(textWatcher);
    }

    /**
     * 设置数据<br/><br/>
     *
     * @param rawCmtEntity
     */
    public void setContent(@NonNull IslandChannelCmtEntity rawCmtEntity, @NonNull MdTextHandler textHandler) {
        Logger.debug("content=" + rawCmtEntity.content);
        renderContent(rawCmtEntity, textHandler);
    }

    public void addHashTargets(List<HashTargetVO> hashTargetList) {
        // Each hash target gives start s and length l in the current text; spans ending past the
        // text are skipped.
        if (hashTargetList == null || hashTargetList.isEmpty()) {
            return;
        }

        // 关键词
        String allText = getText().toString();
        int textLength = allText.length();

        for (HashTargetVO hashTarget : hashTargetList) {
            int spanStart = hashTarget.s;
            int spanEnd = hashTarget.s + hashTarget.l;
            if (spanStart <= textLength && spanEnd <= textLength) {
                // The keyword leaves out the first character of the span. Example: s = 3, l = 5
                // takes characters 4 to 7.
                String keyword = allText.substring(spanStart + 1, spanEnd);
                MentionTarget hashTarEntity = MentionTarget.instOfHashTarget(hashTarget, keyword);
                mentionTargets.add(hashTarEntity);
                rangeList.add(hashTarEntity.range);
            }
        }
    }


    public List<MentionTarget> getAllMentionTargetList() {
        // Type 0 means all targets, unfiltered.
        return getMentionTargets(0);
    }

    public String getHashTargetListJson() {
        // Type 2 targets are turned into HashTargetVO items and serialized; "" is returned when
        // there are none.
        List<MentionTarget> hashTargetList = getMentionTargets(2);
        if (hashTargetList == null || hashTargetList.isEmpty()) {
            return "";
        }

        List<HashTargetVO> list = ListStream.of(hashTargetList).map(item -> HashTargetVO.instOfMentionTarget(item)).toList();
        if (list.size() == 0) {
            return "";
        }
        return JSON.toJSONString(list);
    }

    public List<Range> getRangeList() {
        // Returns the live list, so changes made by callers change this view's ranges.
        return rangeList;
    }

    /**
     * 处理Backspace
     */
    public void sendBackspace() {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        // Going through the input connection when it exists runs the range-aware backspace
        // handling; without it, onKeyDown handles the key and that handling is skipped.
        if (inputConnection != null) {
            inputConnection.sendKeyEvent(event);
        } else {
            // Process Backspace
            onKeyDown(KeyEvent.KEYCODE_DEL, event);
        }
        event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        // The key-up is always given straight to onKeyUp, whichever path the key-down took.
        onKeyUp(KeyEvent.KEYCODE_DEL, event);
    }

    public void insertMentionAtCursor(@NonNull MentionTarget target) {
        String allText = getText().toString();
        if (allText.length() == 0) {
            return;
        }
        // The trigger character stays in pre. Example: "hi @ there", mentionStart 3, name "Ann":
        // pre "hi @", after " there", result "hi @Ann  there", ranges from 3 onward move by 4, new
        // range [3,7], cursor at 8 after the added space.
        String pre = allText.substring(0, mentionStart + 1), after = allText.substring(mentionStart + 1);
        pre = StringUtils.nullToEmpty(pre);
        after = StringUtils.nullToEmpty(after);
        String name = StringUtils.nullToEmpty(target.name);
        allText = String.format("%s%s %s", pre, target.name, after);

        // 向右移动
        shiftRanges(mentionStart, name.length() + 1);
        // 创建区域
        Range range = new Range(pre.length() - 1, pre.length() + name.length());
        rangeList.add(range);
        target.range = range;
        mentionTargets.add(target);
        // A whole-text setText, so the watcher leaves ranges alone; the shift above is the only
        // one.
        setText(allText);
        lastInsertedRange = range;
        // The cursor goes just past the space that follows the name.
        setSelection(range.to + 1, range.to + 1);

        onRangesChanged();
    }

    public void appendMention(@NonNull MentionTarget target) {
        String allText = getText().toString();
        // Nothing follows the end of the text, so no range needs shifting. Example: "hi " with
        // prefix "@" and name "Ann" gives range [3,7], text "hi @Ann ", cursor 8.
        String insertText = target.getPrefixChar() + StringUtils.nullToEmpty(target.name);
        Range range = new Range(allText.length(), allText.length() + insertText.length());
        rangeList.add(range);
        target.range = range;
        mentionTargets.add(target);
        allText += insertText + " ";
        setText(allText);
        lastInsertedRange = range;
        setSelection(range.to + 1, range.to + 1);
    }

    /**
     * 插入符号
     */
    public void insertText(String ch) {
        if (StringUtils.isEmpty(ch)) {
            return;
        }
        String allText = getText().toString();
        // Empty text forces position 0; otherwise the insert goes at the selection end.
        int selectionEnd;
        if (allText.length() == 0) {
            selectionEnd = 0;
        } else {
            // 当前位置
            selectionEnd = getSelectionEnd();
        }
        int chSize = ch.length();

        // 组装
        String pre = allText.substring(0, selectionEnd);
        String after = allText.substring(selectionEnd);
        pre = StringUtils.nullToEmpty(pre);
        after = StringUtils.nullToEmpty(after);
        allText = pre + ch + after;
        setText(allText);
        // Shifted after setText, because the whole-text setText is not shifted by the watcher.
        if (shiftRanges(selectionEnd, chSize)) {
            onRangesChanged();
        }
        // 移动光标
        setSelection(selectionEnd + chSize);

        // 刷新mentionStart
        mentionStart = selectionEnd;
        if (selectionEnd != 0) {
            if (mentionListener != null) {
                mentionListener.onMentionTriggered(ch);
            }
        }
    }

    private MentionInputConnection inputConnection;

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // One wrapper is kept for the view's lifetime; later calls point it at the fresh
        // connection, so sendBackspace and the range handling keep working.
        if (inputConnection == null) {
            inputConnection = new MentionInputConnection(
                    super.onCreateInputConnection(outAttrs), true, this);
        } else {
            inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        }
        return inputConnection;
    }

    /**
     * 在光标处插入文本, 并移动其后的Ranges
     */
    public synchronized void insertTextAtCursor(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        String allText = getText().toString();
        int selectionEnd;
        if (allText.length() == 0) {
            selectionEnd = 0;
        } else {
            selectionEnd = getSelectionEnd();
        }
        int textSize = text.length();

        String newText = StringUtils.nullToEmpty(allText.substring(0, selectionEnd)) + text
                + StringUtils.nullToEmpty(allText.substring(selectionEnd));
        setText(newText);
        int cursor = selectionEnd + textSize;
        // The cursor is only set when it lies within the new text.
        if (cursor <= newText.length()) {
            setSelection(cursor);
        }
        if (shiftRanges(selectionEnd, textSize)) {
            onRangesChanged();
        }
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        this.mentionListener = listener;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    public List<MentionTarget> getMentionTargets(int mentionType) {
        // calc() runs on every target, even those the filter will drop.
        for (MentionTarget target : mentionTargets) {
            target.calc();
        }
        // Type 0 returns the live list itself; any other type returns a new filtered list.
        return mentionType == 0 ? mentionTargets
                : ListStream.of(mentionTargets).filter(target -> matchesMentionType(mentionType, target)).toList();
    }

    public String getMentionTargetsJson(int mentionType) {
        List<MentionTarget> list = getMentionTargets(mentionType);
        // An empty result gives "" rather than a JSON array.
        return list.size() == 0 ? "" : JSON.toJSONString(list);
    }

    private void onRangesChanged() {
    }

    public void setMentionTextColor(int mentionTextColor) {
    }

    public void setTextType(int textType) {
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // One selection change matching the range just inserted is let through untouched, and the
        // flag is cleared.
        if (lastInsertedRange != null && lastInsertedRange.isEqual(selStart, selEnd)) {
            lastInsertedRange = null;
            return;
        }
        Range range = findWrappingRange(selStart, selEnd);
        if (range == null) {
            return;
        }

        // A collapsed cursor inside a range moves to getAnchorPosition when that differs and lies
        // within the text. Example with range [3,7]: selection [1,5] is widened to [1,7], and
        // [5,9] to [3,9].
        if (selStart == selEnd) {
            int anchor = range.getAnchorPosition(selStart);
            if (anchor <= length() && anchor != selStart) {
                setSelection(anchor);
            }

        } else {
            int min = Math.min(selStart, selEnd);
            int max = Math.max(selStart, selEnd);
            if (max < range.to) {
                // Leaves the selection alone when its start is beyond the range end or the last
                // text index, whichever is smaller.
                if (min > Math.min(range.to, length() - 1)) {
                    return;
                }
                setSelection(min, range.to);

            } else {
                // When the selection already starts at or before range.from, it is left as it is.
                if (min <= range.from) {
                    return;
                }
                setSelection(range.from, max);
            }
        }
    }

    // Watch the content change
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    /**
     * InputConnection to interact with input method<br/>
     * 处理增加和删除行为
     */
    private class MentionInputConnection extends InputConnectionWrapper {

        /**
         * The view itself, used to read the current selection.
         */
        private EditText editText;

        MentionInputConnection(InputConnection target, boolean mutable, MentionEditText edit) {
            super(target, mutable);
            this.editText = edit;
        }

        boolean handleBackspace(KeyEvent event) {
            Range deletedRange = null;
            int selectionStart = editText.getSelectionStart(), selectionEnd;
            selectionEnd = Math.max(selectionStart, editText.getSelectionEnd());
            Iterator<Range> it = rangeList.iterator();
            while (it.hasNext()) {
                Range range = it.next();
                if (range.contains(selectionStart, selectionEnd)) {
                    if (selectionEnd == range.to) {
                        deletedRange = range;
                        removeTargetsFor(range);
                        it.remove();
                    }
                }
            }

            if (deletedRange != null) {
                setSelection(deletedRange.from, deletedRange.to);
            }

            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character delete before the cursor becomes a DEL key press and release, so it
            // runs through the range handling in sendKeyEvent; other sizes go through unchanged.
            if (beforeLength == 1 && afterLength == 0) {
                boolean result = sendKeyEvent(new KeyEvent(
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL));
                return result;
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only a DEL key-down gets the range logic; every other event passes straight through.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

                // Selection region
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                // editText handle
                if (selectionStart != selectionEnd) {
                    Range range;
                    // Ranges lying wholly inside the selection are dropped with their targets
                    // before the selection is deleted; the watcher then shifts the ranges after it
                    // by the negative count.
                    List<Range> containedRanges = findContainedRanges(selectionStart, selectionEnd);
                    // When the selection holds no whole range, the end-of-range check in
                    // handleBackspace applies instead.
                    if (containedRanges.size() == 0) {
                        return handleBackspace(event);
                    }

                    Iterator<Range> it = containedRanges.iterator();
                    while (it.hasNext()) {
                        range = it.next();
                        removeRange(range);
                    }
                    return super.sendKeyEvent(event);

                } else {
                    return handleBackspace(event);
                }

            }
            return super.sendKeyEvent(event);
        }
    }
}
