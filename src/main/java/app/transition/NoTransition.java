package app.transition;

import com.bumptech.glide.load.DataSource;

/**
 * Holds no state, so one instance and one factory are shared across every R. The unchecked casts
 * rely on that.
 */
public class NoTransition<R> implements Transition2<R> {
    static final NoTransition<?> instance = new NoTransition<>();
    private static final TransitionFactory<?> factory = new NoTransitionFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getFactory() {
        return (TransitionFactory<R>) factory;
    }

    @Override
    public boolean transition(Object current, Transition2.Callback adapter) {
        // Always false, whatever the arguments.
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {

        @SuppressWarnings("unchecked")
        @Override
        public Transition2<R> create(DataSource dataSource, boolean isFirstResource) {
            return (Transition2<R>) NoTransition.instance;
        }
    }

}
