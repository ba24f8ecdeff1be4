/* Stand-in for the Emojicon library's Places group (not served by any registry): transport and places, as code point ranges. */
package io.github.rockerhieu.emojicon.emoji;

public class Places {
    public static final Emojicon[] DATA = Emojicon.range(0x1F680, 0x1F6C5, 0x1F3E0, 0x1F3F0);
}
