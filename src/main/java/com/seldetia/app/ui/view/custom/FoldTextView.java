/*
 * Shows text folded to foldLine lines, ending in ellipsizeText plus a clickable unFoldText tail,
 * and on click switches to the full text, optionally followed by a clickable foldText tail. Any
 * outside setText stores the text in fullText and clears textDrawn. The next onDraw calls
 * updateFoldedText, which measures with StaticLayout at the view's content width and
 * binary-searches the longest prefix that, with the tail added, fills exactly foldLine lines. The
 * result goes back through setTextInternal so fullText keeps the whole text. The setText helpers
 * first turn URLs, hash targets and mention targets into spans, and onMeasure trims the height
 * while the text is folded.
 */
package com.seldetia.app.ui.view.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.MentionTarget;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.ui.vo.HashTargetVO;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import movement.ClickableMovementMethod;

public class FoldTextView extends TintTextView {

    /**
     * Case-insensitive http, https or seldetia links. The last char must not be ?, !, :, comma,
     * period or semicolon, so trailing sentence punctuation stays out of the link.
     */
    public static final Pattern URL_PATTERN =
            Pattern.compile("(https?|dodolive)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]", Pattern.CASE_INSENSITIVE);

    /**
     * Filled by linkifyUrls in text order and read by getFirstHttpUrl.
     */
    private ArrayList<MatchRange> matches = new ArrayList<>();

    private String foldText;
    private String unFoldText;
    private String fullText;
    private String ellipsizeText = "...";
    private int foldLine;
    private int tailColor;
    private boolean canFoldAgain = false;
    private boolean useClickCallback = false;

    private FoldClickListener clickListener;

