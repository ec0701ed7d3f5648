/*
 * Runs the account flows on Robolectric against the local API server, reading its store both for
 * the e-mail codes it issued and to check what a flow changed on the guest user. Each e-mail case
 * first sets the guest's e-mail fields, because the device's user is shared between cases. It then
 * tries a wrong code before the issued one and waits for the screen to finish. The linked-account
 * cases answer the sign-ins themselves: Google's with a built account handed back as the activity
 * result, Facebook's with an access token wrapped in the SDK's own result through reflection.
 */
package net.lorrefen.freenovel.app.settings;

import static net.lorrefen.freenovel.app.mine.MineJobsTest.await;
import static net.lorrefen.freenovel.app.mine.MineJobsTest.guest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The account flows after the start, against the local server: e-mail binding, password reset, linked accounts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    /**
     * Starts the local server once for the class, before any case reaches a screen that calls it.
     */
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    /** The views with the id shown under view. */
    static java.util.List<View> shown(View view, int id, java.util.List<View> out) {
        // Collects the views with that id that are shown, depth first; hidden copies, such as rows
        // under a hidden tab, are left out.
        if (view.getId() == id && view.isShown()) out.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) shown(((android.view.ViewGroup) view).getChildAt(i), id, out);
        }
        return out;
    }

    /** The Rewards tab's row of the task named so, scrolled up to the screen. */
    static View task(Activity main, String name) throws Exception {
        // Switches to Rewards and waits 3000 ms for its task list to load.
        ProgramStart.tap(main.findViewById(R.id.main_bottom_nav_rewards));
        ProgramStart.settle(3000);
        // Runs up to ten rounds. Each round looks for a shown name row with exactly this text; if
        // there is none, it scrolls every shown mission list by 400 px and settles. After ten
        // rounds the task counts as not shown.
        for (int i = 0; i < 10; i++) {
            for (View v : shown(main.getWindow().getDecorView(), R.id.mission_daily_name, new java.util.ArrayList<>())) {
                // contentEquals compares the name with the view's CharSequence without converting
                // it to a String first.
                if (!name.contentEquals(((android.widget.TextView) v).getText())) continue;
                View row = v;
                while (row.findViewById(R.id.mission_daily_button) == null) row = (View) row.getParent();
                return row;
            }
            for (View list : shown(main.getWindow().getDecorView(), R.id.mission_list, new java.util.ArrayList<>())) list.scrollBy(0, 400); // scrolled as a finger does
            ProgramStart.settle(300);
        }
        throw new AssertionError(name + " not shown");
    }

    @Test
    public void theBindTaskOpensTheBindScreenWhereTheCodeTheServerIssuedBindsTheEmail() throws Exception {
        Activity main = MineJobsTest.start().get();
        guest().email = ""; // the device's user may carry another case's e-mail: here it has none
        guest().emailVerify = 0;
        ProgramStart.tapInView(task(main, "Bind your e-mail").findViewById(R.id.mission_daily_button));
        // The button starts the bind screen; waiting for a queued intent avoids reading it before
        // it is there.
        ProgramStart.settleUntil(() -> Shadows.shadowOf(main.getApplication()).peekNextStartedActivity() != null, 5000);
        BindEmailOrForgotPwdActivity screen = MineJobsTest.startedActivity(main, BindEmailOrForgotPwdActivity.class);
        BindEmailOrForgotPwdFragment form = (BindEmailOrForgotPwdFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The same form serves binding and password recovery, and here its type must be bind.
        assertEquals("bind", form.getType());
        String email = "reader@mail.example";
        form.getMInputEmailRoot().emailInput.setText(email);
        ProgramStart.screen(screen, "email-bind");
        ProgramStart.tap(form.getMInputEmailRoot().sendCodeButton);
        await(() -> form.getMVerifyCodeRoot().getRoot().getVisibility() == View.VISIBLE);
        // The server stored the code for this address when it was sent; reading it from the store
        // lets the case type the real code.
        String code = LocalApiServer.store().emailCodes.get(email);

        // The wrong code is picked to differ from the issued one: 111111 if the issued code is
        // 000000, else 000000.
        form.getMVerifyCodeRoot().editEmailCode.setText(code.equals("000000") ? "111111" : "000000");
        ProgramStart.screen(screen, "email-bind-code");
        ProgramStart.tap(form.getMVerifyCodeRoot().btnContinue);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The verification code is wrong", ShadowToast.getTextOfLatestToast());
        // A refused code must keep the password step hidden.
        assertTrue(form.getMSetPwdRoot().getRoot().getVisibility() != View.VISIBLE);

        form.getMVerifyCodeRoot().editEmailCode.setText(code);
        ProgramStart.tap(form.getMVerifyCodeRoot().btnContinue);
        await(() -> form.getMSetPwdRoot().getRoot().getVisibility() == View.VISIBLE);
        form.getMSetPwdRoot().editPwd.setText("secret7");
        ProgramStart.settle(500);
        ProgramStart.screen(screen, "email-bind-password");
        ProgramStart.tap(form.getMSetPwdRoot().pwdSwitch); // shows the password typed
        assertFalse(form.getMSetPwdRoot().editPwd.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        ProgramStart.tap(form.getMSetPwdRoot().btnComplete);
        // The screen finishing marks the bind as done; the store's user then holds the address, a
        // verified flag of 1 and the new password.
        await(screen::isFinishing);
        assertEquals(email, guest().email);
        assertEquals(1, guest().emailVerify);
        assertEquals("secret7", guest().password);
    }

    @Test
    public void thePasswordIsResetWithTheCodeTheServerIssued() throws Exception {
        Activity main = MineJobsTest.start().get();
        // The guest is made bound, with an old password, before the screen opens, so the form can
        // fill in the address.
        Store.User user = guest();
        user.email = "bound@mail.example"; // an address bound before (the bind flow above)
        user.emailVerify = 1;
        user.password = "oldpass";
        // The reset screen is built directly rather than reached through the app's navigation.
        ResetPwdActivity screen = Robolectric.buildActivity(ResetPwdActivity.class, new Intent(main, ResetPwdActivity.class)).setup().get();
        ProgramStart.settle(1000);
        ResetPwdFragment form = (ResetPwdFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        await(() -> user.email.equals(String.valueOf(form.getInputMailRoot().emailInput.getText()))); // the user's address, filled in
        ProgramStart.screen(screen, "email-reset");
        ProgramStart.tap(form.getInputMailRoot().sendCodeButton);
        await(() -> form.getVerifyCodeRoot().getRoot().getVisibility() == View.VISIBLE);
        String code = LocalApiServer.store().emailCodes.get(user.email);
        form.getVerifyCodeRoot().editEmailCode.setText(code.equals("000000") ? "111111" : "000000");
        // Clears earlier toasts so the wait below sees only the one this tap raises.
        ShadowToast.reset();
        ProgramStart.tap(form.getVerifyCodeRoot().btnContinue);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The verification code is wrong", ShadowToast.getTextOfLatestToast()); // the server's refusal
        form.getVerifyCodeRoot().editEmailCode.setText(code);
        ProgramStart.tap(form.getVerifyCodeRoot().btnContinue);
        await(() -> form.getSetPwdRoot().getRoot().getVisibility() == View.VISIBLE);
        form.getSetPwdRoot().editPwd.setText("newpass8");
        ProgramStart.settle(500);
        ProgramStart.screen(screen, "email-reset-password");
        ProgramStart.tap(form.getSetPwdRoot().btnComplete);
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
        // Waits until the view model's send-e-mail events hold a value before any text is typed.
        await(() -> form.getViewModel().getSendEmailEvents().getValue() != null);
        form.getInputMailRoot().currentEmailInput.setText("other@mail.example"); // not the current address: nothing is sent
        form.getInputMailRoot().newEmailInput.setText("new@mail.example");
        ProgramStart.screen(screen, "email-change");
        ProgramStart.tap(form.getInputMailRoot().btnSendCode);
        ProgramStart.settle(1000);
        // A current address that differs from the user's is refused before sending, so no code is
        // stored for the new address.
        assertEquals("The email address is incorrect", ShadowToast.getTextOfLatestToast());
        assertNull(LocalApiServer.store().emailCodes.get("new@mail.example"));

        form.getInputMailRoot().currentEmailInput.setText(user.email);
        ProgramStart.tap(form.getInputMailRoot().btnSendCode);
        await(() -> form.getVerifyCodeRoot().getRoot().getVisibility() == View.VISIBLE);
        // The code is stored under the new address, not under the current one.
        String code = LocalApiServer.store().emailCodes.get("new@mail.example");
        form.getVerifyCodeRoot().editEmailCode.setText(code.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        ProgramStart.screen(screen, "email-change-code");
        ProgramStart.tap(form.getVerifyCodeRoot().btnContinue);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The verification code is wrong", ShadowToast.getTextOfLatestToast()); // the server's refusal, as the bind screen shows it
        form.getVerifyCodeRoot().editEmailCode.setText(code);
        ProgramStart.tap(form.getVerifyCodeRoot().btnContinue);
        // A right code finishes the screen with no password step, and the user's address becomes
        // the new one.
        await(screen::isFinishing);
        assertEquals("new@mail.example", user.email);
    }

    /** Finds the fragment of the type among the fragment's children. */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Returns the first child fragment of that type, or null if there is none; the dialogs in
        // these cases are looked up in the screen fragment's child manager.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Taps the Google row; Google's sign-in answers with an account and its server code, and the switch turns on. */
    private static void linkGoogle(Activity accounts) throws Exception {
        ProgramStart.tap(accounts.findViewById(R.id.link_to_google));
        ProgramStart.settle(500);
        // The Google row starts the sign-in for a result; its intent is kept so the answer goes
        // back to that same request.
        Intent signIn = Shadows.shadowOf(accounts).getNextStartedActivityForResult().intent;
        // Builds an account from JSON that holds an id, an e-mail address, a server auth code and
        // the email scope.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", "g1").put("email", "reader@gmail.example")
                .put("serverAuthCode", "auth-code-1").put("expirationTime", 4102444800L).put("obfuscatedIdentifier", "g1")
                .put("grantedScopes", new JSONArray().put("email")).toString());
        // The account is delivered under the googleSignInAccount extra with RESULT_OK.
        Shadows.shadowOf(accounts).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        // The switch turning on is the sign that the link completed.
        await(((CompoundButton) accounts.findViewById(R.id.google_switch))::isChecked);
    }

    @Test
    public void googleIsLinkedThroughItsSignInThenUnlinkedButTheLastWayInIsKept() throws Exception {
        Activity main = MineJobsTest.openMine().get();
        Store.User user = guest();
        user.email = ""; // the device's user may carry another case's e-mail: here it has none, only Facebook linked
        user.emailVerify = 0;
        // With Facebook as the only linked account and no e-mail bound, Facebook becomes the last
        // way in once Google is unlinked.
        user.accounts.clear();
        user.accounts.put("facebook", "facebook user " + user.id);
        ProgramStart.tapInView(main.findViewById(R.id.setting));
        ProgramStart.settle(500);
        SettingsActivity settings = MineJobsTest.startedActivity(main, SettingsActivity.class);
        ProgramStart.tapInView(settings.findViewById(R.id.account_settings));
        AccountSettingActivity accounts = MineJobsTest.startedActivity(settings, AccountSettingActivity.class);
        Fragment screen = accounts.getSupportFragmentManager().findFragmentById(android.R.id.content);
        CompoundButton google = accounts.findViewById(R.id.google_switch), facebook = accounts.findViewById(R.id.facebook_switch);
        // The screen loads the link states itself; this waits until they show Facebook on and
        // Google off.
        await(() -> facebook.isChecked() && !google.isChecked());

        ProgramStart.screen(accounts, "account-settings");
        linkGoogle(accounts);
        assertTrue(user.accounts.containsKey("google"));

        // Tapping a linked row asks for the unlink through a confirm dialog.
        ProgramStart.tap(accounts.findViewById(R.id.link_to_google));
        ProgramStart.settle(500);
        android.app.Dialog unlink = child(screen, UnbindConfirmDialogFragment.class).requireDialog();
        ProgramStart.screen(unlink.getWindow().getDecorView(), "account-unlink", "UnbindConfirmDialogFragment");
        ProgramStart.tap(unlink.findViewById(R.id.btn_confirm));
        await(() -> !google.isChecked());
        assertFalse(user.accounts.containsKey("google"));

        ProgramStart.tap(accounts.findViewById(R.id.link_to_facebook)); // the last way in: the dialog tells it stays linked
        ProgramStart.settle(500);
        // Unlinking Facebook would leave no way in, so a one-button dialog shows instead of the
        // confirm; tapping its button closes it and keeps the link.
        NormalDialogOneButton kept = child(screen, NormalDialogOneButton.class);
        ProgramStart.screen(kept.requireDialog().getWindow().getDecorView(), "account-last-way-in", "NormalDialogOneButton");
        ProgramStart.tap(kept.requireDialog().findViewById(R.id.positive));
        ProgramStart.settle(500);
        assertNull(child(screen, NormalDialogOneButton.class));
        assertTrue(facebook.isChecked() && user.accounts.containsKey("facebook"));
    }

    @Test
    public void googleThenFacebookAreEachLinkedThroughTheirSignIns() throws Exception {
        Activity main = MineJobsTest.openMine().get();
        Store.User user = guest();
        // A new user starts with no linked accounts, so the Facebook switch must start off.
        user.accounts.clear(); // a new user: nothing linked yet
        ProgramStart.tapInView(main.findViewById(R.id.setting));
        ProgramStart.settle(500);
        SettingsActivity settings = MineJobsTest.startedActivity(main, SettingsActivity.class);
        ProgramStart.tapInView(settings.findViewById(R.id.account_settings));
        AccountSettingActivity accounts = MineJobsTest.startedActivity(settings, AccountSettingActivity.class);
        CompoundButton facebook = accounts.findViewById(R.id.facebook_switch);
        assertFalse(facebook.isChecked());
        linkGoogle(accounts);
        // The bind request count is read after Google is linked, so that the later check counts
        // Facebook's request alone.
        int asked = LocalApiServer.store().asked.get("v1/user.bindsns");

        ProgramStart.tap(accounts.findViewById(R.id.link_to_facebook)); // starts the Facebook SDK's sign-in
        ProgramStart.settle(500);
        Intent signIn = Shadows.shadowOf(accounts).getNextStartedActivityForResult().intent;
        assertEquals(com.facebook.FacebookActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in answers its request with an access token, as Facebook's screen hands it back.
        android.os.Parcelable request = signIn.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // Builds a token for a fixed user id with the email and public_profile permissions, under
        // the SDK's own application id.
        com.facebook.AccessToken token = new com.facebook.AccessToken("fb-token-1", com.facebook.FacebookSdk.getApplicationId(), "fb-user-1",
                java.util.Arrays.asList("email", "public_profile"), null, null, com.facebook.AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // LoginClient.Result's createTokenResult is found by reflection, matched on the request's
        // runtime class; it is invoked with no instance because it is static.
        java.lang.reflect.Method answer = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), com.facebook.AccessToken.class);
        answer.setAccessible(true);
        // The result goes back under the LoginFragment result extra, the same one Facebook's
        // sign-in screen uses.
        Shadows.shadowOf(accounts).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) answer.invoke(null, request, token)));
        await(facebook::isChecked);
        assertTrue(user.accounts.toString(), user.accounts.containsKey("google") && user.accounts.containsKey("facebook"));
        ProgramStart.screen(accounts, "account-both-linked");
        assertEquals(asked + 1, (int) LocalApiServer.store().asked.get("v1/user.bindsns")); // Facebook's answer alone, not Google's again
    }
}
