/*
 * Base decoder for API 28 and above that turns an ImageDecoder.Source into a Bitmap. It reads the
 * format, scaling, hardware and color-space options and passes them, with the requested size, to
 * an a_2 header listener that configures the decoder. It then wraps the bitmap in an e together
 * with a value taken from the d_2 subclass. Every instance shares one r_2, which the constructor
 * creates the first time it is needed.
 */
package r4;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import j4.h;
import j4.i_2;
import j4.j_2;
import j4.k_2;

import java.io.IOException;

import l4.w_2;

import s4.d_2;
import s4.e;
import s4.l_2;
import s4.m_2;
import s4.r_2;

@RequiresApi(api = 28)
public abstract class b_2<T> implements k_2 {
    public final r_2 a;

    public b_2() {
        // lazily creates the shared instance
        if (r_2.f == null) {
            synchronized (r_2.class) {
                // The null test is repeated inside the lock, so two threads that both saw null do
                // not each create an instance.
                if (r_2.f == null) {
                    r_2.f = new r_2();
                }
            }
        }
        a = r_2.f;
    }

    @Override
    public final boolean a(@NonNull Object source, @NonNull i_2 options) throws IOException {
        ImageDecoder.Source imageSource = (ImageDecoder.Source) source;
        // Accepts every source; the cast above throws only when the object is not an
        // ImageDecoder.Source.
        return true;
    }

    @Override
    @Nullable
    public final w_2 b(@NonNull Object source, int width, int height, @NonNull i_2 options) throws IOException {
        // Bridges the untyped interface method to the typed overload below by casting the source.
        return b((ImageDecoder.Source) source, width, height, options);
    }

    @Nullable
    public final e b(@NonNull ImageDecoder.Source source, int width, int height, @NonNull i_2 options) throws IOException {
        j4.b_2 format = options.c(m_2.f);
        l_2 scaling = options.c(l_2.f);
        h<Boolean> hardwareOption = m_2.i;
        // A missing hardware option counts as false.
        boolean allowHardware = options.c(hardwareOption) != null && options.c(hardwareOption).booleanValue();
        j_2 colorSpace = options.c(m_2.g_3);
        a_2 listener = new a_2(this, width, height, allowHardware, format, scaling, colorSpace);
        // Every concrete subclass must also be a d_2, or this cast throws ClassCastException
        // before decoding starts.
        d_2 decoder = (d_2) this;
        // decodeBitmap calls the listener before decoding pixels and reports a failed decode as an
        // IOException, which propagates to the caller.
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, listener);
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            bitmap.getWidth();
            bitmap.getHeight();
        }
        return new e(bitmap, decoder.b);
    }
}
