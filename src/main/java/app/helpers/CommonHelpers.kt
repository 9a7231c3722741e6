/*
 * Groups small static helpers that wrap repeated call sequences: error logging, StringBuilder
 * concatenation, one- and two-item SigningContext lists, single-query lists, and hand-offs to
 * camera, serde and track-sink objects. Each helper stands alone, and the object keeps no state
 * between calls. String helpers append nullable parts through StringBuilder or templates, so a
 * null part appears as the text "null".
 */
package app.helpers

import android.os.Bundle
import android.util.Log
import androidx.camera.core.impl.S0_2
import androidx.camera.core.impl.T0_2
import androidx.camera.core.impl.U0_2
import androidx.camera.core.impl.m_2
import env.Scope
import extractor.TrackSink
import filters.FlaggedQuery
import functions.BuildInput
import functions.BuildResult
import functions.FunctionAdapter
import functions.ResultBuilder
import handlers.RequestHandler
import media.Format
import media.FormatBuilder
import protocol.AwsJsonProtocol
import protocol.ContextElement
import protocol.HandlerResult
import query.TableQuery
import registry.Registration
import serde.AttributeTypeSerde
import signing.SigningContext
import support.Lists
import tracking.EventTracker

object CommonHelpers {
    /**
     * Logs ex's message as the text but attaches exception as the throwable, so the two may be
     * different objects; a null message is logged as "null".
     */
    @JvmStatic
    fun logExceptionMessage(ex: Exception, tag: String?, exception: Exception?) {
        Log.e(tag, ex.message.toString(), exception)
    }

    /**
     * The template writes a null suffix as "null".
     */
    @JvmStatic
    fun logConcatError(prefix: String, suffix: String?, tag: String?, exception: Exception?) {
        Log.e(tag, "$prefix$suffix", exception)
    }

    /**
     * Appends in argument order; "a", "b", 7, "c" gives "ab7c".
     */
    @JvmStatic
    fun appendWithInt(sb: StringBuilder, s1: String?, s2: String?, num: Int, s3: String?) {
        sb.append(s1)
        sb.append(s2)
        sb.append(num)
        sb.append(s3)
    }

    @JvmStatic
    fun appendAllStrings(sb: StringBuilder, s1: String?, s2: String?, s3: String?, s4: String?) {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
    }

    /**
     * Wraps the item in a new SigningContext built with the same argument that listOfTwo uses.
     */
    @JvmStatic
    fun listOfOne(item: AwsJsonProtocol): SigningContext {
        val list = SigningContext(14)
        list.add(item)
        return list
    }

    @JvmStatic
    fun listOfTwo(item1: AwsJsonProtocol, item2: AwsJsonProtocol): SigningContext {
        val list = SigningContext(14)
        list.add(item1)
        list.add(item2)
        return list
    }

    /**
     * builder fills a new ResultBuilder before build is called, so build sees every value builder
     * set.
     */
    @JvmStatic
    fun buildFromConsumer(builder: FunctionAdapter): BuildResult {
        val b = ResultBuilder()
        builder.invoke(b)
        return b.build()
    }

    /**
     * Returns a FunctionAdapter of kind 0 that carries version and body.
     */
    @JvmStatic
    fun newRequest(method: String, path: String?, version: String?, body: BuildInput?): FunctionAdapter {
        return FunctionAdapter(0, version, body)
    }

    /**
     * Wraps the context in a ContextElement and returns whatever the handler produces for it.
     */
    @JvmStatic
    fun observeWith(protocol: SigningContext, outlet: RequestHandler): HandlerResult {
        return outlet.handle(ContextElement(protocol))
    }

    // Adds the given element to the list and returns a new, empty one.
    @JvmStatic
    fun addAndCreate(receiver: ArrayList<S0_2>, element: S0_2): S0_2 {
        receiver.add(element)
        return S0_2()
    }

    /**
     * Example: '/', "a", "b" gives "a/b".
     */
    @JvmStatic
    fun joinWithChar(separator: Char, arg1: String?, arg2: String?): String = "$arg1$separator$arg2"

    @JvmStatic
    fun intToString(value: Int, prefix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(value)
        return sb.toString()
    }

