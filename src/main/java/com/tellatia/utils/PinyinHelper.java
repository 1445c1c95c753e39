package com.tellatia.utils;

import android.content.Context;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音. The per-character syllables come from pinyin4j (first reading of a polyphone).
 * getPinyin(name, true) gives the form indexed in the Lucene "pinyin" field and read back by
 * SearchTask.highlightName: 张三 → "ZhangSan|ZS" (one capital per character, one '|', one initial
 * per character); a name without Chinese is returned unchanged.
 */
public class PinyinHelper {

    private static PinyinHelper instance;

    private final HanyuPinyinOutputFormat format;

    private PinyinHelper() {
        format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized PinyinHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public static PinyinHelper from(Context context) {
        return getInstance(context);
    }

    /**
     * Lower-case syllable of a Chinese character, or null for any other character.
     */
    private String syllableOf(char ch) {
        try {
            String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(ch, format);
            if (readings != null && readings.length > 0 && readings[0].length() > 0) {
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param withInitials append "|" and one initial per character
     */
    public String getPinyin(String name, boolean withInitials) {
        if (name == null) {
            return "";
        }
        StringBuilder full = new StringBuilder(name.length() * 4);
        StringBuilder initials = new StringBuilder(name.length());
        boolean hasChinese = false;
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            String syllable = syllableOf(ch);
            if (syllable != null) {
                hasChinese = true;
                char first = Character.toUpperCase(syllable.charAt(0));
                full.append(first).append(syllable.substring(1));
                initials.append(first);
            } else {
                char c = Character.toUpperCase(ch);
                full.append(c);
                initials.append(c);
            }
        }
        if (!hasChinese) {
            return name;
        }
        return withInitials ? full.append('|').append(initials).toString() : full.toString();
    }

    /**
     * Lower-case full pinyin. Its first character is the section letter: a-z, or '#' for a name
     * that does not start with a letter (null and "" give "#").
     */
    public String toPinyin(String name) {
        if (name == null || name.length() == 0) {
            return "#";
        }
        StringBuilder sb = new StringBuilder(name.length() * 4);
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            String syllable = syllableOf(ch);
            sb.append(syllable != null ? syllable : String.valueOf(Character.toLowerCase(ch)));
        }
        char first = sb.charAt(0);
        if (!(first >= 'a' && first <= 'z')) {
            sb.insert(0, '#');
        }
        return sb.toString();
    }

    /**
     * Sort key: upper-case pinyin followed by the name, so rows of one section letter stay
     * together.
     */
    public String getSortKey(String name) {
        return toPinyin(name).toUpperCase() + (name == null ? "" : name);
    }
}
