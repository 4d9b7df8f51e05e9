package unnamed;

import java.io.Serializable;

/**
 * One voice effect of the grid: its name, its type id and its image, -1 when it has none.
 */
public class ColorItem implements Serializable {
    private final String name;
    private final int type;
    private final int drawableId;

    public ColorItem(String name, int type, int drawableId) {
        this.name = name;
        this.type = type;
        this.drawableId = drawableId;
    }

    public String getName() {return name;}

    public int getType() {return type;}

    public int getDrawableId() {return drawableId;}
}
