/*
 * Redirects every inherited ContentService fetch and count to the table named by the constructor's
 * tag argument.
 */
package com.cn.bravetro.helper.database;

public final class CustomContentService extends ContentService {
    private String tableName;
    private String label;

    public CustomContentService(final String tag, final String label) {
        tableName = tag;
        this.label = label;
    }

    @Override
    public final String getTableName() {
        return tableName;
    }
}
