// Stand-in for AndEngine's MusicManager: an empty token for MusicFactory; leaves out master volume and bookkeeping.
package org.andengine.audio.music;

public class MusicManager {
}
