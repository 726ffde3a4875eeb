/*
 * Exercises adapters and utilities outside their screens. Backend-fed tests log a new user in,
 * call WebServices synchronously with execute(), pass the body's content to an adapter and bind
 * rows by hand with row. Other tests feed Gson-parsed JSON to adapters, bind one holder twice with
 * rebound, or drive ImageAdapter and CustomRangeInputFilter on bare views. user() reads the id
 * saved at login, so it is only meaningful after loginNewUser.
 */
package com.jalvoro.latestidea;

import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvoro.latestidea.adapters.FriendListAdapter;
import com.jalvoro.latestidea.adapters.GiftVoucherViewAdapter;
import com.jalvoro.latestidea.adapters.HelpViewAdapter;
import com.jalvoro.latestidea.adapters.ImageAdapter;
import com.jalvoro.latestidea.adapters.SupportHistoryAdapter;
import com.jalvoro.latestidea.models.Mmof_RedeemHistory_Data;
import com.jalvoro.latestidea.models.Mmof_SupportHistory_content;
import com.jalvoro.latestidea.utils.ApiHandler;
import com.jalvoro.latestidea.utils.CustomRangeInputFilter;
import com.jalvoro.latestidea.utils.PreferenceHelper;
import com.jalvoro.latestidea.utils.WebServices;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LibraryPartsTest extends AppTest {

    static WebServices api() {
        // The host is reached through the proxy setting made in AppTest, so requests go to the
        // stub backend.
        return ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/");
    }

    static View row(RecyclerView.Adapter adapter, int position) {
        // A throwaway FrameLayout serves as parent and 0 as view type; bindViewHolder then fills
        // the holder for the position with no RecyclerView or layout pass.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Map<String, String> user() {
        Map<String, String> params = new HashMap<>();
        // The id saved by the login; it is an empty string when no login happened.
        params.put("user_id", PreferenceHelper.getString("id", ""));
        return params;
    }

    @Test
    public void helpRowsShowTheBackendsQuestionsAndAnswers() throws Exception {
        loginNewUser();
        // The stub serves three help entries, the first being the coins question.
        HelpViewAdapter adapter = new HelpViewAdapter(api().RegistrationHelp(PreferenceHelper.getString("id", "")).execute().body().getContent());
        assertEquals(3, adapter.getItemCount());
        assertEquals("How do I earn coins?", text(row(adapter, 0), R.id.title));
    }

    @Test
    public void supportRowsShowASentRequestAndHideItsEmptyAnswer() throws Exception {
        loginNewUser();
        Map<String, String> request = user();
        request.put("title", "Coins");
        request.put("question", "Where are my coins?");
        // The request must be stored before getSupport lists it; the user is new, so it is entry
        // 0.
        assertEquals("success", api().SendSupport(request).execute().body().getStatus());
        SupportHistoryAdapter adapter = new SupportHistoryAdapter(api().getSupport(user()).execute().body().getContent());
        View row = row(adapter, 0);
        assertEquals("Title : Coins", text(row, R.id.ticketno));
        assertEquals("Question : Where are my coins?", text(row, R.id.title));
        assertEquals("Status : Pending", text(row, R.id.status));
        // The answer is empty while pending, so its card is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.cardans).getVisibility());
    }

    /** Binds one holder to the first entry, then to the second, as a scrolled list recycles it. */
    static View rebound(RecyclerView.Adapter adapter) {
        // Binding entry 0 and then entry 1 to one holder shows whether a card hidden for an empty
        // field is made visible again.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        return holder.itemView;
    }

    @Test
    public void aRecycledRowShowsTheCardsThatItsNewEntryFills() {
        // The first entry is all empty, so every card can be hidden on the first bind; the second
        // fills each field, so all four cards must end visible.
        Mmof_SupportHistory_content[] support = new Gson().fromJson("[{'title':'','question':'','answer':'','status':''},"
                + "{'title':'Coins','question':'Where?','answer':'Added','status':'Closed'}]", Mmof_SupportHistory_content[].class);
        View row = rebound(new SupportHistoryAdapter(Arrays.asList(support)));
        for (int card : new int[]{R.id.cardticketno, R.id.cardtitle, R.id.cardans, R.id.cardstatus}) {
            assertEquals(View.VISIBLE, row.findViewById(card).getVisibility());
        }
        // The first redeem lacks a final amount and reason; the second fills both, which the
        // rebound row must show.
        Mmof_RedeemHistory_Data[] redeems = new Gson().fromJson("[{'amount':'2','final_amount':'','reason':''},"
                + "{'amount':'2','final_amount':'1.9','reason':'Paid'}]", Mmof_RedeemHistory_Data[].class);
        row = rebound(new GiftVoucherViewAdapter(Arrays.asList(redeems)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.card_view_final_amount).getVisibility());
        assertEquals("Approved Amount : 1.9", text(row, R.id.final_amount));
        assertEquals(View.VISIBLE, row.findViewById(R.id.card_view_reason).getVisibility());
    }

    @Test
    public void friendRowsShowTheUsersWhoJoinedWithTheReferralCode() throws Exception {
        loginNewUser();
        String friend = newMobile();
        // The friend registers with the referral code saved at the user's login, so the friend
        // list should hold exactly this one entry.
        post("registration", "username=Cleo&email=cleo@example.com&mobile_no=" + friend + "&password=secret1&referral_code="
                + PreferenceHelper.getString("referral_code", ""));
        FriendListAdapter adapter = new FriendListAdapter(api().GetFriendList(user()).execute().body().getContent());
        assertEquals(1, adapter.getItemCount());
        assertEquals("Name : Cleo", text(row(adapter, 0), R.id.firstname));
        assertEquals("Mobile Number : " + friend, text(row(adapter, 0), R.id.mailid));
    }

    @Test
    public void imageAdapterShowsSixteenHiddenTiles() {
        ImageAdapter adapter = new ImageAdapter(RuntimeEnvironment.getApplication());
        assertEquals(16, adapter.getCount());
        // getView with no convertView creates a tile showing the hideen drawable.
        ImageView tile = (ImageView) adapter.getView(15, null, null);
        assertEquals(R.drawable.hideen, shadowOf(tile.getDrawable()).getCreatedFromResId());
        // Passing the tile back as convertView returns that same view.
        assertEquals(tile, adapter.getView(0, tile, null));
    }

    @Test
    public void rangeFilterKeepsAnEditTextWithinItsBounds() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // Bounds 1 to 100 inclusive.
        field.setFilters(new InputFilter[]{new CustomRangeInputFilter(1, 100)});
        field.setText("5");
        field.getText().append("0");
        assertEquals("50", field.getText().toString());
        // "500" would exceed 100, so the appended digit is dropped.
        field.getText().append("0");
        assertEquals("50", field.getText().toString());
        // "50x" is not a number, so the filter drops the character.
        field.getText().append("x");
        assertEquals("50", field.getText().toString());
        // With the bounds given as 100 and 1, replacing the "0" of "50" with "7" (dstart 1, dend
        // 2) gives "57", and the filter returns null, which in the InputFilter contract keeps the
        // typed text unchanged.
        assertNull(new CustomRangeInputFilter(100, 1).filter("7", 0, 1, field.getText(), 1, 2));

        // a minimum above zero: the first digits of a value in range are let through
        field.setFilters(new InputFilter[]{new CustomRangeInputFilter(30, 35)});
        field.setText("");
        // No value from 30 to 35 starts with 4, so the digit is refused and the field stays empty.
        field.getText().append("4");
        assertEquals("", field.getText().toString());
        // "3" is let through as the start of 30 to 35, and "32" is then within range.
        field.getText().append("3");
        field.getText().append("2");
        assertEquals("32", field.getText().toString());
    }
}
