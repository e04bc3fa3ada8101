/*
 * Checks that EncryptUtil.encrypt with indexing on stores one comma-separated ciphertext per
 * sliding window of the split-char length. It also checks that indexing off, or a value that is
 * too short, gives a single piece, and that decrypt restores the plain value for AES and SM4.
 */
package com.lanvenia.encrypt.util;

import static org.assertj.core.api.Assertions.assertThat;

import com.lanvenia.encrypt.app.TestApplication;
import com.lanvenia.encrypt.enums.EncryptType;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 转换表由 Spring 容器提供，因此在测试应用中运行
 */
@SpringBootTest(classes = TestApplication.class)
class EncryptUtilTest {

    private static final String KEY = "abcdef0123456789";

    @Test
    void indexHoldsOnePiecePerWindowOfSplitChar() {
        // An 11-character phone with window 4 yields 11 - 4 + 1 = 8 windows, from "1381" at offset
        // 0 to "5678" at offset 7.
        String stored = EncryptUtil.encrypt(EncryptType.AES, KEY, "13812345678", 4, true);
        String[] pieces = stored.split(",");
        assertThat(pieces).hasSize(8);
        assertThat(pieces[0]).isEqualTo(EncryptUtil.encrypt(EncryptType.AES, KEY, "1381", 4, true));
        assertThat(pieces[7]).isEqualTo(EncryptUtil.encrypt(EncryptType.AES, KEY, "5678", 4, true));
        assertThat(EncryptUtil.decrypt(EncryptType.AES, KEY, stored)).isEqualTo("13812345678");
    }

    @Test
    void withoutIndexOrShortValueTheWholeValueIsOnePiece() {
        assertThat(EncryptUtil.encrypt(EncryptType.AES, KEY, "13812345678", 4, false)).doesNotContain(",");
        // "138" has 3 characters, fewer than the window of 4, so it stays one piece even with
        // indexing on.
        assertThat(EncryptUtil.encrypt(EncryptType.AES, KEY, "138", 4, true)).doesNotContain(",");
        assertThat(EncryptUtil.decrypt(EncryptType.AES, KEY, EncryptUtil.encrypt(EncryptType.AES, KEY, "13812345678", 4, false)))
                .isEqualTo("13812345678");
    }

    @Test
    void bothCipherTypesRoundTripAndDiffer() {
        // Three characters with window 2 give two windows, and the same key and text must still
        // give different output per cipher.
        String aes = EncryptUtil.encrypt(EncryptType.AES, KEY, "张三丰", 2, true);
        String sm4 = EncryptUtil.encrypt(EncryptType.SM4, KEY, "张三丰", 2, true);
        assertThat(aes).isNotEqualTo(sm4);
        assertThat(EncryptUtil.decrypt(EncryptType.AES, KEY, aes)).isEqualTo("张三丰");
        assertThat(EncryptUtil.decrypt(EncryptType.SM4, KEY, sm4)).isEqualTo("张三丰");
    }
}
