/*
 * Checks SetupManager.mustInit, which decides whether the bundled data has to be installed,
 * against the files it compares. With nothing present it asks for install. After the raw resource
 * is copied to a zip, extracted, and the extracted database renamed to the expected path, it does
 * not. Growing the zip copy by one byte, or cutting the database to 3096 bytes, each make it ask
 * again.
 */
package com.cn.bravetro.helper.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.util.DataExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetupManagerTest {
    @Test
    public void installsWhenTheBookIsMissingSmallOrItsZipCopyDiffers() throws IOException {
        SysData sysData = (SysData) RuntimeEnvironment.getApplication();
        SetupManager setup = new SetupManager(sysData, sysData);
        File dir = sysData.getFilesDir();
        String zip = new File(dir, "data.zip").getPath();
        String db = new File(dir, "book.s3db").getPath();

        assertTrue(setup.mustInit(R.raw.data_android, zip, db));
        setup.copyRawDataZip(R.raw.data_android, zip);
        DataExtractor.extractZip(zip, dir.getPath());
        // The zip holds edu_9999.s3db; renaming it gives mustInit the database at the path it
        // checks.
        assertTrue(new File(dir, "edu_9999.s3db").renameTo(new File(db)));
        assertFalse(setup.mustInit(R.raw.data_android, zip, db));

        // A zip copy whose size differs from the resource is copied again.
        try (FileOutputStream out = new FileOutputStream(zip, true)) {
            // Append mode adds one byte, so the copy no longer matches the resource's size.
            out.write(1);
        }
        assertTrue(setup.mustInit(R.raw.data_android, zip, db));
        setup.copyRawDataZip(R.raw.data_android, zip);
        assertFalse(setup.mustInit(R.raw.data_android, zip, db));

        // A database file of 3096 bytes or less is installed again.
        try (FileOutputStream out = new FileOutputStream(db)) {
            // Exactly 3096 bytes still counts as too small; the database must be larger than this.
            out.write(new byte[3096]);
        }
        assertTrue(setup.mustInit(R.raw.data_android, zip, db));
    }
}
