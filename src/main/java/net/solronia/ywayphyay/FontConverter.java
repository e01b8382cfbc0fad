package net.solronia.ywayphyay;

import com.ibm.icu.text.Transliterator;

/**
 * Converts Unicode Burmese text to the Zawgyi encoding.
 */
public class FontConverter {

    private static final Transliterator UNICODE_TO_ZAWGYI = Transliterator.getInstance("my-Zawgyi");

    public static String convert(String unicode) {
        return UNICODE_TO_ZAWGYI.transliterate(unicode);
    }
}
