package textnode;

/**
 * What a MatchParser makes of one mention match: the text to show and where it leads.
 */
public class MentionResult {
    public String displayText;
    public Object sourceData;
    public long id;
    public Integer color;
    public String fancyColor;
    public String jumpUrl;
}
