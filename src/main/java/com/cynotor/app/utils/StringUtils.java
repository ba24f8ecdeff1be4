/*
 * Static string helpers that parse a percent string into a float, shorten text to a fixed or given
 * length with "..." appended, and draw a random integer from an inclusive range.
 */
package com.cynotor.app.utils;

import java.util.Random;

public class StringUtils {

    /**
     * 将百分比转化成float
     */
    public static float changePercentToPoint(String rate) {
        // Keeps the text before the first "%", so "12.5%" gives index 4, substring "12.5" and
        // 12.5f. Without a "%", indexOf returns -1 and substring throws.
        int index = rate.indexOf("%");
        return Float.valueOf(rate.substring(0, index));
    }

    /**
     * 精简姓名
     */
    public static String nameSubString(String realName) {
        String nameStr = "";
        // Caps at four characters: "ABCDEF" becomes "ABCD...", while "ABCD" comes back unchanged.
        // A null name throws on isEmpty.
        if (realName.isEmpty()) {
            return nameStr;
        } else if (realName.length() > 4) {
            nameStr = realName.substring(0, 4);
            nameStr = nameStr + "...";
        } else {
            nameStr = realName;
        }
        return nameStr;
    }

    /**
     * 产生随机数(minNum-maxNum)
     */
    public static Integer produceRandomNumber(int minNum, int maxNum) {

        Random rand = new Random();
        int randNum = rand.nextInt(maxNum - minNum + 1);// 从0开始到maxNum-minNum

        // Example: min 1 and max 10 gives 0..9 % 10 + 1, so 1..10. maxNum - minNum + 1 must be
        // positive or nextInt throws.
        randNum = randNum % (maxNum - minNum + 1) + minNum;// 范围在minNum-maxNum

        return randNum;
    }

    /**
     * 文字超过指定长度加...以省略
     */
    public static String subStringNum(String text, int maxLength) {
        String str = "";
        if (text.isEmpty()) {
            return str;
        } else if (text.length() > maxLength) {
            str = text.substring(0, maxLength);
            str = str + "...";
        } else {
            str = text;
        }
        return str;
    }
}
