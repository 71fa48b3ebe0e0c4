/*
 * Browses the word book from the menu by first letter, by part of speech and by title, using the
 * bundled data. List screens show either groups as PluginInfo key and count or entries as
 * ContentEntity, and page with the next and prev buttons. A tap opens a reader for that group or
 * entry. The last step builds a ReaderController by hand with only an activity and a content view,
 * to show it still fills in the entry opened above.
 */
package com.cn.bravetro.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.cn.bravetro.AppHost;
import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.model.ContentEntity;
import com.cn.bravetro.helper.model.PluginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private final AppHost host = new AppHost();

    private String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    private ListView list() {
        return host.current().findViewById(R.id.reader_list);
    }

    /**
     * Clicks a list row by position with no view, then settles so any started activity is current.
     */
    private void tap(int position) {
        list().performItemClick(null, position, 0);
        host.settle();
    }

    @Test
    public void browsesByLetterByPartOfSpeechAndByTitle() {
        host.launch();
        host.click(R.id.reader_start);

        host.click(R.id.start_label1);
        assertEquals("1/3", text(R.id.reader_page));
        // Letter groups come 11 to a page over 3 pages, and group A holds five words.
        assertEquals(11, list().getCount());
        PluginInfo a = (PluginInfo) list().getItemAtPosition(0);
        assertEquals("A", a.key);
        assertEquals("5", a.value);
        host.click(R.id.reader_next);
        assertEquals("2/3", text(R.id.reader_page));
        assertEquals("L", ((PluginInfo) list().getItemAtPosition(0)).key);
        host.click(R.id.reader_prev);

        // A group reads exactly its own words, and keeps its page.
        tap(0);
        assertTrue(host.current() instanceof Label1ReadActivity);
        assertEquals("1/5", text(R.id.reader_page));
        assertTrue(text(R.id.reader_content).contains("abandon"));
        host.click(R.id.reader_next);
        assertTrue(text(R.id.reader_content).contains("ability"));
        // Five more clicks from page 2 stop at the last page, 5/5.
        for (int i = 0; i < 5; i++) {
            host.click(R.id.reader_next);
        }
        assertEquals("5/5", text(R.id.reader_page));
        assertTrue(text(R.id.reader_content).contains("although"));
        // Three steps back from 5 leave page 2, which the group keeps when it is opened again.
        host.click(R.id.reader_prev);
        host.click(R.id.reader_prev);
        host.click(R.id.reader_prev);
        host.back();
        tap(0);
        assertEquals("2/5", text(R.id.reader_page));
        assertTrue(text(R.id.reader_content).contains("ability"));
        host.back();
        host.back();

        host.click(R.id.start_label2);
        assertEquals("1/1", text(R.id.reader_page));
        // The position of 'adj.' is found by key, not assumed.
        int adj = -1;
        for (int i = 0; i < list().getCount(); i++) {
            if (((PluginInfo) list().getItemAtPosition(i)).key.equals("adj.")) {
                adj = i;
            }
        }
        tap(adj);
        // The adj. group reads its 13 words from the first.
        assertEquals("1/13", text(R.id.reader_page));
        assertTrue(text(R.id.reader_content).contains("absolute"));
        host.back();
        host.back();

        host.click(R.id.start_titles);
        assertEquals("1/4", text(R.id.reader_page));
        host.click(R.id.reader_next);
        assertEquals("2/4", text(R.id.reader_page));
        ContentEntity third = (ContentEntity) list().getItemAtPosition(2);
        // The third row of title page 2 is entry 14.
        assertEquals(14, third.id);
        tap(2);
        assertTrue(host.current() instanceof DetailActivity);
        assertEquals("1/1", text(R.id.reader_page));
        // The detail screen shows a single page that starts with the entry's title line.
        assertTrue(text(R.id.reader_content).startsWith(third.title + "\n"));

        // A controller bound without a play icon loads the entry too.
        TextView content = new TextView(host.current());
        ReaderController bare = new ReaderController();
        // Type 2 with the current activity and a content view; every other view is null.
        bare.bindViews(2, null, host.current(), null, null, null, content, null, null, null, null, null, null, null, null,
                null, null, null);
        bare.initServices();
        // pageCount is set by hand before applyViewSettings fills the content view.
        bare.pageCount = 1;
        bare.applyViewSettings();
        assertTrue(content.getText().toString().contains("\n" + third.title + "\n"));
    }
}
