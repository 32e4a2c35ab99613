// Stand-in for AndEngine's Sound: only the type (the project never creates one); leaves out playback.
package org.andengine.audio.sound;

public class Sound {
}
