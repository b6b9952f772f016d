/*
 * Resolves asset names to a variant sized for the screen. choose picks the Resolution nearest to
 * the current screen size, and resolve inserts that entry's suffix as a directory before the file
 * name. The wrapped resolver loads that path if it exists and the plain name otherwise.
 */
package org.fenbelia.studios.cheesechasers.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class NearestResolutionFileResolver implements FileHandleResolver
{

    /**
     * One candidate variant, with its size given in portrait orientation; suffix is the directory
     * name that holds its files.
     */
    static public class Resolution
    {
        public final int portraitWidth;
        public final int portraitHeight;
        public final String suffix;

        public Resolution(final int portraitWidth, final int portraitHeight, final String suffix)
        {
            this.portraitWidth = portraitWidth;
            this.portraitHeight = portraitHeight;
            this.suffix = suffix;
        }
    }

    protected final FileHandleResolver baseResolver;
    protected final Resolution[] descriptors;

    public NearestResolutionFileResolver(final FileHandleResolver resolver, final Resolution ...descriptors)
    {
        this.baseResolver = resolver;
        this.descriptors = descriptors;
    }

    @Override
    public FileHandle resolve(final String fileName)
    {
        // choose runs on every call, so a change in screen size affects later loads.
        final Resolution nearest = choose(descriptors);
        final FileHandle handle = new FileHandle(fileName);
        // For example, "images/cheese.png" with suffix "hd" becomes "images/hd/cheese.png".
        final FileHandle resolved = baseResolver.resolve(resolve(handle, nearest.suffix));

        if (resolved.exists())
            return resolved;
        else
            return baseResolver.resolve(fileName);
    }

    protected String resolve(final FileHandle original, final String suffix)
    {
        // The parent path and name go through FileHandle, so the separator here is always "/". A
        // file at the root has a parent with no name, which takes no separator.
        final FileHandle parent = original.parent();
        return (parent.name().isEmpty() ? "" : parent + "/") + suffix + "/" + original.name();
    }

    public static Resolution choose(final Resolution ...descriptors)
    {
        if (descriptors == null)
            throw new IllegalArgumentException("descriptors cannot be null.");

        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();

        int deltaWidth = Integer.MAX_VALUE;
        int deltaHeight = Integer.MAX_VALUE;

        int cDeltaWidth;
        int cDeltaHeight;

        // The first entry is the default when no later entry wins; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        Resolution nearest = descriptors[0];

        // Equal width and height counts as landscape.
        if (width < height)
        {
            for (final Resolution current : descriptors)
            {
                cDeltaWidth = Math.abs(width - current.portraitWidth);
                cDeltaHeight = Math.abs(height - current.portraitHeight);

                // An entry wins only if both deltas are strictly smaller, and ties keep the
                // earlier entry. On a 1080x1920 screen, entry A at 1080x1280 gives deltas 0 and
                // 640 and is taken. Entry B at 720x1920 then gives 360 and 0, and 360 is not below
                // 0, so A stays.
                if (cDeltaWidth < deltaWidth && cDeltaHeight < deltaHeight)
                {
                    nearest = current;
                    deltaWidth = cDeltaWidth;
                    deltaHeight = cDeltaHeight;
                }
            }
        }
        else
        {
            // landscape: compare against the swapped portrait dimensions
            for (final Resolution current : descriptors)
            {
                cDeltaWidth = Math.abs(width - current.portraitHeight);
                cDeltaHeight = Math.abs(height - current.portraitWidth);

                if (cDeltaWidth < deltaWidth && cDeltaHeight < deltaHeight)
                {
                    nearest = current;
                    deltaWidth = cDeltaWidth;
                    deltaHeight = cDeltaHeight;
                }
            }
        }

        return nearest;
    }
}
