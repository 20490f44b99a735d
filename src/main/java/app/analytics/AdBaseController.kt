/*
 * Gathers unrelated helpers behind one class. Instances act as a status-value source, as a Task
 * success continuation that filters result Bundles, and as an object constructor that returns new
 * insertion-ordered maps. The companion holds the static helpers: resuming continuations, range
 * checks and binary searches, HTTP-style character tests, URL and hex text helpers, sRGB colour
 * blending, routing clicks on drawer sticky-footer items, and small list factories. The binary
 * searches validate their bounds through checkRangeBounds. blendColor depends on decodeSrgb and
 * encodeSrgb being exact inverses. The character predicates read the shared SEPARATORS and
 * TOKEN_SPECIALS arrays.
 */
package app.analytics

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.context.Continuation
import app.util.functions.Function1
import batch.IdBatch
import batch.IdRange
import builders.ListBuilder
import collections.ArrayAsCollection
import collections.ArrayLists
import collections.ArrayWrappers
import collections.EmptyList
import com.google.android.gms.internal.measurement.Q9Q99QQ9q_2
import com.google.android.gms.internal.measurement.qQq999Qq_2
import com.google.android.gms.internal.measurement.qqQ9q9Q_2
import com.google.android.gms.internal.measurement.qqQqQQqqq9q9_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.internal.ObjectConstructor
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import coroutines.CompletedExceptionally
import coroutines.CompletedWithCancellation
import coroutines.CoroutineContexts
import coroutines.Job
import coroutines.ThreadLocalEventLoop
import dispatch.DispatchedContinuation
import dispatch.Symbol
import dispatch.ThreadContext
import drawer.DrawerItem
import drawer.ItemIds
import formatting.TextConcat
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import messages.MessageConcat
import messaging.MessagingFlags
import ranges.IndexRange
import reflect.model.ClassDescriptor
import result.ResultFailures
import result.ResultValues
import result.UnitValue
import services.ItemProvider
import sorting.AscendingComparator
import sorting.DescendingComparator
import sorting.SortOrder
import state.SharedState
import strings.StringConcat
import wrappers.ElementGroup

import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

open class AdBaseController : StatusValueProvider, SuccessContinuation<Any?, Bundle?>, ObjectConstructor<Any>
{
    public override fun getStatusValue(): Any?
    {
        val flags = FlagRegistry.flags
        return qqQqQQqqq9q9_2.qq99.zza().zze()
    }
    
    /**
     * A Bundle that contains the "google.messenger" key completes as a null result. Any other
     * Bundle, and a null input, is passed through unchanged as an already completed Task.
     */
    public override fun then(data: Any?): Task<Bundle?>
    {
        val bundle = data as Bundle?
        val messengerMode = MessagingFlags.mode
        return if (bundle != null && bundle.containsKey("google.messenger")) Tasks.forResult<Bundle?>(null) else Tasks.forResult(bundle)
    }
    
    /**
     * Each call returns a new, empty LinkedHashMap, so the maps built from it keep keys in
     * insertion order.
     */
    public override fun construct(): Any
    {
        return LinkedHashMap<Any?, Any?>()
    }
    
