/*
 * Robolectric tests of the DataUtils helpers: digit and big-number parsing, byte and line lookups,
 * rounding, date conversion, padding with warnings, card padding, theme lookup, ad revenue
 * bundles, the default scheduler config, parser components, and string, collection and view
 * helpers. Most checks gather many results into one list and compare it with an expected list in
 * the same order.
 */
package app.util

import android.app.Activity
import card.*
import com.applovin.mediation.*
import com.translate.translator.language.translatorapp.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import scheduling.*
import transport.Priority.*
import java.math.BigInteger
import java.util.*

@RunWith(RobolectricTestRunner::class)
class DataUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test fun numberParsingByteHelpersConversionsAndPadding() = with(DataUtils) {
        // 401 digits: a 9 followed by forty runs of 0 to 9, matching the end index 401 below.
        val long = "9" + "0123456789".repeat(40)
        val data = ByteArray(9000) { it.toByte() }
        val index = bytes.LineIndex(arrayOf(data, data), intArrayOf(3, 7))
        // toDate subtracts the two-hour offset: 10,000,000 − 7,200,000 = 2,800,000 ms. toCalendar
        // reads 10,000,000 ms, which is 2 h 46 min, in GMT+02:00, so the hour is 4.
        val time = datetime.DateTime(10_000_000, TimeZone.getTimeZone("GMT+02:00"))
        // Worked values: 3e9 clamps to Int.MAX_VALUE; -9 to -1 by step 3 ends at -3 (-9, -6, -3);
        // the colon in 12:4 and the a in 1a each give -1.
        assertEquals(listOf(12345678, -1, -1, BigInteger(long), 0xDEADBEEFL, -1L, 0, 1, Int.MAX_VALUE, -3, listOf(0L, 40, 1800, 50000), 2_800_000L, 4),
            listOf(parseEightDigits(1, "x12345678"), parseFourChars(0, "12:4".toCharArray()), parseDigitsRange(0, 2, "1a"),
                parseBigIntegerRecursive(long, 0, 401, TreeMap(mapOf(208 to BigInteger.TEN.pow(208)))),
                packDigitPairs(0x64006500410044, 0x62006500450046), packDigitPairs(0x31003200330034, 0x35003600370067),
                findLineIndex(index, 2), findLineIndex(index, 3), roundDoubleToInt(3e9), getProgressionLastElement(-9, -1, 3),
                listOf(-1L, 57, 1999, 60000).map { roundToBucket(it) }, toDate(time).time, toCalendar(time).get(Calendar.HOUR_OF_DAY)))
        assertArrayEquals(data, readAllBytes(data.inputStream()))
        // Each lambda must throw a RuntimeException with exactly the matching message, in order.
        assertEquals(listOf("illegal syntax", "size=10 offset=-1 byteCount=1", "Step is zero.", "Cannot round NaN value."),
            listOf({ parseBigInteger(0, 9, "x23456789") }, { checkOffsetAndCount(10, -1, 1) }, { getProgressionLastElement(1, 2, 0) },
                { roundFloatToInt(Float.NaN) }).map { assertThrows(RuntimeException::class.java) { it() }.message })
        val collector = errors.ErrorCollector()
        val evaluation = expressions.EvaluationContext(warnings.WarningHandler(collector))
        val padding = { length: Int, padding: String -> buildPadding(evaluation, evaluable.Evaluable("pad"), length, padding) }
        // Length 5 with ab gives ababa; length 0 and an empty pattern add nothing.
        assertEquals("ababa", padding(5, "ab") + padding(0, "ab") + padding(3, ""))
        assertEquals("Warning occurred while evaluating 'pad': String for padding is empty.", collector.warnings.single().message)
    }

    @Test fun viewHelpersRevenueConfigAndParser() = with(DataUtils) {
        val card = androidx.cardview.widget.CardView(context).apply { useCompatPadding = true }
        val holder = CardHolder(card, RoundRectDrawable(0, 4f))
        val padding = { DataUtils().setMaxElevation(holder, 4f); card.run { listOf(paddingLeft, paddingTop, paddingRight, paddingBottom) } }
        // With compat padding the sides get 6 and the top and bottom get 8; without it every side
        // is 0.
        assertEquals(listOf(6, 8, 6, 8), padding())
        card.useCompatPadding = false
        assertEquals(listOf(0, 0, 0, 0), padding())
        // A plain activity gives -1; one implementing f_2 gives its a() value, 7.
        assertEquals(listOf(-1, 7), listOf(Activity(), object : Activity(), com.zipoapps.premiumhelper.util.f_2 { override fun a() = 7 }).map { getThemeResId(it) })
        // Revenue 0.0025 gives 2500 micros, and a null network name becomes unknown. Precision
        // maps exact to 3, estimated to 1, publisher_defined to 2 and anything else to 0.
        val bundles = listOf("exact", "estimated", "publisher_defined", "").map { toRevenueBundle(MaxAd(0.0025, null, "u", it, MaxAdFormat("x"))) }
        assertEquals(listOf(2500L, "unknown", 3, 1, 2, 0), listOf(bundles[0].getLong("valuemicros"), bundles[0].getString("network")) + bundles.map { it.getInt("precision") })
        val day = 86_400_000L
        // Defaults: DEFAULT waits 30 s, HIGHEST 1 s, and VERY_LOW a day and also needs
        // DEVICE_IDLE; every cap is one day.
        assertEquals(mapOf(DEFAULT to ConfigValue(30_000, day, setOf()), HIGHEST to ConfigValue(1_000, day, setOf()),
            VERY_LOW to ConfigValue(day, day, setOf(SchedulerConfig.Flag.DEVICE_IDLE))), (DataUtils().get() as DefaultSchedulerConfig).values)
        val reporter = object : histogram.ParsingHistogramReporter {}
        // The body throws, so the test would fail if the cached parser were called instead of just
        // returned.
        val cached = parser.Parser { throw Error() }
        assertSame(cached, createParserComponent(component.ComponentHolder(lazyOf(cached)), context, null, reporter))
        // With nothing cached, a new parser saves the parsed JSON under state and drops the null
        // member.
        createParserComponent(component.ComponentHolder(lazyOf(null)), context, null, reporter).parse("""{"a":1,"b":null}""")
        assertEquals("""{"a":1}""", context.getSharedPreferences("", 0).getString("state", null))
    }

    @Test fun stringCollectionConversionAndViewHelpers() = with(DataUtils) {
        val list = mutableListOf<Any?>()
        val array = arrayOf<Any?>(1, list, 3)
        val json = org.json.JSONArray("[1,2]")
        val view = android.view.View(context)
        val owner = object : owner.TagOwner {}
        setViewTag(view, owner)
        fillNulls(1, 3, array)
        // regionMatches compares 2 bytes, so from offset 1 both arrays hold 2, 3, while from
        // offset 0 they differ. The element identical to the given collection prints as (this
        // Collection). copyAndApply leaves the original JSON untouched. formatColorHex keeps alpha
        // only when the flag is true. 299 is a success code and 300 is not. reverseBytes flips
        // 0x01020304 end to end.
        assertEquals(listOf("ab", true, false, "?,?,?", "[1, (this Collection), 3]", true, false, listOf(1, null, null), "[1,2,3]", "[1,2]",
            "#FF0000", "#80FF0000", false, true, true, false, Integer::class.java, String::class.java, 0x04030201, owner, android.graphics.Color.WHITE),
            listOf(toHexString(0xAB.toByte()), regionMatches(byteArrayOf(1, 2, 3), 1, byteArrayOf(9, 2, 3), 1, 2),
                regionMatches(byteArrayOf(1, 2), 0, byteArrayOf(9, 2), 0, 2), StringBuilder().also { appendPlaceholders(it, 3) }.toString(),
                collectionToString(arrayOf(1, list, 3), 0, 3, list), rangeEquals(arrayOf(0, 1, 2), 1, 2, listOf(1, 2)),
                rangeEquals(arrayOf(0, 1, 2), 1, 1, listOf(1, 2)), array.toList(), copyAndApply(json) { it.add(3) }.toString(), json.toString(),
                formatColorHex(0x80FF0000.toInt(), false), formatColorHex(0x80FF0000.toInt(), true), toBoolean(0), toBoolean(1),
                isSuccessCode(299), isSuccessCode(300), toWrapperClass(Int::class), toWrapperClass(String::class), reverseBytes(0x01020304),
                view.getTag(R.id.tag_owner), (createRippleDrawable(context, true).getDrawable(0) as android.graphics.drawable.ColorDrawable).color))
        // toBoolean accepts only 0 and 1.
        assertEquals("Unable to convert 2 to boolean", assertThrows(IllegalArgumentException::class.java) { toBoolean(2) }.message)
    }
}
