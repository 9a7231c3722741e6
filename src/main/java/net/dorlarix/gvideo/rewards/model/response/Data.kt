/*
 * One rewards configuration entry, made of a name, an integer value and an id.
 */
package net.dorlarix.gvideo.rewards.model.response

data class Data(
    val config_name: String,
    val config_value: Int,
    val id: Int
)
