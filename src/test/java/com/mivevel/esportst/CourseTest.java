/*
 * Walks one course from the Courses tab to its detail and its booking: opens row 2, checks the
 * detail's texts and the dial intent, cancels then confirms the booking dialog, checks the extras
 * passed on, and confirms the booking, which finishes the screen.
 */
package com.mivevel.esportst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.mivevel.esportst.UI.Main.MainActivity;
import com.mivevel.esportst.UI.Main.Publication.HuWaiInfoActivity;
import com.mivevel.esportst.UI.Main.Publication.YuYueActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The courses, a course's detail and its booking. */
public class CourseTest extends AppTest {

    private static void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // The click runs synchronously, but the dismissal is idled through the main looper before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void courseOpensItsDetailWhichBooksIt() {
        MainActivity main = main(MainActivity.QR_CODE_FRAGMENT);
        ListView courses = page(main, MainActivity.QR_CODE_FRAGMENT).findViewById(R.id.lv_course);
        // Four rows, one per entry in RegProgrammeFragment's arrays.
        assertEquals(4, courses.getCount());
        shadowOf(courses).performItemClick(2);
        HuWaiInfoActivity course = next(main, HuWaiInfoActivity.class);
        assertEquals(2, course.getIntent().getIntExtra("pos", -1));
        // Row 2's title appears in both the title and name views, and its address is row 2's addr
        // entry.
        assertEquals(List.of("乒乓球基础班", "乒乓球基础班", "华美中学运动营"),
                List.of(text(course, R.id.tv_title), text(course, R.id.tv_name), text(course, R.id.tv_address)));
        assertEquals(courses.getItemAtPosition(2), text(course, R.id.tv_title));

        course.findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(course).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:150000000"), dial.getData());

        // peek leaves the queue untouched; after the negative button the next started intent must
        // be the very same object, so cancelling started nothing.
        Intent startedBefore = shadowOf(course).peekNextStartedActivity();
        course.findViewById(R.id.tv_send_out).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btn_neg);
        assertSame(startedBefore, shadowOf(course).peekNextStartedActivity());
        course.findViewById(R.id.tv_send_out).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btn_pos);
        YuYueActivity booking = next(course, YuYueActivity.class);
        Intent given = booking.getIntent();
        // The four extras come from HuWaiInfoActivity, and YuYueActivity must show each behind its
        // label.
        assertEquals(List.of("王五", "青年男子团体品势", "华美中学运动营", "基础班/乒乓球"), List.of(given.getStringExtra("name"),
                given.getStringExtra("jianjie"), given.getStringExtra("weizhi"), given.getStringExtra("banqiu")));
        assertTrue(texts(booking.findViewById(android.R.id.content)).containsAll(List.of("教练：王五",
                "教练简介：青年男子团体品势", "场地：华美中学运动营", "班级：基础班/乒乓球")));

        booking.findViewById(R.id.tv_send_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Before the dialog's button is pressed the screen is still open; the positive button
        // alone finishes it.
        assertFalse(booking.isFinishing());
        click(confirm, R.id.btn_pos);
        assertTrue(booking.isFinishing());
    }
}
