package net.lorrefen.freenovel.app.settings;

import static net.lorrefen.freenovel.app.mine.MineJobsTest.await;
import static net.lorrefen.freenovel.app.mine.MineJobsTest.guest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import host.ProgramStart;
import localapi.LocalApiServer;
import net.lorrefen.freenovel.app.mine.MineJobsTest;
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdActivity;
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import localapi.Store;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdActivity;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account flows after the start, against the local server: e-mail binding, password reset, linked accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static Thread.UncaughtExceptionHandler handler;

    @BeforeClass
    public static void server() {
        LocalApiServer.start();
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @AfterClass
    public static void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void anEmailIsBoundWithTheCodeTheServerIssuedAndAWrongCodeIsRefused() throws Exception {
        Activity main = MineJobsTest.start().get();
        Intent bind = new Intent(main, BindEmailOrForgotPwdActivity.class).putExtra("type_key_code_type", "bind");
        BindEmailOrForgotPwdActivity screen = Robolectric.buildActivity(BindEmailOrForgotPwdActivity.class, bind).setup().get();
        ProgramStart.settle(1000);
        BindEmailOrForgotPwdFragment form = (BindEmailOrForgotPwdFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        String email = "reader@mail.example";
        form.getMInputEmailRoot().emailInput.setText(email);
        form.getMInputEmailRoot().sendCodeButton.performClick();
        await(() -> form.getMVerifyCodeRoot().getRoot().getVisibility() == View.VISIBLE);
        String code = LocalApiServer.store().emailCodes.get(email);

        form.getMVerifyCodeRoot().editEmailCode.setText(code.equals("000000") ? "111111" : "000000");
        form.getMVerifyCodeRoot().btnContinue.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The verification code is wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(form.getMSetPwdRoot().getRoot().getVisibility() != View.VISIBLE);

        form.getMVerifyCodeRoot().editEmailCode.setText(code);
        form.getMVerifyCodeRoot().btnContinue.performClick();
        await(() -> form.getMSetPwdRoot().getRoot().getVisibility() == View.VISIBLE);
        form.getMSetPwdRoot().editPwd.setText("secret7");
        form.getMSetPwdRoot().btnComplete.performClick();
        await(screen::isFinishing);
        assertEquals(email, guest().email);
        assertEquals(1, guest().emailVerify);
        assertEquals("secret7", guest().password);
    }

    @Test
    public void thePasswordIsResetWithTheCodeTheServerIssued() throws Exception {
        Activity main = MineJobsTest.start().get();
        Store.User user = guest();
        user.email = "bound@mail.example"; // an address bound before (the bind flow above)
        user.emailVerify = 1;
        user.password = "oldpass";
        ResetPwdActivity screen = Robolectric.buildActivity(ResetPwdActivity.class, new Intent(main, ResetPwdActivity.class)).setup().get();
        ProgramStart.settle(1000);
        ResetPwdFragment form = (ResetPwdFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        await(() -> user.email.equals(String.valueOf(form.getInputMailRoot().emailInput.getText()))); // the user's address, filled in
        form.getInputMailRoot().sendCodeButton.performClick();
        await(() -> form.getVerifyCodeRoot().getRoot().getVisibility() == View.VISIBLE);
        form.getVerifyCodeRoot().editEmailCode.setText(LocalApiServer.store().emailCodes.get(user.email));
        form.getVerifyCodeRoot().btnContinue.performClick();
        await(() -> form.getSetPwdRoot().getRoot().getVisibility() == View.VISIBLE);
        form.getSetPwdRoot().editPwd.setText("newpass8");
        form.getSetPwdRoot().btnComplete.performClick();
        await(screen::isFinishing);
        assertEquals("newpass8", user.password);
    }
}
