// Stand-in for TinyPinyin's com.github.promeg.pinyinhelper.Pinyin (library not served by any registry):
// hands on to pinyin4j (served). toPinyin gives a Chinese character's pinyin in upper case without tone
// (u-umlaut as "V", e.g. "LV"); any other character comes back as itself.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class Pinyin {
    private static final char MIN_VALUE = 0x4E00;
    private static final char MAX_VALUE = 0x9FA5;
    private static final char LING = '\u3007';
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        return c == LING || (c >= MIN_VALUE && c <= MAX_VALUE && readings(c) != null);
    }

    public static String toPinyin(char c) {
        if (c == LING) {
            return "LING";
        }
        if (c >= MIN_VALUE && c <= MAX_VALUE) {
            String[] readings = readings(c);
            if (readings != null) {
                // For a character with several readings, this returns the first reading pinyin4j
                // gives. That need not be the reading TinyPinyin's own table picks.
                return readings[0];
            }
        }
        return String.valueOf(c);
    }

    private static String[] readings(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? null : readings;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }
}
