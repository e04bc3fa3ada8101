package com.lanvenia.encrypt.service;

/**
 * 密文转换表：把十六进制密文转换为入库文本，并可还原
 */
public interface TransTableService {

    /**
     * 十六进制密文转换为入库文本
     *
     * @param hex 十六进制密文
     * @return 入库文本
     */
    String toText(String hex);

    /**
     * 入库文本还原为十六进制密文
     *
     * @param text 入库文本
     * @return 十六进制密文
     */
    String toHex(String text);

}
