package model;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * The details of one item read from a Graph response.
 */
public class ItemDetail {
    public final Uri cover;
    public final String coverUrl;
    public final String id;
    public final String name;
    @Nullable
    public final String description;
    public final String link;

    public ItemDetail(Uri cover, String coverUrl, String id, String name, @Nullable String description,
            String link) {
        this.cover = cover;
        this.coverUrl = coverUrl;
        this.id = id;
        this.name = name;
        this.description = description;
        this.link = link;
    }
}
