// Stand-in for AndEngine's Music: wraps a MediaPlayer (looping by restart); stop and release are harmless once released; leaves out the music manager.
package org.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {

	/** Null once released. */
	private MediaPlayer mMediaPlayer;

	Music(MediaPlayer pMediaPlayer) {
		mMediaPlayer = pMediaPlayer;
	}

	public void play() {
		mMediaPlayer.start();
	}

	public void pause() {
		mMediaPlayer.pause();
	}

	public void stop() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
	}

	public void release() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	/** Restarts on completion instead of MediaPlayer.setLooping, which slows Robolectric's player down more with every loop. */
	public void setLooping(boolean pLooping) {
		mMediaPlayer.setOnCompletionListener(pLooping ? player -> player.start() : null);
	}

	public void setVolume(float pVolume) {
		mMediaPlayer.setVolume(pVolume, pVolume);
	}

	public boolean isPlaying() {
		return mMediaPlayer != null && mMediaPlayer.isPlaying();
	}
}
