package com.cymevio.pl.module_data.event;

/**
 * A team's colours for its sub-pages, each with its leading '#': background and text.
 */
public class ColorEvent {
    private String color;
    private String textColor;

    public ColorEvent(String color, String textColor) {
        this.color = color;
        this.textColor = textColor;
    }

    public String getColor() {
        return color;
    }

    public String getTextColor() {
        return textColor;
    }
}
