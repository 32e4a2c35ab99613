// Stand-in for AndEngine's MusicFactory: a prepared MediaPlayer over an asset under the base path; leaves out the other sources.
package org.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		// The descriptor stays open: closing it fails on Robolectric under Java 17 (java.io is not opened).
		AssetFileDescriptor fd = pContext.getAssets().openFd(sAssetBasePath + pAssetPath);
		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		mediaPlayer.prepare();
		// The manager is ignored; AndEngine adds the new Music to it.
		return new Music(mediaPlayer);
	}
}
