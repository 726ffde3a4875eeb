/*
 * Robolectric tests that drive the account screens end to end: login, sign-up, the terms text, the
 * forgotten-password reset, field validation, device-id capture below API 23, and the error
 * dialogs for a duplicate mobile, an unknown referral code and an unknown account. Helpers build
 * an activity through its lifecycle, type into its EditTexts by id and click its buttons; some
 * tests first create an account through the inherited post helper. Results are read from
 * PreferenceHelper, the latest toast, dialogMessage and startedActivity. Tests that register take
 * a number from newMobile, since reusing one makes sign-up fail with "This mobile number is
 * already registered".
 */
package com.jalvoro.latestidea;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * Sets the text of the view with the given id; the cast throws ClassCastException if that view
     * is not an EditText, and a missing id gives null and then NullPointerException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String register(String mobile) {
        return post("registration", "username=Ann&email=ann@example.com&mobile_no=" + mobile + "&password=secret1&referral_code=");
    }

    /**
     * Runs LoginActivity through create, start and resume, types the credentials and clicks login
     * once; it does not wait, so callers poll with waitFor or read the toast or dialog afterwards.
     */
    static LoginActivity login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobilenumber, mobile);
        type(login, R.id.password, password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /**
     * Fills the sign-up form with user Ben, password secret1 and the given mobile and referral,
     * and clicks the terms box once so it is checked; it stops short of clicking sign-up. A second
     * click on checktnc unchecks the box again.
     */
    static SignupActivity fillSignup(String mobile, String referral) {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(signup, R.id.username, "Ben");
        type(signup, R.id.refercode, referral);
        type(signup, R.id.emailid, "ben@example.com");
        type(signup, R.id.mobilenumber, mobile);
        type(signup, R.id.password, "secret1");
        type(signup, R.id.confimpassword, "secret1");
        signup.findViewById(R.id.checktnc).performClick();
        return signup;
    }

    /**
     * Registers, logs in, and checks that the login stored the mobile and a balance of "50",
     * opened MainActivity and kept no password. The empty default in the last assertion passes
     * both when the password key is absent and when it is empty.
     */
    @Test
    public void loginStoresTheAccountAndOpensTheApp() {
        String mobile = newMobile();
        register(mobile);
        LoginActivity activity = login(mobile, "secret1");
        // Polled rather than asserted at once; the preference reads come after it so they see what
        // the login wrote.
        waitFor(() -> PreferenceHelper.getBoolean("Login", false));
        assertEquals(mobile, PreferenceHelper.getString("mobile_no", ""));
        assertEquals("50", PreferenceHelper.getString("balance", ""));
        assertEquals(MainActivity.class.getName(), startedActivity(activity));
        assertEquals("", PreferenceHelper.getString("password", ""));
    }

    /**
     * Signs up through the form with no referral code, then proves the account exists by logging
     * in again from a clean state.
     */
    @Test
    public void signUpCreatesAnAccountThatLogsIn() {
        String mobile = newMobile();
        SignupActivity signup = fillSignup(mobile, "");
        signup.findViewById(R.id.sigup).performClick();
        waitFor(() -> PreferenceHelper.getBoolean("Login", false));
        assertEquals(MainActivity.class.getName(), startedActivity(signup));
        assertEquals("Ben", PreferenceHelper.getString("username", ""));
        assertEquals("", PreferenceHelper.getString("password", ""));

        // Resets the Login flag to false; without this the next waitFor would succeed at once and
        // prove nothing about the second login.
        PreferenceHelper.clearPreference();
        login(mobile, "secret1");
        waitFor(() -> PreferenceHelper.getBoolean("Login", false));
    }

    /**
     * Polls until the tandc view contains "Terms and Conditions", so the text may arrive after
     * setup returns.
     */
    @Test
    public void termsAndConditionsShowTheBackendsText() {
        TermsAndCondition activity = Robolectric.buildActivity(TermsAndCondition.class).setup().get();
        TextView text = activity.findViewById(R.id.tandc);
        waitFor(() -> text.getText().toString().contains("Terms and Conditions"));
    }

    /**
     * Runs the forgotten-password flow: the name, email and mobile must match those register used,
     * the reset sets newpass1, and afterwards only newpass1 logs in.
     */
    @Test
    public void forgottenPasswordIsResetAndLogsIn() {
        String mobile = newMobile();
        register(mobile);
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.name, "Ann");
        type(forgot, R.id.emailid, "ann@example.com");
        type(forgot, R.id.mobilenumber, mobile);
        forgot.findViewById(R.id.forgetpassword).performClick();
        // Waits for the screen to finish itself after a matching request; startedActivity then
        // names ResetPassword as the next screen.
        waitFor(forgot::isFinishing);
        assertEquals(ResetPassword.class.getName(), startedActivity(forgot));

        // Built with a default intent, not the one ForgotPasswordActivity started.
        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class).setup().get();
        type(reset, R.id.password, "newpass1");
        type(reset, R.id.confimpassword, "newpass1");
        reset.findViewById(R.id.resetpassword).performClick();
        waitFor(reset::isFinishing);
        assertEquals(LoginActivity.class.getName(), startedActivity(reset));

        // Trying the old secret1 first shows that the reset replaced the password.
        login(mobile, "secret1");
        assertEquals("Wrong mobile number or password", dialogMessage());
        login(mobile, "newpass1");
        waitFor(() -> PreferenceHelper.getBoolean("Login", false));
    }

    /**
     * Walks the sign-up checks in the order SignupActivity applies them, fixing one field per step
     * so that each click meets the next check.
     */
    @Test
    public void signUpChecksEachFieldInTurn() {
        SignupActivity signup = fillSignup(newMobile(), "");
        // This second click unchecks the box that fillSignup checked, so the last step reaches the
        // terms check.
        signup.findViewById(R.id.checktnc).performClick();
        // With referral set to "1", the refer code left empty by fillSignup is refused with "Enter
        // Refer code".
        signup.referral = "1";
        // Each row is either {view id name, text}, which types into that field, or {"", expected
        // toast}, which clicks sign-up and compares the latest toast. Worked values: "ben@" fails
        // the email check, "12345" fails the mobile check while the ten-digit "9123456780" passes,
        // and the five-letter "short" fails the six-character minimum. Username, though first on
        // the form, is checked after the passwords, and the terms come last.
        String[][] steps = {
                {"", "Enter Refer code"},
                {"refercode", "IMG1001"}, {"emailid", "ben@"}, {"", "Enter Valid Email id"},
                {"emailid", "ben@example.com"}, {"mobilenumber", "12345"}, {"", "Enter valid mobile number"},
                {"mobilenumber", "9123456780"}, {"password", ""}, {"", "Enter password"},
                {"password", "short"}, {"", "Password minimum length is 6"},
                {"password", "secret1"}, {"confimpassword", "secret2"}, {"", "Password not matched"},
                {"confimpassword", "secret1"}, {"username", ""}, {"", "Enter Username"},
                {"username", "Ben"}, {"", "Agree with our terms and Condition"}};
        for (String[] step : steps) {
            if (step[0].isEmpty()) {
                signup.findViewById(R.id.sigup).performClick();
                assertEquals(step[1], ShadowToast.getTextOfLatestToast());
            } else {
                // getIdentifier returns 0 for an unknown name, and type would then fail on the
                // missing view.
                type(signup, signup.getResources().getIdentifier(step[0], "id", signup.getPackageName()), step[1]);
            }
        }
        // No step passes every check, so nobody is logged in.
        assertFalse(PreferenceHelper.getBoolean("Login", false));
    }

    /**
     * On the sign-up screen the login view clears the form and unchecks the terms box; refilling
     * every field except the terms must stop at the terms check, and checking the box lets sign-up
     * succeed.
     */
    @Test
    public void clearingTheFormAlsoWithdrawsTheTermsAgreement() {
        SignupActivity signup = fillSignup(newMobile(), "");
        signup.findViewById(R.id.login).performClick();
        assertFalse(((CheckBox) signup.findViewById(R.id.checktnc)).isChecked());
        type(signup, R.id.username, "Ben");
        type(signup, R.id.emailid, "ben@example.com");
        type(signup, R.id.mobilenumber, newMobile());
        type(signup, R.id.password, "secret1");
        type(signup, R.id.confimpassword, "secret1");
        signup.findViewById(R.id.sigup).performClick();
        assertEquals("Agree with our terms and Condition", ShadowToast.getTextOfLatestToast());
        signup.findViewById(R.id.checktnc).performClick();
        signup.findViewById(R.id.sigup).performClick();
        waitFor(() -> PreferenceHelper.getBoolean("Login", false));
    }

    @Test
    public void belowAndroid6TheGrantedDeviceIdsAreReadAtOnce() {
        // Granted in advance so no runtime permission request is involved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        int sdk = Build.VERSION.SDK_INT;
        // API 22 is below Android 6 (API 23), where runtime permission prompts began; the original
        // value is saved first and restored in finally because SDK_INT is a static field that
        // later tests in the same JVM also read.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            for (Class<? extends Activity> screen : Arrays.asList(LoginActivity.class, SignupActivity.class, ForgotPasswordActivity.class)) {
                // Cleared before each screen so a gcm_id written by the previous screen cannot
                // satisfy this screen's check.
                PreferenceHelper.clearPreference();
                Robolectric.buildActivity(screen).setup();
                // The screen's simple name is the failure message, telling which of the three
                // screens did not store the Firebase token as gcm_id.
                assertEquals(screen.getSimpleName(), FirebaseInstanceId.getInstance().getToken(), PreferenceHelper.getString("gcm_id", ""));
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /**
     * Sign-up with an already registered mobile, and sign-up with referral code NOSUCHCODE, must
     * each show their own error dialog and log nobody in.
     */
    @Test
    public void theBackendRefusesADuplicateMobileAndAnUnknownReferralCode() {
        String mobile = newMobile();
        register(mobile);
        fillSignup(mobile, "").findViewById(R.id.sigup).performClick();
        assertEquals("This mobile number is already registered", dialogMessage());
        // Clears Robolectric's record of shown dialogs, so the next dialogMessage reads the
        // referral error and not the duplicate one.
        ShadowDialog.reset();
        // A new mobile keeps the referral check apart from the duplicate-number refusal above.
        fillSignup(newMobile(), "NOSUCHCODE").findViewById(R.id.sigup).performClick();
        assertEquals("Invalid referral code", dialogMessage());
        assertFalse(PreferenceHelper.getBoolean("Login", false));
    }

    @Test
    public void loginChecksItsFieldsAndTheNetwork() {
        // Empty and eleven-digit numbers both fail the mobile check; the ten-digit 9876543210
        // passes it and reaches the password check.
        login("", "secret1");
        assertEquals("Enter valid mobile number", ShadowToast.getTextOfLatestToast());
        login("98765432101", "secret1");
        assertEquals("Enter valid mobile number", ShadowToast.getTextOfLatestToast());
        login("9876543210", "");
        assertEquals("Enter password", ShadowToast.getTextOfLatestToast());

        // With every field valid, removing the active network makes login show the connectivity
        // dialog, and the Login flag stays false.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login("9876543210", "secret1");
        assertEquals("Check your Internet Connectivity", dialogMessage());
        assertFalse(PreferenceHelper.getBoolean("Login", false));
    }

    /**
     * A never-registered number with made-up details must show the no-match dialog and leave the
     * form open, since isFinishing stays false.
     */
    @Test
    public void anUnknownAccountCannotResetItsPassword() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.name, "Nobody");
        type(forgot, R.id.emailid, "nobody@example.com");
        type(forgot, R.id.mobilenumber, newMobile());
        forgot.findViewById(R.id.forgetpassword).performClick();
        assertEquals("No account matches these details", dialogMessage());
        assertFalse(forgot.isFinishing());
    }
}
