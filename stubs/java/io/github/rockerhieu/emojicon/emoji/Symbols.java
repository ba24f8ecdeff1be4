/* Stand-in for the Emojicon library's Symbols group (not served by any registry): hearts and signs, as code point ranges. */
package io.github.rockerhieu.emojicon.emoji;

public class Symbols {
    public static final Emojicon[] DATA = Emojicon.range(0x1F493, 0x1F49F, 0x1F51F, 0x1F52F);
}
