/*
 * Builds Music and Sound objects from asset files. newMusic opens the asset's descriptor and hands
 * it to AndroidMusic, which makes it the data source of its own MediaPlayer. newSound loads the
 * descriptor into the one shared SoundPool and wraps the id it returns, so all effects share its
 * limit of 20 streams at once. When an asset cannot be opened, openFd throws a RuntimeException
 * that names the kind of asset and the file.
 */
package com.torsaria.framework.impl;

import java.io.IOException;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.torsaria.framework.Audio;
import com.torsaria.framework.Music;
import com.torsaria.framework.Sound;

/**
 * Music streams through a MediaPlayer, sound effects go through one shared SoundPool. Both read
 * files from assets.
 */
public class AndroidAudio implements Audio {
	private final Activity activity;
	private final SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		this.activity = activity;
		// The volume keys change the music volume while the game is in front.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		AudioAttributes attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		soundPool = new SoundPool.Builder().setMaxStreams(20)
				.setAudioAttributes(attributes).build();
	}

	@Override
	public Music newMusic(String assetName) {
		return new AndroidMusic(openFd(assetName, "music"), assetName);
	}

	@Override
	public Sound newSound(String assetName) {
		// SoundPool loads in the background, so a play call made before loading has finished may
		// stay silent.
		int soundId = soundPool.load(openFd(assetName, "sound"), 1);
		return new AndroidSound(soundPool, soundId);
	}

	// The asset's descriptor; what names the kind of asset in the error.
	private AssetFileDescriptor openFd(String assetName, String what) {
		try {
			return activity.getAssets().openFd(assetName);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't open " + what + " '" + assetName + "'", e);
		}
	}

	/**
	 * The player is prepared on the first play. pause keeps the position, and the next play
	 * continues from there.
	 */
	static class AndroidMusic implements Music {
		private final MediaPlayer mediaPlayer;
		private final String assetName;
		private boolean isPrepared = false;

		AndroidMusic(AssetFileDescriptor assetDescriptor, String assetName) {
			this.assetName = assetName;
			mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
						assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			} catch (IOException e) {
				// The player is released before the throw, because the constructor never finishes
				// and dispose can never be called on it.
				mediaPlayer.release();
				throw new RuntimeException("Couldn't load music '" + assetName + "'", e);
			}
		}

		@Override
		public synchronized void play() {
			// Returning early keeps start from being called on a running player. isPrepared makes
			// prepare run only on the first play, so after a pause start resumes from the kept
			// position.
			if (mediaPlayer.isPlaying())
				return;
			try {
				if (!isPrepared) {
					mediaPlayer.prepare();
					isPrepared = true;
				}
				mediaPlayer.start();
			} catch (IOException e) {
				throw new RuntimeException("Couldn't play music '" + assetName + "'", e);
			}
		}

		@Override
		public synchronized void pause() {
			if (mediaPlayer.isPlaying())
				mediaPlayer.pause();
		}

		@Override
		public synchronized boolean isPlaying() {
			return mediaPlayer.isPlaying();
		}

		@Override
		public synchronized void setLooping(boolean looping) {
			mediaPlayer.setLooping(looping);
		}

		@Override
		public synchronized void setVolume(float volume) {
			mediaPlayer.setVolume(volume, volume);
		}

		@Override
		public synchronized void dispose() {
			// The player is stopped first when it is running; after release it cannot be used
			// again.
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.release();
		}
	}

	static class AndroidSound implements Sound {
		private final SoundPool soundPool;
		private final int soundId;

		AndroidSound(SoundPool soundPool, int soundId) {
			this.soundPool = soundPool;
			this.soundId = soundId;
		}

		@Override
		public void play(float volume) {
			// Both channels get the same volume, priority is 0, loop 0 plays the sample once, and
			// rate 1 is normal speed.
			soundPool.play(soundId, volume, volume, 0, 0, 1);
		}

		@Override
		public void dispose() {
			// Only this sample is unloaded; the shared pool and the other sounds in it stay.
			soundPool.unload(soundId);
		}
	}
}