    private boolean expanded = false;
    private boolean textDrawn = false;
    /**
     * Set by setTextInternal just before its setText so the override keeps fullText; cleared at
     * the end of onDraw.
     */
    private boolean settingInternalText = false;

    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    private ClickableSpan foldSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // When useClickCallback is true, setClick must have been called first, because the
            // listener is used without a check.
            if (useClickCallback) {
                clickListener.onFoldClick();
            } else {
                // Clearing textDrawn makes the next onDraw rebuild the text in the new state.
                expanded = !expanded;
                textDrawn = false;
                invalidate();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set; the base ClickableSpan styling is not applied, so the tail
            // has no underline.
            ds.setColor(tailColor);
        }
    };


    class MatchRange {
        String text;
        int start;
        int end;
    }

    public int getTailColor() {
        return tailColor;
    }

    public int getFoldLine() {
        return foldLine;
    }

    public String getFoldText() {
        return foldText;
    }

    public String getFullText() {
        return fullText;
    }

    public String getUnFoldText() {
        return unFoldText;
    }

    public void setClick(FoldClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setEllipsizeText(String ellipsizeText) {
        this.ellipsizeText = ellipsizeText;
        invalidate();
    }

    /**
     * invalidate alone does not clear textDrawn, so this and the other tail setters affect the
     * text only after the next setText or fold toggle.
     */
    public void setFoldLine(int foldLine) {
        this.foldLine = foldLine;
        invalidate();
    }

    public void setFoldText(String foldText) {
        this.foldText = foldText;
        invalidate();
    }

    public void setTextHtml(String html) {
        super.setText(Html.fromHtml(html));
    }

    public void setTextLink(String linkText) {
        setTextWithHashTargets(linkText, null);
    }

    public String getFirstHttpUrl() {
        if (matches.size() == 0) {
            return null;
        }

        String firstHttpUrl = null;
        // Returns the first match in text order that Patterns.WEB_URL fully matches or that starts
        // with "http"; null if none does.
        for (MatchRange mr : matches) {
            if (android.util.Patterns.WEB_URL.matcher(mr.text).matches() || mr.text.startsWith("http")) {
                firstHttpUrl = mr.text;
                break;
            }
        }
        return firstHttpUrl;
    }

    public void setTextWithHashTargets(String linkText, String hashTargets) {
        setTextWithTargets(linkText, hashTargets, null);
    }

    public void setTextWithTargets(String linkText, String hashTargets, String mentionTargets) {
        setTextWithAllTargets(linkText, hashTargets, mentionTargets, true);
    }

    public void setTextWithAllTargets(String linkText, String hashTargets, String mentionTargets, boolean withForegroundColorSpan) {
        // linkifyUrls returns null for null or empty input, and that input is then set as it is.
        // Otherwise URLs are handled first, because linkifyUrls strips every URLSpan, which
        // includes the hash spans, and every colour span.
        Spannable spannable = linkifyUrls(linkText);
        if (spannable != null) {
            applyHashTargets(spannable, hashTargets, withForegroundColorSpan);
            applyMentionTargets(spannable, mentionTargets, withForegroundColorSpan);
            setText(spannable);
        } else {
            setText(linkText);
        }
    }

    public void setUnFoldText(String unFoldText) {
        this.unFoldText = unFoldText;
        invalidate();
    }

    /**
     * Binary search over the cut index in [0, length-1], guided by checkFoldPosition. Example: a
     * 200-char text probes 99; if that gives too many lines, the range becomes [0, 98] and the
     * next probe is 49. An exact fit returns prefix plus ellipsizeText plus unFoldText. If the
     * range closes without a fit, buildFoldedText takes over.
     */
    private String findFitPrefix(String text) {
        int startIndex = 0;
        int endIndex = text.length() - 1;
        int index = (startIndex + endIndex) / 2;

        int fitStatus = checkFoldPosition(text, index);
        while (fitStatus != 0 && endIndex > startIndex) {
            if (fitStatus > 0) {
                endIndex = index - 1;
            } else if (fitStatus < 0) {
                startIndex = index + 1;
            }
            index = (startIndex + endIndex) / 2;
            fitStatus = checkFoldPosition(text, index);
        }
        if (fitStatus == 0) {
            return text.substring(0, index) + ellipsizeText + unFoldText;
        }
        return buildFoldedText(text);
    }

    private String buildFoldedText(String text) {
        // Lays out the whole text with the tail. If that fits within foldLine lines it is returned
        // unchanged.
        String prefix = text + ellipsizeText + unFoldText;
        Layout layout = buildLayout(prefix);
        if (layout.getLineCount() > getFoldLine()) {
            int maxLengthIndex = layout.getLineEnd(getFoldLine() - 1);
            if (text.length() < maxLengthIndex) {
                maxLengthIndex = text.length();
            }
            // Stops the findFitPrefix and buildFoldedText recursion: at most one character left
            // gives only the tail.
            if (maxLengthIndex <= 1) {
                return ellipsizeText + unFoldText;
            }
            String newText = text.substring(0, maxLengthIndex - 1);
            return findFitPrefix(newText);
        }
        return prefix;
    }

    private void setTextInternal(CharSequence string) {
        // The flag must be set before setText so the override treats this text as internal.
        settingInternalText = true;
        setText(string);
    }

    private void setHashSpan(String url, int startIndex, int endIndex, Spannable spannable, boolean withForegroundColorSpan) {
        // Only end offsets beyond the text length are rejected; out-of-range targets are skipped
        // silently.
        if (startIndex <= spannable.length() && endIndex <= spannable.length()) {
            // withForegroundColorSpan becomes the clickable flag of CustomHashSpan; the pink
            // colour span is added either way.
            spannable.setSpan(new CustomHashSpan(getContext(), url, withForegroundColorSpan), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimaryPink)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void setUrlSpan(String url, int startIndex, int endIndex, Spannable spannable) {
        if (startIndex <= spannable.length() && endIndex <= spannable.length()) {
            spannable.setSpan(new CustomUrlSpan(getContext(), url), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void setMentionSpan(String url, int startIndex, int endIndex, Spannable spannable, boolean mention) {
        if (startIndex <= spannable.length() && endIndex <= spannable.length()) {
            spannable.setSpan(new CustomHashSpan(getContext(), url, mention), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimaryPink)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private SpannableString buildFoldSpan(String text) {
        // Every string from findFitPrefix ends with unFoldText, so the span covers exactly that
        // tail. Example: a 50-char result with a 2-char unFoldText spans 48..50.
        long startTime = System.currentTimeMillis();
        String prefix = findFitPrefix(text);
        int foldLength = prefix.length();
        int foldStart = foldLength - unFoldText.length();
        int foldEnd = foldLength;
        SpannableString spannableString = new SpannableString(prefix);
        spannableString.setSpan(foldSpan, foldStart, foldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString buildUnfoldSpan(String text) {
        // The span covers the appended foldText, whose click folds the text again.
        String fullString = text + foldText;
        int foldLength = fullString.length();
        int foldStart = foldLength - foldText.length();
        int foldEnd = foldLength;
        SpannableString spannableString = new SpannableString(fullString);
        spannableString.setSpan(foldSpan, foldStart, foldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public interface FoldClickListener {
        void onFoldClick();
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Default tail labels are used when the attributes are missing; foldLine defaults to 2 and
        // must be at least 1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FoldTextView);

        foldText = typedArray.getString(R.styleable.FoldTextView_foldText);
        if (foldText == null) {
            foldText = "收起";
        }
        unFoldText = typedArray.getString(R.styleable.FoldTextView_unfoldText);
        if (unFoldText == null) {
            unFoldText = "查看";
        }
        foldLine = typedArray.getInt(R.styleable.FoldTextView_maxFoldLine, 2);
        if (foldLine < 1) {
            throw new RuntimeException("foldLine must not less than 1");
        }
        tailColor = typedArray.getColor(R.styleable.FoldTextView_tailColor, Color.GRAY);
        canFoldAgain = typedArray.getBoolean(R.styleable.FoldTextView_canFoldAgain, true);
        useClickCallback = typedArray.getBoolean(R.styleable.FoldTextView_useClickCallback, false);
        // Replaced by LinkMovementMethod once updateFoldedText has to fold.
        setMovementMethod(new ClickableMovementMethod());

        typedArray.recycle();
    }


    /**
     * Returns 0 when prefix plus tail fills exactly foldLine lines and one more char would add a
     * line, 1 when it already needs too many lines, and -1 otherwise. Each probe builds two
     * StaticLayouts.
     */
    private int checkFoldPosition(String text, int index) {
        String newText = text.substring(0, index) + ellipsizeText + unFoldText;
        Layout layout = buildLayout(newText);
        Layout plusLayout = buildLayout(newText + "A");
        int foldLines = layout.getLineCount();
        int plusLines = plusLayout.getLineCount();
        if (foldLines == getFoldLine() && plusLines == getFoldLine() + 1) {
            return 0;
        }
        if (foldLines > getFoldLine()) {
            return 1;
        }
        return -1;
    }

    private void collectUrlMatches(ArrayList<MatchRange> matches, Spannable content, Pattern p) {

        Matcher m = p.matcher(content);

        while (m.find()) {
            int start = m.start();
            int end = m.end();

            MatchRange mr = new MatchRange();
            mr.text = m.group(0);
            mr.start = start;
            mr.end = end;

            matches.add(mr);
        }
    }

    public Spannable linkifyUrls(CharSequence ver) {
        // Null means no text; the caller falls back to plain setText.
        if (ver == null || ver.length() == 0) {
            return null;
        }
        Spannable spannable;
        // A Spannable argument is changed in place rather than copied.
        if (ver instanceof Spannable) {
            spannable = (Spannable) ver;
        } else {
            spannable = Spannable.Factory.getInstance().newSpannable(ver);
        }
        // getSpans with URLSpan.class also returns the CustomHashSpan and CustomUrlSpan
        // subclasses, so all earlier link spans go.
        URLSpan[] spans = spannable.getSpans(0, ver.length(), URLSpan.class);
        for (URLSpan span : spans) {
            spannable.removeSpan(span);
        }
        ForegroundColorSpan[] colorSpans = spannable.getSpans(0, ver.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan span : colorSpans) {
            spannable.removeSpan(span);
        }
        matches.clear();

        collectUrlMatches(matches, spannable, URL_PATTERN);

        if (matches.size() > 0) {
            for (MatchRange mr : matches) {
                setUrlSpan(mr.text, mr.start, mr.end, spannable);
            }
        }
        return spannable;
    }

    private void applyHashTargets(Spannable spannable, String hashTargets, boolean withForegroundColorSpan) {
        // Expects a JSON array whose entries give u as the target, s as the start offset and l as
        // the length. Unlike mentions, a parse error here is not caught.
        if (spannable == null || StringUtils.isEmpty(hashTargets)) {
            return;
        }

        List<HashTargetVO> hashTargetVOList = JSON.parseArray(hashTargets, HashTargetVO.class);
        if (hashTargetVOList.size() == 0) {
            return;
        }

        for (HashTargetVO hashTargetVO : hashTargetVOList) {
            setHashSpan(hashTargetVO.u, hashTargetVO.s, hashTargetVO.s + hashTargetVO.l, spannable, withForegroundColorSpan);
        }
    }

    private void applyMentionTargets(Spannable spannable, String mentionTargets, boolean mention) {
        if (spannable == null || StringUtils.isEmpty(mentionTargets)) {
            return;
        }

        List<MentionTarget> mentionTargetList = null;
        // Malformed mention JSON is ignored and no mention spans are added.
        try {
            mentionTargetList = JSON.parseArray(mentionTargets, MentionTarget.class);
        } catch (Exception e) {
        }
        if (mentionTargetList == null || mentionTargetList.size() == 0) {
            return;
        }

        for (MentionTarget mentionTarget : mentionTargetList) {
            // Entries with a length of zero or less are skipped; the others link to the user's
            // home page URL built by DeepLinkRouter.
            if (mentionTarget.l > 0) {
                String url = DeepLinkRouter.buildUserHomePageUrl(mentionTarget.mentionTargetId, 0L);
                setMentionSpan(url, mentionTarget.s, mentionTarget.s + mentionTarget.l, spannable, mention);
            }
        }
    }

    private Layout buildLayout(String text) {
        // Width is the current view width minus horizontal padding, with the line spacing recorded
        // in setLineSpacing, so measurements match TextView's own layout only once the view has
        // been laid out.
        int textViewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        return new StaticLayout(text, getPaint(), textViewWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Stored so that buildLayout measures with the same spacing the view draws with.
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Outside calls always replace fullText; internal calls replace it only when it is still
        // empty. String.valueOf stores plain characters, so the folded and unfolded strings carry
        // no spans except foldSpan.
        if (TextUtils.isEmpty(fullText) || !settingInternalText) {
            textDrawn = false;
            fullText = String.valueOf(text);
        }
        super.setText(text, type);
    }

    private void updateFoldedText() {
        // re-calculate, make text fold if it will exceed specified lines
        Layout layout = buildLayout(fullText);
        SpannableString spannableString = new SpannableString(fullText);
        if (layout.getLineCount() <= getFoldLine()) {
            // Text that fits is restored only when the shown text differs, which avoids a setText
            // on every rebuild.
            if (!fullText.equals(getText().toString())) {
                setText(fullText);
            }
            return;
        }

        if (expanded) {
            // change text to unfolded
            if (canFoldAgain) {
                spannableString = buildUnfoldSpan(fullText);
            }
        } else {
            // change text to folded
            spannableString = buildFoldSpan(fullText);
        }
        setTextInternal(spannableString);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setCanFoldAgain(boolean canFoldAgain) {
        this.canFoldAgain = canFoldAgain;
        invalidate();
    }

    public void setTailColor(int tailColor) {
        this.tailColor = tailColor;
        invalidate();
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The setText calls in updateFoldedText trigger another draw; textDrawn, set after
        // drawing, keeps that draw from rebuilding the text again.
        if (!textDrawn) {
            updateFoldedText();
        }
        super.onDraw(canvas);
        textDrawn = true;
        settingInternalText = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) {
            Layout layout = getLayout();
            int foldLines = getFoldLine();
            if (foldLines < layout.getLineCount()) {
                int lineEnd = layout.getLineEnd(foldLines - 1);
                if (lineEnd > 0) {
                    // re-measure the view
                    String newText = getText().subSequence(0, lineEnd).toString();
                    Layout newLayout = buildLayout(newText);
                    int newHeight = newLayout.getHeight() + getPaddingTop() + getPaddingBottom();
                    setMeasuredDimension(getMeasuredWidth(), newHeight);
                }
            }
        }
    }

    /*
    * 自定义的Hash相关的UrlSpan
    * */
    class CustomHashSpan extends URLSpan {

        private Context context;
        private String hashText;
        private boolean clickable;


        public CustomHashSpan(final Context context, final String url, boolean clickable) {
            super(url);
            this.context = context;
            this.hashText = url;
            this.clickable = clickable;
        }

        @Override
        public void onClick(View widget) {
            // Non-clickable spans keep their look but ignore taps, and links open only when the
            // context is an Activity.
            if (!clickable)
                return;

            if (context instanceof Activity) {
                DeepLinkRouter.getInstance().openUrlStringWithFlag((Activity) context, hashText, true);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // remove underline line
            ds.setUnderlineText(false);
            // change Hash color
            ds.setColor(getResources().getColor(R.color.colorPrimaryPink, null));
        }

    }


    class CustomUrlSpan extends URLSpan {

        private Context context;
        private String url;

        public CustomUrlSpan(final Context context, final String url) {
            super(url);
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // Taps do nothing unless the view's context is an Activity.
            if (context instanceof Activity) {
                IslandLinkHelper.handleLinkDefault((Activity) context, url);
            }
        }

    }


}