    /**
     * Example: "id=", 4, ";" gives "id=4;".
     */
    @JvmStatic
    fun concatWithInt(prefix: String, value: Int, suffix: String?): String {
        val sb = StringBuilder(prefix)
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun concatTwo(first: String, second: String?): String {
        val sb = StringBuilder(first)
        sb.append(second)
        return sb.toString()
    }

    /**
     * Example: "k", "v", ':', "x" gives "kv:x".
     */
    @JvmStatic
    fun concatWithChar(prefix: String, part: String?, separator: Char, suffix: String?): String {
        val sb = StringBuilder(prefix)
        sb.append(part)
        sb.append(separator)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun concatThree(part1: String, part2: String?, part3: String?, part4: String?): String {
        val sb = StringBuilder(part1)
        sb.append(part2)
        sb.append(part3)
        sb.append(part4)
        return sb.toString()
    }

    @JvmStatic
    fun concatFive(part1: String, part2: String?, part3: String?, part4: String?, part5: String?): String {
        val sb = StringBuilder(part1)
        sb.append(part2)
        sb.append(part3)
        sb.append(part4)
        sb.append(part5)
        return sb.toString()
    }

    /**
     * Returns the builder's whole content, including anything it held before these appends.
     */
    @JvmStatic
    fun appendThreeToString(sb: StringBuilder, s1: String?, s2: String?, s3: String?): String {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        return sb.toString()
    }

    /**
     * Appends value to sb1, then copies all of sb1 followed by prefix into sb2; sb1 "a", value
     * "b", sb2 "x" and prefix "-" return "xab-".
     */
    @JvmStatic
    fun appendAndGet(sb1: StringBuilder, value: String?, sb2: StringBuilder, prefix: String?, suffix: String?): String {
        sb1.append(value)
        sb2.append(sb1.toString())
        sb2.append(prefix)
        return sb2.toString()
    }

    /**
     * Example: "w=", 640, ",h=", 480, "" builds "w=640,h=480".
     */
    @JvmStatic
    fun buildIntPair(a: String, num1: Int, b: String?, num2: Int, c: String?): StringBuilder {
        val sb = StringBuilder(a)
        sb.append(num1)
        sb.append(b)
        sb.append(num2)
        sb.append(c)
        return sb
    }

    /**
     * value goes before second; "t=", "ms", 5 builds "t=5ms".
     */
    @JvmStatic
    fun buildLongString(first: String, second: String?, value: Long): StringBuilder {
        val sb = StringBuilder(first)
        sb.append(value)
        sb.append(second)
        return sb
    }

    @JvmStatic
    fun buildFourStrings(part1: String, part2: String?, part3: String?, part4: String?, part5: String?): StringBuilder {
        val sb = StringBuilder(part1)
        sb.append(part2)
        sb.append(part3)
        sb.append(part4)
        sb.append(part5)
        return sb
    }

    /**
     * sb1 gains s1 and ch, sb2 gains a copy of sb1's full text, and the result is a new builder
     * seeded with s2 for the caller's next segment.
     */
    @JvmStatic
    fun appendAndNew(sb1: StringBuilder, s1: String?, ch: Char, sb2: StringBuilder, s2: String): StringBuilder {
        sb1.append(s1)
        sb1.append(ch)
        sb2.append(sb1.toString())
        return StringBuilder(s2)
    }

    /**
     * Stores list under key, replacing any list already there, and starts the next list with item
     * already in it.
     */
    @JvmStatic
    fun putAndCreateList(key: Int, map: HashMap<Int, ArrayList<String>>, list: ArrayList<String>, capacity: Int, item: String): ArrayList<String> {
        map[key] = list
        val newList = ArrayList<String>(capacity)
        newList.add(item)
        return newList
    }

    /**
     * Returns a one-element list holding a TableQuery for table.
     */
    @JvmStatic
    fun queryList(table: String?): List<*> = Lists.singletonOf(TableQuery(table))

    /**
     * Wraps a FlaggedQuery built from direction, table and flag in a one-element list.
     */
    @JvmStatic
    fun queryWithFlag(direction: String?, flag: Boolean, table: String?, db: Scope, environment: String?): List<*> = Lists.singletonOf(FlaggedQuery(direction, table, flag))

    /**
     * Stores the wall-clock time in milliseconds under key.
     */
    @JvmStatic
    fun putCurrentTime(field: EventTracker, bundle: Bundle, key: String?) {
        bundle.putLong(key, System.currentTimeMillis())
    }

    /**
     * Calls AttributeTypeSerde.getInstance, discarding its result, and then registers g.
     */
    @JvmStatic
    fun addToQueue(g: Registration) {
        AttributeTypeSerde.getInstance()
        AttributeTypeSerde.register(g)
    }

    /**
     * Hands cb, config and outstandingCaptureStage to request.a, bundled in one new m_2.
     */
    @JvmStatic
    fun addCaptureCallback(cb: U0_2, config: T0_2, outstandingCaptureStage: Long, request: S0_2) {
        request.a(m_2(cb, config, outstandingCaptureStage))
    }

    /**
     * Builds a Format from the builder's current values and writes it to the sink.
     */
    @JvmStatic
    fun registerCallback(profile: FormatBuilder, outlet: TrackSink) {
        outlet.writeFormat(Format(profile))
    }
}
