/*
 * Static helpers that open an alpha-blended offscreen layer on a Canvas. Above Lollipop they call
 * the flag-free saveLayerAlpha overload, and otherwise they pass ALL_SAVE_FLAG. Each returns the
 * save count to give to restoreToCount.
 */
package app.canvas;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class CanvasCompat {
    private CanvasCompat() {
    }

    public static int saveLayerAlphaCompat(@NonNull Canvas canvas, @Nullable RectF bounds, int alpha) {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? canvas.saveLayerAlpha(bounds, alpha) : canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
    }

    // Same version choice as the RectF form, with the bounds given as four edges.
    public static int saveLayerAlphaCompat(@NonNull Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? canvas.saveLayerAlpha(left, top, right, bottom, alpha) : canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
    }
}
