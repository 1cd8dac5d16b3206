package unnamed;

/**
 * The app's folders: saved images, photos to publish, downloads.
 */
public enum DirType {
    IMAGE, PUBLISH, DOWNLOAD
}
