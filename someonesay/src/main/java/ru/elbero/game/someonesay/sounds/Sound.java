/*
 * Keeps one static SoundPool and, per set name, the pool IDs of sounds loaded from an asset
 * folder. createPool must run first, since createSoundsFromPath loads into pool: it counts folder
 * files ending in the format and loads files named 0 up to that count minus one. play plays a
 * given index, or with -1 picks a random index that avoids the latest random picks, kept in one
 * history list shared by every set.
 */
package ru.elbero.game.someonesay.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Sound {

    public static SoundPool pool;
    private static Map<String, ArrayList<Integer>> sounds = new HashMap<>();
    private static ArrayList<Integer> playHistory = new ArrayList<>();
    private static Random random = new Random();

    public synchronized static void createPool(int max) {
        pool = new SoundPool(max, AudioManager.STREAM_MUSIC, 1);
    }

    public static void createSoundsFromPath(Context context, String path, String name) {
        createSoundsFromPath(context, path, name, ".ogg");
    }

    @SuppressWarnings("all")
    public static void createSoundsFromPath(Context context, String path, String name, String format) {
        ArrayList<Integer> soundsID = new ArrayList<>();

        try {
            int count = 0;
            String[] soundsList = context.getAssets().list(path);

            for(String sound : soundsList)
                if(sound.endsWith(format))
                    count++;

            // E.g. three .ogg files in the folder load path/0.ogg, path/1.ogg and path/2.ogg as
            // indexes 0 to 2; files with other names are never opened.
            for(int i = 0; i < count; i++) {
                soundsID.add(pool.load(context.getAssets().openFd(path + "/" + i + format), 1));
            }
        } catch (IOException e) {

        }

        // Stored even when an IOException stopped loading early, holding only the IDs loaded
        // before it.
        sounds.put(name, soundsID);
    }

    public static void play(String name, int sound_id) {
        ArrayList<Integer> soundsID = sounds.get(name);

        // Only random picks go into the history; an explicit index is played without being
        // recorded.
        if(sound_id == -1) {
            boolean loop = true;
            // Only the last entries that the set can avoid are checked, fewer than its sounds.
            List<Integer> history = playHistory.subList(
                    Math.max(0, playHistory.size() - soundsID.size() + 1), playHistory.size());

            // pick a random sound that differs from the previously played ones
            while(loop) {
                // Repeats until the pick differs from the last entries in the history.
                int id = random.nextInt(soundsID.size());

                // E.g. four sounds and history [0,1,2]: the window starts at max(0, 3-4+1)=0, all
                // three are checked and only 3 is accepted; with one sound the window is empty and
                // 0 is taken at once.
                if(history.size() == 0) {
                    sound_id = id;
                    loop = false;
                } else if(history.size() == 1) {
                    if(history.get(0).intValue() != id) {
                        sound_id = id;
                        loop = false;
                    }
                } else if(history.size() == 2) {
                    boolean working = true;

                    if(history.get(0).intValue() == id)
                        working = false;

                    if(history.get(1).intValue() == id)
                        working = false;

                    if(working) {
                        sound_id = id;
                        loop = false;
                    }
                } else if(history.size() >= 3) {
                    // Checks the last three entries of the history.
                    int i = history.size() - 3;
                    boolean working = true;

                    while(i < history.size()) {
                        if(history.get(i).intValue() == id)
                            working = false;

                        i++;
                    }

                    if(working) {
                        sound_id = id;
                        loop = false;
                    }
                }
            }

            playHistory.add(sound_id);
        }

        // sound_id indexes the set's list; pool.play gets that pool ID with full left and right
        // volume, priority 0, no loop and normal rate.
        pool.play(soundsID.get(sound_id), 1, 1, 0, 0, 1);
    }

    public static void play(String name) {
        play(name, -1);
    }

}
