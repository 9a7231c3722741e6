package net.dorlarix.gvideo.models

data class Thumbnails(
    val default: Default? = null,
    val medium: Default? = null,
    val high: Default? = null,
    val standard: Default? = null,
    val maxres: Default? = null
) {
    /**
     * Each size prints through Default's own toString; absent sizes print as "null".
     */
    override fun toString(): String {
        return "Thumbnails(" +
        "default=" + default +
        ", medium=" + medium +
        ", high=" + high +
        ", standard=" + standard +
        ", maxres=" + maxres +
        ")"
    }
}
