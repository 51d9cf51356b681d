/*
 * Header callback for Android's ImageDecoder that sets up decoding once the source's size and
 * color space are known and before pixels are decoded. It picks the allocator from the r_2 check
 * and lowers the memory policy for PREFER_RGB_565. It then scales the source size by the factor
 * from l_2 to get the target size, and chooses Display P3 or sRGB as the output color space.
 */
package r4;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Log;
import android.util.Size;

import j4.j_2;

import s4.l_2;
import s4.r_2;

public final class a_2 implements ImageDecoder.OnHeaderDecodedListener {
    public final b_2 g;
    public final int a;
    public final int b;
    public final boolean c;
    public final j4.b_2 d;
    public final l_2 e;
    public final j_2 f;

    public a_2(b_2 owner, int width, int height, boolean allowHardware, j4.b_2 format, l_2 scaling, j_2 colorSpace) {
        g = owner;
        a = width;
        b = height;
        c = allowHardware;
        d = format;
        e = scaling;
        f = colorSpace;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        r_2 config = g.a;
        int requestedWidth = a;
        int requestedHeight = b;
        boolean allowHardware = this.c;
        int fallback = 0;
        // When config.a accepts the requested size and hardware flag, the hardware allocator
        // (ALLOCATOR_HARDWARE, 3) is used. Otherwise the software allocator (ALLOCATOR_SOFTWARE,
        // 1) is used.
        if (config.a(requestedWidth, requestedHeight, allowHardware, false)) {
            decoder.setAllocator(3);
        } else {
            decoder.setAllocator(1);
        }
        if (d == j4.b_2.PREFER_RGB_565) {
            // 0 is MEMORY_POLICY_LOW_RAM, which lets the decoder trade quality for memory when
            // RGB_565 is preferred.
            decoder.setMemorySizePolicy(0);
        }
        decoder.setOnPartialImageListener(new a_2$a());
        Size size = info.getSize();
        // Integer.MIN_VALUE stands for the original size
        int targetWidth = requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
        int targetHeight = requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;
        int width = size.getWidth();
        int height = size.getHeight();
        // Example: for a 4000x3000 source and a 1000x1000 request, if e.b returns 0.25 then the
        // target size becomes 1000x750.
        float scale = e.b(width, height, targetWidth, targetHeight);
        // Math.round rounds halves up, so a scaled width of 333.5 becomes 334.
        int scaledWidth = Math.round(size.getWidth() * scale);
        int scaledHeight = Math.round(scale * size.getHeight());
        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }
        decoder.setTargetSize(scaledWidth, scaledHeight);
        // Display P3 is used only when the option asks for it and the source's color space exists
        // and is wide gamut. In every other case, including a source with no color space, sRGB is
        // used.
        decoder.setTargetColorSpace(ColorSpace.get((f == j_2.DISPLAY_P3 && info.getColorSpace() != null
                && info.getColorSpace().isWideGamut() ? 1 : fallback) != 0 ? ColorSpace.Named.DISPLAY_P3
                : ColorSpace.Named.SRGB));
    }
}
