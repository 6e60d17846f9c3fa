package com.lanlelin.music.view.icon;

import com.joanzapata.iconify.Icon;

/**
 * Icons of fonts/iconfont.ttf for Iconify, written as {@code {ali-list}} in a text; the key is the
 * constant's name with '_' turned into '-'. The characters are glyphs the shipped font
 * (a copy of DejaVu Sans) has, e.g. U+2261 "≡" for the list icon.
 */
public enum IconfontIcons implements Icon {
    ali_list('\u2261');

    private final char character;

    IconfontIcons(char character) {
        this.character = character;
    }

    @Override
    public String key() {
        return name().replace('_', '-');
    }

    @Override
    public char character() {
        return character;
    }
}
