package prolog.ast.arithmetic

/**
 * An integer number; an operation with a [Float] gives a [Float].
 */
data class Integer(override val value: Int) : Number() {
    override fun plus(other: Number) = if (other is Integer) Integer(value + other.value) else asFloat() + other
    override fun minus(other: Number) = if (other is Integer) Integer(value - other.value) else asFloat() - other
    override fun times(other: Number) = if (other is Integer) Integer(value * other.value) else asFloat() * other

    /** Float division; an exact quotient of two integers stays an integer. */
    override fun div(other: Number) =
        if (other is Integer && value % other.value == 0) Integer(value / other.value) else asFloat() / other

    private fun asFloat() = Float(value.toFloat())

    override fun toString() = value.toString()
}
