/*
 * Stand-in for the colour picker library (me.priyesh.chroma): told the chosen colour on OK.
 */
package me.priyesh.chroma;

public interface ColorSelectListener {
    void onColorSelected(int color);
}
