package scroll

/** Made by a layout manager that refuses to scroll; it holds nothing. */
class ScrollBlocker
