package shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Clip paths for MultiImageView: a circle, a rounded rectangle and a pointed hexagon.
 */
public final class ShapePathHelper {

    private ShapePathHelper() {
    }

    /** A circle filling a w by h box from the origin. */
    public static void addCircle(Path path, int w, int h) {
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    public static void addRoundRect(Path path, RectF rect, int cornerRadius) {
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    /**
     * A hexagon with a corner at the top, centred in rect and inset by padding. A cornerFactor
     * above 0 rounds each corner, starting that share of the side length away from it.
     */
    public static void addPolygon(Path path, RectF rect, int padding, float cornerFactor) {
        float cx = rect.centerX();
        float cy = rect.centerY();
        float r = Math.min(rect.width(), rect.height()) / 2f - padding;
        if (r <= 0) {
            return;
        }
        float[] xs = new float[6];
        float[] ys = new float[6];
        for (int i = 0; i < 6; i++) {
            double angle = Math.toRadians(60 * i - 90);
            xs[i] = cx + (float) (r * Math.cos(angle));
            ys[i] = cy + (float) (r * Math.sin(angle));
        }
        float f = Math.max(0f, Math.min(cornerFactor, 0.5f));
        if (f == 0f) {
            path.moveTo(xs[0], ys[0]);
            for (int i = 1; i < 6; i++) {
                path.lineTo(xs[i], ys[i]);
            }
            path.close();
            return;
        }
        for (int i = 0; i < 6; i++) {
            int prev = (i + 5) % 6;
            int next = (i + 1) % 6;
            float inX = xs[i] + (xs[prev] - xs[i]) * f;
            float inY = ys[i] + (ys[prev] - ys[i]) * f;
            float outX = xs[i] + (xs[next] - xs[i]) * f;
            float outY = ys[i] + (ys[next] - ys[i]) * f;
            if (i == 0) {
                path.moveTo(inX, inY);
            } else {
                path.lineTo(inX, inY);
            }
            path.quadTo(xs[i], ys[i], outX, outY);
        }
        path.close();
    }
}
