/*
 * Tests for the member tab's settings rows, the privacy screen, the club screen and its join flow,
 * and the meetup form's validation and submission. press clicks a dialog button and then idles the
 * main looper, so a dismissal, a follow-up dialog or a toast is in place before the next assert.
 * Dialogs are always reached through ShadowDialog.getLatestDialog, so each step reads the dialog
 * its own click opened.
 */
package com.mivevel.esportst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.mivevel.esportst.UI.Main.MainActivity;
import com.mivevel.esportst.UI.Main.Member.UserAgreementActivity;
import com.mivevel.esportst.UI.Main.Shopping.SheTuanInfoActivity;
import com.mivevel.esportst.UI.Main.Shopping.TongChengYueActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** The settings rows, the privacy text, the club and the meetup form. */
public class MemberTest extends AppTest {

    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        MainActivity main = main(MainActivity.MEMBER_FRAGMENT);
        View page = page(main, MainActivity.MEMBER_FRAGMENT);
        page.findViewById(R.id.tv_privacy).performClick();
        UserAgreementActivity privacy = next(main, UserAgreementActivity.class);
        // The privacy screen's title uses the account_setting string, and its body is the privacy
        // text.
        assertEquals(main.getString(R.string.account_setting), text(privacy, R.id.tv_title));
        assertTrue(text(privacy, R.id.tv_user_agreement).startsWith("本应用尊重并保护您的隐私"));

        page.findViewById(R.id.tv_meetup).performClick();
        TongChengYueActivity meetup = next(main, TongChengYueActivity.class);
        // The meetup row passes its title as an extra, and the screen shows that extra in
        // tv_title.
        assertEquals("同城约战", meetup.getIntent().getStringExtra("title"));
        assertEquals("同城约战", text(meetup, R.id.tv_title));

        page.findViewById(R.id.tv_club).performClick();
        SheTuanInfoActivity club = next(main, SheTuanInfoActivity.class);
        // The club screen shows whatever name and nickName extras the row passed. Comparing them
        // as two lists shows both pairs on a failure.
        assertEquals(List.of(club.getIntent().getStringExtra("name"), club.getIntent().getStringExtra("nickName")),
                List.of(text(club, R.id.tv_name), text(club, R.id.tv_nick_name)));
    }

    @Test
    public void joiningTheClubEndsInAnUncancellableDialogThatClosesIt() {
        SheTuanInfoActivity club = start(SheTuanInfoActivity.class, new Intent().putExtra("name", "社团"));
        club.findViewById(R.id.iv_phone).performClick();
        // The phone icon starts an intent whose data is a tel: URI for the club's number.
        assertEquals("tel:150000000", shadowOf(club).getNextStartedActivity().getDataString());
        club.findViewById(R.id.tv_send_out).performClick();
        // Sending opens a confirm dialog; its positive button replaces it with the "joined"
        // dialog.
        press(ShadowDialog.getLatestDialog(), R.id.btn_pos);
        Dialog joined = ShadowDialog.getLatestDialog();
        assertTrue(joined.isShowing());
        // Back leaves the dialog showing, so it cannot be cancelled, and the club stays open until
        // btn_pos closes both the dialog and the screen.
        joined.onBackPressed();
        assertTrue(joined.isShowing());
        assertFalse(club.isFinishing());
        press(joined, R.id.btn_pos);
        assertTrue(club.isFinishing());
    }

    @Test
    public void meetupFormRefusesGapsAndSubmitsWhenFull() {
        TongChengYueActivity form = start(TongChengYueActivity.class, new Intent().putExtra("title", "约战"));
        assertEquals("约战", text(form, R.id.tv_title));
        View more = form.findViewById(R.id.ll_text);
        // tv_right_btn toggles ll_text: the first click shows it and the second hides it again.
        form.findViewById(R.id.tv_right_btn).performClick();
        assertEquals(View.VISIBLE, more.getVisibility());
        form.findViewById(R.id.tv_right_btn).performClick();
        assertEquals(View.GONE, more.getVisibility());

        int[] fields = {R.id.et_text_1, R.id.et_text_2, R.id.et_text_3};
        // Only the three text fields are filled. The date field et_text_4 is still empty, so
        // submitting must refuse with the "fill everything in" toast.
        for (int field : fields) {
            ((EditText) form.findViewById(field)).setText("5");
        }
        form.findViewById(R.id.tv_send_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请将资料补充完整", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.et_text_4).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(LocalDate.now().plusYears(1), day(picker.getDatePicker().getMaxDate()));
        // Confirming without moving the picker takes today. The field then holds the zero-padded
        // year-month-day form that LocalDate.toString gives.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocalDate.now().toString(), text(form, R.id.et_text_4));

        ((EditText) form.findViewById(R.id.et_text_2)).setText("");
        // The reset ensures the toast checked next comes from this submit and not from the first
        // refusal.
        ShadowToast.reset();
        form.findViewById(R.id.tv_send_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请将资料补充完整", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_text_2)).setText("体育馆");
        // With all four fields filled, submitting shows the "submitted, awaiting review" dialog,
        // and its positive button finishes the form.
        form.findViewById(R.id.tv_send_out).performClick();
        Dialog submitted = ShadowDialog.getLatestDialog();
        assertTrue(texts(submitted.findViewById(R.id.tv_msg)).contains("已提交，请等待工作人员审核"));
        press(submitted, R.id.btn_pos);
        assertTrue(form.isFinishing());
    }
}
