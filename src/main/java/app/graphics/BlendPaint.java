/*
 * Paint subclass whose constructors can pass Paint flags to the superclass and install a
 * PorterDuffXfermode for a blend mode. It also overrides setTextLocales with an empty body.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public final class BlendPaint extends Paint {
    public BlendPaint() {
    }

    public BlendPaint(int i) {
        super(i);
    }

    /**
     * Keeps Paint's default flags and sets only the transfer mode.
     */
    public BlendPaint(PorterDuff.Mode mode) {
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    public BlendPaint(PorterDuff.Mode mode, int i) {
        // Flags such as Paint.ANTI_ALIAS_FLAG are passed through.
        super(i);
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * Does not call super, so this call leaves the paint's current text locales as they were.
     */
    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
    }
}
