/*
 * Describes one setting: a system property name, an environment variable name, a text parser and a
 * fallback value.
 */
package env

/**
 * A null result from parse marks the text as unusable for this setting.
 */
internal data class EnvironmentSetting<T>(
    val parse: (String) -> T?,
    val sysProp: String,
    val envVar: String,
    val defaultValue: T
)