    companion object 
    {
        // INSTANCE, SECOND_INSTANCE and THIRD_INSTANCE are three separate objects. The class
        // declares no instance fields, so all three behave the same.
        @JvmField
        val INSTANCE = AdBaseController()
        @JvmField
        val SECOND_INSTANCE = AdBaseController()
        @JvmField
        val THIRD_INSTANCE = AdBaseController()
        
        // These are mutable static slots that start as null. Nothing in this class assigns or
        // reads them, so callers must check for null.
        @JvmField
        public var dispatcher: AppDispatcher? = null
        @JvmField
        public var sharedState: SharedState? = null
        
        // isUnreservedChar rejects any character in this set.
        @JvmField
        val SEPARATORS = charArrayOf('(', ')', '<', '>', '@', ',', ';', ':', '\\', '"', '/', '[', ']', '?', '=')
        // isTokenChar accepts the punctuation in this set in addition to ASCII letters and digits.
        @JvmField
        val TOKEN_SPECIALS = charArrayOf('!', '#', '$', '%', '&', '\'', '*', '+', '-', '/', '=', '?', '^', '_', '`', '{', '|', '}', '~')
        @JvmField
        val UNDEFINED = Symbol("UNDEFINED", 0)
        @JvmField
        val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED", 0)
        
        // Resumes a dispatched continuation in place when its dispatcher allows it, otherwise dispatches it.
        @JvmStatic
        public fun resumeCancellable(cancellableContinuation: Continuation<Any?>, result: Any?, onCancellation: Function1<in Throwable, UnitValue>?) 
        {
            // Only a DispatchedContinuation gets the dispatch-or-run-inline handling. Any other
            // continuation is resumed directly at the end.
            if (cancellableContinuation is DispatchedContinuation<Any?>) 
            {
                val delegate: DispatchedContinuation<Any?> = cancellableContinuation
                val exception = ResultValues.exceptionOrNull(result)
                var result2: Any? = null
                
                // A successful result is stored bare, or paired with onCancellation so the handler
                // travels with the value. A failure is wrapped as CompletedExceptionally.
                if (exception == null)
                {
                    result2 = if (onCancellation == null) result else CompletedWithCancellation(result, onCancellation)
                }
                else
                {
                    result2 = CompletedExceptionally(false, exception)
                }
                
                val delegate2 = delegate.continuation
                val context = delegate.context
                val dispatcher = delegate.dispatcher
                
                // When the dispatcher asks for dispatch, the wrapped result is saved in state and
                // resumeMode is set to 1 before the continuation is handed off. The dispatcher
                // later picks up the value from state.
                if (dispatcher.isDispatchNeeded(context))
                {
                    delegate.state = result2
                    delegate.resumeMode = 1
                    dispatcher.dispatch(delegate.context, delegate)
                }
                else
                {
                    val eventLoop = ThreadLocalEventLoop.currentEventLoop()
                    
                    // An active unconfined loop on this thread queues the continuation rather than
                    // running it nested. The same state and resumeMode are set first.
                    if (eventLoop.isUnconfinedLoopActive)
                    {
                        delegate.state = result2
                        delegate.resumeMode = 1
                        eventLoop.dispatchUnconfined(delegate)
                    }
                    else
                    {
                        // The use count is raised before the inline run and lowered in the finally
                        // block, so the loop's count stays balanced even if resuming throws.
                        eventLoop.incrementUseCount(true)
                        
                        try
                        {
                            var cancelled = false
                            val job = delegate.context.get(Job.Key.INSTANCE)
                            
                            // If the context's Job is no longer active, the stored result is
                            // cancelled and the continuation resumes with the Job's cancellation
                            // exception instead of the value.
                            if (job != null && !job.isActive)
                            {
                                val cancellation = job.getCancellationException()
                                delegate.cancelCompletedResult(result2, cancellation)
                                delegate.resumeWith(ResultFailures.createFailure(cancellation))
                                cancelled = true
                            }
                            
                            if (!cancelled)
                            {
                                val countOrElement = delegate.countOrElement
                                val context2 = delegate2.context
                                // The continuation's thread context elements are installed for the
                                // inline resume. When updateThreadContext returns
                                // NO_THREAD_ELEMENTS, no undispatched-completion tracking is set
                                // up.
                                val oldValue = ThreadContext.updateThreadContext(context2, countOrElement)
                                val undispatchedCompletion = if (oldValue !== ThreadContext.NO_THREAD_ELEMENTS) CoroutineContexts.updateUndispatchedCompletion(delegate2, context2, oldValue) else null
                                
                                try
                                {
                                    delegate2.resumeWith(result)
                                    val unit = UnitValue.INSTANCE
                                }
                                finally
                                {
                                    // The previous thread context is restored unless an
                                    // undispatched completion exists and clearThreadContext
                                    // returns false.
                                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext())
                                    {
                                        ThreadContext.restoreThreadContext(context2, oldValue)
                                    }
                                }
                            }
                            
                            // Drains the unconfined events queued during this resume before the
                            // use count is lowered.
                            while (eventLoop.processUnconfinedEvent())
                            {
                                ;
                            }
                        }
                        catch (t: Throwable)
                        {
                            // Any throwable from the inline path is reported to the continuation
                            // and not rethrown to the caller.
                            delegate.handleFatalException(t, null)
                        }
                        finally
                        {
                            eventLoop.decrementUseCount(true)
                        }
                    }
                }
            }
            else 
            {
                // Non-dispatched continuations get the raw result. onCancellation is ignored on
                // this path.
                cancellableContinuation.resumeWith(result)
            }
        }
        
