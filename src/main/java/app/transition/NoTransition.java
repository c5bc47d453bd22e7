/*
 * Supplies a Glide transition that does nothing. The factory returns one shared instance for every
 * request, and transition returns false so that Glide puts the new resource on the view itself,
 * without animating.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class NoTransition<R> implements Transition<R> {
    /**
     * One stateless instance serves every type argument, which is what lets getFactory and build
     * cast it to any R.
     */
    static final NoTransition<?> instance = new NoTransition<>();
    private static final TransitionFactory<?> factory = new NoTransitionFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getFactory() {
        return (TransitionFactory<R>) factory;
    }

    @Override
    public boolean transition(Object current, Transition.ViewAdapter adapter) {
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {

        @SuppressWarnings("unchecked")
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            return (Transition<R>) NoTransition.instance;
        }
    }

}
