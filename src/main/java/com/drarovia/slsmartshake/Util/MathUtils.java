/*
 * Parses integers from text with a fallback value: 1 for repeat counts and 0 for other text such
 * as file contents.
 */
package com.drarovia.slsmartshake.Util;

public class MathUtils {

    /**
     * 解析重复次数；无法解析时按 1 次处理
     */
    public static int getInt(String str) {
        return parse(str, 1);
    }

    /**
     * 解析文件内容等任意文本；null 或无法解析时返回 0
     */
    public static int parseInt(String str) {
        return parse(str, 0);
    }

    private static int parse(String str, int def) {
        if (str == null) {
            return def;
        }
        try {
            // Trimming accepts padded input, e.g. " 12\n" gives 12, while "1.5", "" or an
            // out-of-range number give the default.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
