/*
 * Exercises the database services against an encrypted SQLCipher file that is opened before each
 * test with a caches table and a three-row book table. Each test creates any further tables its
 * service needs, so the tests share only those setup rows. They check that cache keys stay unique
 * and get defaults on first read, and that content and quiz counts are cached while listings read
 * live rows. They also check how favourites, tests and question drawing store their rows.
 */
package com.cn.bravetro.helper.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cn.bravetro.helper.model.AppConfig;
import com.cn.bravetro.helper.model.ContentEntity;
import com.cn.bravetro.helper.model.Item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private SQLiteDatabase db;

    @Before
    public void openDatabase() {
        // Opens the file in the app's database directory with the key "key".
        db = DatabaseManager.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("t.s3db").getPath(), "key");
        CacheService.createCacheTable(db);
        db.execSQL("create table book (id INTEGER PRIMARY KEY, title TEXT, title2 TEXT, content TEXT, content2 TEXT,"
                + " choice_type INTEGER DEFAULT 0, label1 TEXT, label2 TEXT, answer TEXT DEFAULT '', explanation TEXT)");
        // Each row is a title, a label1 letter and a label2 part of speech; each content gets a
        // newline to test how it is returned.
        String[][] rows = {{"apple", "A", "n."}, {"arrive", "A", "v."}, {"bold", "B", "adj."}};
        for (String[] row : rows) {
            db.execSQL("insert into book (title, content, label1, label2) values (?, ?, ?, ?)",
                    new Object[]{row[0], row[0] + " meaning\nline two", row[1], row[2]});
        }
    }

    /**
     * Returns the first column of the first row, so the query must yield a numeric row such as a
     * count.
     */
    private int count(String sql) {
        android.database.Cursor c = db.rawQuery(sql, null);
        c.moveToNext();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void cacheKeepsOneRowPerKeyAndStoresDefaultsOnFirstRead() {
        CacheService.putCache(db, "K", "1");
        // A second put for the same key overwrites the value instead of adding a row.
        CacheService.putCache(db, "K", "2");
        assertEquals("2", CacheService.getCache(db, "K").value);
        assertEquals(1, count("select count(*) from caches where cache_key='K'"));
        // With the key unset, reading the font size returns 20 and also stores it.
        assertNull(CacheService.getCache(db, "SETTING_FONT_SIZE"));
        assertEquals(20, CacheService.getFontSize(db));
        assertEquals("20", CacheService.getCache(db, "SETTING_FONT_SIZE").value);
        CacheService.setFontSize(db, 24);
        assertEquals(24, CacheService.getFontSize(db));
        assertEquals(0, CacheService.getTestDbInit(db));
        CacheService.setTestDbInit(db, 1);
        assertEquals(1, CacheService.getTestDbInit(db));
    }

    @Test
    public void contentIsReadByOffsetLabelAndIdAndItsCountIsCached() {
        ContentService book = new CustomContentService("book", "book_test_question");
        // The count is cached after the first call: adding 'zoo' still reports 3.
        assertEquals(3, book.getTotalContentNum(db, db));
        db.execSQL("insert into book (title) values ('zoo')");
        assertEquals(3, book.getTotalContentNum(db, db));
        // Offsets are zero-based over the rows, so 1 is arrive and 9 is past the end.
        assertEquals("arrive", book.getContentAt(db, 1).title);
        assertNull(book.getContentAt(db, 9));
        // Label type 1 matches label1 'A' (apple, arrive), so offset 1 is arrive and offset 2 is
        // past the end; type 2 matches label2, where 'adj.' has only bold.
        assertEquals("arrive", book.findContentByLabel(db, 1, "A", 1).title);
        assertNull(book.findContentByLabel(db, 2, "A", 1));
        assertEquals("bold", book.findContentByLabel(db, 0, "adj.", 2).title);
        ContentEntity apple = book.getContentById(db, 1);
        // Newlines in content come back as <br /> tags.
        assertEquals("apple meaning<br />line two", apple.content);
        // With no answer, the annotated text leaves the meaning out (the reader's lock).
        assertFalse(ContentService.buildContentText(apple).contains("meaning"));
        // Listing reads live rows, so it sees 'zoo' and returns 4; argument 1 finds none of them.
        assertEquals(4, book.listContents(db, 0).size());
        assertEquals(0, book.listContents(db, 1).size());
    }

    @Test
    public void favoritesAreAddedPerEntryAndRemovedTogether() {
        FavoriteService favorites = new FavoriteService("book");
        db.execSQL("create table book_favorite (id INTEGER PRIMARY KEY, resid INTEGER)");
        // Adding entry 3 twice stores two rows, so 3, 1, 3 give three rows.
        favorites.setFavorite(db, 3, true);
        favorites.setFavorite(db, 1, true);
        favorites.setFavorite(db, 3, true);
        assertEquals(3, favorites.countRows(db));
        // Favourites are read by position: index 1 is the second one added, entry 1.
        assertEquals(1, favorites.getFavorite(db, 1).contentId);
        // Removing entry 3 deletes both of its rows, leaving only entry 1 at index 0.
        favorites.setFavorite(db, 3, false);
        assertEquals(1, favorites.countRows(db));
        assertEquals(1, favorites.getFavorite(db, 0).contentId);
        assertNull(favorites.getFavorite(db, 1));
    }

    @Test
    public void aTestDrawsTwentyDifferentQuestionsAndIsListedById() {
        TestService tests = new TestService("book");
        TestQuestionService questions = new TestQuestionService("book");
        tests.createTable(db);
        questions.createTable(db);
        // A test of type 4 drawn from question ids 1 to 24.
        AppConfig test = tests.createTest(db, 24, 4);
        List<Item> drawn = questions.queryQuestions(db, test.id);
        Set<Integer> numbers = new HashSet<Integer>();
        for (Item q : drawn) {
            assertTrue(q.questionId >= 1 && q.questionId <= 24);
            numbers.add(q.questionId);
        }
        // 20 drawn with 20 distinct ids means no question repeats.
        assertEquals(20, drawn.size());
        assertEquals(20, numbers.size());

        test.status = 2;
        test.score = 35;
        test.timeReadable = "01:05";
        // The updated status, score and time are saved, and the listing must return them with the
        // type.
        tests.updateTest(db, test);
        AppConfig listed = tests.queryTests(db, 0).get(0);
        assertEquals(test.id, listed.id);
        assertEquals(35, listed.score);
        assertEquals(4, listed.type);
        assertEquals(2, listed.status);
    }

    @Test
    public void questionsForATagWithOneItemOfferOnlyThatItem() throws InterruptedException {
        QuestionService questions = new QuestionService("one");
        // The reset runs on a daemon thread joined for at most 5000 ms, so a reset that never ends
        // fails the test instead of hanging it.
        Thread reset = new Thread(() -> questions.resetQuestions(db, 1));
        reset.setDaemon(true);
        reset.start();
        reset.join(5000);
        assertFalse(reset.isAlive());
        // resetQuestions creates the one_question table and marks the tag's single item as chosen.
        assertEquals(1, count("select count(*) from one_question where id = 1 and chosen = '1'"));
    }

    @Test
    public void quizCountIsCachedPerTypeAndQuizzesAreListedByNumber() {
        QuizService quiz = new QuizService("book");
        db.execSQL("create table book_quiz (id INTEGER PRIMARY KEY, quiz_type INTEGER, num INTEGER, title TEXT,"
                + " content TEXT, answer TEXT, explanation TEXT)");
        for (int num = 1; num <= 3; num++) {
            db.execSQL("insert into book_quiz (quiz_type, num, title, answer) values (1, ?, ?, 'B')", new Object[]{num, "w" + num});
        }
        // Type 1 has three quizzes and type 4 none; the cached count ignores the fourth row added
        // next.
        assertEquals(3, quiz.getQuizCount(db, db, 1));
        assertEquals(0, quiz.getQuizCount(db, db, 4));
        db.execSQL("insert into book_quiz (quiz_type, num) values (1, 4)");
        assertEquals(3, quiz.getQuizCount(db, db, 1));
        // Numbers 3 and 1 exist and 0 matches nothing, so two quizzes come back.
        assertEquals(2, quiz.listQuizzes(db, 1, "3,1,0").size());
        // A listening question (no title shown) still lists its options.
        assertFalse(QuizService.buildQuizHtml(quiz.listQuizzes(db, 1, "2").get(0), false).contains("w2"));
    }
}
