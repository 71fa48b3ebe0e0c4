package com.cn.bravetro.helper.community.app;

import android.app.Application;

/**
 * Base application class of the reader apps; SysData extends it.
 */
public class YmApplication extends Application {
}
