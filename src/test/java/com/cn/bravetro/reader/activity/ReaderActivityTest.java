/*
 * Follows one reading session in the main ReaderActivity over the bundled 40-page book. It checks
 * the first entry's text, the stored font size and colour, the sound button and sound mode, the
 * lock, favourites added and removed, and the page picker. It then checks the favourites view
 * opened from the menu. Finally it leaves on page 5 and launches again to show that the page is
 * stored.
 */
package com.cn.bravetro.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cn.bravetro.AppHost;
import com.cn.bravetro.helper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {
    private final AppHost host = new AppHost();

    private String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    @Test
    public void readsPagesFavoritesAndSoundsAndKeepsThePage() {
        Activity reader = host.launch();
        assertTrue(reader instanceof ReaderActivity);
        // 40 pages with one entry each, starting at abandon with its meaning and an example.
        assertEquals("1/40", text(R.id.reader_page));
        assertTrue(text(R.id.reader_content).contains("abandon"));
        assertTrue(text(R.id.reader_content).contains("放弃"));
        assertTrue(text(R.id.reader_content).contains("They had to abandon the car"));
        // The stored settings: font size 20, the light theme's text colour.
        TextView content = reader.findViewById(R.id.reader_content);
        assertEquals(20f, content.getTextSize(), 0.01f);
        assertEquals(0xFF1A1A1A, content.getCurrentTextColor());
        // abandon has a sound file: its button shows, and sound mode 1 played it on loading.
        assertEquals(View.VISIBLE, reader.findViewById(R.id.reader_play).getVisibility());
        // host.played records the sounds started; clearing it lets the next check show that the
        // button plays again.
        assertTrue(host.played("abandon"));
        host.played.clear();
        host.click(R.id.reader_play);
        assertTrue(host.played("abandon"));

        // The lock hides the meaning and shows it again.
        host.click(R.id.reader_lock);
        assertTrue(text(R.id.reader_content).contains("abandon"));
        assertFalse(text(R.id.reader_content).contains("放弃"));
        host.click(R.id.reader_lock);
        assertTrue(text(R.id.reader_content).contains("放弃"));

        // Mark abandon, then ability on page 2, as favourites.
        host.click(R.id.reader_favorite);
        assertEquals(reader.getString(R.string.add_favorite_success), ShadowToast.getTextOfLatestToast());
        host.click(R.id.reader_next);
        assertEquals("2/40", text(R.id.reader_page));
        assertTrue(text(R.id.reader_content).contains("ability"));
        // ability has no sound file.
        assertEquals(View.GONE, reader.findViewById(R.id.reader_play).getVisibility());
        host.click(R.id.reader_favorite);
        host.click(R.id.reader_prev);
        assertTrue(text(R.id.reader_content).contains("abandon"));

        // The picker panel opens, is set to 5 and confirmed, jumping straight to page 5.
        host.click(R.id.reader_picker_toggle);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.reader_picker_panel).getVisibility());
        ((android.widget.NumberPicker) reader.findViewById(R.id.reader_picker)).setValue(5);
        host.click(R.id.reader_picker_confirm);
        assertEquals("5/40", text(R.id.reader_page));
        assertTrue(text(R.id.reader_content).contains("although"));

        // Favourites, from the menu: both entries, and removing one leaves the other.
        host.click(R.id.reader_start);
        Activity favorites = host.click(R.id.start_favorite);
        // The menu's favourites entry opens the reader with type 1.
        assertEquals(1, ((ReaderActivity) favorites).readType);
        assertEquals("1/2", text(R.id.reader_page));
        assertTrue(text(R.id.reader_content).contains("abandon"));
        host.click(R.id.reader_next);
        assertTrue(text(R.id.reader_content).contains("ability"));
        host.click(R.id.reader_favorite);
        assertEquals(favorites.getString(R.string.delete_favorite_success), ShadowToast.getTextOfLatestToast());
        // Removing ability leaves one favourite, and the reader moves back to abandon.
        assertEquals("1/1", text(R.id.reader_page));
        assertTrue(text(R.id.reader_content).contains("abandon"));
        host.click(R.id.reader_favorite);
        // With no favourites left, the content shows the add-favourite help text.
        assertEquals(favorites.getString(R.string.add_favorite_help), text(R.id.reader_content));
        // Two backs leave the favourites reader and then the menu.
        host.back();
        host.back();

        // Leaving on page 5 and starting again shows page 5.
        assertTrue(host.current() == reader);
        host.back();
        host.launch();
        assertEquals("5/40", text(R.id.reader_page));
    }
}
