// Stand-in for AndEngine's Music: wraps a MediaPlayer (looping by restart); leaves out the music manager.
package org.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {

	private final MediaPlayer mMediaPlayer;

	Music(MediaPlayer pMediaPlayer) {
		mMediaPlayer = pMediaPlayer;
	}

	public void play() {
		mMediaPlayer.start();
	}

	public void pause() {
		mMediaPlayer.pause();
	}

	public void resume() {
		mMediaPlayer.start();
	}

	public void stop() {
		mMediaPlayer.stop();
	}

	/** Restarts on completion instead of MediaPlayer.setLooping, which slows Robolectric's player down more with every loop. */
	public void setLooping(boolean pLooping) {
		// Also replaces any other completion listener; AndEngine's setLooping does not.
		mMediaPlayer.setOnCompletionListener(pLooping ? player -> player.start() : null);
	}

	public boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}
}
