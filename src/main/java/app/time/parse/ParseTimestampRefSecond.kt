/*
 * Function object that forwards its string and Int unchanged to TimestampParser.sp and returns
 * that ParseResult.
 */
package app.time.parse

import aws.smithy.kotlin.runtime.time.ParseResult

object ParseTimestampRefSecond : (String, Int) -> ParseResult<*> {
    override fun invoke(value: String, default: Int): ParseResult<*> =
        TimestampParser.sp(value, default)
}
