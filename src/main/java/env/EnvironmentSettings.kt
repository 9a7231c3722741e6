package env

import app.flow.TaskLambda
import host.IoPlatform
import host.Platform

internal val BOOLEAN: TaskLambda<(String) -> Boolean> = TaskLambda(ToBooleanFunction, 6)

internal val INT: TaskLambda<(String) -> Int> = TaskLambda(ToIntFunction, 6)

internal val STRING: TaskLambda<(String) -> String> = TaskLambda(IdentityFunction, 6)

// The system property wins over the environment variable; a missing or unparsable value falls back to the default.
internal fun <T> EnvironmentSetting<T>.resolve(platform: Platform): T? {
    // Throws ClassCastException if the platform is not an IoPlatform.
    val io = platform as IoPlatform

    // The environment variable is read only when the system property is absent, and a set property
    // wins even when it is empty.
    return (System.getProperty(sysProp) ?: io.getEnv(envVar))?.let(parse)
        ?: defaultValue
}
