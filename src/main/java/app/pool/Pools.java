package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that wrap a base pool so that taking and returning objects also updates Poolable
 * state and runs a Resetter.
 */
public final class Pools {
    /**
     * Shared by every element type through defaultResetter(). The unchecked cast is harmless
     * because reset ignores its argument.
     */
    private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
        }
    };

    /**
     * Poolable objects need no cleanup here: ResetPool already toggles their PoolState, so a no-op
     * resetter is used.
     */
    @NonNull
    private static <T extends Poolable> androidx.core.util.Pools.Pool<T> poolWithReset(@NonNull androidx.core.util.Pools.Pool<T> pool,
                                                                @NonNull Factory<T> factory) {
        return newPool(pool, factory, defaultResetter());
    }

    @NonNull
    private static <T> androidx.core.util.Pools.Pool<T> newPool(@NonNull androidx.core.util.Pools.Pool<T> pool,
                                         @NonNull Factory<T> factory,
                                         @NonNull Resetter<T> reset) {
        return new ResetPool<T>(pool, factory, reset);
    }

    @NonNull
    private static <T> Resetter<T> defaultResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }

    /**
     * 创建实体对象池
     *
     * @param size    池的大小
     * @param factory The factory to use to create new instances.
     * @param <T>     The type of object that the pool will contain.
     */
    @NonNull
    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPool(int size,
                                                            @NonNull Factory<T> factory) {
        // Poolable types get the no-op resetter, so any field cleanup must happen in the caller or
        // in the object itself.
        return poolWithReset(new androidx.core.util.Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * 创建一个List池
     */
    @NonNull
    public static <T> androidx.core.util.Pools.Pool<List<T>> createListPool() {
        // Defaults to a pool size of 20.
        return createListPool(20);
    }

    @NonNull
    public static <T> androidx.core.util.Pools.Pool<List<T>> createListPool(int poolSize) {
        return newPool(
                new androidx.core.util.Pools.SynchronizedPool<List<T>>(poolSize),
                new Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> object) {
                        // Clearing on return means a list handed out by acquire() is empty, whether it
                        // is reused or newly created.
                        object.clear();
                    }
                });
    }

    public interface Poolable {
        /**
         * 获得与此项目关联的状态对象。
         */
        @NonNull
        PoolState getPoolState();
    }

    /**
     * 对象放回池之前重置其状态
     */
    public interface Resetter<T> {
        /**
         * 重置即将放回池中的对象。
         */
        void reset(@NonNull T object);
    }

    public interface Factory<T> {
        /**
         * 创建此池要实例化和管理的新实例。
         */
        T create();
    }

    /**
     * Wraps a base pool. acquire() never yields null as long as the factory does not, and release() marks and
     * resets an instance before passing it on.
     */
    private static final class ResetPool<T> implements androidx.core.util.Pools.Pool<T> {
        private final androidx.core.util.Pools.Pool<T> pool;

        private final Factory<T> factory;
        private final Resetter<T> resetter;

        ResetPool(@NonNull androidx.core.util.Pools.Pool<T> pool,
                  @NonNull Factory<T> factory,
                  @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            //没有找到可用实例?
            if (result == null) {
                // A null from the wrapped pool's acquire() is filled by the factory, so callers never
                // see null from it.
                result = factory.create();
                // The isLoggable check keeps the class-name string from being built unless verbose
                // logging is on for "FactoryPools".
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Runs for both reused and newly created instances, so a handed-out Poolable always
            // reports not-in-pool.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setInPool(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().setInPool(true);
            }
            // The reset happens before the wrapped pool sees the instance, so nothing is stored in
            // an uncleared state. The return value is whatever the wrapped pool's release() returns.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
