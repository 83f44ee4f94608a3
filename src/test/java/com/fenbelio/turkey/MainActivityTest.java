/*
 * Robolectric tests of the channel list screen, run against the channel API process that
 * TestSupport starts. Before each test, Constants.API_URL is pointed at that process's /channel
 * path, MainActivity is built and the main looper runs for 100 ms so the list can fill. The tests
 * type into the search box and click the check icon, click rows, and read the adapter, the latest
 * dialog and the next started activity. tap and assertApiFails wait for APIManager's background
 * thread by running the looper until a condition holds.
 */
package com.fenbelio.turkey;

import static com.fenbelio.turkey.TestSupport.apiAddress;
import static com.fenbelio.turkey.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenbelio.turkey.interfaces.APIResponseCallback;
import com.fenbelio.turkey.network.APIManager;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void openChannelList() throws Exception {
        TestSupport.startChannelApi();
        // API_URL is a static that apiReportsNoConnectionAndABodyThatIsNotJson rewrites, so it is
        // set again before every test.
        Constants.API_URL = apiAddress + "/channel";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs main-looper tasks that fall due within the next 100 ms of Robolectric's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void listShowsEveryChannelReversed() {
        ListAdapter adapter = activity.listView.getAdapter();
        assertEquals(175, adapter.getCount());
        assertEquals("Line TV", adapter.getItem(0));
        assertEquals("TRT 1", adapter.getItem(174));
        TextView row = adapter.getView(0, null, activity.listView).findViewById(R.id.name);
        assertEquals("Line TV", row.getText().toString());
    }

    @Test
    public void searchKeepsTheChannelsWhoseNamesHoldTheWord() {
        search("trt");
        ListAdapter adapter = activity.listView.getAdapter();
        assertEquals(12, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            assertTrue(((String) adapter.getItem(i)).startsWith("TRT "));
        }

        // An empty word must bring back all 175 channels.
        search("");
        assertEquals(175, activity.listView.getAdapter().getCount());
    }

    @Test
    public void tappedChannelOpensThePlayerWithItsStream() throws Exception {
        // Before any search, the row index comes from activity.list; after the search below, it
        // comes from activity.listchannel.
        assertEquals(apiAddress + "/trt1.m3u8", tap(activity.list.indexOf("TRT 1")).getStringExtra("urlStraming"));

        search("spor");
        Intent started = tap(activity.listchannel.indexOf("TRT Spor"));
        assertEquals(videoplayer.class.getName(), started.getComponent().getClassName());
        assertEquals(apiAddress + "/trtspor.m3u8", started.getStringExtra("urlStraming"));
        // The tapped stream URL is also left in the static Constants.CONTENT_URL.
        assertEquals(apiAddress + "/trtspor.m3u8", Constants.CONTENT_URL);
    }

    @Test
    public void channelTheApiDoesNotKnowStartsNoPlayer() throws Exception {
        // tap still requires the loading dialog to open and then close, so the path for an unknown
        // entry must dismiss it too.
        assertNull(tap(activity.list.indexOf("Line TV")));
    }

    @Test
    public void apiReportsNoConnectionAndABodyThatIsNotJson() throws Exception {
        // Nothing is expected to listen on port 1, so the connection fails; the second URL serves
        // a playlist, whose text the strict Gson parse rejects.
        Constants.API_URL = "http://localhost:1/channel";
        assertApiFails();
        Constants.API_URL = apiAddress + "/trt1.m3u8";
        assertApiFails();
    }

    private void search(String word) {
        activity.etSearchChannel.setText(word);
        // The search is applied by the check icon's click, after the text is set.
        activity.findViewById(R.id.ivcheck).performClick();
    }

    /** Taps a row, checks the loading dialog opens and closes, and returns the player's intent. */
    private Intent tap(int position) throws Exception {
        activity.listView.performItemClick(null, position, 0);
        // Read before any idling, so the click itself must show the dialog.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        idleUntil(() -> !loading.isShowing());
        // null when the tap started no activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void assertApiFails() throws Exception {
        // A one-element array, so the anonymous callback can store a value that this method reads.
        final Throwable[] error = new Throwable[1];
        APIManager.getInstance().loadChannelStream("TRT 1", new APIResponseCallback<JsonElement>() {
            @Override
            public void onResponseLoaded(JsonElement response) {
            }

            @Override
            public void onResponseError(Throwable e) {
                error[0] = e;
            }
        });
        // Only onResponseError ends the wait; if the request succeeds instead, idleUntil gives up
        // after ten seconds and fails.
        idleUntil(() -> error[0] != null);
    }
}
