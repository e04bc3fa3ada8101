/*
 * Static helpers: one builds a Hutool symmetric cipher from an encryption type and a text key, the
 * other fetches TransTableService from the Spring context.
 */
package com.lanvenia.encrypt.helper;

import cn.hutool.crypto.symmetric.AES;
import cn.hutool.crypto.symmetric.SM4;
import cn.hutool.crypto.symmetric.SymmetricCrypto;
import cn.hutool.extra.spring.SpringUtil;

import com.lanvenia.encrypt.enums.EncryptType;
import com.lanvenia.encrypt.service.TransTableService;

import java.nio.charset.StandardCharsets;

public class CryptoHelper {

    /**
     * crypto 处理器
     *
     * @param type 加解密类型
     * @param key  秘钥
     * @return SymmetricCrypto
     */
    public static SymmetricCrypto cryptoHandler(EncryptType type, String key) {
        SymmetricCrypto handler = null;
        // The key is used as its UTF-8 bytes, so its length counts bytes, not characters: AES
        // accepts 16, 24 or 32 and SM4 16; a null key throws here.
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        switch (type) {
            case AES:
                handler = new AES(keyBytes);
                break;
            case SM4:
            // SM4 shares the default branch, so any type other than AES gets an SM4 cipher.
            default:
                handler = new SM4(keyBytes);
                break;
        }
        return handler;
    }

    /**
     * 获取 TransTableService
     *
     * @return TransTableService
     */
    public static TransTableService transTable() {
        return SpringUtil.getBean(TransTableService.class);
    }

}
