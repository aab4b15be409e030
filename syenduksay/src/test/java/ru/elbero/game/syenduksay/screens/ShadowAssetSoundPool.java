package ru.elbero.game.syenduksay.screens;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Test-only shadow: Robolectric's SoundPool gives id 0 to every asset descriptor, so each one is
 * loaded as the path key "@offset" that tells its file in the apk apart.
 */
@Implements(SoundPool.class)
public class ShadowAssetSoundPool extends ShadowSoundPool {

    @Implementation
    protected int load(AssetFileDescriptor afd, int priority) {
        // Goes through the inherited path overload, so tests address each sound by its key, e.g.
        // "@1024" for a start offset of 1024.
        return load("@" + afd.getStartOffset(), priority);
    }

}
