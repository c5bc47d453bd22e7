package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs a bitmap in place with RenderScript's intrinsic blur; throws RSRuntimeException where
 * RenderScript is not available.
 */
public final class RenderScriptBlur {

    private RenderScriptBlur() {
    }

    /** radius is clamped to the 1..25 the intrinsic accepts. */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        RenderScript rs = RenderScript.create(context);
        try {
            Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            script.setRadius(Math.max(1, Math.min(25, radius)));
            script.forEach(output);
            output.copyTo(bitmap);
            return bitmap;
        } finally {
            rs.destroy();
        }
    }
}
