/*
 * a(args) builds an s from a, args, b and c and hands it to the subclass's c, whose result is
 * returned cast to ReturnT. a_2 returns d.b of that s directly. c and b treat the invocation as a
 * suspending one: they adapt the s through d and suspend on the adapted value. Every field is set
 * once in init and then read on each call.
 */
package retrofit2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class j_2<ResponseT, ReturnT>(
    a: z_2,
    b: okhttp3.Call.Factory,
    c: f<okhttp3.ResponseBody, ResponseT>
) : c0_2<ReturnT>() {
    @JvmField
    val a: z_2
    @JvmField
    val b: okhttp3.Call.Factory
    @JvmField
    val c: f<okhttp3.ResponseBody, ResponseT>

    init {
        this.a = a
        this.b = b
        this.c = c
    }

    @Suppress("UNCHECKED_CAST")
    final override fun a(args: Array<Any?>): ReturnT? {
        return c(
            s(a, args, b, c),
            args
        ) as ReturnT?
    }

    abstract fun c(call: s<ResponseT>, args: Array<Any?>): Any?

    class a_2<ResponseT, ReturnT>(
        a: z_2,
        b: okhttp3.Call.Factory,
        c: f<okhttp3.ResponseBody, ResponseT>,
        d: retrofit2.c<ResponseT, ReturnT>
    ) :
        j_2<ResponseT, ReturnT>(
            a,
            b,
            c
        ) {
        @JvmField
        val d: retrofit2.c<ResponseT, ReturnT>

        init {
            this.d = d
        }

        // Returns the adapter's output as it is, without suspending.
        override fun c(call: s<ResponseT>, args: Array<Any?>): Any? {
            return d.b(call)
        }
    }

    class c<ResponseT>(
        a: z_2,
        b: okhttp3.Call.Factory,
        c: f<okhttp3.ResponseBody, ResponseT>,
        d: retrofit2.c<ResponseT, retrofit2.b<ResponseT>>
    ) :
        j_2<ResponseT, Any?>(
            a,
            b,
            c
        ) {
        @JvmField
        val d: retrofit2.c<ResponseT, retrofit2.b<ResponseT>>

        init {
            this.d = d
        }

        override fun c(call: s<ResponseT>, args: Array<Any?>): Any? {
            val adapted = d.b(call)
            // The continuation of the suspending service method is its last argument.
            @Suppress("UNCHECKED_CAST")
            val continuation = args[args.size - 1] as Continuation<Any?>
            // startCoroutineUninterceptedOrReturn runs the lambda on the caller's continuation and
            // returns either its value or COROUTINE_SUSPENDED; cancelling runs the p_2 handler
            // built from adapted, and adapted.c receives q wrapping the cancellable continuation.
            return try {
                val await: suspend () -> Any? = {
                    suspendCancellableCoroutine<Any?> { cancellable ->
                        cancellable.invokeOnCancellation(p_2(adapted))
                        adapted.c(q(cancellable))
                    }
                }
                await.startCoroutineUninterceptedOrReturn(continuation)
            } catch (e: Exception) {
                // An exception thrown while starting goes to r_2.a together with the continuation,
                // and r_2.a's result is returned in place of a value.
                r_2.a(e, continuation)
            }
        }
    }

    class b<ResponseT>(
        a: z_2,
        b: okhttp3.Call.Factory,
        c: f<okhttp3.ResponseBody, ResponseT>,
        d: retrofit2.c<ResponseT, retrofit2.b<ResponseT>>
    ) :
        j_2<ResponseT, Any?>(
            a,
            b,
            c
        ) {
        @JvmField
        val d: retrofit2.c<ResponseT, retrofit2.b<ResponseT>>
        @JvmField
        val e: Boolean

        init {
            this.d = d
            this.e = false
        }

        override fun c(call: s<ResponseT>, args: Array<Any?>): Any? {
            // The type of d means adapted is always a retrofit2.b of ResponseT.
            val adapted = d.b(call)
            // The continuation of the suspending service method is its last argument.
            @Suppress("UNCHECKED_CAST")
            val continuation = args[args.size - 1] as Continuation<Any?>
            // Suspends the same way as c does, except that e selects between the m_2/o_2 and the
            // l_2/n_2 pairs for the cancellation handler and the wrapper given to adapted.c.
            return try {
                val await: suspend () -> Any? = {
                    suspendCancellableCoroutine<Any?> { cancellable ->
                        if (e) {
                            cancellable.invokeOnCancellation(m_2(adapted))
                            adapted.c(o_2(cancellable))
                        } else {
                            cancellable.invokeOnCancellation(l_2(adapted))
                            adapted.c(n_2(cancellable))
                        }
                    }
                }
                await.startCoroutineUninterceptedOrReturn(continuation)
            } catch (e: Exception) {
                r_2.a(e, continuation)
            }
        }
    }
}
