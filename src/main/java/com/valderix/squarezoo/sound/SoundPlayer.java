/*
 * Loads the six hero sounds into one SoundPool in the constructor and keeps the sound ids it
 * returns. Each play method passes its id to play(), and the pool plays at most two sounds at once
 * because it allows two streams.
 */
package com.valderix.squarezoo.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.valderix.squarezoo.R;

/**
 * Plays each hero's own short sound. The six sounds are loaded once, when the player is made.
 */
public class SoundPlayer {
    private final SoundPool soundPool;
    private final int pig, elephant, tiger, bird, dog, cat;

    public SoundPlayer(Context context) {
        // Game usage attributes and two streams; a third play while two are sounding takes a
        // stream from one of them.
        soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        // load returns the id that play() needs; priority 1 is the value the platform docs give
        // for future use.
        pig = soundPool.load(context, R.raw.sound_pig, 1);
        elephant = soundPool.load(context, R.raw.sound_elephant, 1);
        tiger = soundPool.load(context, R.raw.sound_tiger, 1);
        bird = soundPool.load(context, R.raw.sound_bird, 1);
        dog = soundPool.load(context, R.raw.sound_dog, 1);
        cat = soundPool.load(context, R.raw.sound_cat, 1);
    }

    private void play(int soundId) {
        // Full volume on both channels, priority 1, no loop (0) and normal speed (1).
        soundPool.play(soundId, 1, 1, 1, 0, 1);
    }

    public void playPig() {
        play(pig);
    }

    public void playElephant() {
        play(elephant);
    }

    public void playTiger() {
        play(tiger);
    }

    public void playBird() {
        play(bird);
    }

    public void playDog() {
        play(dog);
    }

    public void playCat() {
        play(cat);
    }
}
