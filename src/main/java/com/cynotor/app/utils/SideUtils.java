/*
 * Maps a string to one uppercase index letter, as for alphabetical grouping. An initial Latin
 * letter is uppercased, and an initial CJK character is turned by pinyin4j into toneless uppercase
 * pinyin whose first letter is used. Anything else yields '#'.
 */
package com.cynotor.app.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class SideUtils {
    public static char getHeadChar(String chinese) {

        if (chinese == null || chinese.trim().length() == 0) {
            return '#';
        }
        // Takes the first character of the untrimmed string, so text starting with a space still
        // maps to '#'.
        char headChar = chinese.toCharArray()[0];

        if (Character.isUpperCase(headChar)) {
            return headChar;
        }
        if (Character.isLowerCase(headChar)) {
            return Character.toUpperCase(headChar);
        }

        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        String headStr = String.valueOf(headChar);
        // Only characters from U+4E00 to U+9FA5 go through pinyin, so "张三" gives "ZHANG" and then
        // 'Z'.
        if (headStr.matches("[\\u4E00-\\u9FA5]+")) {
            try {
                String[] pinyinArr = PinyinHelper.toHanyuPinyinStringArray(headChar, defaultFormat);
                // A character with several readings uses the first reading the library returns.
                if (pinyinArr != null && pinyinArr[0] != null) {
                    return pinyinArr[0].charAt(0);
                }
            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {

                return '#';
            }
        }
        return '#';
    }
}
