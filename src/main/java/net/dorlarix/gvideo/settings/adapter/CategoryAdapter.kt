package net.dorlarix.gvideo.settings.adapter

class CategoryAdapter
