/*
 * Gathers unrelated static helpers in one companion object. The SWAR routines pack four 16-bit
 * chars into a Long and test or convert them in one pass, and parseBigInteger and
 * parseBigIntegerRecursive build on them. Other helpers cover stream copying, rounding,
 * formatting, reflection, dates, padding, ad revenue and Android drawables. Most helpers are
 * independent pure functions, and the parse helpers signal bad input with -1, which
 * parseBigInteger turns into a NumberFormatException. The instance side supplies a scheduler
 * config through get() and adjusts card shadow padding in setMaxElevation, which works through
 * getCardDelegate.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import bytes.LineIndex
import callback.CallbackWrapper
import card.CardHolder
import card.RoundRectDrawable
import card.ShadowPadding
import com.applovin.mediation.MaxAd
import com.translate.translator.language.translatorapp.R
import component.ComponentHolder
import config.ComponentConfig
import datetime.DateTime
import defaults.StorageDefaults
import errors.ErrorCollector
import evaluable.Evaluable
import expressions.EvaluationContext
import fetch.StorageFetcher
import hex.HexDigits
import histogram.ParsingHistogramReporter
import inject.Provider
import loader.DataLoader
import numbers.BigMultiplier
import numbers.DigitAccumulator
import owner.TagOwner
import parser.InstallationReducer
import parser.LibraryParser
import parser.Parser
import parser.ParserFactory
import parser.ReporterAdapter
import parser.StorageProvider
import registry.Registry
import reporter.ReporterWrapper
import repository.StorageRepository
import scheduling.ConfigValue
import scheduling.DefaultSchedulerConfig
import scheduling.SchedulerConfig
import transport.Priority
import warnings.WarningHandler
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.TreeMap
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import org.json.JSONArray

class DataUtils : Provider<Any> {
    companion object {
        /**
         * Stores owner under the R.id.tag_owner key, so it sits beside any plain tag on the view.
         * Passing a null owner clears that key.
         */
        @JvmStatic
        fun setViewTag(view: View, owner: TagOwner?) {
            view.setTag(R.id.tag_owner, owner)
        }

        /**
         * Only 0 and 1 are accepted. Any other value, such as 2, throws instead of being read as
         * true.
         */
        @JvmStatic
        fun toBoolean(value: Int): Boolean {
            return when (value) {
                0 -> false
                1 -> true
                else -> throw IllegalArgumentException("Unable to convert $value to boolean")
            }
        }

        /**
         * With size 10 and offset 4, a byteCount of 7 fails because 10 - 4 = 6 < 7, while a
         * byteCount of 6 passes.
         */
        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // The infix or binds tighter than <, so a negative offset or count fails. size - offset
            // < byteCount avoids the overflow that offset + byteCount could hit.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                    "size=$size offset=$offset byteCount=$byteCount"
                )
            }
        }

        /**
         * Writes count question marks separated by commas, with no trailing comma, so 3 gives
         * ?,?,? and a zero or negative count appends nothing.
         */
        @JvmStatic
        fun appendPlaceholders(sb: StringBuilder, count: Int) {
            for (index in 0 until count) {
                sb.append("?")
                if (index < count - 1) {
                    sb.append(",")
                }
            }
        }

        /**
         * Emits the high nibble first. shr 4 works on the sign-extended Int and the and 15 mask
         * drops the extension, so b = -1 yields index 15 for both characters. HexDigits.CHARS
         * therefore needs at least 16 entries.
         */
        @JvmStatic
        fun toHexString(b: Byte): String {
            val chars =
                charArrayOf(
                    HexDigits.CHARS[b.toInt() shr 4 and 15],
                    HexDigits.CHARS[b.toInt() and 15]
                )
            return String(chars)
        }

        /**
         * Compares byteCount bytes pairwise from each offset and stops at the first mismatch, and
         * a zero count returns true. No range check is done, so a span past either array end
         * throws ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun regionMatches(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
            for (index in 0 until byteCount) {
                if (a[index + aOffset] != b[index + bOffset]) {
                    return false
                }
            }
            return true
        }

        /**
         * Packs chars offset..offset+3 and offset+4..offset+7 into two Longs, one char per 16-bit
         * lane with the first char in the lowest lane, and lets parseSwarDigits decode both. The
         * string must have eight chars from offset or indexing throws.
         */
        @JvmStatic
        fun parseEightDigits(offset: Int, str: String): Int {
            return parseSwarDigits(
                str[offset].code.toLong() or
                        (str[offset + 1].code.toLong() shl 16) or
                        (str[offset + 2].code.toLong() shl 32) or
                        (str[offset + 3].code.toLong() shl 48),
                str[offset + 4].code.toLong() or
                        (str[offset + 5].code.toLong() shl 16) or
                        (str[offset + 6].code.toLong() shl 32) or
                        (str[offset + 7].code.toLong() shl 48)
            )
        }

        /**
         * Decodes both four-lane groups and combines them as val1 * 10000 + val2, so "12345678"
         * gives 1234 * 10000 + 5678 = 12345678. Any non-digit in either group gives -1.
         */
        @JvmStatic
        fun parseSwarDigits(firstChars: Long, lastChars: Long): Int {
            // Subtracting 0x30 from each lane turns '0'..'9' into 0..9. A lane below '0' borrows
            // and sets bits above 0x7F.
            val high = firstChars - 0x30003000300030L
            val low = lastChars - 0x30003000300030L

            // Adding 0x46 pushes a lane above 0x7F when its char is past '9', and high and low
            // carry the borrow from chars below '0'. Any bit outside the 0x7F lane mask therefore
            // marks a non-digit, as does any char code of 0x80 or more.
            return if ((firstChars + 0x46004600460046L or high or (lastChars + 0x46004600460046L or low)) and 0x7F007F007F007FL.inv() != 0L) {
                -1
            } else {
                // The multiply adds each lane's digit times its place weight into the top 16 bits,
                // with the lowest lane (the first char) weighted most, and ushr 48 reads that sum,
                // so "1234" gives 1234.
                val val1 = (high * 0x3E80064000A0001L ushr 48).toInt()
                val val2 = (low * 0x3E80064000A0001L ushr 48).toInt()
                val1 * 10000 + val2
            }
        }

        /**
         * Returns -1 when any lane holds a char code above 0xFF or when the per-byte range test at
         * the if fails. Otherwise it folds the eight chars, two per output byte, into a result
         * confined to the low 32 bits, so a success can never equal -1.
         */
        @JvmStatic
        fun packDigitPairs(firstChars: Long, lastChars: Long): Long {
            if ((firstChars or lastChars) and 0xFF00FF00FF00FFL.inv() != 0L) {
                return -1L
            }
            // Multiplying by 0x10100 copies each lane's low byte into neighbouring byte slots. The
            // shifts and masks below then gather them so packed holds lastChars' four chars in
            // bytes 0-3 and firstChars' in bytes 4-7, one char per byte and in order.
            val spread1 = firstChars * 0x10100L
            val spread2 = 0x10100L * lastChars
            val packed = ((spread2 and 0xFFFF0000L) ushr 16) or
                    (((spread1 and 0xFFFF0000L) shl 16) or
                            (spread1 and 0xFFFFFFFFFFFFL.inv()) or
                            ((0xFFFFFFFFFFFFL.inv() and spread2) ushr 32))
            val sum = 0x4646464646464646L + packed
            val carry = sum and 0x8080808080808080UL.toLong()
            val lower = packed or 0x2020202020202020L
            val offset = lower - 0x3030303030303030L
            var res = -1L
            if (((packed - 0x3030303030303030L) or sum) and 0x8080808080808080UL.toLong()
                == ((lower + 0x1F1F1F1F1F1F1F1FL) and 0x8080808080808080UL.toLong() and (lower - 0x6767676767676767L))
            ) {
                // carry holds only bit 7 of each byte, so ushr 7 leaves 0 or 1 per byte, and times
                // 255 widens that to a 0x00 or 0xFF byte mask without spilling into neighbouring
                // bytes.
                val letters = (carry ushr 7) * 255L
                val nibbles = (letters.inv() and offset) or (offset - (letters and 0x2727272727272727L))
                // OR-ing with the value shifted right 4 puts the next byte's low nibble into each
                // byte's high nibble, and the mask keeps only the even bytes, one merged byte per
                // 16-bit lane.
                val bytes = (nibbles or (nibbles ushr 4)) and 0xFF00FF00FF00FFL
                val shorts = bytes or (bytes ushr 8)
                // shorts carries two merged bytes in each 32-bit half, and keeping the low 16 bits
                // of each half packs all four into the low 32 bits of res.
                res = ((shorts ushr 16) and 0xFFFF0000L) or (shorts and 0xFFFFL)
            }

            return res
        }

        /**
         * Packs four chars from offset, first char lowest, and decodes them with
         * parseFourCharsLong, so "0042" gives 42 and any non-digit gives -1.
         */
        @JvmStatic
        fun parseFourChars(offset: Int, data: CharArray): Int {
            return parseFourCharsLong(
                data[offset].code.toLong() or
                        (data[offset + 1].code.toLong() shl 16) or
                        (data[offset + 2].code.toLong() shl 32) or
                        (data[offset + 3].code.toLong() shl 48)
            )
        }

        /**
         * Single-group form of parseSwarDigits, using the same lane subtraction, range test and
         * place-weight multiply.
         */
        @JvmStatic
        fun parseFourCharsLong(x: Long): Int {
            val digits = x - 0x30003000300030L
            return if ((x + 0x46004600460046L or digits) and 0x7F007F007F007FL.inv() != 0L) {
                -1
            } else {
                (digits * 0x3E80064000A0001L ushr 48).toInt()
            }
        }

        /**
         * Runs the same per-lane range test as parseSwarDigits on eight chars without computing a
         * value. It is true only when all eight chars are '0'..'9'.
         */
        @JvmStatic
        fun isEightDigits(offset: Int, data: CharArray): Boolean {
            val sp1 = data[offset].code.toLong() or
                    (data[offset + 1].code.toLong() shl 16) or
                    (data[offset + 2].code.toLong() shl 32) or
                    (data[offset + 3].code.toLong() shl 48)
            val sp2 = data[offset + 4].code.toLong() or
                    (data[offset + 5].code.toLong() shl 16) or
                    (data[offset + 6].code.toLong() shl 32) or
                    (data[offset + 7].code.toLong() shl 48)
            return (sp2 + 0x46004600460046L or
                    (sp2 - 0x30003000300030L) or
                    (sp1 + 0x46004600460046L or (sp1 - 0x30003000300030L))) and 0x7F007F007F007FL.inv() == 0L
        }

        /**
         * Each packed lane must equal 0x30, the code of '0', so the result is true only when all
         * eight chars are '0'.
         */
        @JvmStatic
        fun isEightZeros(offset: Int, data: CharArray): Boolean {
            val sp1 = data[offset].code.toLong() or
                    (data[offset + 1].code.toLong() shl 16) or
                    (data[offset + 2].code.toLong() shl 32) or
                    (data[offset + 3].code.toLong() shl 48)
            val sp2 = data[offset + 4].code.toLong() or
                    (data[offset + 5].code.toLong() shl 16) or
                    (data[offset + 6].code.toLong() shl 32) or
                    (data[offset + 7].code.toLong() shl 48)
            return sp1 == 0x30003000300030L && sp2 == 0x30003000300030L
        }

        /**
         * Keeps accumulating past a non-digit and reports -1 only at the end, and an empty range
         * (start == end) returns 0. The Int result overflows beyond nine digits, and
         * parseBigInteger passes at most seven.
         */
        @JvmStatic
        fun parseDigitsRange(start: Int, end: Int, str: String): Int {
            var allDigits = true
            var result = 0
            var index = start
            while (index < end) {
                val c: Char = str[index]
                allDigits = allDigits and isDigit(c)
                result = 10 * result + (c.code - 48)
                index++
            }
            return if (!allDigits) {
                -1
            } else result
        }

        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            // For step > 0: start 1, end 10, step 4 walks 1, 5, 9 and returns 9. mod stays
            // non-negative for negative bounds.
            return if (step > 0) {
                if (start < end) end - (end.mod(step) - start.mod(step)).mod(step) else end
            } else if (step < 0) {
                // For step -3, start 10 and end 2, stride is 3 and (1 - 2).mod(3) = 2, so the
                // result is 2 + 2 = 4, the last of 10, 7, 4. When the range is empty, the bound
                // itself is returned.
                val stride = -step
                if (start > end) end + (start.mod(stride) - end.mod(stride)).mod(stride) else end
            } else {
                throw IllegalArgumentException("Step is zero.")
            }
        }

        /**
         * '\n' has code 10, so only the ten chars '0'..'9', which map to 0..9, pass.
         */
        @JvmStatic
        fun isDigit(c: Char): Boolean {
            // Unsigned comparison: characters below '0' wrap around and fail
            return (c - '0').toChar() < '\n'
        }

        /**
         * Splits the digits into a leading chunk of count % 8 digits followed by 8-digit blocks,
         * so 20 digits become 4 + 8 + 8. Each block goes to DigitAccumulator.multiplyAdd. A bad
         * chunk only clears success, so the exception is raised after the loop.
         */
        @JvmStatic
        fun parseBigInteger(start: Int, end: Int, digits: String): BigInteger {
            val count = end - start
            // The capacity hint grows with the digit count: 20 digits give 20 * 3402 ushr 10 = 66,
            // plus 1 = 67.
            val accumulator = DigitAccumulator((count * 3402L ushr 10) + 1L)
            // When count is a multiple of 8, the leading chunk is empty, parseDigitsRange returns
            // 0, and that 0 is added first.
            var from = (count and 7) + start
            val first = parseDigitsRange(start, from, digits)
            var success = first >= 0
            accumulator.add(first)
            while (from < end) {
                val value = parseEightDigits(from, digits)
                success = success and (value >= 0)
                accumulator.multiplyAdd(value)
                from += 8
            }
            if (!success) {
                throw NumberFormatException("illegal syntax")
            }
            return accumulator.toBigInteger()
        }

        /**
         * Splits long inputs recursively. Ranges of up to 400 digits go straight to
         * parseBigInteger, and longer ones split so the right part holds a multiple of 16 digits,
         * giving right + left * map[rightLength]. The map is only read here, so it must already
         * hold an entry for every right-part length the split reaches.
         */
        @JvmStatic
        fun parseBigIntegerRecursive(
            str: String,
            start: Int,
            end: Int,
            map: TreeMap<Int, BigInteger>
        ): BigInteger {
            val count = end - start
            if (count <= 400) {
                return parseBigInteger(start, end, str)
            }
            // For count 1000, (1031 ushr 5) = 32 and shl 4 gives 512, so the right part is the
            // last 512 digits and the left part the first 488.
            val mid = end - ((count + 31) ushr 5 shl 4)
            val left =
                parseBigIntegerRecursive(str, start, mid, map)
            val right =
                parseBigIntegerRecursive(str, mid, end, map)
            return right.add(
                BigMultiplier.multiply(left, map[end - mid])
            )
        }

        /**
         * Starts the buffer at the larger of 8192 and available(), then copies until end of
         * stream. The input is not closed here.
         */
        @JvmStatic
        fun readAllBytes(input: InputStream): ByteArray {
            val os = ByteArrayOutputStream(
                Math.max(
                    8192,
                    input.available()
                )
            )
            copyStream(input, os, 8192)
            return os.toByteArray()
        }

        /**
         * Clears indices fromIndex until toIndex with the end exclusive, and an empty or reversed
         * range does nothing.
         */
        @JvmStatic
        fun <T> fillNulls(fromIndex: Int, toIndex: Int, array: Array<T?>) {
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        @JvmStatic
        fun reverseBytes(value: Int): Int {
            return Integer.reverseBytes(value)
        }

        /**
         * Copies the elements into a list, lets block edit that list, and builds a new JSONArray
         * from it, so the passed array is left unchanged. toMutableList makes a second copy before
         * block runs.
         */
        @JvmStatic
        fun copyAndApply(array: JSONArray, block: (MutableList<Any?>) -> Unit): JSONArray {
            val length = array.length()
            val arrayList = ArrayList<Any?>(length)
            for (i in 0 until length) {
                arrayList.add(array.get(i))
            }
            val list = arrayList.toMutableList()
            block(list)
            return JSONArray(list)
        }

        /**
         * Floors the value to a step that widens with magnitude: 75 becomes 60, 1234 becomes 1200
         * and 7500 becomes 7000. Negatives become 0, and anything from 50000 up is capped at
         * 50000.
         */
        @JvmStatic
        fun roundToBucket(value: Long): Long {
            return if (value < 0L) {
                0L
            } else if (value < 100L) {
                value / 20L * 20
            } else if (value < 1000L) {
                value / 100L * 100
            } else if (value < 2000L) {
                value / 200L * 200
            } else if (value < 5000L) {
                value / 500L * 500
            } else if (value < 10000L) {
                value / 1000L * 1000
            } else if (value < 20000L) {
                value / 2000L * 2000
            } else if (value < 50000L) {
                value / 5000L * 5000
            } else {
                50000L
            }
        }

        @JvmStatic
        fun rangeEquals(
            array: Array<Any?>,
            offset: Int,
            length: Int,
            list: List<Any?>
        ): Boolean {
            // A different length is never equal. Elements are compared with equals, starting at
            // array[offset].
            return if (length != list.size) {
                false
            } else {
                for (index in 0 until length) {
                    if (array[offset + index] != list[index]) {
                        return false
                    }
                }
                true
            }
        }

        /**
         * Clamps before rounding. Values above Int.MAX_VALUE give MAX_VALUE and values below
         * Int.MIN_VALUE give MIN_VALUE. Values in between round half up through Math.round, so 2.5
         * gives 3 and -2.5 gives -2.
         */
        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            return if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else if (value > 2.147483647E9) {
                Int.MAX_VALUE
            } else {
                if (value < -2.147483648E9) Int.MIN_VALUE else Math.round(
                    value
                ).toInt()
            }
        }

        /**
         * Math.round(Float) already saturates at the Int bounds, so only NaN needs a guard.
         */
        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            return if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else Math.round(
                value
            )
        }

        /**
         * Formats length elements from array[offset] as "[a, b]". An element that is the same
         * instance as collection is written as "(this Collection)", so a self-containing
         * collection does not recurse. A zero length gives "[]".
         */
        @JvmStatic
        fun collectionToString(
            array: Array<Any?>,
            offset: Int,
            length: Int,
            collection: Collection<Any?>
        ): String {
            val sb = StringBuilder(length * 3 + 2)
            sb.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    sb.append(", ")
                }
                val element = array[offset + index]
                if (element === collection) {
                    sb.append("(this Collection)")
                } else {
                    sb.append(element)
                }
            }
            sb.append("]")
            return sb.toString()
        }

        /**
         * Reads into one reusable buffer of bufferSize bytes and writes only the bytes read in
         * each round. It stops on a negative read and returns the total. Neither stream is closed
         * or flushed here.
         */
        @JvmStatic
        fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
            var read: Int
            val data = ByteArray(bufferSize)
            var total: Long = 0
            while (true) {
                read = input.read(data)
                if (read < 0) {
                    return total
                }
                output.write(data, 0, read)
                total += read.toLong()
            }
        }

        /**
         * Math.round(Double) saturates at the Long bounds, so only NaN is rejected.
         */
        @JvmStatic
        fun roundDoubleToLong(value: Double): Long {
            return if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else {
                Math.round(
                    value
                )
            }
        }

        /**
         * Binary-searches for pos + 1 over the first segments.size entries of directory, which
         * must be sorted ascending. A hit returns its index, and a miss returns the index of the
         * first larger entry. With directory [0, 5, 9], pos 4 finds 5 at index 1, while pos 5
         * searches for 6 and returns 2.
         */
        @JvmStatic
        fun findLineIndex(lineIndex: LineIndex, pos: Int): Int {
            val key = pos + 1
            val length: Int = lineIndex.segments.size
            val directory: IntArray = lineIndex.directory
            var high = length - 1
            var low = 0
            while (true) {
                val position: Int
                if (low <= high) {
                    // ushr 1 keeps the midpoint non-negative even if low + high overflows.
                    position = (low + high) ushr 1
                    val midValue = directory[position]
                    if (midValue < key) {
                        low = position + 1
                        continue
                    }
                    if (midValue > key) {
                        high = position - 1
                        continue
                    }
                } else {
                    // On a miss position becomes -low - 1, and the inv below turns it back into
                    // low, so both paths return a non-negative index.
                    position = -low - 1
                }
                return if (position < 0) position.inv() else position
            }
        }

        /**
         * Uses the same gray ripple color for the pressed, focused and enabled states. The white
         * or black color drawable is passed as the content layer, and no mask is given.
         */
        @JvmStatic
        fun createRippleDrawable(context: Context, whiteMask: Boolean): RippleDrawable {
            val rippleColor = ContextCompat.getColor(context, android.R.color.darker_gray)
            return RippleDrawable(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(android.R.attr.state_enabled)
                    ), intArrayOf(
                        rippleColor,
                        rippleColor,
                        rippleColor
                    )
                ), ContextCompat.getDrawable(
                    context,
                    if (whiteMask) android.R.color.white else android.R.color.black
                ), null
            )
        }

        /**
         * Casts the card's background, and any other drawable type throws ClassCastException.
         * setMaxElevation reads and writes padding and the inset flags through this.
         */
        @JvmStatic
        fun getCardDelegate(card: CardHolder): RoundRectDrawable {
            return card.cardBackground as RoundRectDrawable
        }

        /**
         * Returns -1 when the activity is not an f_2, otherwise whatever a() returns.
         */
        @JvmStatic
        fun getThemeResId(activity: Activity): Int {
            return if (activity is com.zipoapps.premiumhelper.util.f_2) activity.a() else -1
        }

        @JvmStatic
        fun formatColorHex(color: Int, withAlpha: Boolean): String {
            // With withAlpha the alpha byte is kept and 8 digits are printed. Without it the top
            // byte is masked off, so 0x80FF0000 gives "#FF0000".
            val format =
                String.format(
                    if (withAlpha) "#%08X" else "#%06X",
                    color and if (withAlpha) -1 else 16777215
                )
            return format.uppercase()
        }

        @JvmStatic
        fun requireNonNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Builds an eight-entry bundle from the ad. A revenue of 0.0025 becomes valuemicros 2500
         * (truncated by toLong) and value 0.0025f. The currency is fixed, and a missing network
         * name becomes "unknown".
         */
        @JvmStatic
        fun toRevenueBundle(ad: MaxAd): Bundle {
            val revenue = ad.revenue
            val networkName = ad.getNetworkName()
            val adUnitId = ad.getAdUnitId()
            val microsEntry = "valuemicros" to (1000000 * revenue).toLong()
            val valueEntry = "value" to revenue.toFloat()
            val currencyEntry = "currency" to "USD"
            val revenuePrecision: String = ad.getRevenuePrecision()
            // Maps the three known precision strings to 1, 2 or 3, and any other string gives 0.
            val precision = when (revenuePrecision) {
                "estimated" -> 1
                "publisher_defined" -> 2
                "exact" -> 3
                else -> 0
            }
            val precisionEntry = "precision" to precision
            val adUnitEntry = "adunitid" to adUnitId
            val mediationEntry = "mediation" to "applovin"
            val formatEntry = "ad_format" to ad.getFormat().getLabel()
            val networkEntry = "network" to (networkName ?: "unknown")
            return bundleOf(
                microsEntry,
                valueEntry,
                currencyEntry,
                precisionEntry,
                adUnitEntry,
                mediationEntry,
                formatEntry,
                networkEntry
            )
        }

        /**
         * The cast requires the KClass implementation to extend ClassBasedDeclarationContainer,
         * and any other implementation throws ClassCastException.
         */
        @JvmStatic
        fun toJavaClass(kClass: KClass<*>): Class<*> {
            return (kClass as ClassBasedDeclarationContainer).jClass
        }

        /**
         * Maps a primitive class to its boxed class, so Int::class (primitive int) gives
         * java.lang.Integer and void gives Void. Non-primitive classes pass through unchanged.
         */
        @JvmStatic
        fun toWrapperClass(kClass: KClass<*>): Class<*> {
            val jClass = (kClass as ClassBasedDeclarationContainer).jClass
            val primitiveTypeName = jClass.name
            return if (!jClass.isPrimitive) {
                jClass
            } else when (primitiveTypeName) {
                "boolean" -> java.lang.Boolean::class.java
                "char" -> java.lang.Character::class.java
                "byte" -> java.lang.Byte::class.java
                "short" -> java.lang.Short::class.java
                "int" -> java.lang.Integer::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "double" -> java.lang.Double::class.java
                "void" -> java.lang.Void::class.java
                else -> jClass
            }
        }

        /**
         * Subtracts only the zone's raw offset, not any daylight-saving shift, so timestamp
         * 3600000 with rawOffset 3600000 gives Date(0). toCalendar below does no such subtraction.
         */
        @JvmStatic
        fun toDate(dateTime: DateTime): Date {
            val rawOffset = dateTime.timezone.rawOffset
            val timestamp = dateTime.timestampMillis
            return Date(timestamp - rawOffset.toLong())
        }

        /**
         * Uses timestampMillis unchanged as the instant and only attaches the zone, unlike toDate.
         */
        @JvmStatic
        fun toCalendar(dateTime: DateTime): Calendar {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeZone = dateTime.timezone
            calendar.timeInMillis = dateTime.timestampMillis
            return calendar
        }

        /**
         * Repeats padding cyclically to exactly length chars, so length 5 with "ab" gives "ababa".
         * A non-positive length returns "" with no warning, while an empty padding returns "" and
         * also records a warning.
         */
        @JvmStatic
        fun buildPadding(
            context: EvaluationContext,
            evaluable: Evaluable,
            length: Int,
            padding: String
        ): String {
            return if (padding.isEmpty() || length <= 0) {
                if (padding.isEmpty()) {
                    // The casts require the context's handler and its collector to be these
                    // concrete types, otherwise ClassCastException is thrown. notifyChanged runs
                    // after the warning is added.
                    val handler = context.warningHandler as WarningHandler
                    val warning = Throwable(
                        "Warning occurred while evaluating '${evaluable.rawExpression}': String for padding is empty."
                    )
                    val collector = handler.collector as ErrorCollector
                    collector.warnings.add(warning)
                    collector.notifyChanged()
                }
                ""
            } else {
                val builder = StringBuilder(length)
                for (index in 0 until length) {
                    builder.append(padding[index % padding.length])
                }
                builder.toString()
            }
        }

        @JvmStatic
        fun probeCoroutineSuspended(frame: Continuation<*>) {
            // No-op hook
        }

        /**
         * Returns the cached component cast to Parser when one exists. Otherwise it builds a
         * StorageProvider from context, a StorageRepository wired with the wrapped reporter,
         * logger and a new Registry, and a LibraryParser over that same provider.
         */
        @JvmStatic
        fun createParserComponent(
            component: ComponentHolder,
            context: Context,
            config: ComponentConfig?,
            parsingHistogramReporter: ParsingHistogramReporter
        ): Parser {
            val value = component.cachedComponent.value
            if (value != null) {
                return value as Parser
            } else {
                val wrapper = ReporterWrapper(parsingHistogramReporter, 15)
                val logger = StorageDefaults.logger
                val fetcher = StorageFetcher(0)
                val provider = StorageProvider(context, fetcher, "")
                val callback = CallbackWrapper(0, ReporterAdapter(wrapper, 0))
                val registry = Registry()
                val repository = StorageRepository(provider, logger, registry, callback)
                DataLoader(null, repository, logger)
                return run {
                    val reducer = InstallationReducer()
                    val factory = ParserFactory(provider)
                    LibraryParser(reducer, factory, provider)
                }
            }
        }

        /**
         * True for 200 through 299, since until excludes 300.
         */
        @JvmStatic
        fun isSuccessCode(code: Int): Boolean {
            return code in 200 until 300
        }
    }

    /**
     * Pushes maxElevation and the two flags into the card's RoundRectDrawable only when one of
     * them changed, then recomputes bounds and redraws. The drawable's flag comes from
     * card.useCompatPadding, while the padding branch below tests view.useCompatPadding.
     */
    fun setMaxElevation(card: CardHolder, maxElevation: Float) {
        val background = getCardDelegate(card)
        val useCompatPadding = card.useCompatPadding
        val view = card.cardView
        val preventCornerOverlap = view.preventCornerOverlap
        if (maxElevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = maxElevation
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding no shadow inset is applied. With it, each side gets the
        // ShadowPadding value for the current padding and radius, rounded up to an Int.
        if (!view.useCompatPadding) {
            card.setShadowPadding(0, 0, 0, 0)
        } else {
            // Reads padding back from the drawable, so it sees the value just stored above.
            val elevation = getCardDelegate(card).padding
            val radius = getCardDelegate(card).radius
            val horizontal = Math.ceil(
                ShadowPadding.horizontal(elevation, radius, view.preventCornerOverlap).toDouble()
            ).toInt()
            val vertical = Math.ceil(
                ShadowPadding.vertical(elevation, radius, view.preventCornerOverlap).toDouble()
            ).toInt()
            card.setShadowPadding(horizontal, vertical, horizontal, vertical)
        }
    }

    /**
     * Builds one ConfigValue per priority: DEFAULT and HIGHEST with no flags, and VERY_LOW with
     * DEVICE_IDLE. The size check passes only if Priority has no constants beyond these three,
     * otherwise it throws IllegalStateException.
     */
    override fun get(): Any {
        val clock = com.google.android.play.core.appupdate.d_2()
        val map = HashMap<Priority, ConfigValue>()
        val defaultPriority = Priority.DEFAULT
        val defaultFlags: Set<SchedulerConfig.Flag>? = Collections.emptySet()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        map[defaultPriority] = ConfigValue(30000L, 86400000L, defaultFlags)
        val highestPriority = Priority.HIGHEST
        val highestFlags: Set<SchedulerConfig.Flag>? = Collections.emptySet()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        map[highestPriority] = ConfigValue(1000L, 86400000L, highestFlags)
        val lowPriority = Priority.VERY_LOW
        val lowFlags: Set<SchedulerConfig.Flag>? =
            Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)))
        if (lowFlags == null) {
            throw NullPointerException("Null flags")
        }
        map[lowPriority] = ConfigValue(86400000L, 86400000L, lowFlags)
        if (map.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        return DefaultSchedulerConfig(clock, map)
    }
}
