/*
 * Maps hex ciphertext one character at a time to the character at the same position in TABLE, and
 * back again. toText lower-cases first, so 'A' and 'a' give the same character.
 */
package com.lanvenia.encrypt.service.impl;

import com.lanvenia.encrypt.service.TransTableService;

/**
 * 默认转换表：每个十六进制字符对应一个禅语用字
 */
public class TransTableZenWithBuddhaImpl implements TransTableService {

    private static final String HEX = "0123456789abcdef";

    private static final String TABLE = "佛法僧禅定慧空色般若波罗蜜心经觉";

    @Override
    public String toText(String hex) {
        return translate(hex.toLowerCase(), HEX, TABLE);
    }

    @Override
    public String toHex(String text) {
        return translate(text, TABLE, HEX);
    }

    /**
     * Output length equals input length; input must hold only characters of from, since any other
     * makes indexOf return -1 and charAt throw.
     */
    private static String translate(String value, String from, String to) {
        StringBuilder builder = new StringBuilder(value.length());
        for (char each : value.toCharArray()) {
            builder.append(to.charAt(from.indexOf(each)));
        }
        return builder.toString();
    }
}
