/*
 * Stand-in for the colour picker library (me.priyesh.chroma): the colour model of the picker.
 * This stand-in offers red, green and blue controls.
 */
package me.priyesh.chroma;

public enum ColorMode {
    RGB
}
