/*
 * A floating-point number: each operation converts the other operand's value to a Kotlin Float, so
 * any operation on a Float gives a Float.
 */
package prolog.ast.arithmetic

data class Float(override val value: kotlin.Float) : Number() {
    override fun plus(other: Number) = Float(value + other.value.toFloat())
    override fun minus(other: Number) = Float(value - other.value.toFloat())
    override fun times(other: Number) = Float(value * other.value.toFloat())
    override fun div(other: Number) = Float(value / other.value.toFloat())

    override fun toString() = value.toString()
}
