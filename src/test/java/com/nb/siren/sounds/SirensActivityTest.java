/*
 * Checks the launched activity's six siren buttons, their looping players, the options menu and
 * the long-press save menu. Each test gets a fresh activity from Host in launch. Index i of
 * SIRENS, STOPS, CLIPS and players() all refer to the same siren. The save tests read the written
 * file, the media store row and the default-sound setting back through the in-memory provider.
 */
package com.nb.siren.sounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SirensActivityTest {

	/**
	 * These arrays must stay in the same order as each other and as the activity's player fields,
	 * or the per-index checks compare the wrong siren.
	 */
	static final int[] SIRENS = {R.id.btnSiren1, R.id.btnSiren2, R.id.btnSiren3, R.id.btnSiren4, R.id.btnSiren5, R.id.btnSiren6};
	static final int[] STOPS = {R.id.btnStop1, R.id.btnStop2, R.id.btnStop3, R.id.btnStop4, R.id.btnStop5, R.id.btnStop6};
	static final int[] CLIPS = {R.raw.siren1, R.raw.siren2, R.raw.siren3, R.raw.siren4, R.raw.siren5, R.raw.siren_mashup};
	/**
	 * Saves are expected under this uri; the tests query it and build the expected default-sound
	 * uri from it.
	 */
	static final Uri AUDIO = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;

	ActivityController<? extends SirensActivity> app;
	SirensActivity activity;

	@Before
	public void launch() throws Exception {
		// Runs before every test, so each test starts with a new activity, an empty media store
		// and no toast.
		app = Host.launch();
		activity = app.get();
	}

	/**
	 * A new array is built on each call, so it reflects the player fields as they are after any
	 * taps.
	 */
	MediaPlayer[] players() {
		return new MediaPlayer[] {activity.mpButtonClick1, activity.mpButtonClick2, activity.mpButtonClick3,
				activity.mpButtonClick4, activity.mpButtonClick5, activity.mpButtonClick6};
	}

	void tap(int button) {
		// performClick runs the click listener at once on the test thread.
		activity.findViewById(button).performClick();
	}

	@Test
	public void startShowsTheSixSirensInOrder() {
		for (int i = 0; i < 6; i++) {
			// The labels come from soundNames, so its order must match SIRENS.
			assertEquals(activity.soundNames[i], ((Button) activity.findViewById(SIRENS[i])).getText().toString());
			assertEquals("Stop", ((Button) activity.findViewById(STOPS[i])).getText().toString());
		}
	}

	@Test
	public void eachSirenPlaysItsOwnClipOnALoop() {
		for (int i = 0; i < 6; i++) {
			tap(SIRENS[i]);
			MediaPlayer player = players()[i];
			assertEquals(CLIPS[i], shadowOf(player).getSourceResId());
			assertTrue(player.isPlaying() && player.isLooping());
		}
	}

	@Test
	public void stopPausesItsSirenOnlyOnceThatWasStarted() {
		for (int i = 0; i < 6; i++) {
			// A stop before its siren was started must leave the player PREPARED, not paused.
			tap(STOPS[i]);
			assertEquals(State.PREPARED, shadowOf(players()[i]).getState());
			tap(SIRENS[i]);
			tap(STOPS[i]);
			// After start then stop, the player is paused rather than stopped, so it can be
			// started again without preparing.
			assertEquals(State.PAUSED, shadowOf(players()[i]).getState());
		}
	}

	@Test
	public void leavingPausesEverySirenAndDestroyReleasesThem() {
		for (int siren : SIRENS)
			tap(siren);
		// onPause must pause every player that was started; after destroy each must reach END,
		// which means released.
		app.pause();
		for (MediaPlayer player : players())
			assertEquals(State.PAUSED, shadowOf(player).getState());
		app.stop().destroy();
		for (MediaPlayer player : players())
			assertEquals(State.END, shadowOf(player).getState());
	}

	@Test
	public void optionsMenuOpensBothPages() {
		assertOpens(R.id.moreApps, "http://www.developer-blog.example/?m=1");
		assertOpens(R.id.getRingtones, "https://market.android.com/details?id=com.nb.sounds");
	}

	void assertOpens(int item, String address) {
		// This invokes the options-item handler as if the user picked the item, and true means it
		// was handled.
		assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0));
		// This pops the intent the activity started; with none it is null and the next line fails.
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(address, page.getDataString());
	}

	AlertDialog longPress(int siren) {
		activity.findViewById(siren).performLongClick();
		// The cast assumes the long press shows an AlertDialog.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Picks an item of the long-press menu as a user does. */
	void choose(int siren, String title) {
		ListView items = longPress(siren).getListView();
		// If no item's text matches the title, nothing is clicked and only the caller's later
		// checks fail.
		for (int i = 0; i < items.getCount(); i++)
			if (title.equals(items.getItemAtPosition(i).toString()))
				items.performItemClick(null, i, items.getItemIdAtPosition(i));
	}

	@Test
	public void longPressOffersSaveAsRingtoneOrNotification() {
		AlertDialog menu = longPress(R.id.btnSiren3);
		assertEquals("Save as...", shadowOf(menu).getTitle().toString());
		ListView items = menu.getListView();
		assertEquals(2, items.getCount());
		assertEquals("Ringtone", items.getItemAtPosition(0).toString());
		assertEquals("Notification", items.getItemAtPosition(1).toString());
	}

	@Test
	public void ringtoneSavesTheClipAndMakesItTheDefault() throws Exception {
		choose(R.id.btnSiren2, "Ringtone");
		// siren2 is named Fast Siren, which gives the file name and the toast. Its ringtone uses
		// the separate siren2_ring clip, not the siren2 clip it plays.
		assertSaved("ringtones/Fast Siren.ogg", R.raw.siren2_ring, Settings.System.RINGTONE, "is_ringtone");
		assertEquals("Saved Fast Siren as Ringtone.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void notificationSavesTheClipAndMakesItTheDefault() throws Exception {
		choose(R.id.btnSiren6, "Notification");
		// A notification save must set both is_notification and is_alarm. The mashup saves the
		// same clip it plays.
		assertSaved("notifications/Siren Mashup.ogg", R.raw.siren_mashup, Settings.System.NOTIFICATION_SOUND,
				"is_notification", "is_alarm");
		assertEquals("Saved Siren Mashup as Notification.", ShadowToast.getTextOfLatestToast());
	}

	/** The file holds the clip, one row describes it with just the given flags set, and it is the default. */
	void assertSaved(String name, int clip, String setting, String... flags) throws Exception {
		// The expected path is external storage, then media/audio/, then the folder and name
		// passed in.
		File file = new File(Environment.getExternalStorageDirectory(), "media/audio/" + name);
		assertArrayEquals(activity.getResources().openRawResource(clip).readAllBytes(), Files.readAllBytes(file.toPath()));
		Cursor row = rows();
		// Exactly one row in the whole table, so a save adds one row and nothing else.
		assertEquals(1, row.getCount());
		row.moveToFirst();
		assertEquals(file.getAbsolutePath(), row.getString(row.getColumnIndex("_data")));
		for (String flag : new String[] {"is_ringtone", "is_notification", "is_alarm", "is_music"})
			assertEquals(flag, Arrays.asList(flags).contains(flag) ? 1 : 0, row.getInt(row.getColumnIndex(flag)));
		Uri saved = ContentUris.withAppendedId(AUDIO, row.getLong(row.getColumnIndex("_id")));
		// The default setting must hold AUDIO followed by the row's _id.
		assertEquals(saved.toString(), Settings.System.getString(activity.getContentResolver(), setting));
	}

	Cursor rows() {
		// The table uri has no numeric last segment, so every row comes back.
		return activity.getContentResolver().query(AUDIO, null, null, null, null);
	}

	@Test
	public void savingTheSameSoundTwiceLeavesOneRow() {
		choose(R.id.btnSiren4, "Ringtone");
		choose(R.id.btnSiren4, "Ringtone");
		// A second save of the same sound must replace its row, not add one.
		assertEquals(1, rows().getCount());
	}

	@Test
	public void unwritableStorageSavesNothing() throws Exception {
		// A plain file named media blocks the directory the save needs, so writing the clip fails.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "media").createNewFile());
		assertFalse(activity.saveas(R.id.btnSiren1));
		// The menu path must then show no toast and insert no row.
		choose(R.id.btnSiren1, "Ringtone");
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows().getCount());
	}
}
