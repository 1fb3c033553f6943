/*
 * Holds a style id, its index and a selection flag; selected starts false.
 */
package app.sound;

public final class SoundStyleItem {
    public String id;
    public int index;
    public boolean selected;

    public SoundStyleItem() {
    }

    public SoundStyleItem(String id, int index) {
        this.index = index;
        this.id = id;
    }
}
