package imageloader;

/** The image library's entry: the loader that its views load pictures with (the app hands in its Glide loader). */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    private app.imageloader.ImageLoader imageLoader;

    public static ImageLoader getInstance() {
        return instance;
    }

    public void setImageLoader(app.imageloader.ImageLoader loader) {
        imageLoader = loader;
    }
}
