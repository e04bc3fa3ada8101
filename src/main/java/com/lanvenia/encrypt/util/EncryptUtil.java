/*
 * Encrypts a value with the configured symmetric cipher and turns the hex output into text through
 * the transform table. With indexing on, it encrypts each sliding window separately and joins the
 * results with commas; decryption reverses this.
 */
package com.lanvenia.encrypt.util;

import cn.hutool.crypto.symmetric.SymmetricCrypto;

import com.lanvenia.encrypt.enums.EncryptType;
import com.lanvenia.encrypt.helper.CryptoHelper;
import com.lanvenia.encrypt.service.TransTableService;

import java.util.StringJoiner;

public class EncryptUtil {

    /**
     * 分段密文之间的分隔符，转换表不会产生该字符
     */
    private static final String SEPARATOR = ",";

    /**
     * 加密；附加索引时按 splitChar 个字符滑动分段分别加密，以便模糊查询
     *
     * @param type       加密方式
     * @param key        秘钥
     * @param value      明文
     * @param splitChar  分段长度
     * @param isAddIndex 是否附加索引
     * @return 密文
     */
    public static String encrypt(EncryptType type, String key, String value, Integer splitChar, Boolean isAddIndex) {
        SymmetricCrypto crypto = CryptoHelper.cryptoHandler(type, key);
        TransTableService transTable = CryptoHelper.transTable();
        // A single piece is produced when indexing is off or the value fits in one window, e.g.
        // length 4 with splitChar 4.
        if (!isAddIndex || value.length() <= splitChar) {
            return transTable.toText(crypto.encryptHex(value));
        }
        StringJoiner joiner = new StringJoiner(SEPARATOR);
        // A window starts at each offset: '13812345678' with splitChar 4 gives 8 pieces, from
        // '1381' to '5678'.
        for (int i = 0; i + splitChar <= value.length(); i++) {
            joiner.add(transTable.toText(crypto.encryptHex(value.substring(i, i + splitChar))));
        }
        return joiner.toString();
    }

    /**
     * 解密：第一段取全部，其后每段取最后一个字符
     *
     * @param type  加密方式
     * @param key   秘钥
     * @param value 密文
     * @return 明文
     */
    public static String decrypt(EncryptType type, String key, String value) {
        SymmetricCrypto crypto = CryptoHelper.cryptoHandler(type, key);
        TransTableService transTable = CryptoHelper.transTable();
        String[] pieces = value.split(SEPARATOR);
        // The first piece restores '1381' whole; the last characters of '3812' through '5678' add
        // '2345678', rebuilding all 11 characters. An unindexed value is one piece.
        StringBuilder builder = new StringBuilder(crypto.decryptStr(transTable.toHex(pieces[0])));
        for (int i = 1; i < pieces.length; i++) {
            String piece = crypto.decryptStr(transTable.toHex(pieces[i]));
            builder.append(piece.charAt(piece.length() - 1));
        }
        return builder.toString();
    }
}
