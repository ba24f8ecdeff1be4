/* Stand-in for the Emojicon library's People group (not served by any registry): smileys and gestures, as code point ranges. */
package io.github.rockerhieu.emojicon.emoji;

public class People {
    public static final Emojicon[] DATA = Emojicon.range(0x1F600, 0x1F64F);
}
