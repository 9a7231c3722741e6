/*
 * Packs several two-argument callbacks into one Function2 class. The constructor's integer picks
 * the branch that invoke runs, and receiver is cast to whatever that branch needs. Some branches
 * forward the pair to a values builder, text output, task queue or player and return Unit. Two
 * branches run parsers and return a ParseResult, and the last builds an EnvironmentSetting. The
 * secondary constructor wraps a parser function with code 4.
 */
package app.flow

import app.playback.PlayerBase
import app.time.parse.ParseException
import app.time.parse.ParseResult
import builder.ValuesBuilder
import com.google.firebase.messaging.s_2
import env.EnvironmentSetting
import kotlin.jvm.internal.Lambda
import output.TextOutput
import output.TextOutputs
import support.TaskQueue
import work.WorkLambda

/** Two-argument callbacks sharing one class; [static] selects which one runs. */
internal class TaskLambda<A, B, R>(
    private val receiver: Any,
    private val static: Int,
) : Lambda<R>(2), Function2<A, B, R> {

    constructor(
        lambda: Function2<A, B, R>,
    ) : this(lambda, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: A, second: B): R {
        // Codes 0 to 5 pick a branch. Any other code returns an EnvironmentSetting built from the
        // receiver function and both strings.
        when (static) {
            0 -> {
                val key = first as String
                for (item in second as Iterable<String>) {
                    ((receiver as s_2).L as ValuesBuilder).addValue(key, item)
                }
            }

            1 -> {
                // Example: "Accept" with ["a", "b"] writes "Accept: a;b\r\n".
                val line = (second as List<String>).joinToString(";", "${first as String}: ", "\r\n")
                TextOutputs.write(receiver as TextOutput, line)
            }

            2 -> TaskQueue.post(WorkLambda(13, second as Int?, receiver as List<*>))

            3 -> {
                val text = first as String
                val position = (second as Number).toInt()
                val alternatives = receiver as Array<Function2<String, Int, ParseResult?>>
                var result: ParseResult? = null
                // The first alternative that does not throw decides; a null result fails the match.
                for (alternative in alternatives) {
                    try {
                        result = alternative.invoke(text, position)
                    } catch (e: ParseException) {
                        continue
                    }
                    break
                }
                // If every alternative throws, or the array is empty, result is still null here
                // and the ParseException is raised.
                return (result ?: throw ParseException(text, position, "no alternatives matched")) as R
            }

            4 -> {
                val text = first as String
                val position = (second as Number).toInt()
                val result = try {
                    (receiver as Function2<String, Int, ParseResult?>).invoke(text, position)
                } catch (e: ParseException) {
                    // A failed parse becomes a ParseResult at the unchanged position with null as
                    // its second argument, so this branch never throws ParseException.
                    ParseResult(position, null)
                }
                return result as R
            }

            5 -> (receiver as PlayerBase).addValues(first as String, second as List<String>)

            else -> return EnvironmentSetting(
                receiver as Function1<String, String?>,
                first as String,
                second as String,
                null,
            ) as R
        }

        // Branches that do not return earlier give Unit, cast to R.
        return Unit as R
    }
}
