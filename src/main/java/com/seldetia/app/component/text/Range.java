/*
 * Integer span whose bounds reset always stores in ascending order, with containment, equality and
 * overlap checks that accept their two arguments in either order.
 */
package com.seldetia.app.component.text;

import java.util.Objects;

public class Range {
    public int from;
    public int to;

    public Range(int from, int to) {
        reset(from, to);
    }

    public boolean contains(int start, int end) {
        int lower = Math.min(start, end);
        int upper = Math.max(start, end);
        return this.from <= lower && upper <= this.to;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Range that = (Range) obj;
        return isEqual(that.from, that.to);
    }

    public int getAnchorPosition(int point) {
        // Returns the end nearer to point, with ties going to to: for 2..10, point 6 gives 6-2-4=0
        // and so 10, while point 5 gives -2 and so 2.
        return point - this.from - (this.to - point) >= 0 ? this.to : this.from;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.from, this.to);
    }

    public boolean isContainedBy(int from2, int to2) {
        return (from2 <= this.from && this.to <= to2) || (to2 <= this.from && this.to <= from2);
    }

    public boolean isEqual(int from2, int to2) {
        return (this.from == from2 && this.to == to2) || (this.from == to2 && this.to == from2);
    }

    public boolean isWrappedBy(int from2, int to2) {
        // True when either given bound lies strictly inside this span; bounds that sit exactly on
        // an edge do not count.
        return (this.from < from2 && from2 < this.to) || (this.from < to2 && to2 < this.to);
    }

    public int length() {
        return Math.abs(this.from - this.to);
    }

    public void reset(int from2, int to2) {
        if (from2 > to2) {
            this.from = to2;
            this.to = from2;
            return;
        }
        this.from = from2;
        this.to = to2;
    }
}
