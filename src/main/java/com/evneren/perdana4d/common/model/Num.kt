/*
 * Wraps a Double so that Int, Float, Long and Double values share one set of arithmetic operators,
 * each returning a new Num. It parcels as a single double and prints whole values without a
 * trailing .0 or exponent.
 */
package com.evneren.perdana4d.common.model

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class Num(val value: Double) : Parcelable {
    constructor(value: Int) : this(value.toDouble())
    constructor(value: Float) : this(value.toDouble())
    /**
     * Long values above 2^53 in magnitude may not convert to Double exactly.
     */
    constructor(value: Long) : this(value.toDouble())

    operator fun plus(other: Num): Num = Num(value + other.value)
    operator fun minus(other: Num): Num = Num(value - other.value)
    operator fun times(other: Num): Num = Num(value * other.value)
    operator fun times(other: Int): Num = Num(value * other)
    /**
     * Division and remainder follow Double rules, so dividing by zero gives Infinity or NaN rather
     * than throwing.
     */
    operator fun div(other: Num): Num = Num(value / other.value)
    operator fun rem(other: Num): Num = Num(value % other.value)
    operator fun compareTo(other: Num): Int = value.compareTo(other.value)
    operator fun unaryMinus(): Num = Num(-value)
    /**
     * Creates an IntRange from this Num to end (inclusive).
     * Only works if both values represent integers.
     */
    operator fun rangeTo(end: Num): IntRange {
        // For example, Num(1.0)..Num(3.0) gives 1..3, while Num(1.5) at either end throws.
        if (!this.isInt() || !end.isInt()) {
            throw IllegalArgumentException("Cannot create range with non-integer Num values")
        }
        return this.toInt()..end.toInt()
    }

    /**
     * 3.0 % 1.0 is 0, so the result is true, while 2.5 % 1.0 is 0.5, so the result is false.
     */
    fun isInt(): Boolean = value % 1.0 == 0.0

    fun toInt(): Int = value.toInt()
    fun toLong(): Long = value.toLong()
    fun toDouble(): Double = value

    override fun toString(): String {
        // BigDecimal turns 1e20 into 100000000000000000000 and 3.0 into 3, where Double.toString
        // would give 1.0E20 and 3.0.
        return if (isInt()) java.math.BigDecimal(value).toPlainString() else value.toString()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
    }

    companion object CREATOR : Parcelable.Creator<Num> {
        override fun createFromParcel(parcel: Parcel): Num = Num(parcel.readDouble())
        override fun newArray(size: Int): Array<Num?> = arrayOfNulls(size)
    }
}
