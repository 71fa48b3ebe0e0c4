/*
 * Drives the reader's vocabulary-test flow end to end under Robolectric, through an AppHost that
 * launches the app, clicks views by id and settles pending work. The one test opens the test list
 * and starts a type-1 test. It answers questions and checks that answers survive recreation and
 * paging, then submits on page 20 and checks the score and review. It then reopens the saved test
 * from the list, and starts a type-4 test whose word is played instead of shown. Helpers ask the
 * host for the current activity on every call, because clicks, back and recreate replace it.
 */
package com.cn.bravetro.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cn.bravetro.AppHost;
import com.cn.bravetro.helper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    /**
     * The order matches the letters A to D, so an index from checked() or from "ABCD".indexOf
     * names the same choice.
     */
    private static final int[] CHOICES = {R.id.test_choice_a, R.id.test_choice_b, R.id.test_choice_c, R.id.test_choice_d};
    private final AppHost host = new AppHost();

    private TestActivity test() {
        return (TestActivity) host.current();
    }

    private String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    /**
     * Gives the index 0 to 3 of the first checked choice, or -1 when none is checked.
     */
    private int checked() {
        for (int i = 0; i < 4; i++) {
            if (((RadioButton) host.current().findViewById(CHOICES[i])).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks the choice of the current question that is right (or, when right is false, one that is wrong). */
    private void answer(boolean right) {
        // A wrong answer takes the next choice round the ring: a correct D (3) gives (3 + 1) % 4 =
        // 0, so A is clicked.
        int correct = "ABCD".indexOf(test().currentEntry.answer);
        host.click(CHOICES[right ? correct : (correct + 1) % 4]);
    }

    /**
     * Clicks the list button whose label is the new_test string formatted with this type, then
     * settles so the started TestActivity is current.
     */
    private void newTest(int type) {
        LinearLayout root = host.current().findViewById(R.id.test_list_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button
                    && ((Button) root.getChildAt(i)).getText().toString().equals(host.current().getString(R.string.new_test, type))) {
                root.getChildAt(i).performClick();
            }
        }
        host.settle();
    }

    @Test
    public void takesScoresAndReviewsATest() {
        host.launch();
        host.click(R.id.reader_start);
        // The activity that click returns is kept so that, after back, the list can be checked to
        // be the same instance.
        TestListActivity list = (TestListActivity) host.click(R.id.start_tests);
        newTest(1);
        assertEquals("1/20", text(R.id.test_pages));
        String word = test().currentEntry.title;
        assertTrue(text(R.id.test_context).contains(word));
        assertTrue(text(R.id.test_context).contains("A. "));
        // A new question starts with nothing checked, and a type-1 test hides the play button.
        assertEquals(-1, checked());
        assertEquals(View.GONE, test().findViewById(R.id.test_play_sound_btn).getVisibility());

        answer(true);
        int first = checked();
        // Opened again, the test reads its answers back from the database.
        test().recreate();
        host.settle();
        assertEquals(first, checked());
        host.click(R.id.test_right);
        assertEquals("2/20", text(R.id.test_pages));
        assertEquals(-1, checked());
        // Question 2 is answered wrong and question 3 right, so questions 1 and 3 are the two
        // right answers.
        answer(false);
        host.click(R.id.test_right);
        answer(true);
        host.click(R.id.test_right);
        assertEquals(-1, checked());
        // Three steps back from page 4 land on question 1, which still holds its first answer.
        host.click(R.id.test_left);
        host.click(R.id.test_left);
        host.click(R.id.test_left);
        assertEquals("1/20", text(R.id.test_pages));
        assertEquals(first, checked());
        host.click(R.id.test_right);
        // Question 2 keeps its wrong answer, so some choice is checked.
        assertTrue(checked() >= 0);

        // Each of the 18 clicks is preceded by a check that submit stays hidden on pages 2 to 19.
        for (int i = 2; i < 20; i++) {
            assertEquals(View.GONE, test().findViewById(R.id.test_submit_btn).getVisibility());
            host.click(R.id.test_right);
        }
        assertEquals("20/20", text(R.id.test_pages));
        host.click(R.id.test_submit_btn);
        // Waits, with a limit of 5000, until the config status is 2 and the review layout has
        // replaced submit with the score.
        host.runUntil(() -> test().sysData.appConfig.status == 2 && test().findViewById(R.id.test_submit_btn).getVisibility() == View.GONE
                && test().findViewById(R.id.test_score).getVisibility() == View.VISIBLE, 5000);
        // Two right answers of 20, 5 points each; the review shows the right answer and the time.
        assertEquals("10", text(R.id.test_score));
        assertEquals(View.GONE, test().findViewById(R.id.test_choices).getVisibility());
        assertTrue(text(R.id.test_time_ch).matches("\\d\\d:\\d\\d"));
        assertEquals("1/20", text(R.id.test_pages));
        // Question 1 was answered right: the right answer, then the answer given.
        String right = test().currentEntry.answer;
        // The text ends with two lines: the right answer and then the answer given, which here are
        // the same letter.
        assertTrue(text(R.id.test_context).endsWith("\n" + right + "\n" + right));

        host.back();
        assertTrue(host.current() == list);
        ListView tests = list.findViewById(R.id.test_list_tests);
        assertEquals(1, tests.getAdapter().getCount());
        // The list item ends with the score followed by its unit.
        assertTrue(tests.getAdapter().getItem(0).toString().endsWith("10分"));
        // Clicking the saved test reopens it in review, with its score shown and no submit button.
        tests.performItemClick(null, 0, 0);
        host.settle();
        assertEquals("10", text(R.id.test_score));
        assertEquals(View.GONE, test().findViewById(R.id.test_submit_btn).getVisibility());
        host.back();

        // A listening test hides the word and plays it.
        newTest(4);
        word = test().currentEntry.title;
        assertFalse(text(R.id.test_context).contains(word));
        assertEquals(View.VISIBLE, test().findViewById(R.id.test_play_sound_btn).getVisibility());
        // Clearing the recorded sounds means played(word) can only be true from this click.
        host.played.clear();
        host.click(R.id.test_play_sound_btn);
        assertTrue(host.played(word));
    }
}
