package app.text;

import org.commonmark.node.Emphasis;
import org.commonmark.node.Node;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

/**
 * Abstract symbol backed by a single character.
 */
public abstract class AbstractSymbol implements DelimiterProcessor {

    /**
     * Character this symbol stands for.
     */
    private final char symbol;

    /**
     * Constructor.
     *
     * @param symbol character this symbol stands for.
     */
    protected AbstractSymbol(char symbol) {
        this.symbol = symbol;
    }

    /**
     * @return character this symbol stands for.
     */
    @Override
    public char getOpeningCharacter() {
        return symbol;
    }

    /**
     * @return character this symbol stands for.
     */
    @Override
    public char getClosingCharacter() {
        return symbol;
    }

    /**
     * This is always 1 unless a subclass overrides it.
     */
    @Override
    public int getMinLength() {
        return 1;
    }

    /**
     * @param left  run on the left side.
     * @param right run on the right side.
     * @return 0 if the runs are not paired, 2 if both are at least two long, else 1.
     */
    @Override
    public int getDelimiterUse(DelimiterRun left, DelimiterRun right) {

        // lengths adding up to a multiple of 3 block pairing unless the right length alone is one
        if (left.canClose() || right.canOpen()) {
            // For example, left 4 and right 2 sum to 6, so this returns 0, while left 3 and right
            // 3 still pair because right is a multiple of 3.
            if ((right.originalLength() % 3 != 0) && ((left.originalLength() + right.originalLength()) % 3 == 0)) {
                return 0;
            }
        }

        // This uses length(), not originalLength(). For example, lengths 3 and 1 give 1.
        if (left.length() >= 2 && right.length() >= 2) {
            return 2;
        }
        else {
            return 1;
        }
    }

    /**
     * Moves the nodes between start and end into a new node and hands that node to start.
     * 
     * @param start starting node.
     * @param end   ending node.
     * @param type  1 for an Emphasis node, otherwise a StrongEmphasis node.
     */
    @Override
    public void process(Text start, Text end, int type) {
        String replacement = String.valueOf(getClosingCharacter());
        Node newNode;
        if (type == 1) {
            newNode = new Emphasis(replacement);
        }
        else {
            // The StrongEmphasis node carries the character twice and the Emphasis node once.
            newNode = new StrongEmphasis(replacement + replacement);
        }

        Node ext = start.getNext();
        // The loop stops at end or at null, so end itself is never moved. A null end moves every
        // following node.
        while (ext != null && ext != end) {
            // The next node is read before the move, so the walk does not rely on ext.getNext()
            // afterwards.
            Node next = ext.getNext();
            newNode.appendChild(ext);
            ext = next;
        }

        start.insertAfter(newNode);
    }
}
