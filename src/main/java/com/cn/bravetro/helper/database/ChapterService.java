package com.cn.bravetro.helper.database;

import com.cn.bravetro.helper.model.AppEntity;

/**
 * Reads and counts rows of the table named by AppEntity.tableName.
 */
public final class ChapterService extends BaseService {
    @Override
    public final String getTableName() {
        return AppEntity.tableName;
    }
}
