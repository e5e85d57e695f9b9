// Stand-in for the maker's image-loading library: the order in which queued loads are run.
package com.norvania.library.image.core.assist;

public enum QueueType {
    /** The most recently requested picture is loaded first. */
    LIFO
}
