/*
 * Pairs a category's name and id with a selection flag; only isSelected can change after
 * construction.
 */
package net.dorlarix.gvideo.models

data class Category(val name: String, val id: String, var isSelected:Boolean)
