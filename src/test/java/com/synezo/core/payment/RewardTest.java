/*
 * Exercises the reward tab's payment flows under Robolectric against the test server. One flow is
 * a phone top-up through country pick, number lookup, package choice and confirmation; the other
 * is a PayPal payout through its amount list, email dialog and confirmation. Each test signs in a
 * fresh user in setUp, gives it coins through api and opens the payment screen from the tab. It
 * then checks toasts and dialog messages, and checks that the server balance, the stored balance
 * and the header text agree. Some tests queue a scripted reply on the server or point server.url
 * elsewhere to reach the error branches.
 */
package com.synezo.core.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.apppromoney5.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.synezo.TestSupport;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.home.MainActivity;
import com.synezo.core.payment.adapter.AdapterFlagCountry;
import com.synezo.network.NUtilities;
import com.synezo.utilities.CommonUtilities;
import com.synezo.utilities.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.synezo.TestSupport.server;
import static com.synezo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    private Context context;
    private EMSharedPreferences shared;
    private String userId;

    @Before
    public void setUp() {
        TestSupport.deviceBuild();
        context = RuntimeEnvironment.getApplication();
        // The nanoTime suffix gives every test its own user, so balances and history from one test
        // never reach another.
        userId = TestSupport.signIn(context, "Reward" + System.nanoTime());
        shared = new EMSharedPreferences(context);
    }

    /** Sends a request of the app's form straight to the server, e.g. to give the user coins. */
    public static String api(EMSharedPreferences shared, String function, String inputData) {
        // The request is the app's JSON envelope carrying the stored session and user id. Function
        // and inputData go in unescaped, so inputData must already be JSON text such as
        // {"add_coin":6000}.
        String request = "{\"request\":\"api\",\"function\":\"" + function + "\",\"session_id\":\"" + shared.getSessionId()
                + "\",\"parameters\":{\"userExecute\":{\"user_id\":\"" + shared.getUserId() + "\"},\"inputData\":" + inputData + "}}";
        // The envelope is sent Base64-encoded through the app's own service, and
        // toBlocking().first() waits for the one reply, so callers can rely on the server's new
        // state on the next line.
        String reply = NUtilities.getApiService().connectServer(Base64.encodeToString(request.getBytes(), Base64.DEFAULT))
                .toBlocking().first().body();
        // The stored balance is copied from the server so screens opened afterwards show the new
        // amount, e.g. 6000 after adding 6000 coins to a new user.
        shared.saveBalance(String.valueOf(server.getBalance(shared.getUserId())));
        return reply;
    }

    /** Opens the reward tab's row and the payment screen it starts. */
    private PaymentActivity openPayment(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        TestSupport.idle();
        main.findViewById(row).performClick();
        // The payment screen is built from the intent the row click started.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.idle();
        return payment;
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 2000 pixels. Robolectric lays nothing out
     * by itself, and until this runs the RecyclerView has no child rows, so getChildAt returns
     * null.
     */
    private static RecyclerView laidOut(RecyclerView rc) {
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rc.layout(0, 0, 1080, 2000);
        return rc;
    }

    /**
     * Taps a visible row by sending a down and an up event 5 pixels inside it through the list's
     * own touch handling, as a real tap would. The position counts visible children, not adapter
     * positions.
     */
    private static void tap(RecyclerView rc, int position) {
        View row = laidOut(rc).getChildAt(position);
        long t = SystemClock.uptimeMillis();
        float x = row.getX() + 5, y = row.getY() + 5;
        rc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rc.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
    }

    /** Clicks and lets the main looper run, which also re-enables the debounced buttons. */
    private static void click(View view) {
        view.performClick();
        TestSupport.idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Fails with a NullPointerException if no alert dialog has been shown yet.
     */
    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void rechargeLooksUpTheNumberAndBuysAPackage() {
        api(shared, "User.addMoreCoin", "{\"add_coin\":6000}");
        PaymentActivity payment = openPayment(R.id.rl_recharge);
        RechargeFragment recharge = (RechargeFragment) payment.getSupportFragmentManager().findFragmentByTag("rechargeFragment");
        // With no country stored, the recharge screen starts at +1.
        assertEquals("+1", recharge.getCountry());

        recharge.flagCountry.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.edtSearch)).setText("viet");
        RecyclerView list = picker.findViewById(R.id.listView);
        AdapterFlagCountry countries = (AdapterFlagCountry) list.getAdapter();
        assertEquals(1, countries.getItemCount());
        assertEquals("VN", countries.getResult().get(0).getCode());
        // Picking the only match closes the picker and sets the country whose prefix is added to
        // the number below.
        tap(list, 0);
        assertTrue(!picker.isShowing());

        // A four-digit number is refused with a toast before any lookup is sent.
        recharge.editPhoneNumber.setText("9123");
        click(payment.findViewById(R.id.btnSeePrices));
        assertEquals(context.getString(R.string.error_number_invalid), toast());

        // Surrounding spaces are accepted, and the number is looked up with the picked country's
        // prefix as +84912345678.
        recharge.editPhoneNumber.setText(" 912345678 ");
        click(payment.findViewById(R.id.btnSeePrices));
        // The package screen appears only after the lookup reply, so the test waits for it.
        waitFor(() -> payment.getSupportFragmentManager().findFragmentByTag("chosePackageFragment") != null);
        ChosePackageFragment choose = (ChosePackageFragment) payment.getSupportFragmentManager().findFragmentByTag("chosePackageFragment");
        assertEquals("Vinaphone", choose.txtRefillOperator.getText().toString());
        assertEquals("Refill +84912345678", choose.txtRefillForNumber.getText().toString());
        // 20000 VND costs 800 coins, under the minimum of 1000: four of the five packages stay
        assertEquals(4, choose.listViewPackage.getAdapter().getItemCount());

        // Purchase checks come in order: no package chosen first, then the unticked confirmation
        // box.
        click(payment.findViewById(R.id.btnPurchase));
        assertEquals(context.getString(R.string.not_choose_package), toast());
        laidOut(choose.listViewPackage).getChildAt(0).performClick();
        click(payment.findViewById(R.id.btnPurchase));
        assertEquals(context.getString(R.string.not_confirmed), toast());

        choose.confirmPurchase.setChecked(true);
        click(payment.findViewById(R.id.btnPurchase));
        TestSupport.waitForAlert();
        // The first package is 50000 VND. At the rate in the comment above (20000 VND for 800
        // coins) it costs 2000 coins, so 6000 - 2000 = 4000 remain on the server, in preferences
        // and in the header.
        assertEquals("Your top-up of 50000 VND for +84912345678 is being processed", dialogMessage());
        assertEquals(4000, server.getBalance(userId));
        assertEquals("4000", shared.getBalance());
        assertEquals(CommonUtilities.formatPoint(4000), ((TextView) payment.findViewById(R.id.txt_total_coin)).getText().toString());
    }

    @Test
    public void unknownOperatorIsPickedFromTheAlternatives() {
        // Storing VN before the screen opens makes it the recharge country without using the
        // picker.
        shared.saveCountry("VN");
        PaymentActivity payment = openPayment(R.id.rl_recharge);
        RechargeFragment recharge = (RechargeFragment) payment.getSupportFragmentManager().findFragmentByTag("rechargeFragment");
        // This number matches no operator, so the package screen offers a list of operators to
        // choose from instead.
        recharge.editPhoneNumber.setText("55512345");
        click(payment.findViewById(R.id.btnSeePrices));
        waitFor(() -> payment.getSupportFragmentManager().findFragmentByTag("chosePackageFragment") != null);
        ChosePackageFragment choose = (ChosePackageFragment) payment.getSupportFragmentManager().findFragmentByTag("chosePackageFragment");
        assertEquals(View.VISIBLE, choose.layoutChooseOperator.getVisibility());
        assertEquals(3, choose.spinnerOperator.getCount());

        // the first alternative is looked up at once, another one when the user picks it
        waitFor(() -> "Viettel".equals(choose.txtRefillOperator.getText().toString()));
        // Picking the second alternative sends its own lookup, after which the package list is
        // refilled.
        choose.spinnerOperator.setSelection(1);
        waitFor(() -> "Vinaphone".equals(choose.txtRefillOperator.getText().toString()));
        assertEquals(4, choose.listViewPackage.getAdapter().getItemCount());
    }

    @Test
    public void purchaseBeforeTheOperatorsPackagesLoadAsksForAPackage() {
        shared.saveCountry("VN");
        PaymentActivity payment = openPayment(R.id.rl_recharge);
        RechargeFragment recharge = (RechargeFragment) payment.getSupportFragmentManager().findFragmentByTag("rechargeFragment");
        recharge.editPhoneNumber.setText("55512345");
        // The click is not followed by idling, so the lookup is already sent before server.url
        // changes.
        payment.findViewById(R.id.btnSeePrices).performClick();
        // the number is looked up, but the server is gone before the first alternative's packages
        System.setProperty("server.url", "http://127.0.0.1:9/");
        try {
            waitFor(() -> payment.getSupportFragmentManager().findFragmentByTag("chosePackageFragment") != null);
            // With no packages loaded, none can be chosen, so purchase stops at the first check.
            click(payment.findViewById(R.id.btnPurchase));
            assertEquals(context.getString(R.string.not_choose_package), toast());
        } finally {
            // Restoring the test server's address in finally keeps later tests on it even when an
            // assertion above fails.
            System.setProperty("server.url", server.url());
        }
    }

    @Test
    public void paypalPaysOutTheChosenAmountAfterSigningInAgain() {
        api(shared, "User.addMoreCoin", "{\"add_coin\":6000}");
        PaymentActivity payment = openPayment(R.id.rl_paypal);
        RecyclerView amounts = payment.findViewById(R.id.rc_paypal);
        // At 1000 coins per dollar, as the 5 USD payout below shows, the third amount of 10 USD
        // needs 10000 coins. That is more than the 6000 given, so clicking it only shows a toast.
        assertEquals("10 USD", ((TextView) laidOut(amounts).getChildAt(2)).getText().toString());
        amounts.getChildAt(2).performClick();
        assertEquals(context.getString(R.string.error_coin_not_enough), toast());

        // The second amount opens the email dialog: an empty email is refused with a toast, and a
        // filled one leads to the confirmation alert.
        amounts.getChildAt(1).performClick();
        Dialog email = ShadowDialog.getLatestDialog();
        email.findViewById(R.id.btPayment).performClick();
        assertEquals(context.getString(R.string.error_paypal_empty), toast());
        ((EditText) email.findViewById(R.id.edtPaypalId)).setText("me@example.com");
        email.findViewById(R.id.btPayment).performClick();

        // the stored session has expired: the payout signs in again once and is sent again
        shared.saveSessionId("stale");
        Constant.isLoginRepeat = true;
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // tapping another amount meanwhile changes nothing of the confirmed payout
        amounts.getChildAt(0).performClick();
        // Waits for both the debit and the result alert: 6000 minus the 5000 coins of 5 USD leaves
        // 1000.
        waitFor(() -> server.getBalance(userId) == 1000 && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The message names the email, the amount, the coins spent in grouped form and the plain
        // remaining balance.
        assertEquals(String.format(context.getString(R.string.result_paypal_success), "me@example.com", "5 USD", "5.000", "1000"),
                dialogMessage());
        assertEquals("1000", shared.getBalance());
        // The header uses the grouped form 1.000, while preferences keep the plain number.
        assertEquals("1.000", ((TextView) payment.findViewById(R.id.txt_total_coin)).getText().toString());
    }

    @Test
    public void paypalReplyThatIsNotJsonShowsAnError() {
        api(shared, "User.addMoreCoin", "{\"add_coin\":6000}");
        PaymentActivity payment = openPayment(R.id.rl_paypal);
        laidOut(payment.findViewById(R.id.rc_paypal)).getChildAt(1).performClick();
        Dialog email = ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(R.id.edtPaypalId)).setText("me@example.com");
        email.findViewById(R.id.btPayment).performClick();
        // Queues an HTML body with status 200 for the next payout request. It must be queued
        // before the confirm click sends that request.
        server.answerNext("Account.PaypalPayment", 200, "<html>Service unavailable</html>");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String error = context.getString(R.string.error_connect_server);
        // String.valueOf turns a missing message into text instead of throwing while the error
        // alert is still awaited.
        waitFor(() -> error.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }
}
