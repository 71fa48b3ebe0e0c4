package com.cn.bravetro.helper.app;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.cn.bravetro.helper.util.DataExtractor;

public final class SetupManager {
    private final String tag = "Setup";
    private final int sizeThreshold = 3096;
    public Context context;
    private SysData sysData;

    public SetupManager(Context context, SysData sysData) {
        this.context = context;
        this.sysData = sysData;
    }

    /**
     * An empty path is skipped and a null path throws. exec does not wait for chmod, so the
     * permissions may not be applied yet when this returns.
     */
    public static void changePathPermissions(String path) {
        Log.d("Setup", "changePathPropoty path is: " + path);
        if (!path.equals("")) {
            try {
                String cmd = "chmod -R 755 " + path;
                Log.d("Setup", "command = " + cmd);
                Runtime runtime = Runtime.getRuntime();
                Process proc = runtime.exec(cmd);
                Log.d("Setup", "chmod " + proc.toString());
            } catch (IOException e) {
                Log.d("Setup", "chmod fail!!!!");
                e.printStackTrace();
            }
        }
    }

    /**
     * True when the raw resource is at most sizeThreshold bytes or differs in size from the copy; a
     * missing target has length 0, so a larger resource always forces a copy.
     */
    private boolean mustInitCopy(int dataZipId, String dataZipPath) {
        Log.d("Setup", "mustInitCopy， dataZipPath is:" + dataZipPath);
        InputStream is = this.context.getResources().openRawResource(dataZipId);
        long resourceSize = 0;
        try {
            // available() stands in for the resource size; if it throws, resourceSize stays 0 and
            // only the size comparison decides.
            resourceSize = is.available();
            Log.d("Setup", "mustInitCopy: source raw data.zip size:" + resourceSize);
            if (resourceSize <= sizeThreshold) {
                return true;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File targetFile = new File(dataZipPath);
        long targetSize = targetFile.length();
        Log.d("Setup", "mustInitCopy: target " + dataZipPath + " size:" + targetSize);
        if (resourceSize != targetSize) {
            return true;
        }
        return false;
    }

    public final void copyRawDataZip(int dataZipId, String dataZipPath) {
        Log.d("Setup", "copy: copy data to " + dataZipPath);
        DataExtractor.extract(this.context.getResources().openRawResource(dataZipId), dataZipPath);
    }

    /**
     * True when the database file is missing or at most sizeThreshold bytes, or when the zip copy
     * must be redone. Short-circuiting skips the zip check once the database already needs setup.
     */
    public final boolean mustInit(int dataZipId, String dataZipPath, String dbFile) {
        Log.d("Setup", "mustInit，dataZipPath is:" + dataZipPath + " dbFile is:" + dbFile);
        // the database must be set up when its file is missing or too small
        boolean mustInitDb = false;
        Log.d("Setup", "mustInitDbFile， dbFile is:" + dbFile);
        File file = new File(dbFile);
        if (!file.exists()) {
            mustInitDb = true;
        } else {
            long targetSize = new File(dbFile).length();
            Log.d("Setup", "mustInitDbFile: target " + dbFile + " file size:" + targetSize);
            if (targetSize <= sizeThreshold) {
                mustInitDb = true;
            }
        }
        if (mustInitDb || mustInitCopy(dataZipId, dataZipPath)) {
            return true;
        }
        return false;
    }
}
