/* Stand-in for the Emojicon library's Objects group (not served by any registry): celebration and everyday objects, as code point ranges. */
package io.github.rockerhieu.emojicon.emoji;

public class Objects {
    public static final Emojicon[] DATA = Emojicon.range(0x1F380, 0x1F393, 0x1F4BA, 0x1F4DA);
}
