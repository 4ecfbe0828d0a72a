package imageload;

import imageloader.ImageLoadEngine;

/** The ZiWei library's image entry: the engine that its screens load pictures with (the app hands in its own). */
public class ImageLoadManager {
    private static final ImageLoadManager instance = new ImageLoadManager();

    private ImageLoadEngine engine;

    public static ImageLoadManager getInstance() {
        return instance;
    }

    public void setImageLoader(ImageLoadEngine engine) {
        this.engine = engine;
    }
}
