package model;

import androidx.annotation.Nullable;

/**
 * One entry of a list read from a Graph response.
 */
public class ListItem {
    @Nullable
    public final String contact;
    public final String id;
    public final String name;
    @Nullable
    public final String cover;
    public final String ownerId;
    public final String ownerName;

    public ListItem(@Nullable String contact, String id, String name, @Nullable String cover,
            String ownerId, String ownerName) {
        this.contact = contact;
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
    }
}
