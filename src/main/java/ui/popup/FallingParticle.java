/*
 * A particle that drifts upward across a container view and wraps from the top edge back to the
 * bottom. All instances share one bitmap, decoded on first construction. The first update call
 * places the particle at a random point inside the container's current size and applies a random
 * scale. Each later call moves it by gravity times the frame step.
 */
package ui.popup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.velviria.cangbaoge.R;

public class FallingParticle extends Particle {
    private  double gravity;

    private View container;
    private boolean firstFrame = true;
    private float maxSpeed;
    private static Bitmap sharedBitmap;

    public FallingParticle(double speed, float maxSpeed, View v2) {
        this.gravity = speed;
        this.container = v2;
        this.maxSpeed = maxSpeed;
        if(sharedBitmap == null) {
            sharedBitmap = BitmapFactory.decodeResource(v2.getResources(), R.drawable.sp_dot);
        }
        this.width = sharedBitmap.getWidth();
        this.height = sharedBitmap.getHeight();
        position[0] = (int) (-width / 2.0f);
        position[1] = (int) (-height / 2.0f);
    }


    @Override
    public void update(float f2) {
        if(firstFrame) {
            firstFrame = false;
            position[0] = (int) (container.getWidth() * Math.random());
            position[1] = (int) (container.getHeight() * Math.random());
            // The scale lies in [0.2, maxSpeed + 0.2), and width and height are multiplied by it
            // once. For example, maxSpeed 1 and a random value of 0.3 give 0.5, so a 20-pixel dot
            // becomes 10 wide.
            scale[0] = (float) (maxSpeed * Math.random() + 0.2f);
            scale[1] = scale[0];
            width *= scale[0];
            height *= scale[0];
        }

        // The y value decreases, so a positive gravity moves the particle up. When its bottom edge
        // reaches the top (y + height <= 0), it restarts at the container's bottom.
        position[1] -= gravity * f2;
        if(position[1] + getHeight() <= 0) {
            position[1] = container.getHeight();
        }
    }

    @Override
    public Bitmap getBitmap() {
        return sharedBitmap;
    }
}
