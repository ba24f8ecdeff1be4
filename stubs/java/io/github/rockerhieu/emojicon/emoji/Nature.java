/* Stand-in for the Emojicon library's Nature group (not served by any registry): animals and plants, as code point ranges. */
package io.github.rockerhieu.emojicon.emoji;

public class Nature {
    public static final Emojicon[] DATA = Emojicon.range(0x1F400, 0x1F43E, 0x1F330, 0x1F344);
}
