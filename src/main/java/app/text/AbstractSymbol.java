package app.text;

import v8.g_2;
import v8.r_2;
import v8.v_2;
import v8.w_2;
import y8.a_2;
import y8.b_2;

/**
 * Abstract symbol backed by a single character.
 */
public abstract class AbstractSymbol implements a_2 {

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
    public char a() {
        return symbol;
    }

    /**
     * @return character this symbol stands for.
     */
    @Override
    public char c() {
        return symbol;
    }

    /**
     * This is always 1 unless a subclass overrides it.
     */
    @Override
    public int b() {
        return 1;
    }

    /**
     * @param left  run on the left side.
     * @param right run on the right side.
     * @return 0 if the runs are not paired, 2 if both are at least two long, else 1.
     */
    @Override
    public int d(b_2 left, b_2 right) {

        // lengths adding up to a multiple of 3 block pairing unless the right length alone is one
        if (left.a() || right.c()) {
            // For example, left 4 and right 2 sum to 6, so this returns 0, while left 3 and right
            // 3 still pair because right is a multiple of 3.
            if ((right.b() % 3 != 0) && ((left.b() + right.b()) % 3 == 0)) {
                return 0;
            }
        }

        // This uses length(), not b(). For example, lengths 3 and 1 give 1.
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
     * @param type  1 for a g_2 node, otherwise a v_2 node.
     */
    @Override
    public void e(w_2 start, w_2 end, int type) {
        String replacement = String.valueOf(c());
        r_2 newNode;
        if (type == 1) {
            newNode = new g_2(replacement);
        }
        else {
            // The v_2 node carries the character twice and the g_2 node once.
            newNode = new v_2(replacement + replacement);
        }

        r_2 ext = start.e();
        // The loop stops at end or at null, so end itself is never moved. A null end moves every
        // following node.
        while (ext != null && ext != end) {
            // The next node is read before the move, so the walk does not rely on ext.e()
            // afterwards.
            r_2 next = ext.e();
            newNode.b(ext);
            ext = next;
        }

        start.h(newNode);
    }
}
