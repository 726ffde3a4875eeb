/*
 * Tests the wallet, voucher and redeem screens against the backend. Helpers open a screen from the
 * menu and wait until its RecyclerView shows data. showInter switches the list from domestic to
 * international entries. fillRedeem and redeem work through a voucher's dialog. earnReferrals
 * raises the user's coins by registering referred users through the backend. The tests check
 * wallet totals, how a transfer number is saved, successful redeems and their history, how charges
 * change the sent amount, a redeem whose screen is left before the answer arrives, and the
 * refusals for a wrong captcha, a zero amount, too few coins and a bad email.
 */
package com.jalvoro.latestidea;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvoro.latestidea.fragments.Fragment_GiftCard_List;
import com.jalvoro.latestidea.fragments.Fragment_Menu;
import com.jalvoro.latestidea.fragments.Fragment_RedeemHistory;
import com.jalvoro.latestidea.fragments.Fragment_Wallet;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import test.jinesh.captchaimageviewlib.CaptchaImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletRedeemTest extends AppTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** "" while the row is not shown. */
    static String cell(RecyclerView list, int row, int id) {
        // Returning "" instead of failing lets waitFor poll a list that has not laid out its rows
        // yet.
        return list.getChildCount() > row ? text(list.getChildAt(row), id) : "";
    }

    static RecyclerView openVouchers(MainActivity main) {
        main.findViewById(R.id.redeem).performClick();
        RecyclerView list = shown(main, Fragment_GiftCard_List.class).getView().findViewById(R.id.recycler_view);
        // The vouchers arrive asynchronously; a non-empty rate in the first row shows the list is
        // filled.
        waitFor(() -> !cell(list, 0, R.id.rate).isEmpty());
        return list;
    }

    /** Clicks "inter" on the vouchers or the history; waits for the list to change. */
    static void showInter(MainActivity main, RecyclerView list, int id) {
        // The first row's text is captured before the click so the wait can detect the switch. If
        // both lists had the same first-row text, this wait would never see a change.
        String old = cell(list, 0, id);
        main.findViewById(R.id.inter).performClick();
        waitFor(() -> !cell(list, 0, id).equals(old));
    }

    /** Opens the voucher's redeem dialog and fills it; returns its "Redeem" button. */
    static Button fillRedeem(RecyclerView list, int row, String coins, String email, boolean rightCaptcha) {
        // The row click opens the redeem dialog only when a transfer number is stored; the tests
        // that call this set transfer_number first.
        list.getChildAt(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.amount)).setText(coins);
        ((EditText) dialog.findViewById(R.id.email)).setText(email);
        CaptchaImageView captcha = dialog.findViewById(R.id.captchaimage);
        ((EditText) dialog.findViewById(R.id.captcha)).setText(rightCaptcha ? captcha.getCaptchaCode() : "wrong");
        // The button is returned unclicked so a caller can control what happens around the click,
        // as the part-unit test does.
        return dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Returns the toast shown on "Redeem". */
    static String redeem(RecyclerView list, int row, String coins, String email, boolean rightCaptcha) {
        fillRedeem(list, row, coins, email, rightCaptcha).performClick();
        // Idling the main looper runs the work the click posted, so a toast raised there is
        // recorded before it is read. If the outcome is a dialog, the returned text is not from
        // this click and callers read dialogMessage instead.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Referred sign-ups credit the user 20 coins each. */
    static void earnReferrals(int count) {
        for (int i = 0; i < count; i++) {
            // Each sign-up needs a new mobile number because the backend refuses a number it
            // already holds. The code read from preferences makes the current user the referrer,
            // adding 20 coins per call on top of the 50 welcome coins.
            post("registration", "username=Friend&email=f@example.com&mobile_no=" + newMobile()
                    + "&password=secret1&referral_code=" + PreferenceHelper.getString("referral_code", ""));
        }
    }

    static RecyclerView openHistory(MainActivity main) {
        main.findViewById(R.id.redeemhistory).performClick();
        RecyclerView history = shown(main, Fragment_RedeemHistory.class).getView().findViewById(R.id.recycler_view);
        waitFor(() -> !cell(history, 0, R.id.name).isEmpty());
        return history;
    }

    @Test
    public void walletShowsTheBackendTotals() {
        MainActivity main = openMenu();
        // A pending transfer of 20 points is created straight through the backend, without the
        // redeem screen.
        post("domestic_transfer_request", "user_id=" + PreferenceHelper.getString("id", "") + "&point=20&name=Paytm&amount=2.0");
        main.findViewById(R.id.wallet).performClick();
        View wallet = shown(main, Fragment_Wallet.class).getView();
        // "Total Coin : " with nothing after it is the label before the backend answers.
        waitFor(() -> !text(wallet, R.id.total_credit).equals("Total Coin : "));
        // The total stays 50 because ApiServer's total_credit sums credits only; the 20 points
        // appear as pending withdrawal and are not subtracted.
        assertEquals("Total Coin : 50", text(wallet, R.id.total_credit));
        assertEquals("Welcome Coin : 50", text(wallet, R.id.welcome_credit));
        assertEquals("Pending Withdrawal : 20", text(wallet, R.id.pending_withdrawal));
    }

    @Test
    public void vouchersListDomesticThenInternational() {
        MainActivity main = openMenu();
        RecyclerView list = openVouchers(main);
        // The domestic list is shown first: Paytm at 1 INR for 10 points. After the switch, the
        // first international entry is Paypal at 1 USD for 100 points.
        assertEquals("1 INR", cell(list, 0, R.id.rate));
        assertEquals("10 Points", cell(list, 0, R.id.pointvalue));
        showInter(main, list, R.id.rate);
        assertEquals("1 USD", cell(list, 0, R.id.rate));
        assertEquals("100 Points", cell(list, 0, R.id.pointvalue));
    }

    @Test
    public void aNewUserSavesTheTransferNumber() {
        MainActivity main = openMenu();
        RecyclerView list = openVouchers(main);
        // No transfer number is stored yet, so the row click opens the dialog that asks for one
        // instead of the redeem dialog.
        list.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mobilenumber)).setText("9876543210");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Number saved", dialogMessage());
        assertEquals("9876543210", PreferenceHelper.getString("transfer_number", ""));
    }

    @Test
    public void redeemSendsTheRequestAndTheHistoryShowsIt() {
        MainActivity main = openMenu();
        PreferenceHelper.putString("transfer_number", "9876543210");
        // 50 welcome coins plus 4 × 20 referral coins give 130 coins. Redeeming 30 leaves 100, and
        // redeeming 100 afterwards leaves 0, as asserted.
        earnReferrals(4);
        RecyclerView list = openVouchers(main);
        redeem(list, 0, "30", "", true);
        assertEquals("Your redeem request has been sent", dialogMessage());
        assertEquals("100", PreferenceHelper.getString("balance", ""));
        showInter(main, list, R.id.rate);
        redeem(list, 0, "100", "ann@example.com", true);
        assertEquals("Your redeem request has been sent", dialogMessage());
        assertEquals("0", PreferenceHelper.getString("balance", ""));

        // Each history list shows its newest request first, so row 0 holds the request just sent
        // on each side.
        RecyclerView history = openHistory(main);
        assertEquals("Paytm", cell(history, 0, R.id.name));
        assertEquals("Point : 30", cell(history, 0, R.id.point));
        assertEquals("Status : Pending", cell(history, 0, R.id.status));
        showInter(main, history, R.id.name);
        assertEquals("Paypal", cell(history, 0, R.id.name));
        assertEquals("Point : 100", cell(history, 0, R.id.point));
    }

    @Test
    public void theAmountSentFollowsTheChargeType() {
        MainActivity main = openMenu();
        PreferenceHelper.putString("transfer_number", "9876543210");
        // 50 + 11 × 20 = 270 coins, enough for the 24 and 240 points redeemed below.
        earnReferrals(11);
        RecyclerView list = openVouchers(main);
        // Google Play Recharge: 12 points a unit, 5 % charge
        redeem(list, 1, "24", "", true);
        dialogMessage();
        showInter(main, list, R.id.rate);
        // Amazon Gift Card: 120 points a unit, flat charge of 1
        redeem(list, 1, "240", "", true);
        dialogMessage();

        RecyclerView history = openHistory(main);
        // 2 units with a 5 % charge: the charge is 0.1, and 2 − 0.1 leaves 1.9 to send.
        assertEquals("Transaction Amount : 1.9", cell(history, 0, R.id.amount));
        assertEquals("Transaction Charge : 0.1", cell(history, 0, R.id.charge_amount));
        showInter(main, history, R.id.name);
        // 240 coins at 120 a unit make 2 units. The flat charge of 1 leaves 1.0.
        assertEquals("Transaction Amount : 1.0", cell(history, 0, R.id.amount));
        assertEquals("Transaction Charge : 1.0", cell(history, 0, R.id.charge_amount));
    }

    @Test
    public void aRedeemKeepsItsPartUnitAndItsBalanceWhenTheScreenIsLeftBeforeTheAnswer() {
        MainActivity main = openMenu();
        PreferenceHelper.putString("transfer_number", "9876543210");
        RecyclerView list = openVouchers(main);
        // Paytm: 10 points a unit, no charge
        fillRedeem(list, 0, "15", "", true).performClick();
        // the screen is left once the request has gone out, before its answer
        new Handler(Looper.getMainLooper()).post(() -> main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment_Menu()).commitNow());
        // 15 of the 50 coins are spent, so the stored balance must reach 35 even after the
        // fragment that sent the request is gone.
        waitFor(() -> "35".equals(PreferenceHelper.getString("balance", "")));
        // 15 coins at 10 a unit make 1.5 units; the history must keep the half unit, not round it.
        assertTrue(post("domestic_transfer_history", "user_id=" + PreferenceHelper.getString("id", "")).contains("\"amount\":\"1.5\""));
    }

    @Test
    public void invalidRedeemsAreRefused() {
        MainActivity main = openMenu();
        PreferenceHelper.putString("transfer_number", "9876543210");
        RecyclerView list = openVouchers(main);
        // The captcha is checked before anything reaches the backend, so a toast reports it.
        assertEquals("Captcha Not Matching", redeem(list, 0, "30", "", false));
        // This text differs from ApiServer's refusal of a zero amount, so the app rejects the 0
        // before sending.
        assertEquals("Not Valid Request", redeem(list, 0, "0", "", true));
        // 60 exceeds the 50 welcome coins; the backend refuses the request, and its message is
        // shown in a dialog, not a toast.
        redeem(list, 0, "60", "", true);
        assertEquals("You do not have enough coins", dialogMessage());
        assertEquals("50", PreferenceHelper.getString("balance", ""));
        // An empty content array shows that none of the refused redeems was stored by the backend.
        assertTrue(post("domestic_transfer_history", "user_id=" + PreferenceHelper.getString("id", "")).contains("\"content\":[]"));
        showInter(main, list, R.id.rate);
        // International vouchers also need an email; "ann" is refused as not valid.
        assertEquals("Enter Valid Email id", redeem(list, 0, "100", "ann", true));
    }
}
