/*
 * Points the inherited countRows at the table named by LabelKeys.label.
 */
package com.cn.bravetro.helper.database;

import com.cn.bravetro.helper.model.LabelKeys;

public final class ReviewService extends BaseService {
    @Override
    public final String getTableName() {
        return LabelKeys.label;
    }
}
