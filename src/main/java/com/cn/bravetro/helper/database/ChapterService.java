package com.cn.bravetro.helper.database;

import com.cn.bravetro.helper.model.AppEntity;

/**
 * Reads and counts rows of the table named by AppEntity.TABLE_NAME.
 */
public final class ChapterService extends BaseService {
    @Override
    public final String getTableName() {
        return AppEntity.TABLE_NAME;
    }
}
