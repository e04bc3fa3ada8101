/*
 * Encrypts bound parameter values in place before a statement runs. rewrite hands the SQL and the
 * shared EncryptRule to JSQLStatementContext, which works out which placeholders belong to
 * encrypted columns. For each resulting EncryptInfo, encryptParameters reads the matching property
 * from the parameter object through a MyBatis MetaObject, encrypts it with the rule and writes the
 * result back. The caller's parameter object is therefore changed.
 */
package com.lanvenia.encrypt.handler;

import cn.hutool.core.collection.CollUtil;

import com.lanvenia.encrypt.config.EncryptProperties;
import com.lanvenia.encrypt.entity.EncryptInfo;
import com.lanvenia.encrypt.entity.EncryptRule;
import com.lanvenia.encrypt.entity.EncryptedValuesParams;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import net.sf.jsqlparser.JSQLParserException;

import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;

@Slf4j
public class EncryptPreParameterRewriter {

    private final EncryptRule rule;

    /**
     * Each rewriter builds its own EncryptRule from the properties, so it keeps the key, type and
     * tables seen at construction.
     */
    public EncryptPreParameterRewriter(final EncryptProperties properties) {
        rule = new EncryptRule(properties);
    }

    /**
     * 加密 SQL 参数
     * @param sql               SQL
     * @param sqlType           SQL类型
     * @param parameterMappings 参数映射
     * @param parameterObject   具体参数
     */
    public void rewrite(String sql, SqlCommandType sqlType, List<ParameterMapping> parameterMappings, Object parameterObject) throws JSQLParserException {

        // A SQL string the parser cannot handle ends the rewrite with JSQLParserException before
        // any parameter is touched.
        JSQLStatementContext context = new JSQLStatementContext(sql, rule);
        // 加密相关信息，在根据加密规则动态计算后获取
        List<EncryptInfo> encryptInfos = context.createEncryptInfos();

        // SQL that involves no configured column leaves every parameter as it was.
        if (encryptInfos.isEmpty()) {
            return;
        }
        for (EncryptInfo each : encryptInfos) {
            encryptParameters(each, parameterMappings, parameterObject, sqlType);
        }
    }

    /**
     * 重组SQL中的参数
     * @param encryptInfo       加密配置
     * @param parameterMappings 参数
     * @param parameterObject   参数实体类
     * @param sqlType           sql类型
     */
    private void encryptParameters(EncryptInfo encryptInfo, final List<ParameterMapping> parameterMappings,
                                                    Object parameterObject, SqlCommandType sqlType) {
        int index = encryptInfo.getIndex();

        // An empty mapping list or a null parameter object skips the parameter silently.
        if (CollUtil.isNotEmpty(parameterMappings) && null != parameterObject) {
            // The index is treated as 1-based: index 1 selects the first mapping, while index 0 or
            // one past the list size throws IndexOutOfBoundsException.
            ParameterMapping parameterMapping = parameterMappings.get(index - 1);
            String property = parameterMapping.getProperty();
            MetaObject metaObject = SystemMetaObject.forObject(parameterObject);
            // getEncryptedValues only encrypts String values; null and other types, such as a
            // numeric property, come back unchanged, so the property keeps its type.
            Object originalValues = metaObject.getValue(property);
            String tableName = encryptInfo.getTableName();
            String columnName = encryptInfo.getColumnName();
            EncryptedValuesParams params = new EncryptedValuesParams();
            // The index flag is set to true for every parameter, whatever the statement type.
            params.setIsAddIndex(Boolean.TRUE);
            params.setSqlType(sqlType);
            Object encryptedValues = rule.getEncryptedValues(tableName, columnName, originalValues, params);
            log.debug("---> [Mybatis SQL 加密拦截] 表名 = {} ， 字段 = {} ， 加密前 = {} ， 加密后 = {}",
                    tableName, columnName, originalValues, encryptedValues);
            // The value is written back even when it came back unchanged, so the property needs to
            // be writable through MetaObject.
            metaObject.setValue(property, encryptedValues);
        }
    }
}
