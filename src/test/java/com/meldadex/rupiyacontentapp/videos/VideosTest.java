/*
 * Checks the videos and channels sections opened from the home screen, against a backend emptied
 * before each test with both flags on. Channel videos are added through the backend's youtube
 * endpoint, rows are tapped with touch events, and cued builds the player screen from a started
 * intent to read which video it got. Admin tests let OffersTest.failingOnce make one backend call
 * fail, then repeat the action to check it still succeeds.
 */
package com.meldadex.rupiyacontentapp.videos;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.Backend;
import com.meldadex.rupiyacontentapp.UpdateYoutubeActivity;
import com.meldadex.rupiyacontentapp.main.AddVideoActivity;
import com.meldadex.rupiyacontentapp.main.ChannelVideos;
import com.meldadex.rupiyacontentapp.main.HomeTestAccess;
import com.meldadex.rupiyacontentapp.main.MainActivity;
import com.meldadex.rupiyacontentapp.main.OffersTest;
import com.meldadex.rupiyacontentapp.state.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Channels and their videos, uploaded video links, the player, and the admin's forms. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * Accepted by the channel form where "UCshort" is refused, and the key that ties the channel
     * row to the videos added for it.
     */
    private static final String CHANNEL = "UCabcdefghijklmnopqrstuv";

    /**
     * Flags are set after the reset, which reloads the backend's settings, so they hold for the
     * test.
     */
    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
        Backend.settings("flags", "videos,channels");
    }

    /**
     * The adapter may still be null while the screen loads, so it is checked first; then exactly
     * count rows are awaited and the list laid out so getChildAt and tapRow find them.
     */
    private static RecyclerView rows(Activity screen, int id, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        Backend.await(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        Backend.layout(list);
        return list;
    }

    /**
     * Builds the player from the intent the tap started and reads back the video id its view was
     * given.
     */
    private static String cued(Intent intent) {
        UpdateYoutubeActivity player = Robolectric.buildActivity(UpdateYoutubeActivity.class, intent).setup().get();
        return ((YouTubePlayerView) player.findViewById(R.id.youtube_view)).getVideoId();
    }

    @Test
    public void aChannelListsItsVideosAndATapPlaysOne() throws Exception {
        // With an empty title, the channel row asserted below is expected to show the channel id.
        Backend.post("https://api.example/api/channels", "title", "", "channel_id", CHANNEL);
        Backend.post("http://backend.example/__add/youtube", "channelId", CHANNEL, "videoId", "dQw4w9WgXcQ", "title", "Shop tour");
        // A video of another channel; waiting for exactly one row proves the channel's list leaves
        // it out.
        Backend.post("http://backend.example/__add/youtube", "channelId", "UCanotherchannel00000000", "videoId", "zzzzzzzzzzz", "title", "Not ours");
        VideoActivity channels = HomeTestAccess.open(Backend.home(false), "Channels", VideoActivity.class);
        RecyclerView list = rows(channels, R.id.recyclerViewoffers, 1);
        assertEquals(CHANNEL, ((TextView) list.getChildAt(0).findViewById(R.id.textView2)).getText().toString());
        Backend.tapRow(list, 0);
        ChannelVideos videos = Robolectric.buildActivity(ChannelVideos.class, Backend.started(channels, ChannelVideos.class)).setup().get();
        RecyclerView found = rows(videos, R.id.recyclerview, 1);
        assertEquals("Shop tour", ((TextView) found.getChildAt(0).findViewById(R.id.textView6)).getText().toString());
        Backend.tapRow(found, 0);
        assertEquals("dQw4w9WgXcQ", cued(Backend.started(videos, UpdateYoutubeActivity.class)));
    }

    @Test
    public void anUploadedVideoPlaysAndTheBackArrowAsksTheHomeScreenToReload() throws Exception {
        // A short youtu.be link: the player must get the part after the slash, abc123XYZ_0, the
        // same id the watch?v= link gives in the next test.
        Backend.post("https://api.example/api/videos", "title", "", "video_url", "https://youtu.be/abc123XYZ_0");
        VideoActivity videos = HomeTestAccess.open(Backend.home(false), "Videos", VideoActivity.class);
        RecyclerView list = rows(videos, R.id.recyclerViewoffers, 1);
        // Without admin rights the delete icon stays hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.delete_product).getVisibility());
        Backend.tapRow(list, 0);
        assertEquals("abc123XYZ_0", cued(Backend.started(videos, UpdateYoutubeActivity.class)));
        Toolbar toolbar = videos.findViewById(R.id.toolbar);
        // The toolbar's navigation arrow is its ImageButton child; clicking it must finish the
        // screen and mark a section changed.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(videos.isFinishing());
        assertEquals(3, AppState.getInstance().getChangedSection());
    }

    @Test
    public void theAdminDeletesAVideo() throws Exception {
        Backend.post("https://api.example/api/videos", "title", "Launch", "video_url", "https://www.youtube.com/watch?v=abc123XYZ_0");
        VideoActivity videos = HomeTestAccess.open(Backend.home(true), "Videos", VideoActivity.class);
        rows(videos, R.id.recyclerViewoffers, 1).getChildAt(0).findViewById(R.id.delete_product).performClick();
        // The first confirmed delete fails on the backend, so the row must stay and its icon must
        // open the dialog again for a retry.
        OffersTest.failingOnce("/api/deleteVideo", () -> ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick());
        rows(videos, R.id.recyclerViewoffers, 1).getChildAt(0).findViewById(R.id.delete_product).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Backend.await("the video gone", () -> ((RecyclerView) videos.findViewById(R.id.recyclerViewoffers)).getAdapter().getItemCount() == 0);
        // The backend itself no longer lists the video.
        assertEquals(0, Backend.list("https://api.example/api/videos").length());
    }

    @Test
    public void theAdminAddsAVideoLinkAndAChannelAndBadOnesAreRefused() throws Exception {
        MainActivity home = Backend.home(true);
        home.findViewById(R.id.fab_add_video).performClick();
        AddVideoActivity video = Robolectric.buildActivity(AddVideoActivity.class, Backend.started(home, AddVideoActivity.class)).setup().get();
        // A link not on a YouTube host is refused at once: the toast is read with no wait.
        submit(video, R.id.et_video_url, "https://example.com/watch?v=abc");
        assertEquals("Check your youtube link", ShadowToast.getTextOfLatestToast());
        // The first valid link fails on the backend; submitting it again must still add it, which
        // the awaited toast confirms.
        OffersTest.failingOnce("/api/videos", () -> submit(video, R.id.et_video_url, "https://www.youtube.com/watch?v=abc123XYZ_0"));
        submit(video, R.id.et_video_url, "https://www.youtube.com/watch?v=abc123XYZ_0");
        Backend.await("the link", () -> "Youtube link Added successfully.".equals(ShadowToast.getTextOfLatestToast()));

        home.findViewById(R.id.fab_add_channel).performClick();
        AddVideoActivity channel = Robolectric.buildActivity(AddVideoActivity.class, Backend.started(home, AddVideoActivity.class)).setup().get();
        // The same form, opened by the channel button, hides the link field.
        assertEquals(View.GONE, channel.findViewById(R.id.et_video_url).getVisibility());
        submit(channel, R.id.channelid, "UCshort");
        assertEquals("Check your channel id", ShadowToast.getTextOfLatestToast());
        OffersTest.failingOnce("/api/channels", () -> submit(channel, R.id.channelid, CHANNEL));
        submit(channel, R.id.channelid, CHANNEL);
        Backend.await("the channel", () -> "Channel Added successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(CHANNEL, Backend.list("https://api.example/api/channels").getJSONObject(0).getString("channel_id"));
        // Exactly one video on the backend: the failed first attempt added nothing and the retry
        // added one.
        assertEquals(1, Backend.list("https://api.example/api/videos").length());
        assertEquals(3, AppState.getInstance().getChangedSection());
    }

    @Test
    public void videoAndChannelListsThatFailToLoadStopTheirSpinners() throws Exception {
        Backend.post("https://api.example/api/videos", "title", "", "video_url", "https://youtu.be/abc123XYZ_0");
        Backend.post("https://api.example/api/channels", "title", "", "channel_id", CHANNEL);
        MainActivity home = Backend.home(false);
        for (String section : new String[]{"Videos", "Channels"}) {
            Backend.await(section, () -> HomeTestAccess.section(home, section) != null);
        }
        // Failures start only after both sections show, because the more links sit in sections
        // that appear once loaded, so only the full screens' loads fail.
        Backend.settings("fail", "/api/videos,/api/channels");
        for (String section : new String[]{"Videos", "Channels"}) {
            HomeTestAccess.section(home, section).findViewById(R.id.section_more).performClick();
            VideoActivity screen = Robolectric.buildActivity(VideoActivity.class, Backend.started(home, VideoActivity.class)).setup().get();
            View spinner = screen.findViewById(R.id.progressBaroffers);
            // Each screen's spinner must hide even though its load failed.
            Backend.await(section + " spinner gone", () -> spinner.getVisibility() == View.GONE);
        }
    }

    /**
     * Fills one field, picked by id, and presses the submit button that both modes of the form
     * share.
     */
    private static void submit(AddVideoActivity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
        form.findViewById(R.id.submit_video_url).performClick();
    }
}
