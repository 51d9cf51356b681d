package icondata

/** Icon data: [Info] describes one icon (LayeredIcon keeps it next to the drawable). */
class IconData {
    class Info
}