        @JvmStatic
        public fun checkRangeBounds(size: Int, fromIndex: Int, toIndex: Int)
        {
            // The checks run in a fixed order, so the from > to case wins as an
            // IllegalArgumentException. For example, size 5 with from 3 and to 7 passes the first
            // two checks and fails on toIndex. toIndex equal to size is allowed because toIndex is
            // exclusive.
            if (fromIndex > toIndex)
            {
                throw IllegalArgumentException(StringConcat.concat("fromIndex (", fromIndex, ") is greater than toIndex (", toIndex, ")."))
            }
            else if (fromIndex < 0)
            {
                throw IndexOutOfBoundsException(MessageConcat.concat("fromIndex (", fromIndex, ") is less than zero."))
            }
            else if (toIndex > size)
            {
                throw IndexOutOfBoundsException(StringConcat.concat("toIndex (", toIndex, ") is greater than size (", size, ")."))
            }
        }
        
        @JvmStatic
        public fun javaClassOf(that: ClassDescriptor<*>): Class<*> 
        {
            // A descriptor that is not a ClassBasedDeclarationContainer makes this cast throw
            // ClassCastException.
            return (that as ClassBasedDeclarationContainer).jClass
        }
        
        @JvmStatic
        public fun getDecorViewOrNull(activity: Activity): FrameLayout?
        {
            // Any failure yields null, including a decor view that is not a FrameLayout.
            return try 
            {
                activity.window.decorView as FrameLayout
            }
            catch (e: Exception) 
            {
                null
            }
        }
        
        // Packs the ids, then the ranges, comma-separated into lines of the form "<s> a,b,c <code>" shorter than limit.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        public fun wrapWords(s: String?, code: String?, info: IdBatch?, limit: Int): ArrayList<String>
        {
            // A TreeSet copy sorts the ids ascending and drops duplicates. The ranges keep their
            // given order. Both copies are drained as items are placed, so the inputs are
            // untouched.
            val lines: ArrayList<String> = ArrayList()
            val userIds: java.util.TreeSet<Long> = java.util.TreeSet<Long>(info!!.ids as Set<Long>)
            val healthyNodes: ArrayList<IdRange> = ArrayList<IdRange>(info.ranges as List<IdRange>)
            val codeLen: Int = code!!.length
            // The base length counts s, code, and the two spaces around the list. Each item then
            // adds its length plus one for its comma.
            val baseLen: Int = s!!.length + codeLen + 2
            
            while (!userIds.isEmpty() || !healthyNodes.isEmpty())
            {
                val builder: StringBuilder = java.lang.StringBuilder(s)
                builder.append(' ')
                var lineLen: Int = baseLen
                
                // An item whose addition would make the length reach or exceed limit ends the line
                // and stays queued for the next one. Ids are always placed before any range.
                while (lineLen < limit)
                {
                    if (!userIds.isEmpty())
                    {
                        val userId: Long = userIds.iterator().next()
                        val strId: String = userId.toString()
                        // With s = "X", code = "Y", limit 10 and ids {12, 5}: the base is 4, then
                        // "5" makes 6 and "12" makes 9, giving "X 5,12,".
                        lineLen += strId.length + 1
                        
                        if (lineLen >= limit)
                        {
                            break
                        }
                        
                        builder.append(strId)
                        builder.append(',')
                        userIds.remove(userId)
                    }
                    else if (!healthyNodes.isEmpty())
                    {
                        val node: IdRange = healthyNodes.iterator().next()
                        val strId: String = node.toString()
                        lineLen += strId.length + 1
                        
                        if (lineLen >= limit)
                        {
                            break
                        }
                        
                        builder.append(strId)
                        builder.append(',')
                        healthyNodes.remove(node)
                    }
                    else
                    {
                        break
                    }
                }
                
                // The trailing comma becomes the space before code, so the example ends as "X 5,12
                // Y". With an empty code, the comma is just dropped.
                if (codeLen != 0)
                {
                    builder.setCharAt(builder.length - 1, ' ')
                    builder.append(code)
                }
                else
                {
                    builder.setLength(builder.length - 1)
                }
                
                lines.add(builder.toString())
            }
            return lines
        }
        
