package com.lanvenia.encrypt.constant;

import java.util.regex.Pattern;

/**
 * The delegate.* paths are read with MetaObject on the RoutingStatementHandler, whose delegate
 * holds the real handler. The rule regex groups are greedy:
 * mybatis.encrypt.tables.customer.columns.phone.encryptor gives customer, phone and encryptor.
 */
public interface EncryptConstant {

    /**
     * StatementHandler 解析 SQL key
     */
    String SQL_KEY = "delegate.boundSql.sql";

    /**
     * StatementHandler 解析 statement key
     */
    String MAPPED_STATEMENT_KEY = "delegate.mappedStatement";

    /**
     * StatementHandler 解析 sql 参数 key
     */
    String PARAMETER_MAPPINGS_KEY = "delegate.boundSql.parameterMappings";

    /**
     * StatementHandler 解析 sql 参数对象 key
     */
    String PARAMETER_OBJECT_KEY = "delegate.boundSql.parameterObject";

    /**
     * properties 文件中加解密表规则的 key
     */
    String PROPERTIES_TABLE_RULE_KEY = "mybatis.encrypt.tables";

    /**
     * 匹配 properties 文件中加解密表规则的正则
     */
    Pattern PROPERTIES_TABLE_RULE_REGEX = Pattern.compile("mybatis\\.encrypt\\.tables\\.(?<tableName>.*)\\.columns\\.(?<columnName>.*)\\.(?<entityField>.*)");

    /**
     * 加密类型 key
     */
    String PROPERTIES_ENCRYPT_TYPE_KEY = "mybatis.encrypt.encrypt-type";

    /**
     * 密钥 key
     */
    String PROPERTIES_ENCRYPT_KEY_KEY = "mybatis.encrypt.encrypt-key";

    /**
     * 掩码默认保留字符数
     */
    int PAD_PRE_COUNT = 4;


}
