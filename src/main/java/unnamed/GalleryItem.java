package unnamed;

import java.io.Serializable;

/**
 * One saved recording as MediaStore lists it. The effect is the id of the effect it was saved
 * with, and the duration is MediaStore's text of milliseconds.
 */
public class GalleryItem implements Serializable {
    private final String path;
    private final String name;
    private final String title;
    private final int effect;
    private final String duration;

    public GalleryItem(String path, String name, String title, int effect, String duration) {
        this.path = path;
        this.name = name;
        this.title = title;
        this.effect = effect;
        this.duration = duration;
    }

    public String getPath() {return path;}

    public String getName() {return name;}

    public String getTitle() {return title;}

    public int getEffect() {return effect;}

    public String getDuration() {return duration;}
}