        @JvmStatic
        public fun <T> toMutableListOf(vararg elements: T): ArrayList<T>
        {
            // An empty vararg gives a fresh empty ArrayList. Otherwise the elements are copied
            // into a new ArrayList in order.
            return if (elements.isEmpty()) ArrayList<T>() else ArrayList<T>(ArrayAsCollection(elements, true))
        }
        
        @JvmStatic
        public fun <T> toMutableListCopy(vararg elements: T): ArrayList<T>
        {
            return if (elements.isEmpty()) ArrayList<T>() else ArrayList<T>(ArrayAsCollection(elements, true))
        }
        
        @JvmStatic
        public fun urlDecodeUtf8(value: String?): String?
        {
            return try 
            {
                // A null value fails on !! outside the catch. Malformed % escapes make URLDecoder
                // throw IllegalArgumentException, which also propagates. '+' decodes to a space.
                URLDecoder.decode(value!!, "UTF-8")
            }
            catch (unsupportedEncodingException: UnsupportedEncodingException)
            {
                throw RuntimeException("UTF-8 not found")
            }
        }
        
        @JvmStatic
        public fun isTokenChar(ch: Char): Boolean 
        {
            // The half-open bounds '[', '{' and ':' are the characters just after 'Z', 'z' and
            // '9', so the ranges cover A–Z, a–z and 0–9.
            return ('A' <= ch && ch < '[') || ('a' <= ch && ch < '{') || ('0' <= ch && ch < ':') || (TOKEN_SPECIALS.indexOf(ch) >= 0)
        }
        
