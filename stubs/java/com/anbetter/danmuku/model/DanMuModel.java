// Stand-in for the danmaku library's item model (com.anbetter.danmuku), which no registry serves.
// Written from the app's calls only: one line of text and how it is drawn and moved.
package com.anbetter.danmuku.model;

/** One danmaku item: its text, look and speed. Sizes are in pixels. */
public class DanMuModel {

    /** Room left of the text, in px. */
    public int marginLeft;
    /** Text size, in px. */
    public float textSize;
    public int textColor;
    /** Gap between the left room and the text, in px. */
    public int textMarginLeft;
    public String text;

    private float speed;

    /** No effect here: this stand-in has one effect, moving from right to left. */
    public void setDisplayType(int displayType) {
    }

    /** No effect here: this stand-in shows every item as soon as it is added. */
    public void setPriority(int priority) {
    }

    /** The item moves speed x 4 dp each second (20 crosses a 360 dp wide view in 4.5 s). */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
