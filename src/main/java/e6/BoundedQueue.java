package e6;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * A FIFO buffer that holds at most the given number of items; offer refuses (returns false) once
 * it is full.
 */
public class BoundedQueue<E> extends ArrayBlockingQueue<E> {

    public BoundedQueue(int capacity) {
        super(capacity);
    }
}
