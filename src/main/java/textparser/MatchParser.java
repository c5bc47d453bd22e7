package textparser;

import java.util.regex.Matcher;

import textnode.MentionResult;

/**
 * Resolves one mention match; null rejects it.
 */
public interface MatchParser {
    MentionResult parse(Matcher matcher);
}
