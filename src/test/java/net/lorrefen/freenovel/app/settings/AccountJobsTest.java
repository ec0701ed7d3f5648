package net.lorrefen.freenovel.app.settings;

import static net.lorrefen.freenovel.app.mine.MineJobsTest.await;
import static net.lorrefen.freenovel.app.mine.MineJobsTest.guest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.widget.CompoundButton;
import androidx.fragment.app.Fragment;
import com.richnovel.app.R;
import net.lorrefen.freenovel.app.settings.account.AccountSettingActivity;
import net.lorrefen.freenovel.app.settings.account.UnbindConfirmDialogFragment;
import net.lorrefen.freenovel.dialog.NormalDialogOneButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Shadows;
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailActivity;
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailFragment;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account flows after the start, against the local server: e-mail binding, password reset, linked accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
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

    @Test
    public void theEmailIsChangedOnlyFromTheCurrentOneWithTheCodeSentToTheNewOne() throws Exception {
        Activity main = MineJobsTest.start().get();
        Store.User user = guest();
        user.email = "old@mail.example"; // an address bound before
        user.emailVerify = 1;
        ChangeEmailActivity screen = Robolectric.buildActivity(ChangeEmailActivity.class, new Intent(main, ChangeEmailActivity.class)).setup().get();
        ProgramStart.settle(1000);
        ChangeEmailFragment form = (ChangeEmailFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        await(() -> form.getViewModel().getSendEmailEvents().getValue() != null);
        form.getInputMailRoot().currentEmailInput.setText("other@mail.example"); // not the current address: nothing is sent
        form.getInputMailRoot().newEmailInput.setText("new@mail.example");
        form.getInputMailRoot().btnSendCode.performClick();
        ProgramStart.settle(1000);
        assertNull(LocalApiServer.store().emailCodes.get("new@mail.example"));

        form.getInputMailRoot().currentEmailInput.setText(user.email);
        form.getInputMailRoot().btnSendCode.performClick();
        await(() -> form.getVerifyCodeRoot().getRoot().getVisibility() == View.VISIBLE);
        form.getVerifyCodeRoot().editEmailCode.setText(LocalApiServer.store().emailCodes.get("new@mail.example"));
        form.getVerifyCodeRoot().btnContinue.performClick();
        await(screen::isFinishing);
        assertEquals("new@mail.example", user.email);
    }

    /** Finds the fragment of the type among the fragment's children. */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void googleIsLinkedThroughItsSignInThenUnlinkedButTheLastWayInIsKept() throws Exception {
        Activity main = MineJobsTest.openMine().get();
        Store.User user = guest();
        user.email = ""; // the device's user may carry another case's e-mail: here it has none, only Facebook linked
        user.emailVerify = 0;
        user.accounts.clear();
        user.accounts.put("facebook", "facebook user " + user.id);
        main.findViewById(R.id.setting).performClick();
        ProgramStart.settle(500);
        SettingsActivity settings = MineJobsTest.startedActivity(main, SettingsActivity.class);
        settings.findViewById(R.id.account_settings).performClick();
        AccountSettingActivity accounts = MineJobsTest.startedActivity(settings, AccountSettingActivity.class);
        Fragment screen = accounts.getSupportFragmentManager().findFragmentById(android.R.id.content);
        CompoundButton google = accounts.findViewById(R.id.google_switch), facebook = accounts.findViewById(R.id.facebook_switch);
        await(() -> facebook.isChecked() && !google.isChecked());

        accounts.findViewById(R.id.link_to_google).performClick(); // Google's sign-in answers with an account and its server code
        ProgramStart.settle(500);
        Intent signIn = Shadows.shadowOf(accounts).getNextStartedActivityForResult().intent;
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", "g1").put("email", "reader@gmail.example")
                .put("serverAuthCode", "auth-code-1").put("expirationTime", 4102444800L).put("obfuscatedIdentifier", "g1")
                .put("grantedScopes", new JSONArray().put("email")).toString());
        Shadows.shadowOf(accounts).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        await(google::isChecked);
        assertTrue(user.accounts.containsKey("google"));

        accounts.findViewById(R.id.link_to_google).performClick();
        ProgramStart.settle(500);
        child(screen, UnbindConfirmDialogFragment.class).requireDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> !google.isChecked());
        assertFalse(user.accounts.containsKey("google"));

        accounts.findViewById(R.id.link_to_facebook).performClick(); // the last way in: refused on the screen
        ProgramStart.settle(500);
        assertNotNull(child(screen, NormalDialogOneButton.class));
        assertTrue(user.accounts.containsKey("facebook"));
    }
}
