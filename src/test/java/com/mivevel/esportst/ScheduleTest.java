/*
 * A single test of the shopping tab's day schedule. It checks that the schedule first lists
 * today's matches grouped into one row per league, that the date picker runs from a parsed start
 * day up to today, and that picking yesterday reloads the list with that day's matches only.
 */
package com.mivevel.esportst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevel.esportst.UI.Main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** The day schedule and its date picker. */
public class ScheduleTest extends AppTest {

    @Test
    public void scheduleListsTodayThenThePickedDay() throws InterruptedException {
        MainActivity main = main(MainActivity.SHOPPING_FRAGMENT);
        View page = page(main, MainActivity.SHOPPING_FRAGMENT);
        RecyclerView list = page.findViewById(R.id.rv_saicheng);
        // RNG plays today and JDG plays yesterday, so seeing RNG without JDG shows that only
        // today's matches were loaded.
        assertTrue(waitFor(() -> texts(list).contains("RNG")));
        assertFalse(texts(list).contains("JDG"));
        // today holds two leagues: a row each, with its own matches
        assertEquals(2, list.getChildCount());
        List<String> first = texts(list.getChildAt(0)), second = texts(list.getChildAt(1));
        assertTrue(first.toString(), first.containsAll(List.of("职业联赛", "RNG")) && !first.contains("WBG"));
        // Each row keeps its own league, stage, teams and scores; WBG's 3 : 0 match must not leak
        // into the other league's row.
        assertTrue(second.toString(), second.containsAll(List.of("城市联赛", "淘汰赛", "WBG", "3 : 0")) && !second.contains("RNG"));

        page.findViewById(R.id.tv_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // from the day that showDate parses (its month number is Calendar's, one less) to today
        Calendar now = Calendar.getInstance();
        // In January the month value becomes -1, which the lenient GregorianCalendar rolls back to
        // December of the year before. A day past the end of the earlier month rolls forward in
        // the same way.
        Calendar from = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) - 1, now.get(Calendar.DATE));
        assertEquals(day(from.getTimeInMillis()), day(picker.getDatePicker().getMinDate()));
        assertEquals(LocalDate.now(), day(picker.getDatePicker().getMaxDate()));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        // updateDate takes a zero-based month, while LocalDate's month value is one-based; hence
        // the minus one.
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen day appears in tv_time in LocalDate's ISO form.
        assertEquals(yesterday.toString(), text(page, R.id.tv_time));
        // The list reloads for the picked day, so JDG's match appears and today's RNG match is
        // gone.
        assertTrue(waitFor(() -> texts(list).contains("JDG")));
        assertFalse(texts(list).contains("RNG"));
    }
}