        @JvmStatic
        public fun addSuppressedSafe(thisThrowable: Throwable?, throwable: Throwable?) 
        {
            try 
            {
                // Reflection lookup and invocation sit inside one try. Any exception is swallowed,
                // including the NullPointerException from a null thisThrowable, and then nothing
                // is added.
                Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java).invoke(thisThrowable, throwable)
            }
            catch (e: Exception) 
            {
            
            }
        }
        
        @JvmStatic
        public fun isMediaContentUri(uri: Uri?): Boolean
        {
            // A null uri is false. Both the scheme and the authority must match exactly, with case
            // respected.
            return uri != null && "content" == uri.getScheme() && "media" == uri.getAuthority()
        }
        
        @JvmStatic
        public fun indicesRange(collection: Collection<*>): IndexRange
        {
            // For an empty collection this yields IndexRange(0, -1).
            return IndexRange(0, collection.size - 1)
        }
        
        @JvmStatic
        public fun wrapperClassOf(that: ClassDescriptor<*>): Class<*> 
        {
            var type: Class<*> = (that as ClassBasedDeclarationContainer).jClass
            
            // Non-primitive classes are returned as they are. Primitive classes are swapped for
            // their boxed counterparts, and "void" maps to Void.
            if (!type.isPrimitive)
            {
                return type
            }
            
            when (type.name)
            {
                "double" -> type = Double::class.javaObjectType
                "int" -> type = Int::class.javaObjectType
                "byte" -> type = Byte::class.javaObjectType
                "char" -> type = Char::class.javaObjectType
                "long" -> type = Long::class.javaObjectType
                "void" -> type = Void::class.java
                "boolean" -> type = Boolean::class.javaObjectType
                "float" -> type = Float::class.javaObjectType
                "short" -> type = Short::class.javaObjectType
                else -> {}
            }
            
            return type
        }
        
        @JvmStatic
        public fun encodeSrgb(value: Float): Float
        {
            // Applies the sRGB encoding curve: a linear segment up to 0.0031308, then a 1/2.4
            // power. For example, 0.5 encodes to about 0.735.
            return if (value <= 0.0031308f) value * 12.92f else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }
        
        @JvmStatic
        public fun indexLast(list: List<*>): Int
        {
            // An empty list gives -1.
            return list.size - 1
        }
        
        @JvmStatic
        public fun <T> comparatorFor(comparator: Comparator<T>, type: SortOrder): Comparator<T>
        {
            return if (type.descending) DescendingComparator(comparator) else AscendingComparator(comparator)
        }
        
        @JvmStatic
        public fun <T> singletonListOf(element: T): MutableList<T>
        {
            // The returned list is immutable despite the MutableList type: add or set throws
            // UnsupportedOperationException.
            val singleton: MutableList<T> = java.util.Collections.singletonList(element)
            return singleton
        }
        
        @JvmStatic
        public fun <T> binarySearchBy(fromIndex: Int, toIndex: Int, list: List<T>, selector: Function1<in T, *>): Int
        {
            // toIndex is exclusive, so the search covers fromIndex..toIndex-1.
            checkRangeBounds(list.size, fromIndex, toIndex)
            var low: Int = fromIndex
            var high: Int = toIndex - 1
            
            while (low <= high)
            {
                // The unsigned shift of the sum gives the midpoint even when low + high overflows
                // Int.
                val mid: Int = low + high ushr 1
                // The selector must return a Number comparing the element to the target: negative
                // means the element sorts before it. Results must be sorted, with nonpositive
                // values before positive ones.
                val midVal: Int = (selector.invoke(list.get(mid)) as Number).toInt()
                
                if (midVal < 0) low = mid + 1
                else if (midVal > 0) high = mid - 1
                else return mid
            }
            
            // A miss returns -(insertion point + 1). For selector values -1, -1, 1, 1 over 0..4,
            // low ends at 2, so the result is -3.
            return -(low + 1)
        }
        
        @JvmStatic
        public fun throwIndexOverflow(): Unit
        {
            val errorStr: String = "Index overflow has happened."
            // Always throws ArithmeticException. Callers reach this only on overflow.
            throw ArithmeticException(errorStr)
        }
        
        @JvmStatic
        public fun <T> listOfAll(vararg elements: T): List<*>
        {
            // An empty vararg yields the shared EmptyList.INSTANCE instead of a new list.
            return if (elements.isNotEmpty()) ArrayLists.asList(elements) else EmptyList.INSTANCE
        }
        
        @JvmStatic
        public fun addStickyItemClick(view: MaterialDrawerSliderView, position: Int, fireOnClick: Boolean?) 
        {
            // Negative positions, a missing footer, and a footer that is not a LinearLayout are
            // all ignored without a click.
            if (position > -1 && view.stickyFooterView != null && view.stickyFooterView is LinearLayout) 
            {
                val linearLayout: LinearLayout = view.stickyFooterView as LinearLayout
                var newSelectedPosition: Int = position
                
                // The child index is shifted by one when stickyFooterDivider is set.
                if (view.stickyFooterDivider) 
                {
                    newSelectedPosition++
                }
                
                if (linearLayout.getChildCount() > newSelectedPosition && newSelectedPosition >= 0) 
                {
                    // The chosen child must carry a DrawerItem tag under material_drawer_item. A
                    // missing tag makes this cast throw.
                    val sticky1: DrawerItem<*> = linearLayout.getChildAt(newSelectedPosition).getTag(ItemIds.material_drawer_item) as DrawerItem<*>
                    val stickySelected1: View = linearLayout.getChildAt(newSelectedPosition)
                    StickyFooterClicks.onFooterItemClick(view, sticky1, stickySelected1, fireOnClick)
                }
            }
        }
        
        // Interpolates the channels in linear light, alpha linearly.
        @JvmStatic
        public fun blendColor(ratio: Float, fromRGB: Int, toRGB: Int): Int 
        {
            // Equal colours return the input unchanged, with no round trip through the curves.
            if (fromRGB == toRGB) 
            {
                return fromRGB
            } 
            else 
            {
                // Each channel is shifted and masked to 0–255, then scaled to 0–1. Red, green and
                // blue are linearised with decodeSrgb, while alpha stays linear.
                val fromA = (fromRGB shr 24 and 0xff).toFloat() / 255.0f
                val fromR = decodeSrgb((fromRGB shr 16 and 0xff).toFloat() / 255.0f)
                val fromG = decodeSrgb((fromRGB shr 8 and 0xff).toFloat() / 255.0f)
                val fromB = decodeSrgb((fromRGB and 0xff).toFloat() / 255.0f)
                val toR = decodeSrgb((toRGB shr 16 and 0xff).toFloat() / 255.0f)
                val toG = decodeSrgb((toRGB shr 8 and 0xff).toFloat() / 255.0f)
                val toB = decodeSrgb((toRGB and 0xff).toFloat() / 255.0f)
                val toA = (toRGB shr 24 and 0xff).toFloat() / 255.0f
                val a = androidx.appcompat.graphics.drawable.qQqq99qq_2.QQQq(toA, fromA, ratio, fromA)
                val r = androidx.appcompat.graphics.drawable.qQqq99qq_2.QQQq(toR, fromR, ratio, fromR)
                val g = androidx.appcompat.graphics.drawable.qQqq99qq_2.QQQq(toG, fromG, ratio, fromG)
                val b = androidx.appcompat.graphics.drawable.qQqq99qq_2.QQQq(toB, fromB, ratio, fromB)
                
                // The colour channels are re-encoded with encodeSrgb. All four are rounded back to
                // 0–255 and packed as ARGB, alpha in the top byte.
                return Math.round(a * 255.0f) shl 24 or (Math.round(encodeSrgb(r) * 255.0f) shl 16) or (Math.round(encodeSrgb(g) * 255.0f) shl 8) or Math.round(encodeSrgb(b) * 255.0f)
            }
        }
        
        @JvmStatic
        public fun requirePositiveParallelism(parallelism: Int)
        {
            // Zero and negative values throw IllegalArgumentException. Any value of 1 or more
            // passes.
            if (parallelism < 1) 
            {
                val message = TextConcat.concat("Expected positive parallelism level, but got ", parallelism)
                throw IllegalArgumentException(message.toString())
            }
        }
        
        @JvmStatic
        public fun longToIntSaturated(value: Long): Int 
        {
            // Values outside the Int range clamp to the nearest bound. For example, 3000000000L
            // becomes Integer.MAX_VALUE, and -5L stays -5.
            return when {
                value > 2147483647L -> Integer.MAX_VALUE
                value < -2147483648L -> Integer.MIN_VALUE
                else -> value.toInt()
            }
        }
        
        @JvmStatic
        public fun isSpaceOrTab(ch: Char): Boolean
        {
            return ch == ' ' || ch == '\t'
        }
        
        @JvmStatic
        public fun toLowerAscii(s: String): String
        {
            val length: Int = s.length
            var i: Int = 0
            
            while (i < length) 
            {
                val c: Char = s.get(i)
                
                // Only ASCII 'A'–'Z' trigger a copy. A string without them is returned as the same
                // instance, with no allocation.
                if (c in 'A'..'Z') 
                {
                    val chars: CharArray = s.toCharArray()
                    var j: Int = i
                    
                    while (j < length) 
                    {
                        val ch: Char = chars.get(j)
                        
                        if (ch in 'A'..'Z') 
                        {
                            // Flipping bit 0x20 turns ASCII uppercase into lowercase, so "abC"
                            // becomes "abc". Characters outside 'A'–'Z' are left alone.
                            chars[j] = (ch.code xor 0x20).toChar()
                        }
                        
                        j++
                    }
                    
                    return String(chars)
                }
                i++
            }
            
            return s
        }
        
        @JvmStatic
        public fun listOfVarargs(vararg elements: Any?): ElementGroup
        {
            return ElementGroup(ArrayWrappers.wrap(elements), 2)
        }
        
        @JvmStatic
        public fun <T : Comparable<T?>> binarySearchComparable(list: List<T>, value: T?): Int 
        {
            val high: Int = list.size
            // Bounds 0..size always pass, so this search always covers the whole list.
            checkRangeBounds(list.size, 0, high)
            var low = 0
            var highIdx = high - 1
            
            while (low <= highIdx) 
            {
                val mid: Int = low + highIdx ushr 1
                // The list must be sorted ascending by compareValues. A miss returns -(insertion
                // point + 1), as in binarySearchBy.
                val midVal: Int = Comparisons.compareValues(list.get(mid), value)
                
                if (midVal < 0) 
                {
                    low = mid + 1
                } 
                else 
                {
                    if (midVal <= 0) 
                    {
                        return mid
                    }
                    
                    highIdx = mid - 1
                }
            }
            
            return -(low + 1)
        }
        
        @JvmStatic
        public fun bytesToHex(bytes: ByteArray): String 
        {
            val length: Int = bytes.size
            val result: StringBuilder = java.lang.StringBuilder(length + length)
            var i = 0
            
            while (i < length) 
            {
                // Masking with 0xff undoes sign extension, so byte -1 becomes 255 and prints "ff".
                // The bytes 0x0A and -1 give "0aff", and an empty array gives "".
                val value: Int = bytes.get(i).toInt() and 0xff
                result.append("0123456789abcdef"[value shr 4])
                result.append("0123456789abcdef"[value and 0xf])
                ++i
            }
            
            return result.toString()
        }
        
        @JvmStatic
        public fun decodeSrgb(value: Float): Float
        {
            // Applies the inverse sRGB curve: a linear segment up to 0.04045, then a 2.4 power.
            // encodeSrgb undoes it.
            return if (value <= 0.04045f) value / 12.92f else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }
        
        // Wraps the supplier unless it is already one of the two wrapper kinds.
        @JvmStatic
        public fun toSerializableBridge(obj: Q9Q99QQ9q_2?): Q9Q99QQ9q_2?
        {
            // Serializable inputs go into qQq999Qq_2 and the rest into qqQ9q9Q_2. A null input is
            // neither wrapper nor Serializable, so it is wrapped in qqQ9q9Q_2.
            return if (obj !is qqQ9q9Q_2 && obj !is qQq999Qq_2) (if (obj is Serializable) qQq999Qq_2(obj) else qqQ9q9Q_2(obj)) else obj
        }
        
        @JvmStatic
        public fun isUnreservedChar(ch: Char): Boolean
        {
            // Space is excluded by isAsciiPrintable, along with '*', '\'', '%' and every separator
            // character.
            return isAsciiPrintable(ch) && ch != '*' && ch != '\'' && ch != '%' && SEPARATORS.indexOf(ch) < 0
        }
        
        @JvmStatic
        public fun currentDrawerItemClass(): ItemProvider?
        {
            // A null lookup result passes through as null. A registered object that is not an
            // ItemProvider makes the cast throw.
            return ComponentRegistry.lookup(ItemProvider::class.java) as ItemProvider?
        }
        
        @JvmStatic
        public fun localesOrEmpty(list: List<*>): List<*>
        {
            // An empty list maps to the shared empty list. A one-element list is copied into an
            // immutable singleton. Longer lists are returned as the same instance.
            return when (list.size) 
            {
                0 -> EmptyList.INSTANCE
                1 -> singletonListOf(list.get(0))
                else -> list
            }
        }
        
        @JvmStatic
        public fun isAsciiPrintable(ch: Char): Boolean
        {
            // Accepts '!' through '~', which excludes space and DEL.
            return '!' <= ch && ch < '\u007f'
        }
        
        // Freezes the builder; an empty one is replaced by the shared empty instance.
        @JvmStatic
        public fun setupRequestState(builder: ListBuilder<*>): ListBuilder<*> 
        {
            // A builder with a non-null backing throws IllegalStateException. Only builders whose
            // backing is null can be frozen.
            if (builder.backing != null) 
            {
                throw IllegalStateException()
            }
            else 
            {
                // checkIsMutable runs before isReadOnly is set. An empty builder is discarded in
                // favour of ListBuilder.EMPTY.
                builder.checkIsMutable()
                builder.isReadOnly = true
                return if (builder.length <= 0) ListBuilder.EMPTY else builder
            }
        }
        
        @JvmStatic
        public fun urlEncodeUtf8(value: String?): String?
        {
            return try 
            {
                // Null fails on !!. Spaces encode as '+', following form encoding rather than %20.
                URLEncoder.encode(value!!, "UTF-8")
            }
            catch (unsupportedEncodingException: UnsupportedEncodingException)
            {
                throw RuntimeException("UTF-8 not found")
            }
        }
        
        @JvmStatic
        public fun <T> binarySearchSelector(list: List<T>, selector: Function1<in T, *>): Int
        {
            // Searches the whole list, with the same selector contract and miss encoding as
            // binarySearchBy.
            return binarySearchBy(0, list.size, list, selector)
        }
    }
}
