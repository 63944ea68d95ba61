/*
 * Implements a single two-argument function whose behaviour is fixed by the integer kind given at
 * construction: 27 numbered cases from 0 to 26, plus a fallback for every other value. Arguments
 * arrive as Any? and are cast per case, so a caller must pass the types the chosen case expects,
 * or a ClassCastException is thrown at call time. Several cases take an accumulator as p1 and one
 * CoroutineContext element as p2, as fold steps do: counting updater elements, finding the first
 * one, applying them to a snapshot, joining their strings and merging contexts. The others forward
 * both arguments to static helpers or constructors, or compare, pair or index them.
 */
package app.functions

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import callbacks.ResultCallback
import com.appodeal.ads.F
import com.appodeal.ads.o_2
import com.facebook.internal.b0
import com.inmobi.media.ci
import com.inmobi.media.zc_2
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.moloco.sdk.publisher.c
import com.moloco.sdk.publisher.e
import com.moloco.sdk.publisher.h
import coroutines.ContextUpdater
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import org.bidon.sdk.ads.banner.refresh.BannersCacheImpl
import org.json.JSONObject
import app.reflect.ClassifierProvider
import scopes.DelayScope
import scopes.ReceiverScope
import serialization.TypeResolver
import text.TextHolder
import threading.ContextSnapshot

/** Runs one of several two-argument functions, chosen by [kind]. */
public class FunctionDispatcher(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind outside 0 to 26, including negatives, reaches the last branch, which expects a
        // Bundle and a String.
        return when (kind) {
            0 -> TimeoutConfigurations.a(p1 as JSONObject, p2 as Int)
            1 -> p1 to p2
            2 -> F.a(p1 as o_2, p2 as o_2)
            3 -> h(p1 as RewardedInterstitialAd, p2 as MolocoAdError.AdCreateError)
            4 -> e(p1 as NativeAd, p2 as MolocoAdError.AdCreateError)
            5 -> c(p1 as InterstitialAd, p2 as MolocoAdError.AdCreateError)
            // Cases 6 and 7 only check the argument types and always return 100L, whatever Int is
            // passed in p2.
            6 -> {
                p1 as DelayScope
                p2 as Int
                100L
            }
            7 -> {
                p1 as DelayScope
                p2 as Int
                100L
            }
            8 -> {
                val manager = p1 as PackageManager
                val intent = p2 as Intent
                // resolveActivity returns null when no activity on the device can handle the
                // intent, so the result is true only if at least one can.
                intent.resolveActivity(manager) != null
            }
            9 -> com.startapp.sdk.components.a_2.a(p1 as String, p2 as String)
            // Returns the Boolean accumulator unchanged; p2 is cast only to check its type.
            10 -> {
                val flag = p1 as Boolean
                p2 as CoroutineContext.Element
                flag
            }
            // Cases 11 and 12 are identical: the element is added with plus, which replaces any
            // existing element that has the same key.
            11 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            12 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            13 -> p1 == p2
            // Adds one for every element, whatever its type, so a fold starting from 0 yields the
            // total element count.
            14 -> {
                val count = p1 as Int
                p2 as CoroutineContext.Element
                count + 1
            }
            15 -> {
                // Counts thread context elements; a zero count is replaced by the element itself
                val element = p2 as CoroutineContext.Element
                // Example of a fold starting at 0: the first updater sees 0 and is returned
                // itself; the second sees a non-Int accumulator, treats it as 1 and yields 2; a
                // third yields 3. Other elements pass the accumulator through, so the result is 0,
                // the single updater, or a count of at least 2.
                if (element is ContextUpdater<*>) {
                    val count = p1 as? Int ?: 1
                    if (count == 0) element else count + 1
                } else {
                    p1
                }
            }
            16 -> {
                val found = p1 as ContextUpdater<*>?
                val element = p2 as CoroutineContext.Element
                // Keeps the first updater already found; only while the accumulator is null does
                // it take p2, and only if p2 is a ContextUpdater.
                found ?: element as? ContextUpdater<*>
            }
            17 -> {
                val snapshot = p1 as ContextSnapshot
                val element = p2 as CoroutineContext.Element
                if (element is ContextUpdater<*>) {
                    // Each updater installs its value for snapshot.context and returns the
                    // previous one, which is stored at the same index as the element, so values
                    // and elements stay paired by index.
                    val oldValue = element.updateThreadContext(snapshot.context)
                    val index = snapshot.index
                    // values and elements must each have a slot for every updater in the context,
                    // or the write past their end throws.
                    snapshot.values[index] = oldValue
                    snapshot.index = index + 1
                    @Suppress("UNCHECKED_CAST")
                    snapshot.elements[index] = element as ContextUpdater<Any?>
                }
                snapshot
            }
            // Checks both argument types and returns Unit without using either.
            18 -> {
                p1 as ReceiverScope
                p2 as ResultCallback
                Unit
            }
            19 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Folding from an empty string over elements A and then B gives "A" and then "A,
                // B".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            20 -> {
                // Adds an element to the accumulated context, keeping the interceptor outermost
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Removing the element's key first means a new element replaces an older one with
                // the same key instead of appearing twice.
                val removed = acc.minusKey(element.key)
                // If nothing else remains, the element is returned alone without wrapping.
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        kotlin.coroutines.c(element, removed)
                    } else {
                        // Example: an accumulator holding a job and an interceptor, plus a name
                        // element, gives left holding only the job and a result of c(interceptor,
                        // c(name, job)).
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            kotlin.coroutines.c(interceptor, element)
                        } else {
                            kotlin.coroutines.c(interceptor, kotlin.coroutines.c(element, left))
                        }
                    }
                }
            }
            21 -> BannersCacheImpl.d(p1 as Pair<*, *>, p2 as Pair<*, *>)
            22 -> {
                val clazz = p1 as KClass<*>
                val types = p2 as List<*>
                // The !! turns a null result from b0.U into a NullPointerException; cases 22 and
                // 23 differ only in the second ClassifierProvider argument and in what they
                // return.
                val serializers = b0.U(TypeResolver.module, types, true)!!
                b0.N(clazz, serializers, ClassifierProvider(types, 0))
            }
            23 -> {
                val clazz = p1 as KClass<*>
                val types = p2 as List<*>
                val serializers = b0.U(TypeResolver.module, types, true)!!
                val serializer = b0.N(clazz, serializers, ClassifierProvider(types, 1))
                // A null serializer yields null without calling a_2.l.
                serializer?.let { io.sentry.config.a_2.l(it) }
            }
            // Cases 24 and 25 throw an IndexOutOfBoundsException when the index lies outside the
            // text.
            24 -> {
                val sequence = p1 as CharSequence
                val index = p2 as Int
                sequence[index]
            }
            25 -> {
                val holder = p1 as TextHolder
                val index = p2 as Int
                holder.text[index]
            }
            26 -> ci.a(p1 as String, p2 as Map<*, *>)
            else -> zc_2.a(p1 as Bundle, p2 as String)
        }
    }
}
