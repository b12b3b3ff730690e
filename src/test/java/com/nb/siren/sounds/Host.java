/*
 * Starts the app under Robolectric the way a phone would. It first makes Robolectric's media
 * player accept any source as valid media and registers the in-memory media store provider. Then
 * it resolves the manifest's launcher activity and drives it to resumed, so callers must use
 * launch before touching the activity.
 */
package com.nb.siren.sounds;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The phone's part, played by Robolectric for the start and the tests: its stand-ins, then the
 * launcher's start of the app.
 */
final class Host {

	static ActivityController<? extends SirensActivity> launch() throws ClassNotFoundException {
		// The device's decoder: every clip is playable media, a second long.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Media store uris now reach MediaStoreStandIn's table; this must happen before setup so
		// the activity's first resolver calls find it.
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);

		// As a launcher does: the MAIN/LAUNCHER activity the manifest declares, brought to resumed.
		Context context = RuntimeEnvironment.getApplication();
		// This is null when the manifest declares no MAIN/LAUNCHER activity, and the next line
		// then throws.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher activity is not a SirensActivity.
		Class<? extends SirensActivity> activity =
				Class.forName(intent.getComponent().getClassName()).asSubclass(SirensActivity.class);
		// setup runs create, start, postCreate and resume, and makes the window visible.
		return Robolectric.buildActivity(activity, intent).setup();
	}
}
