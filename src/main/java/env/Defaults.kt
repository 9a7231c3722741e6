/*
 * Declares a package-level compile-time constant for the env package.
 */
package env

const val DEFAULT = 0
