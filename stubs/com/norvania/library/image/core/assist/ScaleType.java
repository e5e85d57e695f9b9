// Stand-in for the maker's image-loading library: how a picture is scaled down while decoding.
package com.norvania.library.image.core.assist;

public enum ScaleType {
    /** Decode with a whole-number sample size so the picture fits its view (or the screen). */
    IN_SAMPLE_INT
}
