/*
 * Points the inherited countRows at the table named by AppLabelKeys.appLabel.
 */
package com.cn.bravetro.helper.database;

import com.cn.bravetro.helper.model.AppLabelKeys;

public final class SubjectService extends BaseService {
    @Override
    public final String getTableName() {
        return AppLabelKeys.appLabel;
    }
}
