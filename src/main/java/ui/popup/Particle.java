package ui.popup;

import android.graphics.Bitmap;

/**
 * Base state for one drawn particle. scale and position hold x then y, alpha runs 0–255 starting
 * fully opaque, and visibility is always on unless a subclass overrides it.
 */
public abstract class Particle {
    protected int width = 0;

    protected int height = 0;
    protected float rotation = 0f;

    protected float[] scale = new float[]{1f, 1f};

    protected float[] position = new float[]{0, 0};
    protected int alpha = 255;
    /**
     * Get the alpha value.
     */
    public int getAlpha() {
        return alpha;
    }
    public int getHeight() {
        return height;
    }
    public float getRotation() {
        return rotation;
    }

    public float[] getScale() {
        return scale;
    }

    public float[] getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    /**
     * It returns whether this particle is rendered or not.
     * @return the flag of visibility.
     */
    public boolean isVisible() {
        return true;
    }

    /**
     * Called once per frame to advance the particle; subclasses decide how the argument is used.
     */
    public abstract void update(float maxTheta);
    public abstract Bitmap getBitmap();
}
