/*
 * Hooks StatementHandler.prepare and reads the mapped statement, SQL text, parameter mappings and
 * parameter object through a MetaObject on the unwrapped handler. When the command type is one
 * this instance handles and the SQL contains none of the configured ignore keywords, it hands them
 * to EncryptPreParameterRewriter before the statement is prepared. Other statements proceed
 * unchanged. Subclasses choose the command types through the protected constructor.
 */
package com.lanvenia.encrypt.interceptor;

import static com.lanvenia.encrypt.constant.EncryptConstant.MAPPED_STATEMENT_KEY;
import static com.lanvenia.encrypt.constant.EncryptConstant.PARAMETER_MAPPINGS_KEY;
import static com.lanvenia.encrypt.constant.EncryptConstant.PARAMETER_OBJECT_KEY;
import static com.lanvenia.encrypt.constant.EncryptConstant.SQL_KEY;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.PluginUtils;
import com.lanvenia.encrypt.config.EncryptProperties;
import com.lanvenia.encrypt.handler.EncryptPreParameterRewriter;

import java.sql.Connection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;

/**
 * 加密拦截器：新增和更新语句的参数在执行前加密
 */
@Intercepts({@Signature(type = StatementHandler.class, method = "prepare", args = {Connection.class, Integer.class})})
public class EncryptSaveInterceptor implements Interceptor {

    private final EncryptProperties properties;

    private final EncryptPreParameterRewriter rewriter;

    /**
     * 本拦截器处理的 sql 类型
     */
    private final List<SqlCommandType> sqlTypes;

    public EncryptSaveInterceptor(EncryptProperties properties) {
        this(properties, SqlCommandType.INSERT, SqlCommandType.UPDATE);
    }

    // sqlTypes is fixed after construction; the rewriter is built once per interceptor from the
    // same properties.
    protected EncryptSaveInterceptor(EncryptProperties properties, SqlCommandType... sqlTypes) {
        this.properties = properties;
        this.rewriter = new EncryptPreParameterRewriter(properties);
        this.sqlTypes = Arrays.asList(sqlTypes);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object intercept(Invocation invocation) throws Throwable {
        // realTarget unwraps plugin proxies so the MetaObject paths reach the actual handler's
        // fields.
        MetaObject metaObject = SystemMetaObject.forObject(PluginUtils.realTarget(invocation.getTarget()));
        MappedStatement mappedStatement = (MappedStatement) metaObject.getValue(MAPPED_STATEMENT_KEY);
        SqlCommandType sqlType = mappedStatement.getSqlCommandType();
        String sql = (String) metaObject.getValue(SQL_KEY);
        // Keyword matching ignores case, and a keyword anywhere in the text, even inside an SQL
        // comment, skips rewriting.
        if (sqlTypes.contains(sqlType) && !StrUtil.containsAnyIgnoreCase(sql, properties.getIgnoreEncryptSqlKeyWords())) {
            List<ParameterMapping> parameterMappings = (List<ParameterMapping>) metaObject.getValue(PARAMETER_MAPPINGS_KEY);
            Object parameterObject = metaObject.getValue(PARAMETER_OBJECT_KEY);
            // A value with its own type handler, such as the bare String passed to selectByPhone,
            // is the parameter itself. For 'phone = #{phone}' with '13900009999', single becomes
            // {phone: '13900009999'}, one entry per placeholder property all holding that value.
            // After rewriting, each entry is set as an additional parameter, which MyBatis
            // consults before the parameter object when binding.
            if (null != parameterObject && mappedStatement.getConfiguration().getTypeHandlerRegistry().hasTypeHandler(parameterObject.getClass())) {
                // 单个参数（如 String）没有可写回的属性：按占位符属性放入 Map 加密，再作为附加参数绑定
                Map<String, Object> single = new HashMap<>();
                parameterMappings.forEach(each -> single.put(each.getProperty(), parameterObject));
                rewriter.rewrite(sql, sqlType, parameterMappings, single);
                single.forEach(((StatementHandler) invocation.getTarget()).getBoundSql()::setAdditionalParameter);
            } else {
                rewriter.rewrite(sql, sqlType, parameterMappings, parameterObject);
            }
        }
        return invocation.proceed();
    }
}
