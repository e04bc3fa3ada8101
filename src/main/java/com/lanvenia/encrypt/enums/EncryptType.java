package com.lanvenia.encrypt.enums;

/**
 * CryptoHelper uses SM4 for any value other than AES.
 */
public enum EncryptType {

    /**
     * AES 加密
     */
    AES,
    /**
     * SM4 加密
     */
    SM4

}
