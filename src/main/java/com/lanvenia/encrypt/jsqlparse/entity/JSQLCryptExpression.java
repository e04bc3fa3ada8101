/*
 * Mutable holder for an int index, three strings and a Boolean flag, with no logic: each getter
 * returns whatever its setter last stored, and the strings read as null until set.
 */
package com.lanvenia.encrypt.jsqlparse.entity;

public class JSQLCryptExpression {

    private int index;

    private String columnName;

    private String alias;

    /**
     * Starts as Boolean.FALSE, but the setter takes a boxed Boolean, so null can still be stored
     * and then returned by getIsUseTAsAlias.
     */
    private Boolean isUseTAsAlias = false;
    //select 字段下面对应加密列的sql片段
    private String sql;


    public void setIndex(int index) {
        this.index = index;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setIsUseTAsAlias(Boolean isUseTAsAlias) {
        this.isUseTAsAlias = isUseTAsAlias;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public int getIndex() {
        return index;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getAlias() {
        return alias;
    }

    public Boolean getIsUseTAsAlias() {
        return isUseTAsAlias;
    }

    public String getSql() {
        return sql;
    }
}
