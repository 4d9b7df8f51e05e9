package unnamed;

/**
 * One row of the file browser. The type decides which fields are filled.
 */
public class FileEntry {

    public enum FileType {
        PARENT_FOLDER,
        FOLDER,
        FILE
    }

    /**
     * Fields not set by the chosen constructor stay null, or 0 for childCount.
     */
    private FileType type;
    private String name;
    private String path;
    private int childCount;
    private String modified;
    private String duration;

    // Method overloading for create FileEntry type of parent folder
    public FileEntry(String path) {
        type = FileType.PARENT_FOLDER;
        this.path = path;
    }

    // Method overloading for create FileEntry type of folder
    public FileEntry(String path, String name, int childCount, String modified) {
        type = FileType.FOLDER;
        this.path = path;
        this.name = name;
        this.childCount = childCount;
        this.modified = modified;
    }

    // Method overloading for create FileEntry type of file
    public FileEntry(String path, String name, String duration) {
        type = FileType.FILE;
        this.path = path;
        this.name = name;
        this.duration = duration;
    }

    public FileType getType() {return type;}

    public String getName() {return name;}

    public int getChildCount() {return childCount;}

    public String getModified() {return modified;}

    public String getDuration() {return duration;}

    public String getPath() {return path;}
}
