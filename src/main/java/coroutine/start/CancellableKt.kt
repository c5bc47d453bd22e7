/*
 * Starts suspend lambdas or already created continuations through the context's interceptor,
 * resuming them with Unit in a cancellable way. Each start runs inside runSafely. An exception
 * thrown while starting is first delivered to the completion as a failure and then rethrown to the
 * caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutine.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

public fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) =
    runSafely(completion) {
        //1. 把suspend修饰的lambda表达式封装成Continuation. 2. 拦截， 3. invoke后，调用恢复, 返回值设置为Unit.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }


internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) =
    runSafely(completion) {
        // The optional onCancellation callback is passed on to the cancellable resume.
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    }

// Resumes an already created continuation; failures are reported to the given completion
internal fun Continuation<Unit>.startCoroutineCancellable(completion: Continuation<*>) =
    runSafely(completion) {
        intercepted().resumeCancellableWith(Result.success(Unit))
    }

private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        //执行传递进来的Lambda表达式
        block()
    } catch (e: Throwable) {
        resumeWithFailure(completion, e)
    }
}

// Reports the failure to the completion and rethrows it
private fun resumeWithFailure(completion: Continuation<*>, e: Throwable) {
    // Resuming before throwing lets whatever waits on the completion see the failure, while the
    // caller still gets the exception.
    completion.resumeWith(Result.failure(e))
    throw e
}
