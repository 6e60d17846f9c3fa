/*
 * Registers the bundled icon font file with Iconify and maps its glyphs to the constants of
 * IconfontIcons.
 */
package com.lanlelin.music.view.icon;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class IconfontModule implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        return "fonts/iconfont.ttf";
    }

    @Override
    public Icon[] characters() {
        return IconfontIcons.values();
    }

}
